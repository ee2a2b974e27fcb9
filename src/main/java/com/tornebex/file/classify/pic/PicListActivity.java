/*
 * Shows the pictures of one album in a grid and passes user actions to a PicListPresenter. The
 * presenter drives the adapter and calls back into the view methods here to update the selection
 * bar, bottom menu and labels. The album comes from the launching intent, and this class uses it
 * only to set the title. Sort and reload requests arrive from the title bar through onReload, and
 * the bottom menu reports its popup through onShow and onDismiss. Delete and rename results arrive
 * as RefreshEvent posts on the EventBus.
 */
package com.tornebex.file.classify.pic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.lib.OnDismissCallBack;
import com.tornebex.file.lib.ReloadFileCallBack;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.view.BottomMenuView;
import com.tornebex.file.view.TitleView;
import com.ess.filepicker.model.Album;
import com.king.common.base.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PicListActivity extends BaseActivity<PicListPresenter> implements PicListContract.View, ReloadFileCallBack, OnDismissCallBack{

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
    private int mSortType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        // The presenter is built here rather than through setPresenter, which is left empty.
        // start() must run before initFileRecyclerView because start creates the adapter that the
        // grid is bound to.
        mPresenter = new PicListPresenter(mActivity, this);
        mPresenter.start();
        mSortType = 3;
        mPresenter.initFileRecyclerView(mRecyclerView);
        // Registered for RefreshEvent posts and unregistered in onDestroy, so the two calls must
        // stay paired or the bus keeps referring to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void setViews() {
        Intent intent = getIntent();//通过intent传入的相册属性
        Album currentAlbum = intent.getParcelableExtra(IntentKey.PIC_ALBUM);
        // A missing album extra leaves the title as laid out; the presenter reads the same extra
        // separately when it loads.
        if (currentAlbum != null) {
            mTitleView.setTitle(currentAlbum.getDisplayName());
        }
        mTitleView.setReloadFileCallBack(this);
        mBottomMenuView.setDismissCallBack(this);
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
    public void enableLongClick(boolean enable) {
        // Selection mode shows the edit title bar and the bottom menu together, and leaving it
        // hides both.
        mEditTitleLayout.setVisibility(enable?View.VISIBLE:View.GONE);
        mBottomMenuView.setVisibility(enable?View.VISIBLE:View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enable) {
        mBottomMenuView.setMenuEnable(enable);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectItem, int type) {
        mBottomMenuView.setSelectedItems(selectItem, type);
    }


    @Override
    public void setPresenter(PicListContract.Presenter presenter) {}

    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        // The last sort type is kept here. With isSortOnly true the loaded items are re-sorted;
        // with false the album is loaded again in the new order.
        mSortType = sortType;
        mPresenter.reload(sortType, isSortOnly);
    }

    @Override
    public void onShow() {
        // The status bar shade and the in-layout shade view are shown together here and hidden
        // together in onDismiss, so the whole screen dims or clears at once.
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

    /**
     * Delivered on the main thread, since the handlers change adapter data and views. A delete
     * success removes every checked item, and a rename success gives the new path to the single
     * selected item. Any other tag is ignored.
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
