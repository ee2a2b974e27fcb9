/*
 * Defines both sides of the search screen. View is what the presenter calls to update the
 * selection count label, the select-all label, the selection bar and the bottom menu. Presenter is
 * what the activity calls to set up the list, handle select-all and close, run a search, and
 * toggle the status-bar shade. getAdapter exposes the list adapter so the view can swap its
 * placeholder and clear its rows.
 */
package com.tornebex.file.search;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.tornebex.file.lib.CommonListAdapter;
import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class SearchContract {

    interface View extends BaseView<Presenter> {

        /**
         * 设置已选择tv
         *
         * @param selectText
         */
        void setSelectTv(String selectText);


        /**
         * 设置全选tv
         *
         * @param resId
         */
        void setSelectAllTv(@StringRes int resId);

        /**
         * 设置长按控件显示隐藏
         *
         * @param enable: 是否显示
         */
        void enableLongClick(boolean enable);

        /**
         * 设置操作栏显示隐藏
         *
         * @param enable
         */
        void enableBottomMenu(boolean enable);

        /**
         * 设置选择的item
         *
         * @param selectedItems
         */
        void setSelectItem(SparseArray<String> selectedItems, int selectedFolderCount);
    }

    interface Presenter extends BasePresenter {

        /**
         * 初始化 recyclerView
         *
         * @param recyclerView
         */
        void initFileRecyclerView(RecyclerView recyclerView);

        /**
         * 全选
         */
        void onSelectAllClick();

        /**
         * 取消
         */
        void onCloseClick();


        /**
         * 重新加载
         */
        void reload(String name);

        /**
         * Called from the view's bottom-menu show and dismiss callbacks, so calls to it and
         * hideStatusShadow come in pairs.
         */
        void showStatusShadow();

        void hideStatusShadow();

        /**
         * Returns the adapter created in start(), so it returns null before start() runs.
         */
        CommonListAdapter getAdapter();
    }
}
