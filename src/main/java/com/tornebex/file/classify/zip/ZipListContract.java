/*
 * Declares the two interfaces that connect the zip list screen. ZipListActivity implements View to
 * receive selection-state updates. ZipListPresenter implements Presenter to receive user actions
 * and reload requests.
 */
package com.tornebex.file.classify.zip;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class ZipListContract {

    interface View extends BaseView<Presenter> {

        void setSelectTv(String text);

        /**
         * Takes a string resource id, not text.
         */
        void setSelectAllTv(int res);

        void enableLongClick(boolean enable);

        /**
         * Enables or disables the bottom menu's actions without changing its visibility.
         */
        void enableBottomMenu(boolean enable);

        /**
         * folderCount is the folder count of the current selection.
         */
        void setSelectItem(SparseArray<String> selectedItems, int folderCount);
    }

    interface Presenter extends BasePresenter {

        void deleteSelect();

        void renameSelect(String path);

        void initFileRecyclerView(RecyclerView view);

        void onSelectAllClick();

        void onCloseClick();

        void reload(int sortType, boolean isSortOnly);

        void showStatusShadow();

        void hideStatusShadow();
    }
}
