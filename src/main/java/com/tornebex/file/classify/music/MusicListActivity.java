/*
 * Hosts the audio file list screen as the passive view of a presenter. It builds the presenter,
 * hands it the RecyclerView, and forwards several inputs to it: title-bar reloads, bottom-menu
 * show and dismiss callbacks, the close and select-all clicks, and EventBus delete and rename
 * results. The presenter calls back through the View interface methods to update the selection
 * counter, the select-all label, the edit bar and the bottom menu. The activity stays registered
 * on EventBus from init until onDestroy.
 */
package com.tornebex.file.classify.music;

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

public class MusicListActivity extends BaseActivity<MusicListPresenter> implements MusicListContract.View, ReloadFileCallBack, OnDismissCallBack {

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

    @OnClick({R.id.close})
    public void onCloseClick() {
        mPresenter.onCloseClick();
    }

    @OnClick({R.id.select_all})
    public void onSelectAllClick() {
        mPresenter.onSelectAllClick();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void init() {
        // start() must run before initFileRecyclerView because start creates the adapter that
        // initFileRecyclerView binds; swapping the two calls would dereference a null adapter.
        mPresenter = new MusicListPresenter(mActivity, this);
        mPresenter.start();

        mSortType = 3;
        mPresenter.initFileRecyclerView(mRecyclerView);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setViews() {
        mTitleView.setTitle("音频");
        mTitleView.setReloadFileCallBack(this);
        mBottomMenuView.setDismissCallBack(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void setPresenter(MusicListContract.Presenter presenter) {

    }

    @Override
    public void setSelectTv(String content) {
        mSelectTv.setText(content);
    }

    @Override
    public void setSelectAllTv(int textResource) {
        mSelectAllTv.setText(textResource);
    }

    /**
     * One flag drives both the edit title bar and the bottom menu, so selection mode always shows
     * or hides them together.
     */
    @Override
    public void enableLongClick(boolean isVisible) {
        mEditTitleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mBottomMenuView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableBottomMenu(boolean enabled) {
        mBottomMenuView.setMenuEnable(enabled);
    }

    @Override
    public void setSelectItem(SparseArray<String> selectItem, int folderCount) {
        mBottomMenuView.setSelectedItems(selectItem, folderCount);
    }

    /**
     * Called by the title bar: the sort type is stored, and the presenter either re-sorts the
     * shown rows or loads again, depending on isSortOnly.
     */
    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        mSortType = sortType;
        mPresenter.reload(sortType, isSortOnly);
    }

    /**
     * Bottom menu callbacks: the shade covers the content while the presenter overlays the status
     * bar, and onDismiss undoes both steps.
     */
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

    /**
     * Delivered on the main thread, so the presenter's adapter updates run on the UI thread; tags
     * other than delete and rename success are ignored.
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
