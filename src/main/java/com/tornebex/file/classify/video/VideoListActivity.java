/*
 * Video list screen whose logic lives in VideoListPresenter: the activity passes clicks and events
 * to the presenter and carries out the presenter's UI calls through the VideoListContract.View
 * methods. init creates and starts the presenter before asking it to set up the RecyclerView,
 * because start() creates the adapter that initFileRecyclerView binds. Selection mode shows the
 * edit title bar and the bottom menu. The bottom menu's show and dismiss callbacks toggle a shade
 * view here and a status-bar overlay in the presenter. Delete and rename results arrive as
 * RefreshEvents from the EventBus, which is registered in init and unregistered in onDestroy.
 */
package com.tornebex.file.classify.video;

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

public class VideoListActivity extends BaseActivity<VideoListPresenter> implements VideoListContract.View, ReloadFileCallBack, OnDismissCallBack {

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
     * The sort type most recently passed to onReload by the title view.
     */
    private int mSortType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        mPresenter = new VideoListPresenter(mActivity, this);
        mPresenter.start();
        mSortType = 3;
        mPresenter.initFileRecyclerView(mRecyclerView);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void setViews() {
        mTitleView.setTitle("视频");
        mTitleView.setReloadFileCallBack(this);
        mBottomMenuView.setDismissCallBack(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setSelectTv(String content) {
        mSelectTv.setText(content);
    }

    /**
     * Nothing to store here, because init assigns the presenter directly.
     */
    @Override
    public void setPresenter(VideoListContract.Presenter presenter) {
    }

    @Override
    public void setSelectAllTv(int resourceId) {
        mSelectAllTv.setText(resourceId);
    }

    @Override
    public void enableLongClick(boolean visible) {
        // The edit title bar and the bottom menu are shown and hidden together as selection mode
        // starts and ends.
        mEditTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomMenuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enable) {
        mBottomMenuView.setMenuEnable(enable);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectedItems, int folderCount) {
        mBottomMenuView.setSelectedItems(selectedItems, folderCount);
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
    public void onReload(int sortType, boolean isSortOnly) {
        mSortType = sortType;
        // Both arguments go straight to the presenter, which either queries again or only
        // re-sorts, depending on isSortOnly.
        mPresenter.reload(sortType, isSortOnly);
    }

    @Override
    public void onShow() {
        mPresenter.showStatusShadow();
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
        // Only delete and rename results are handled; a RefreshEvent with any other tag is ignored
        // here.
        if (RefreshEvent.DELETE_SUCCESS.equals(event.tag)) {
            mPresenter.deleteSelect();
        } else if (RefreshEvent.RENAME_SUCCESS.equals(event.tag)) {
            mPresenter.renameSelect(event.path);
        }
    }
}
