/*
 * Drives the APK list. start creates the adapter, begins a FileTypeCollection load whose results
 * arrive in onFileLoad, and disables the bottom menu. A long click enters selection mode; in that
 * mode, item clicks toggle selection and refresh the counter, the select-all label and the bottom
 * menu, while outside it a click opens the file. onCloseClick leaves selection mode and is reused
 * after delete and rename. start must run before initFileRecyclerView and before any click, since
 * all of them use the adapter it creates.
 */
package com.tornebex.file.classify.apk;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornebex.file.R;
import com.tornebex.file.lib.CommonListAdapter;
import com.tornebex.file.util.BrowserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.loader.FileTypeCollection;
import com.ess.filepicker.model.EssFile;
import com.king.common.ui.utils.ScreenUtil;

import java.util.List;

public class ApkListPresenter implements ApkListContract.Presenter, BaseQuickAdapter.OnItemClickListener,
    FileTypeCollection.FileTypeCallbacks, BaseQuickAdapter.OnItemLongClickListener {

  private AppCompatActivity mActivity;
  private ApkListContract.View mView;
  private CommonListAdapter mAdapter;

  /**
   * onCreate in start registers this presenter for the collection's callbacks, and onDestroy in
   * destroy releases it.
   */
  private final FileTypeCollection mFileTypeCollection = new FileTypeCollection();
  /**
   * A translucent strip sized to the status bar, attached to the decor view only while the bottom
   * menu is shown.
   */
  private View mStatusBarView;

  public ApkListPresenter(AppCompatActivity context, ApkListContract.View view) {
    this.mActivity = context;
    this.mView = view;
  }

  @Override
  public void start() {
    mAdapter = new CommonListAdapter();
    mFileTypeCollection.onCreate(mActivity, this);
    // The first load uses sort type 3, the same value the activity sets as its initial mSortType.
    mFileTypeCollection.load(35, 3);
    mView.enableBottomMenu(false);
    mStatusBarView = new View(mActivity);
    mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
  }

  @Override
  public void destroy() {
    mActivity = null;
    mView = null;
    mFileTypeCollection.onDestroy();
  }


  @Override
  public void initFileRecyclerView(RecyclerView fileRecyclerView) {
    fileRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter.bindToRecyclerView(fileRecyclerView);
    // The loading layout stays as the empty view until onFileLoad swaps in the no-APK layout for
    // an empty result.
    mAdapter.setEmptyView(R.layout.view_loading);
    mAdapter.setOnItemClickListener(this);
    mAdapter.setOnItemLongClickListener(this);
  }

  @Override
  public void onSelectAllClick() {
    // If not every item is selected, this selects all; it clears only when the counts match. For
    // example, 3 of 5 selected leads to selectAll and 5 of 5, with the label offering cancel. With
    // 0 items, 0 equals 0, so it takes the clear branch.
    if (mAdapter.getSelectedItemCount() != mAdapter.getItemCount()) {
      mAdapter.selectAll();
      mView.enableBottomMenu(true);
      mView.setSelectAllTv(R.string.common_dialog_cancel);
    } else {
      mAdapter.clearSelect();
      mView.enableBottomMenu(false);
      mView.setSelectAllTv(R.string.class_select_all);
    }
    mView.setSelectTv(
        mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
    mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
  }

  @Override
  public void onCloseClick() {
    mAdapter.setLongClick(false);
    mAdapter.clearSelect();
    mView.enableLongClick(false);
    mView.enableBottomMenu(false);
    mView.setSelectAllTv(R.string.class_select_all);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (mAdapter.isLongClick()) {
      mAdapter.toggleSelection(position);
      mView.setSelectTv(
          mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
      // There are three outcomes after a toggle. All selected: the label offers cancel and the
      // menu is on. None selected: the menu is off. Some selected: the menu is on and the label
      // offers select all. For example, with 2 items and the first already selected, toggling the
      // second gives 2 == 2, which means all are selected.
      if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
        mView.setSelectAllTv(R.string.common_dialog_cancel);
        mView.enableBottomMenu(true);
      } else if (mAdapter.getSelectedItemCount() == 0) {
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
      } else {
        mView.enableBottomMenu(true);
        mView.setSelectAllTv(R.string.class_select_all);
      }
      mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
    } else {
      // Outside selection mode, a tap opens the file at that position.
      BrowserUtil.openFileByCustom(mActivity, mAdapter.getData().get(position).getFile());
    }
  }

  @Override
  public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    // A long click only switches selection mode on; pressing again while already in it changes
    // nothing here.
    if (!mAdapter.isLongClick()) {
      mAdapter.setLongClick(true);
      mView.enableLongClick(true);
      mView.setSelectTv(
          mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
    }
    // Returning false leaves the long press unconsumed. Android may then still deliver a click on
    // release, and that click toggles the pressed item now that selection mode is on.
    return false;
  }


  @Override
  public void reload(int sortType, boolean isSortOnly) {
    if (!isSortOnly) {
      mFileTypeCollection.load(35, sortType);
    } else {
      mAdapter.sort(sortType);
    }
  }

  @Override
  public void showStatusShadow() {
    ViewGroup viewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
    // The strip covers exactly the status-bar height at the top of the decor view, matching the
    // shade the activity shows over its content.
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ScreenUtil.getStatusBarHeight(mActivity));
    viewGroup.addView(mStatusBarView, lp);
  }

  @Override
  public void hideStatusShadow() {
    ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(mStatusBarView);
  }

  @Override
  public void deleteSelect() {
    mAdapter.deleteSelect();
    // After a delete, an emptied list shows the no-APK layout instead of the loading one.
    mAdapter.setEmptyView(R.layout.empty_apk);
    // Reusing onCloseClick leaves selection mode and resets the select-all label and the bottom
    // menu.
    onCloseClick();
  }

  @Override
  public void renameSelect(String newPath) {
    mAdapter.renameSelect(newPath);
    onCloseClick();
  }

  
  @Override
  public void onFileLoad(List<EssFile> items) {
    // The empty layout is set before setNewData, so an empty result shows the no-APK view rather
    // than the loading view.
    if (items.size() == 0) {
      mAdapter.setEmptyView(R.layout.empty_apk);
    }
    mAdapter.setNewData(items);
  }

  @Override
  public void onFileReset() {
  }
}
