/*
 * Loads audio files through FileTypeCollection into a CommonListAdapter and runs the list's
 * selection mode. start must run first: it creates the adapter and starts a load whose result
 * replaces the adapter data in onFileLoad. A long click turns on the adapter's long-click flag.
 * After that, item clicks and select-all change the selection, and each change refreshes the
 * view's counter, select-all label, menu state and selected items from the adapter. onCloseClick
 * leaves selection mode, also after delete or rename results.
 */
package com.tornebex.file.classify.music;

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

public class MusicListPresenter implements MusicListContract.Presenter, BaseQuickAdapter.OnItemClickListener, FileTypeCollection.FileTypeCallbacks, BaseQuickAdapter.OnItemLongClickListener {
    private final FileTypeCollection mFileTypeCollection = new FileTypeCollection();
    private MusicListContract.View mView;
    private CommonListAdapter mAdapter;
    private AppCompatActivity mActivity;
    /**
     * A status-bar-height overlay, created once in start and then added to or removed from the
     * decor view by the shadow methods.
     */
    private View mStatusBarView;

    public MusicListPresenter(AppCompatActivity activity, MusicListContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {
        mAdapter = new CommonListAdapter();
        mFileTypeCollection.onCreate(mActivity, this);
        // Loads with sort type 3, the same value the activity stores as its initial mSortType.
        mFileTypeCollection.load(31, 3);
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
    public void initFileRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(recyclerView);
        // Shown until onFileLoad runs; that method switches it to the empty layout only when the
        // loaded list is empty.
        mAdapter.setEmptyView(R.layout.view_loading);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    public void onSelectAllClick() {
        // Acts as a toggle. With 5 rows and 2 selected, the counts differ, so all 5 are selected
        // and the label becomes cancel; the next click finds 5 == 5 and clears. With no rows, 0 ==
        // 0 takes the clear branch.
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
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mView.enableLongClick(false);
        mView.enableBottomMenu(false);
        mView.setSelectAllTv(R.string.class_select_all);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In selection mode a tap toggles the row; otherwise it opens that row's file.
        if (mAdapter.isLongClick()) {
            mAdapter.toggleSelection(position);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
            // With 3 rows, selecting the third when 2 are chosen gives 3 == 3, so the label
            // becomes cancel. Deselecting down to 0 disables the menu.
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
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (!mAdapter.isLongClick()) {
            mAdapter.setLongClick(true);
            mView.enableLongClick(true);
            mView.setSelectTv(mActivity.getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }
        // Returning false leaves the long press unconsumed, so Android also delivers a click on
        // release. That click reaches onItemClick, now in selection mode, and toggles this row.
        return false;
    }


    @Override
    public void onFileLoad(List<EssFile> list) {
        if (list.size() == 0) {
            mAdapter.setEmptyView(R.layout.empty_music);
        }
        mAdapter.setNewData(list);
    }

    @Override
    public void onFileReset() {

    }

    @Override
    public void reload(int sortType, boolean isSortOnly) {
        if (!isSortOnly) {
            // A full load answers later through onFileLoad, which replaces the adapter data.
            mFileTypeCollection.load(31, sortType);
        } else {
            mAdapter.sort(sortType);
        }
    }

    @Override
    public void showStatusShadow() {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(mActivity));
        // Calls must alternate with hideStatusShadow, since the same view cannot be added again
        // while it still has a parent.
        rootView.addView(mStatusBarView, lp);
    }

    @Override
    public void hideStatusShadow() {
        ViewGroup rootView = (ViewGroup) mActivity.getWindow().getDecorView();
        rootView.removeView(mStatusBarView);
    }

    @Override
    public void deleteSelect() {
        mAdapter.deleteSelect();
        // Set in case the deletion emptied the list, so that the empty layout appears instead of
        // the loading one.
        mAdapter.setEmptyView(R.layout.empty_music);
        onCloseClick();
    }

    @Override
    public void renameSelect(String filePath) {
        mAdapter.renameSelect(filePath);
        onCloseClick();
    }

}
