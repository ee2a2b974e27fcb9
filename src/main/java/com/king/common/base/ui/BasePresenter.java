package com.king.common.base.ui;

/**
 * MVP Presenter基础接口
 */
public interface BasePresenter {

    void start();

    /**
     * Called by BaseActivity.onDestroy.
     */
    void destroy();
}
