/*
 * Base for pages whose view is inflated, bound and set up in onCreateView. Unlike BaseActivity
 * there is no init() hook, and onDestroyView only unbinds the views. The fragment object and
 * mPresenter outlive the view, so onCreateView and both hooks run again each time the view is
 * recreated.
 */
package com.king.common.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基础Fragment
 * onCreateView: inflate provideViewLayoutId() -> ButterKnife -> setViews() -> setListeners()
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;

    protected Activity mActivity;

    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot false the container only supplies layout params; the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(provideViewLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Read before the hooks so they can use it.
        mActivity = getActivity();

        setViews();
        setListeners();
        return view;
    }

    /**
     * Unbinding nulls the bound fields, so callbacks arriving later see null views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * @return 布局id
     */
    protected abstract int provideViewLayoutId();

    /**
     * 设置控件
     */
    protected abstract void setViews();

    /**
     * 设置监听
     */
    protected abstract void setListeners();
}
