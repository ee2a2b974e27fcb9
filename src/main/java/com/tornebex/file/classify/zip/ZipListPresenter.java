/*
 * Loads files through FileTypeCollection, which calls onFileLoad to fill the CommonListAdapter. A
 * normal click opens the tapped file. The first long click starts selection mode, and after that
 * each click toggles a row and pushes the count, select-all label, bottom-menu state and selected
 * items to the view. start must run before initFileRecyclerView and the click handlers, because
 * start creates the adapter. A status-bar strip created in start is added to and removed from the
 * decor view while the bottom menu is shown.
 */
package com.tornebex.file.classify.zip;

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

public class ZipListPresenter implements ZipListContract.Presenter,
        BaseQuickAdapter.OnItemClickListener, FileTypeCollection.FileTypeCallbacks, BaseQuickAdapter.OnItemLongClickListener {

    private AppCompatActivity mActivity;
    private ZipListContract.View mView;
    private View mStatusBarView;
    private CommonListAdapter mAdapter;
    /**
     * Receives this presenter as its callback in start and is closed in destroy.
     */
    private final FileTypeCollection mFileTypeCollection = new FileTypeCollection();

    public ZipListPresenter(AppCompatActivity activity, ZipListContract.View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void start() {
        mAdapter = new CommonListAdapter();

        mFileTypeCollection.onCreate(mActivity, this);
        // First load uses sort type 3, the same value the activity stores as its first mSortType.
        mFileTypeCollection.load(36, 3);
        // The bottom menu stays disabled until at least one row is selected.
        mView.enableBottomMenu(false);

        // Created once here and reused by every showStatusShadow and hideStatusShadow call.
        mStatusBarView = new View(mActivity);
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.common_transparent_black));
    }

    @Override
    public void destroy() {
        this.mActivity = null;
        this.mView = null;

        this.mFileTypeCollection.onDestroy();
    }

    @Override
    public void initFileRecyclerView(RecyclerView view) {
        view.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(view);
        // Shows the loading layout until onFileLoad supplies rows.
        mAdapter.setEmptyView(R.layout.view_loading);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onSelectAllClick() {
        // If anything is left unselected, all rows are selected; otherwise the selection is
        // cleared. With 5 rows and 2 selected, all 5 become selected and the label switches to
        // cancel; with 5 of 5 selected, the selection is cleared. An empty list has 0 of 0
        // selected and takes the clear branch.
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
        // Leaves selection mode and resets the view; deleteSelect and renameSelect also end
        // through this method.
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();

        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }

    @Override
    public void reload(int sortType, boolean isSortOnly) {
        // Only isSortOnly false goes back to the file collection. Sorting works on the rows already
        // loaded.
        if (!isSortOnly) {
            // Other sort values load again through the collection, which calls back onFileLoad
            // with the new list.
            mFileTypeCollection.load(36, sortType);
        } else {
            mAdapter.sort(sortType);
        }
    }

    @Override
    public void showStatusShadow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Full width and the status bar's height, so the strip shades only the status bar area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mActivity));

        decorView.addView(mStatusBarView, params);
    }

    @Override
    public void hideStatusShadow() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        decorView.removeView(mStatusBarView);
    }

    @Override
    public void deleteSelect() {
        mAdapter.deleteSelect();
        // Switches the empty view from loading to empty_zip, so a list emptied by the delete shows
        // the empty layout.
        mAdapter.setEmptyView(R.layout.empty_zip);

        onCloseClick();
    }

    @Override
    public void renameSelect(String path) {
        mAdapter.renameSelect(path);

        onCloseClick();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // There are three cases after a toggle. If all rows are selected, the label becomes cancel
        // and the menu is enabled. If none are selected, the menu is disabled. If only some are
        // selected, the menu is enabled and the label offers select-all. With 3 rows, selecting
        // the third of three takes the first case.
        if (mAdapter.isLongClick()) {
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));

            if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
                mView.setSelectAllTv(R.string.common_dialog_cancel);
                mView.enableBottomMenu(true);
            } else if (mAdapter.getSelectedItemCount() == 0){
                mView.enableBottomMenu(false);
                mView.setSelectAllTv(R.string.class_select_all);
            } else {
                mView.enableBottomMenu(true);
                mView.setSelectAllTv(R.string.class_select_all);
            }
            mView.setSelectItem(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
        } else {
            // Outside selection mode, a click opens the file of the tapped row.
            BrowserUtil.openFileByCustom(mActivity, mAdapter.getData().get(position).getFile());
        }
    }

    @Override
    public void onFileLoad(List<EssFile> files) {
        // An empty result replaces the loading view with empty_zip. setNewData still runs, so any
        // earlier rows are cleared.
        if (files.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_zip);
        }

        mAdapter.setNewData(files);
    }

    @Override
    public void onFileReset() {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the first long click turns selection mode on; later long clicks change nothing
        // here.
        if (!mAdapter.isLongClick()) {
            mAdapter.setLongClick(true);

            mView.enableLongClick(true);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }

        // Returning false leaves the long press unconsumed, so Android also delivers the click.
        // onItemClick then toggles the pressed row, because selection mode is now on.
        return false;
    }
}
