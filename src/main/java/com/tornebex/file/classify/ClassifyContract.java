/*
 * Defines the presenter and view contract for the classify screen. The presenter builds storage
 * views, requests ads and checks storage permission; the view takes in each storage view and one
 * list per ad source to show. Both interfaces are package-private, so only classes in this package
 * can implement them.
 */
package com.tornebex.file.classify;

import com.tornebex.file.view.SDCardView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyContract {

    interface Presenter extends BasePresenter {

        /**
         * 初始化存储视图
         */
        void initSDCardView();

        /**
         * 请求广告
         */
        void requestAD();

        /**
         * 判断权限
         *
         * @return true：有权限，false：无权限
         */
        boolean judgePermission();
    }


    interface View extends BaseView<Presenter> {

        /**
         * 添加存储View
         *
         * @param sdCardView
         */
        void addSDCardView(SDCardView sdCardView);

        /**
         * 刷新穿山甲广告
         *
         * @param adItems
         */
        void onRefreshPangolinAd(ArrayList<TTFeedAd> adItems);

        /**
         * 刷新广点通
         *
         * @param adItems
         */
        void onRefreshGdtAd(List<NativeExpressADView> adItems);
    }
}
