/*
 * Shows a list of files with a multi-select edit mode, and hands all list work to
 * ZipListPresenter. Clicks, title-bar reload requests, bottom-menu show and dismiss callbacks, and
 * EventBus refresh events are passed to the presenter. The presenter calls back through the
 * contract's View methods to update the selection text, the select-all label, the edit bar and the
 * bottom menu. The activity registers on EventBus in init and unregisters in onDestroy.
 */
package com.tornebex.file.classify.zip;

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

public class ZipListActivity extends BaseActivity<ZipListPresenter> implements ZipListContract.View, ReloadFileCallBack, OnDismissCallBack {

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
     * Last sort type received from the title view through onReload.
     */
    private int mSortType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        // start runs before initFileRecyclerView because start creates the adapter that
        // initFileRecyclerView binds to the list.
        mPresenter = new ZipListPresenter(mActivity, this);
        mPresenter.start();

        // Same value the presenter passes as the sort type for its first load in start.
        mSortType = 3;
        mPresenter.initFileRecyclerView(mRecyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setViews() {
        mTitleView.setTitle("压缩包");
        // The title view calls back onReload when the user picks a sort or reload.
        mTitleView.setReloadFileCallBack(this);

        // The bottom menu calls back onShow and onDismiss through this registration.
        mBottomMenuView.setDismissCallBack(this);
    }

    @Override
    public void setPresenter(ZipListContract.Presenter presenter) {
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
    public void setSelectTv(String text) {
        mSelectTv.setText(text);
    }

    @Override
    public void setSelectAllTv(int resId) {
        mSelectAllTv.setText(resId);
    }

    @Override
    public void enableLongClick(boolean isLongClick) {
        // Entering or leaving selection mode shows or hides the edit title bar and the bottom menu
        // together.
        mEditTitleLayout.setVisibility(isLongClick ? View.VISIBLE : View.GONE);
        mBottomMenuView.setVisibility(isLongClick ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enable) {
        mBottomMenuView.setMenuEnable(enable);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectedItems, int folderCount) {
        mBottomMenuView.setSelectedItems(selectedItems, folderCount);
    }

    /**
     * isSortOnly true reorders the rows already loaded. False loads the list again with the new type.
     */
    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        // The type is stored before it is forwarded, so mSortType always holds the last requested
        // sort.
        mSortType = sortType;
        mPresenter.reload(mSortType, isSortOnly);
    }

    @Override
    public void onShow() {
        // The status-bar shadow and the shade view are added together here and removed together in
        // onDismiss, so the two calls should stay paired.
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

        // Matches the register call in init, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because the presenter changes the adapter and views. A delete
     * removes the selected rows, a rename passes the new path on, and any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermiss(RefreshEvent event) {
        if (RefreshEvent.DELETE_SUCCESS.equals(event.tag)) {
            mPresenter.deleteSelect();
        } else if (RefreshEvent.RENAME_SUCCESS.equals(event.tag)) {
            mPresenter.renameSelect(event.path);
        }
    }
}
