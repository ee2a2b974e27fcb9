/*
 * Runs the video list: it owns the list adapter and the file query, and turns clicks into
 * selection-mode changes that it reports back through the View interface. start() must run before
 * initFileRecyclerView, because start() creates the adapter, and the query result comes back
 * through onFileLoad. A long click switches selection mode on. After that, item clicks toggle
 * selection and keep the count text, the select-all label and the bottom menu in step; outside
 * that mode a click opens the file. Delete and rename results update the adapter and then leave
 * selection mode through onCloseClick.
 */
package com.tornebex.file.classify.video;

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

public class VideoListPresenter implements VideoListContract.Presenter, BaseQuickAdapter.OnItemClickListener,
        FileTypeCollection.FileTypeCallbacks, BaseQuickAdapter.OnItemLongClickListener {

    private VideoListContract.View mView;

    private AppCompatActivity mActivity;

    private CommonListAdapter mAdapter;

    /**
     * A translucent black view laid over the status bar while the bottom menu is shown; start()
     * creates it.
     */
    private View mStatusBarView;

    private final FileTypeCollection mFileTypeCollection = new FileTypeCollection();

    public VideoListPresenter(AppCompatActivity context, VideoListContract.View view) {
        this.mActivity = context;
        this.mView = view;
    }

    @Override
    public void start() {
        mAdapter = new CommonListAdapter();
        mFileTypeCollection.onCreate(mActivity, this);
        // These arguments go to the loader unchanged; reload passes the same first argument with
        // the chosen sort type.
        mFileTypeCollection.load(32, 3);

        // The bottom menu starts disabled, since nothing is selected yet.
        mView.enableBottomMenu(false);

        mStatusBarView = new View(mActivity);
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
    }

    @Override
    public void destroy() {
        // After destroy, the activity and view references are null, so no presenter call that uses
        // them may follow.
        this.mActivity = null;
        this.mView = null;
        mFileTypeCollection.onDestroy();
    }

    public void initFileRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.view_loading);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter.isLongClick()) {
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
            // For example, with 5 files, selecting the fifth makes the counts equal and the
            // select-all label turns to cancel. Going back down to 0 disables the menu, and any
            // count in between keeps the menu on and offers select all.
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
            // The bottom menu receives the current selection after every toggle, so its actions
            // work on the up-to-date set.
            mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
        } else {
            // Outside selection mode, the tapped entry's file is opened with BrowserUtil.
            BrowserUtil.openFileByCustom(mActivity, mAdapter.getData().get(position).getFile());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first long click enters selection mode, and later ones change nothing. The
        // count text is set at once, so the bar shows the current count as soon as it appears.
        if (!mAdapter.isLongClick()) {
            mAdapter.setLongClick(true);
            mView.enableLongClick(true);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * 选择全部或者取消选择
     */
    public void onSelectAllClick() {
        // With 3 of 5 selected this selects all 5; the click clears the selection only when all 5
        // are already selected.
        if (mAdapter.getSelectedItemCount() != mAdapter.getItemCount()) { //进行全选
            mAdapter.selectAll();
            mView.enableBottomMenu(true);
            mView.setSelectAllTv(R.string.common_dialog_cancel);
        } else { //取消选择
            mAdapter.clearSelect();
            mView.enableBottomMenu(false);
            mView.setSelectAllTv(R.string.class_select_all);
        }
        mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
    }

    /**
     * 取消选择
     */
    public void onCloseClick() {
        // The count text is not reset here; onItemLongClick sets it again the next time selection
        // mode is entered.
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // An empty result replaces the loading layout with the empty-video layout before the data
        // is set.
        if (files.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_video);
        }
        mAdapter.setNewData(files);
    }

    @Override
    public void onFileReset() {

    }

    /**
     * 刷新数据
     */
    public void reload(int sortType, boolean isSortOnly) {
        // A sort-only change reorders the loaded entries in the adapter without a new query;
        // otherwise the files are queried again with the new sort type.
        if (!isSortOnly) {
            mFileTypeCollection.load(32, sortType);
        } else {
            mAdapter.sort(sortType);
        }
    }

    public void showStatusShadow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mActivity));
        decorView.addView(mStatusBarView, params);
    }

    public void hideStatusShadow() {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Removes the same overlay view that showStatusShadow added, so it can be added again.
        rootView.removeView(mStatusBarView);
    }

    @Override
    public void deleteSelect() {
        mAdapter.deleteSelect();
        // The empty layout is set to empty-video so that a list emptied by the delete shows that
        // layout rather than the loading one.
        mAdapter.setEmptyView(R.layout.empty_video);
        // onCloseClick then leaves selection mode and clears what was selected.
        onCloseClick();
    }

    @Override
    public void renameSelect(String path) {
        mAdapter.renameSelect(path);
        // The renamed entry is updated in the adapter before selection mode ends.
        onCloseClick();
    }

}
