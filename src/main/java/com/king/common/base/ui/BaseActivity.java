/*
 * Base for screens that are built in one fixed pass in onCreate and torn down in onDestroy.
 * Because binding and mActivity come first, each abstract hook may touch bound views; onDestroy
 * then destroys the presenter, when one is set, and unbinds the views.
 */
package com.king.common.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Activity
 * onCreate: setContentView(provideContentViewId()) -> ButterKnife -> init() -> setViews() -> setListeners()
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Never assigned here; a subclass must set it for onDestroy to call destroy().
     */
    protected P mPresenter;

    protected AppCompatActivity mActivity;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        mUnbinder = ButterKnife.bind(this);
        // Assigned before init() runs, so all three hooks can use it.
        mActivity = this;

        init();
        setViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * @return 布局id
     */
    protected abstract int provideContentViewId();

    /**
     * 初始化数据
     */
    protected abstract void init();

    /**
     * 设置控件
     */
    protected abstract void setViews();

    /**
     * 设置监听
     */
    protected abstract void setListeners();
}
