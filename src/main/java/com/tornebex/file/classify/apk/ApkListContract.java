/*
 * Declares the two sides of the APK list screen. The View methods are what the presenter calls to
 * update the selection UI. The Presenter methods are what the activity calls for setup, clicks,
 * reloading, the status-bar shade, and updates after a delete or rename.
 */
package com.tornebex.file.classify.apk;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class ApkListContract {

  interface View extends BaseView<Presenter> {

    void setSelectTv(String text);

    void setSelectAllTv(int resId);

    void enableLongClick(boolean enable);

    void enableBottomMenu(boolean enable);

    /**
     * In ApkListPresenter, both arguments come straight from the adapter's current selection.
     */
    void setSelectItem(SparseArray<String> selectedItem, int folderCount);

  }

  interface Presenter extends BasePresenter {

    void initFileRecyclerView(RecyclerView fileRecyclerView);

    void onSelectAllClick();

    void onCloseClick();

    /**
     * isSortOnly true re-sorts the items already loaded. False starts a new load with this sort.
     */
    void reload(int sortType, boolean isSortOnly);

    void showStatusShadow();

    void hideStatusShadow();

    /**
     * In ApkListPresenter, this runs after a delete success event. It removes the selected rows
     * and then leaves selection mode.
     */
    void deleteSelect();

    void renameSelect(String newPath);
    
  }
}
