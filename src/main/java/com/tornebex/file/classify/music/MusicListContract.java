/*
 * Declares the two-way contract between the audio list screen and its presenter. The View side
 * only updates selection widgets, while the Presenter side receives user actions and the results
 * of file operations.
 */
package com.tornebex.file.classify.music;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class MusicListContract {

    interface View extends BaseView<Presenter> {

        void setSelectTv(String content);

        void setSelectAllTv(int textResource);

        void enableLongClick(boolean isVisible);

        void enableBottomMenu(boolean enabled);

        void setSelectItem(SparseArray<String> selectItem, int folderCount);
    }

    interface Presenter extends BasePresenter {

        void initFileRecyclerView(RecyclerView recyclerView);

        void onSelectAllClick();

        void onCloseClick();

        /**
         * isSortOnly true re-sorts the loaded list; false loads again.
         */
        void reload(int sortType, boolean isSortOnly);

        void showStatusShadow();

        void hideStatusShadow();

        /**
         * deleteSelect and renameSelect apply an already completed file operation to the shown
         * list and then leave selection mode.
         */
        void deleteSelect();

        void renameSelect(String path);
    }

}
