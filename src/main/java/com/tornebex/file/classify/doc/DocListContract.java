/*
 * Pairs a View side that only changes what is shown with a Presenter side that owns the list, its
 * selection and loading.
 */
package com.tornebex.file.classify.doc;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class DocListContract {

    interface View extends BaseView<Presenter> {
        void setSelectTv(String text);

        void setSelectAllTv(int textResId);

        /**
         * 打开长按模式
         */
        void enableLongClick(boolean enable);

        /**
         * 设置底部菜单状态
         *
         * @param enable true：可操作，false：不可操作
         */
        void enableBottomMenu(boolean enable);

        /**
         * Both values come from the adapter's current selection and go unchanged to the bottom
         * menu.
         */
        void setSelectItem(SparseArray<String> selectedItems, int selectFolderCount);
    }

    interface Presenter extends BasePresenter {

        void initFileRecyclerView(RecyclerView recycler);

        void onSelectAllClick();

        void onCloseClick();

        /**
         * With isSortOnly true the loaded items are reordered; otherwise the files are loaded
         * again with sortType.
         */
        void reload(int sortType, boolean isSortOnly);

        /**
         * 展示状态栏阴影
         */
        void showStatusShadow();

        /**
         * 隐藏状态栏阴影
         */
        void hideStatusShadow();

        /**
         * Drops the selected items and leaves selection mode.
         */
        void deleteSelect();

        /**
         * newPath is the renamed item's new path.
         */
        void renameSelect(String newPath);
    }
}
