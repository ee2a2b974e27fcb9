/*
 * Hosts the APK list screen. init builds an ApkListPresenter and hands it the RecyclerView.
 * Clicks, title-bar reload requests and bottom-menu show/dismiss callbacks are forwarded to the
 * presenter, which updates this screen back through the ApkListContract.View methods. EventBus
 * registration in init is paired with unregistering in onDestroy, so delete and rename results
 * posted elsewhere reach the presenter on the main thread.
 */
package com.tornebex.file.classify.apk;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.OnDismissCallBack;
import com.tornebex.file.lib.ReloadFileCallBack;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.view.BottomMenuView;
import com.tornebex.file.view.TitleView;
import com.king.common.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApkListActivity extends BaseActivity<ApkListPresenter> implements ApkListContract.View,
    ReloadFileCallBack, OnDismissCallBack {

  @BindView(R.id.title_view)
  TitleView mTitleView;
  @BindView(R.id.select)
  TextView mSelectTv;

  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;

  @BindView(R.id.edit_title_layout)
  LinearLayout mEditTitleLayout;
  @BindView(R.id.bottom_menu)
  BottomMenuView mBottomMenuView;
  @BindView(R.id.select_all)
  TextView mSelectAllTv;
  @BindView(R.id.shade_view)
  View mShadeView;

  /**
   * Holds the latest sort type from the title bar. It starts at 3 in init and is overwritten by
   * each onReload.
   */
  private int mSortType;

  @Override
  protected int provideContentViewId() {
    return R.layout.activity_common_list;
  }

  @Override
  protected void init() {
    // The presenter must be started before initFileRecyclerView, because start creates the adapter
    // that the RecyclerView is bound to.
    mPresenter = new ApkListPresenter(mActivity, this);
    mPresenter.start();
    mPresenter.initFileRecyclerView(mRecyclerView);
    mSortType = 3;
    // Without this registration, RefreshEvent posts would never reach onEventPermiss. It must stay
    // paired with the unregister in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void setViews() {
    mTitleView.setTitle("\u5b89\u88c5\u5305");
    // With these listeners set, sort and reload choices from the title bar arrive in onReload, and
    // bottom-menu visibility changes arrive in onShow and onDismiss.
    mTitleView.setReloadFileCallBack(this);
    mBottomMenuView.setDismissCallBack(this);
  }

  @Override
  protected void setListeners() {

  }

  @OnClick(R.id.close)
  public void onCloseClick() {
    mPresenter.onCloseClick();
  }

  @OnClick(R.id.select_all)
  public void onSelectAllClick() {
    mPresenter.onSelectAllClick();
  }

  @Override
  public void setPresenter(ApkListContract.Presenter presenter) {

  }

  @Override
  public void setSelectTv(String text) {
    mSelectTv.setText(text);
  }

  @Override
  public void setSelectAllTv(int resId) {
    mSelectAllTv.setText(resId);
  }

  @Override
  public void enableLongClick(boolean enable) {
    // Selection mode shows both the selection title bar and the bottom menu together. Leaving it
    // hides both with GONE, so they take no layout space.
    mEditTitleLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    mBottomMenuView.setVisibility(enable ? View.VISIBLE : View.GONE);
  }

  @Override
  public void enableBottomMenu(boolean enable) {
    mBottomMenuView.setMenuEnable(enable);
  }

  @Override
  public void setSelectItem(SparseArray<String> selectedItem, int folderCount) {
    mBottomMenuView.setSelectedItems(selectedItem, folderCount);
  }

  @Override
  public void onReload(int sortType, boolean isSortOnly) {
    // The sort type is recorded before delegating, so the activity always holds the most recent
    // choice.
    this.mSortType = sortType;
    mPresenter.reload(sortType, isSortOnly);
  }

  @Override
  public void onShow() {
    mPresenter.showStatusShadow();
    // The presenter's status-bar strip and this shade over the content appear together while the
    // bottom menu is open, and onDismiss removes both.
    mShadeView.setVisibility(View.VISIBLE);
  }


  @Override
  public void onDismiss() {
    mPresenter.hideStatusShadow();
    mShadeView.setVisibility(View.GONE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventPermiss(RefreshEvent event) {
    // Only the delete and rename tags are acted on; any other tag is ignored. Both presenter
    // handlers end by leaving selection mode.
    if (RefreshEvent.DELETE_SUCCESS.equals(event.tag)) {
      mPresenter.deleteSelect();
    } else if (RefreshEvent.RENAME_SUCCESS.equals(event.tag)) {
      mPresenter.renameSelect(event.path);
    }
  }
}
