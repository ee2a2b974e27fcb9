/*
 * Declares the two sides of the picture list screen. The View methods let the presenter update
 * labels, menus and selection mode. The Presenter methods let the screen report clicks, reloads,
 * the status bar shade, and finished delete or rename actions.
 */
package com.tornebex.file.classify.pic;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class PicListContract {
    interface View extends BaseView<Presenter> {

        void setSelectTv(String text);

        void setSelectAllTv(int resId);

        void enableLongClick(boolean enable);

        void enableBottomMenu(boolean enable);

        void setSelectItem(SparseArray<String> selectItem, int type);
    }

    interface Presenter extends BasePresenter {

        void initFileRecyclerView(RecyclerView recyclerView);

        void onSelectAllClick();

        void onCloseClick();

        void reload(int sortType, boolean isSortOnly);

        void showStatusShadow();

        void hideStatusShadow();

        void deleteSelect();

        void renameSelect(String path);
    }
}
