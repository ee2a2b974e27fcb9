/*
 * Runs file searches and manages the result list and its selection mode. start creates the adapter
 * and registers this presenter with the search collection. reload cancels any child-count tasks
 * still running and starts a new search, whose results arrive through onFileLoad. The adapter asks
 * for each folder's child counts through onLoadFileCount; each count runs as a task that reports
 * back through onFindChildFileAndFolderCount. A click on an item either toggles its selection in
 * long-click mode, with the view's labels and menu updated to match, or opens the folder in the
 * browser or the file itself.
 */
package com.tornebex.file.search;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tornebex.file.R;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.lib.CommonListAdapter;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.util.BrowserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.loader.FileSearchCollection;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.model.EssFileCountCallBack;
import com.ess.filepicker.task.EssFileCountTask;
import com.king.common.ui.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter implements SearchContract.Presenter,
        BaseQuickAdapter.OnItemClickListener,
        FileSearchCollection.FileSearchCallbacks, BaseQuickAdapter.OnItemLongClickListener, CommonListAdapter.onLoadFileCountListener, EssFileCountCallBack {

    private AppCompatActivity mActivity;

    private SearchContract.View mView;

    private CommonListAdapter mAdapter;

    // 状态栏阴影 View
    private View mStatusBarView;

    /**
     * A single collection serves every search, and start registers this presenter as its callback.
     */
    private final FileSearchCollection mFileSearchCollection = new FileSearchCollection();

    /**
     * Keeps running count tasks so reload and destroy can cancel them; reload also clears the
     * list, while destroy only cancels.
     */
    private List<EssFileCountTask> essFileCountTasks = new ArrayList<>();


    public SearchPresenter(AppCompatActivity activity, SearchContract.View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void start() {
        mAdapter = new CommonListAdapter();
        //初始化查找
        mFileSearchCollection.onCreate(mActivity, this);
        mView.enableBottomMenu(false);
        // Created once and reused, so showStatusShadow and hideStatusShadow add and remove the
        // same view instance.
        mStatusBarView = new View(mActivity);
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
    }

    @Override
    public void destroy() {
        mActivity = null;
        mView = null;
        for (EssFileCountTask task : essFileCountTasks) {
            task.cancel(true);
        }
    }

    @Override
    public void initFileRecyclerView(RecyclerView recyclerView) {
        // 配置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
        mAdapter.setLoadFileCountListener(this);
    }

    @Override
    public void onSelectAllClick() {


        // Picks the case from the counts: with 5 rows and 3 selected it selects all, and with 5 of
        // 5 selected it clears. An empty list gives 0 == 0, so it takes the clear branch.
        if (mAdapter.getSelectedItemCount() != mAdapter.getItemCount()) {
            mAdapter.selectAll();
            mView.enableBottomMenu(true);
            mView.setSelectAllTv(R.string.common_dialog_cancel);
        } else {
            mAdapter.clearSelect();
            mView.enableBottomMenu(false);
            mView.setSelectAllTv(R.string.class_select_all);
        }
        // The count is formatted into the class_has_select string after the branch, so it shows
        // the count after the change.
        mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
    }

    @Override
    public void onCloseClick() {
        // Leaves selection mode and drops any selection; the select-all label is reset too.
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }

    /**
     * 重新加载
     */
    @Override
    public void reload(String name) {
        // The list has just been emptied, so counts still running have no row left.
        for (EssFileCountTask task : essFileCountTasks) {
            task.cancel(true);
        }
        essFileCountTasks.clear();
        // Matches come back through onFileLoad, which replaces the adapter's data.
        mFileSearchCollection.load(name);
    }

    /**
     * Show tintable status bar
     */
    public void showStatusShadow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // The shade spans the full width at the status bar's height and is added to the decor
        // view, so it covers the status bar area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.getStatusBarHeight(mActivity));
        decorView.addView(mStatusBarView, params);
    }

    /**
     * Hide tintable status bar
     */
    public void hideStatusShadow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.removeView(mStatusBarView);
    }

    @Override
    public CommonListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In long-click mode there are three cases: with 4 rows, reaching 4 selected shows the
        // cancel label and enables the menu, reaching 0 disables the menu, and 2 enables the menu
        // with the select-all label.
        if (mAdapter.isLongClick()) {
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));

            //全部选中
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
            EssFile essFile = mAdapter.getData().get(position);
            if (essFile.isDirectory()) {
                Intent intent = new Intent(mActivity, BrowserActivity.class);
                intent.putExtra(IntentKey.ROOT_FOLDER, essFile.getAbsolutePath());
                // The root name is the value from BrowserUtil.getRootName with a leading "/".
                intent.putExtra(IntentKey.ROOT_NAME, "/" + BrowserUtil.getRootName(mActivity, essFile.getAbsolutePath()));
                mActivity.startActivity(intent);
            } else {
                //打开文件
                BrowserUtil.openFileByCustom(mActivity, essFile.getFile());
            }
        }
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!mAdapter.isLongClick()) {
            mAdapter.setLongClick(true);
            mView.enableLongClick(true);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }
        // Returning false leaves the touch unconsumed, so the click still fires on release, and
        // with long-click mode now on it toggles the pressed row.
        return false;
    }

    @Override
    public void onFileReset() {

    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // An empty result swaps the loading placeholder for the empty_doc layout before the data
        // is set.
        if (files.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_doc);
        }
        mAdapter.setNewData(files);
    }

    @Override
    public void onLoadFileCount(int position) {
        // Children are counted using the file types chosen in SelectOptions.
        EssFileCountTask essFileCountTask = new EssFileCountTask(position, mAdapter.getData().get(position).getAbsolutePath(), SelectOptions.getInstance().getFileTypes(), this);
        // The task is recorded so a later reload or destroy can cancel it, and the position is
        // passed back with its result.
        essFileCountTasks.add(essFileCountTask);
        essFileCountTask.execute();
    }

    @Override
    public void onFindChildFileAndFolderCount(int position, String fileCount, String folderCount) {
        // The reported position indexes the current data, and the "childCountChanges" payload lets
        // the adapter update only that row's counts.
        mAdapter.getData().get(position).setChildCounts(fileCount, folderCount);
        mAdapter.notifyItemChanged(position, "childCountChanges");
    }
}
