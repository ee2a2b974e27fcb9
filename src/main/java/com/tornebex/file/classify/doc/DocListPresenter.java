/*
 * start creates the adapter and asks FileTypeCollection to load files, which arrive in onFileLoad.
 * A tap opens a file, or, once a long press has put the adapter into selection mode, toggles that
 * item. Each selection change is mirrored to the view as a count label, a select-all or cancel
 * label, the menu's enabled state and the selected items. One status-bar overlay, made in start,
 * is added to and removed from the window while the bottom menu shows.
 */
package com.tornebex.file.classify.doc;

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

public class DocListPresenter implements DocListContract.Presenter, BaseQuickAdapter.OnItemClickListener, FileTypeCollection.FileTypeCallbacks, BaseQuickAdapter.OnItemLongClickListener {

    private AppCompatActivity mActivity;
    private DocListContract.View mView;
    private final FileTypeCollection mFileTypeCollection = new FileTypeCollection();
    private CommonListAdapter mAdapter;
    /**
     * A single view, so showStatusShadow and hideStatusShadow must alternate, because adding a
     * view that already has a parent throws.
     */
    private View mStatusBarView;

    public DocListPresenter(AppCompatActivity activity, DocListContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {
        mAdapter = new CommonListAdapter();

        mFileTypeCollection.onCreate(mActivity, this);
        // Uses the same first argument as reload, with sort type 3, the activity's starting
        // mSortType.
        mFileTypeCollection.load(34, 3);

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
    public void initFileRecyclerView(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(recycler);
        // The loading layout stays until onFileLoad or deleteSelect swaps in the empty layout.
        mAdapter.setEmptyView(R.layout.view_loading);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onSelectAllClick() {
        // Example: with 2 of 5 selected, all 5 get selected and the label turns to cancel; with
        // all selected, the selection clears and the menu is disabled. With no items, 0 equals 0,
        // so it clears.
        if (mAdapter.getSelectedItemCount() != mAdapter.getItemCount()) {
            mAdapter.selectAll();
            mView.enableBottomMenu(true);
            mView.setSelectAllTv(R.string.common_dialog_cancel);
        } else {
            mAdapter.clearSelect();
            mView.enableBottomMenu(false);
            mView.setSelectAllTv(R.string.class_select_all);
        }
        mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
    }

    @Override
    public void onCloseClick() {
        // Also clears the selection, so the next long press starts from none.
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }

    @Override
    public void reload(int sortType, boolean isSortOnly) {
        if (!isSortOnly) {
            mFileTypeCollection.load(34, sortType);
        } else {
            mAdapter.sort(sortType);
        }
    }

    @Override
    public void showStatusShadow() {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mActivity));
        rootView.addView(mStatusBarView, layoutParams);
    }

    @Override
    public void hideStatusShadow() {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        rootView.removeView(mStatusBarView);
    }

    @Override
    public void deleteSelect() {
        mAdapter.deleteSelect();
        // An emptied list then shows the empty layout rather than the loading view.
        mAdapter.setEmptyView(R.layout.empty_doc);
        onCloseClick();
    }

    @Override
    public void renameSelect(String newPath) {
        mAdapter.renameSelect(newPath);
        onCloseClick();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Example with 3 items: reaching 3 shows cancel; dropping to 0 disables the menu; at 1 or
        // 2 the menu is enabled and the label reads select all.
        if (mAdapter.isLongClick()) {
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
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
            BrowserUtil.openFileByCustom(mActivity, mAdapter.getData().get(position).getFile());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only enters selection mode; nothing is selected here, and returning false leaves the
        // event unconsumed.
        if (!mAdapter.isLongClick()) {
            mAdapter.setLongClick(true);
            mView.enableLongClick(true);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }
        return false;
    }

    @Override
    public void onFileLoad(List<EssFile> data) {
        // An empty result swaps the loading view for the empty layout before the data is set.
        if (data.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_doc);
        }
        mAdapter.setNewData(data);
    }

    @Override
    public void onFileReset() {

    }
}
