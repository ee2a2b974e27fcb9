/*
 * Dims the status bar while the browser's bottom menu is open. start builds one translucent black
 * view, showStatusShadow adds it to the top of the window at the status-bar height, and
 * hideStatusShadow removes it. start must run before the first show.
 */
package com.tornebex.file.browser;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.tornebex.file.R;
import com.king.common.ui.utils.ScreenUtil;

/**
 * Description : 文件获取页面
 */
public class BrowserPresenter implements BrowserContract.Presenter {

    private Activity mActivity;

    private BrowserContract.View mView;

    private View mStatusBarView;

    public BrowserPresenter(Activity activity, BrowserContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {
        mStatusBarView = new View(mActivity);
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
    }

    @Override
    public void showStatusShadow() {
        ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusBarHeight(mActivity));
        // The decor view is the window's root, so the shade sits over the status bar area; the
        // same instance is added on every show.
        viewGroup.addView(mStatusBarView, layoutParams);
    }

    @Override
    public void hideStatusShadow() {
        ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView();

        viewGroup.removeView(mStatusBarView);
    }

    @Override
    public void destroy() {
        mActivity = null;
        mView = null;
    }
}
