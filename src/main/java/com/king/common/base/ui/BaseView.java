/*
 * MVP view contract: the view receives its presenter through setPresenter.
 */
package com.king.common.base.ui;

/**
 * MVP View基础接口
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
