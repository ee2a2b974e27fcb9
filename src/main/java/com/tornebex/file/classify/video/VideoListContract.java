/*
 * Declares both sides of the video list screen. The View side holds the calls the presenter uses
 * to update the selection text, the bottom menu and selection mode. The Presenter side holds the
 * calls the activity makes for list setup, selection, reload, the status-bar shade, and delete or
 * rename results.
 */
package com.tornebex.file.classify.video;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class VideoListContract {

    interface View extends BaseView<Presenter> {
        void setSelectTv(String text);

        void setSelectAllTv(int resourceId);

        void enableLongClick(boolean visible);

        void enableBottomMenu(boolean enable);

        /**
         * Receives the selected entries and the number of selected folders, which the activity
         * passes on to the bottom menu.
         */
        void setSelectItem(SparseArray<String> selectedItems, int folderCount);
    }

    interface Presenter extends BasePresenter {
        void initFileRecyclerView(RecyclerView recyclerView);

        /**
         * 选择全部或者取消选择
         */
        void onSelectAllClick();

        /**
         * 取消选择
         */
        void onCloseClick();

        /**
         * 刷新数据
         */
        void reload(int sortType, boolean isSortOnly);

        void showStatusShadow();

        void hideStatusShadow();

        /**
         * 删除选中
         */
        void deleteSelect();

        /**
         * 重命名选中
         */
        void renameSelect(String path);
    }
}
