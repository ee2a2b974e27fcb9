/*
 * Runs the document list screen by creating a DocListPresenter in init, handing it the
 * RecyclerView, and forwarding clicks, title-bar reloads, bottom-menu show/dismiss and EventBus
 * refresh events to it. The presenter calls back through the DocListContract.View methods, which
 * only change the visibility, enabled state and text of the bound views.
 */
package com.tornebex.file.classify.doc;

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

public class DocListActivity extends BaseActivity<DocListPresenter> implements DocListContract.View, ReloadFileCallBack, OnDismissCallBack {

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
     * Latest sort type passed to the presenter; it starts at 3, the sort type of the presenter's
     * first load, and is replaced on each title-bar reload.
     */
    private int mSortType;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        // start has to run before initFileRecyclerView, because start creates the adapter that
        // initFileRecyclerView attaches to the list.
        mPresenter = new DocListPresenter(mActivity, this);
        mPresenter.start();
        mSortType = 3;
        mPresenter.initFileRecyclerView(mRecyclerView);

        // Paired with the unregister in onDestroy; events arrive in onEventPermiss.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setViews() {
        mTitleView.setTitle("文档");
        mTitleView.setReloadFileCallBack(this);
        mBottomMenuView.setDismissCallBack(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setPresenter(DocListContract.Presenter presenter) {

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
    public void setSelectAllTv(int textResId) {
        mSelectAllTv.setText(textResId);
    }

    @Override
    public void enableLongClick(boolean enable) {
        // Selection mode shows or hides the edit title bar and the bottom menu together.
        mEditTitleLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        mBottomMenuView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enable) {
        mBottomMenuView.setMenuEnable(enable);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectedItems, int selectFolderCount) {
        mBottomMenuView.setSelectedItems(selectedItems, selectFolderCount);
    }

    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        mSortType = sortType;
        mPresenter.reload(sortType, isSortOnly);
    }

    @Override
    public void onShow() {
        // The status bar area is darkened through the presenter and the content through
        // mShadeView; onDismiss undoes both.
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
     * Delivered on the main thread: a delete success drops the selected items, a rename success
     * applies event.path, and any other tag is ignored.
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
