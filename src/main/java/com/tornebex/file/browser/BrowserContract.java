/*
 * Pairs the browser screen's view and its presenter, which adds and removes a status-bar shade.
 */
package com.tornebex.file.browser;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class BrowserContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

        void showStatusShadow();

        void hideStatusShadow();

    }

}
