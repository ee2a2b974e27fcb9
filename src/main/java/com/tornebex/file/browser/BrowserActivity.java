/*
 * Browses a local folder tree as a file list with a breadcrumb bar, plus a selection mode for
 * acting on files. Each listing runs in an EssFileListTask, and its callback onFindFileList swaps
 * in the rows, cancels pending per-row count tasks and extends or trims the breadcrumbs. Folder
 * taps, breadcrumb taps, sort reloads and RefreshEvent posts all reload through executeListTask.
 * Selection state lives in CommonListAdapter and is mirrored into the title labels and
 * BottomMenuView. ClipBoard's lock puts the screen into paste mode on entry.
 */
package com.tornebex.file.browser;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.ClipBoard;
import com.tornebex.file.lib.CommonListAdapter;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.lib.OnDismissCallBack;
import com.tornebex.file.lib.ReloadFileCallBack;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.util.BrowserUtil;
import com.tornebex.file.view.BottomMenuView;
import com.tornebex.file.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.model.BreadModel;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.model.EssFileCountCallBack;
import com.ess.filepicker.model.EssFileListCallBack;
import com.ess.filepicker.task.EssFileCountTask;
import com.ess.filepicker.task.EssFileListTask;
import com.king.common.base.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description  : 文件夹获取页面
 */

public class BrowserActivity extends BaseActivity<BrowserPresenter> implements BrowserContract.View, BaseQuickAdapter.OnItemChildClickListener, EssFileListCallBack, CommonListAdapter
        .onLoadFileCountListener, EssFileCountCallBack, BaseQuickAdapter.OnItemClickListener, ReloadFileCallBack, BaseQuickAdapter.OnItemLongClickListener, OnDismissCallBack {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.rcv_file_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.breadcrumbs_view)
    RecyclerView mBreadRecyclerView;

    @BindView(R.id.select)
    TextView mSelectTv;

    @BindView(R.id.edit_title_layout)
    LinearLayout mEditTitleLayout;

    @BindView(R.id.bottom_menu)
    BottomMenuView mBottomMenuView;

    @BindView(R.id.select_all)
    TextView mSelectAllTv;

    @BindView(R.id.shade_view)
    View mShadeView;

    /**
     * Holds one crumb per folder level from the root down; the last crumb carries the scroll
     * offset saved on leaving it.
     */
    private BrowserBreadAdapter mBreadAdapter;

    private CommonListAdapter mAdapter;

    private EssFileListTask essFileListTask;

    /**
     * Count tasks for rows of the current list; emptied whenever a new list arrives.
     */
    private List<EssFileCountTask> essFileCountTasks = new ArrayList<>();

    /**
     * mCurFolder is built with a trailing separator in init and onItemClick, so child names can be
     * appended directly.
     */
    private String mRootName, mCurFolder;

    /**
     * Left empty because init creates the presenter itself.
     */
    @Override
    public void setPresenter(BrowserContract.Presenter presenter) {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void init() {
        mTitleView.setTitle("本地空间");
        // The title bar reports sort changes back through onReload.
        mTitleView.setReloadFileCallBack(this);

        // start builds the shade view that onShow and onDismiss add and remove.
        mPresenter = new BrowserPresenter(mActivity, this);
        mPresenter.start();

        // Paired with the unregister in onDestroy; onEventPermiss receives RefreshEvent posts.
        EventBus.getDefault().register(this);

        SelectOptions.getCleanInstance();

        // A missing ROOT_FOLDER extra yields the text null plus a separator, since Java string
        // concatenation writes a null reference that way.
        mCurFolder = getIntent().getStringExtra(IntentKey.ROOT_FOLDER) + File.separator;
        mRootName = getIntent().getStringExtra(IntentKey.ROOT_NAME);

        // The menu stays disabled until something is selected.
        mBottomMenuView.setDismissCallBack(this);
        mBottomMenuView.setMenuEnable(false);
        mBottomMenuView.setCurFolder(mCurFolder);

        //判断是否从粘贴板运行过来的
        if (ClipBoard.isLocked()) {
            // Paste mode shows the edit bar and menu at once. Select-all is INVISIBLE, so it keeps
            // its space in the bar.
            mEditTitleLayout.setVisibility(View.VISIBLE);
            mBottomMenuView.setVisibility(View.VISIBLE);
            mSelectAllTv.setVisibility(View.INVISIBLE);

            if (ClipBoard.isMove()) {
                mSelectTv.setText("移动到...");
            } else {
                mSelectTv.setText("复制到...");
            }
        }
    }

    @Override
    protected void setViews() {
        mBreadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBreadAdapter = new BrowserBreadAdapter(new ArrayList<>());
        mBreadAdapter.bindToRecyclerView(mBreadRecyclerView);
        mBreadAdapter.setOnItemChildClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonListAdapter();
        mAdapter.setLoadFileCountListener(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemLongClickListener(this);

        executeListTask(mCurFolder, SelectOptions.getInstance().getFileTypes(), SelectOptions.getInstance().getSortType());
        mBottomMenuView.bindAdapter(mAdapter);
    }

    @Override
    protected void setListeners() {

    }

    /**
     * Leaves selection and paste mode and releases the clipboard lock. Breadcrumb taps and
     * PAST_FINISH events reuse it.
     */
    @OnClick(R.id.close)
    public void onCloseClick() {
        mAdapter.setLongClick(false);
        mAdapter.clearSelect();
        mEditTitleLayout.setVisibility(View.GONE);
        mBottomMenuView.setVisibility(View.GONE);
        mBottomMenuView.setMenuEnable(false);
        mSelectAllTv.setText(R.string.class_select_all);
        mSelectAllTv.setVisibility(View.VISIBLE);
        ClipBoard.unlock();
    }

    /**
     * Toggles between all and none. Example with 5 rows and 3 selected: 3 differs from 5, so all 5
     * get selected and the label becomes cancel. The next tap sees 5 equal 5 and clears the
     * selection.
     */
    @OnClick(R.id.select_all)
    public void onSelectAllClick() {
        if (mAdapter.getSelectedItemCount() != mAdapter.getItemCount()) {
            mAdapter.selectAll();

            mSelectAllTv.setText(R.string.common_dialog_cancel);
            mBottomMenuView.setMenuEnable(true);
        } else {
            mAdapter.clearSelect();

            mSelectAllTv.setText(R.string.class_select_all);
            mBottomMenuView.setMenuEnable(false);
        }
        mSelectTv.setText(getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        mBottomMenuView.setSelectedItems(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the crumb adapter has this listener, and btn_bread is the only child view it
        // registers.
        if (adapter.equals(mBreadAdapter)) {
            if (view.getId() == R.id.btn_bread) {
                // In paste mode nothing is reset, so paste mode carries over to the new folder.
                if (!ClipBoard.isLocked()) {
                    onCloseClick();
                }
                String path = BrowserUtil.getBreadModelListByPosition(mActivity, mRootName, mBreadAdapter.getData(), position);

                // Tapping the crumb of the folder already shown does nothing.
                if (mCurFolder.equals(path)) {
                    return;
                }

                executeListTask(path, SelectOptions.getInstance().getFileTypes(), SelectOptions.getInstance().getSortType());
            }
        }
    }

    /**
     * The task reports back through onFindFileList; the field keeps only the latest task.
     */
    private void executeListTask(String path, String[] types, int sortType) {
        essFileListTask = new EssFileListTask(null, path, types, sortType, this);
        essFileListTask.execute();
    }

    @Override
    public void onFindFileList(String path, List<EssFile> essFiles) {
        if (essFiles.isEmpty()) {
            mAdapter.setEmptyView(R.layout.empty_doc);
        }

        // Set here, not when the load starts, so mCurFolder follows the rows actually shown.
        mCurFolder = path;
        mBottomMenuView.setCurFolder(mCurFolder);
        // Counts still running belong to the rows of the list being replaced.
        for (EssFileCountTask task : essFileCountTasks) {
            task.cancel(true);
        }
        essFileCountTasks.clear();
        mAdapter.setNewData(essFiles);

        // Crumbs are rebuilt from the new path and compared by count. A deeper path appends only
        // the new tail, so existing crumbs keep their saved offsets; otherwise the list is cut
        // back.
        List<BreadModel> breadModelList = BrowserUtil.getBreadModeListFromPath(mActivity, mRootName, mCurFolder);

        if (breadModelList.size() > mBreadAdapter.getData().size()) {
            List<BreadModel> newBreadModelList = BreadModel.getNewBreadModel(mBreadAdapter.getData(), breadModelList);
            mBreadAdapter.addData(newBreadModelList);
        } else {
            int removeIndex = BreadModel.getRemovedBreadModel(mBreadAdapter.getData(), breadModelList);

            if (removeIndex > 0) {
                mBreadAdapter.setNewData(mBreadAdapter.getData().subList(0, removeIndex));
            }
        }

        mBreadRecyclerView.smoothScrollToPosition(mBreadAdapter.getItemCount() - 1);
        mRecyclerView.scrollToPosition(0);

        // Going back up makes the left folder's crumb the last one again, so the offset saved in
        // onItemClick scrolls the list back to where it was.
        int preMove = mBreadAdapter.getData().get(mBreadAdapter.getData().size() - 1).getPrePosition();
        mRecyclerView.scrollBy(0, preMove);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the latest listing and all count tasks, then drops the event bus registration
        // made in init.
        if (essFileListTask != null) {
            essFileListTask.cancel(true);
        }

        for (EssFileCountTask task : essFileCountTasks) {
            task.cancel(true);
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadFileCount(int position) {
        // Counts load per row on request. A new list cancels the tasks still running, so the
        // result belongs to the item at this position.
        EssFileCountTask essFileCountTask = new EssFileCountTask(position, mAdapter.getData().get(position).getAbsolutePath(), SelectOptions.getInstance().getFileTypes(),
                this);
        essFileCountTasks.add(essFileCountTask);
        essFileCountTask.execute();
    }

    @Override
    public void onFindChildFileAndFolderCount(int position, String fileCount, String folderCount) {
        // The childCountChanges payload reaches the adapter's bind call for this row, letting it
        // tell a count update from a full rebind.
        mAdapter.getData().get(position).setChildCounts(fileCount, folderCount);
        mAdapter.notifyItemChanged(position, "childCountChanges");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(mAdapter)) {
            // In selection mode a tap toggles the row. Example with 4 rows: 4 selected shows
            // cancel with the menu on, 0 shows select-all with the menu off, and 1 to 3 shows
            // select-all with the menu on.
            if (mAdapter.isLongClick()) {
                mAdapter.toggleSelection(position);
                mSelectTv.setText(getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));

                if (mAdapter.getSelectedItemCount() == mAdapter.getItemCount()) {
                    mSelectAllTv.setText(R.string.common_dialog_cancel);
                    mBottomMenuView.setMenuEnable(true);
                } else if (mAdapter.getSelectedItemCount() == 0) {
                    mSelectAllTv.setText(R.string.class_select_all);
                    mBottomMenuView.setMenuEnable(false);
                } else {
                    mSelectAllTv.setText(R.string.class_select_all);
                    mBottomMenuView.setMenuEnable(true);
                }

                mBottomMenuView.setSelectedItems(mAdapter.getSelectedItems(), mAdapter.getSelectFolderCount());
            } else {
                EssFile file = mAdapter.getData().get(position);

                if (file.isDirectory()) {
                    // Saves the list's scroll offset on the current crumb, for onFindFileList to
                    // restore when the user comes back up.
                    mBreadAdapter.getData().get(mBreadAdapter.getData().size() - 1).setPrePosition(mRecyclerView.computeVerticalScrollOffset());
                    // mCurFolder already ends with a separator, so the child path is that folder,
                    // then the name, then a new separator.
                    executeListTask(mCurFolder + file.getName() + File.separator, SelectOptions.getInstance().getFileTypes(), SelectOptions
                            .getInstance()
                            .getSortType());
                } else {
                    BrowserUtil.openFileByCustom(mActivity, file.getFile());
                }
            }
        }
    }

    @Override
    public void onReload(int sortType, boolean isSortOnly) {
        // Only the sort type is stored. isSortOnly is not used here.
        SelectOptions.getInstance().setSortType(sortType);
        executeListTask(mCurFolder, SelectOptions.getInstance().getFileTypes(), SelectOptions.getInstance().getSortType());
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Enters selection mode only when neither selection mode nor paste mode is on. Returning
        // false leaves the press unconsumed, so Android still delivers a click on release, and
        // onItemClick toggles the pressed row.
        if (!mAdapter.isLongClick() && !ClipBoard.isLocked()) {
            mAdapter.setLongClick(true);
            mEditTitleLayout.setVisibility(View.VISIBLE);
            mBottomMenuView.setVisibility(View.VISIBLE);

            mSelectTv.setText(getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
        }

        return false;
    }

    /**
     * Runs through OnDismissCallBack when the bottom menu opens. It dims the status bar through
     * the presenter and the content through the shade view.
     */
    @Override
    public void onShow() {
        mPresenter.showStatusShadow();

        mShadeView.setVisibility(View.VISIBLE);
    }

    /**
     * Each onShow needs an onDismiss before the next onShow, because the presenter re-adds the
     * same view instance and a view can have only one parent.
     */
    @Override
    public void onDismiss() {
        mPresenter.hideStatusShadow();

        mShadeView.setVisibility(View.GONE);
    }

    /**
     * This runs on the main thread because it touches views. "PAST_FINISH" ends edit and paste
     * mode fully; any other tag only clears the selection, and the menu and labels with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermiss(RefreshEvent event) {
        executeListTask(mCurFolder, SelectOptions.getInstance().getFileTypes(), SelectOptions.getInstance().getSortType());

        if (RefreshEvent.PAST_FINISH.equals(event.tag)) {
            onCloseClick();
        } else {
            mAdapter.clearSelect();
            mBottomMenuView.setMenuEnable(false);
            // In paste mode the label names the paste target instead.
            if (mAdapter.isLongClick()) {
                mSelectAllTv.setText(R.string.class_select_all);
                mSelectTv.setText(getString(R.string.class_has_select, mAdapter.getSelectedItemCount()));
            }
        }
    }
}
