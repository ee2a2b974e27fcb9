/*
 * Bottom action bar for a file list with two layouts: a normal one (cut, delete, share, more) and
 * a clip one (new folder, paste) shown once a cut or copy has locked the ClipBoard. Before the
 * actions are used, the host must call setSelectedItems, setCurFolder for new and paste, and
 * optionally bindAdapter. "More" opens a popup list whose entries depend on whether one folder,
 * one file or several items are selected. After a cut or copy, a bound adapter leaves selection
 * mode and the clip layout shows. Without an adapter, ClipSelectActivity is started and the
 * hosting activity finished. Popup show and dismiss are reported through OnDismissCallBack.
 */
package com.tornebex.file.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.browser.clip.ClipSelectActivity;
import com.tornebex.file.dialog.FileDeleteDialog;
import com.tornebex.file.dialog.FileDetailDialog;
import com.tornebex.file.dialog.FileRenameDialog;
import com.tornebex.file.dialog.FolderCreateDialog;
import com.tornebex.file.lib.ClipBoard;
import com.tornebex.file.lib.CommonListAdapter;
import com.tornebex.file.lib.OnDismissCallBack;
import com.tornebex.file.lib.PopBottomMenuAdapter;
import com.tornebex.file.lib.task.PastTask;
import com.tornebex.file.util.BrowserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * 底部悬浮菜单
 */
public class BottomMenuView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.menu_cut)
    ListMenuView mCutMenu;
    @BindView(R.id.menu_delete)
    ListMenuView mDeleteMenu;
    @BindView(R.id.menu_share)
    ListMenuView mShareMenu;
    @BindView(R.id.menu_more)
    ListMenuView mMoreMenu;

    @BindView(R.id.normal_layout)
    LinearLayout mNormalLayout;
    @BindView(R.id.clip_layout)
    LinearLayout mClipLayout;   //剪切菜单

    /**
     * May be null; every use is guarded.
     */
    private OnDismissCallBack mDismissCallBack;
    private PopupWindow mMoreWindow;
    private View mPopView;
    private PopBottomMenuAdapter mPopAdapter;

    private CommonListAdapter mBindAdapter; //绑定的数据源

    /**
     * Set only by setSelectedItems; share, delete, cut and the popup actions all read it, so it
     * must be set before any of them fire.
     */
    private SparseArray<String> mSelectedItems;     //当前选择的文件
    private String mCurFolder;  //当前文件地址

    public BottomMenuView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public BottomMenuView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BottomMenuView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout must be inflated into this view before ButterKnife.bind, because binding
        // looks the ids up among this view's children.
        inflate(getContext(), R.layout.view_bottom_menu, this);
        ButterKnife.bind(this);
        mPopView = LayoutInflater.from(context).inflate(R.layout.view_pop_bottom_more, null);
        mMoreWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets an outside touch or back press close the popup,
        // which runs the dismiss listener below.
        mMoreWindow.setFocusable(true);
        mMoreWindow.setOutsideTouchable(true);
        mMoreWindow.setAnimationStyle(R.style.pop_anim);
        RecyclerView recyclerView = (RecyclerView) mPopView.findViewById(R.id.pop_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Popup rows come from R.array.pop_more; onItemClick's positions 0 to 3 index this list in
        // order.
        mPopAdapter = new PopBottomMenuAdapter(Arrays.asList(getResources().getStringArray(R.array.pop_more)));
        recyclerView.setAdapter(mPopAdapter);
        mPopAdapter.bindToRecyclerView(recyclerView);
        mPopAdapter.setOnItemClickListener(this);
        // Every dismissal is forwarded, including the ones showRenameDialog and
        // showFileDetailDialog trigger.
        mMoreWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mDismissCallBack != null){
                    mDismissCallBack.onDismiss();
                }
            }
        });
    }

    /**
     * 改变菜单颜色，图标显示
     */
    public void setMenuEnable(boolean isEnable) {
        mCutMenu.setEnabled(isEnable);
        mCutMenu.changeColor(isEnable?R.color.blue_007aff:R.color.gray_999, isEnable?R.mipmap.icon_list_cut_blue:R.mipmap.icon_list_cut_gray);
        mShareMenu.setEnabled(isEnable);
        mShareMenu.changeColor(isEnable?R.color.blue_007aff:R.color.gray_999, isEnable?R.mipmap.icon_list_share_blue:R.mipmap.icon_list_share_gray);
        mDeleteMenu.setEnabled(isEnable);
        mDeleteMenu.changeColor(isEnable?R.color.blue_007aff:R.color.gray_999, isEnable?R.mipmap.icon_list_delete_blue:R.mipmap.icon_list_delete_gray);
        mMoreMenu.setEnabled(isEnable);
        mMoreMenu.changeColor(isEnable?R.color.blue_007aff:R.color.gray_999, isEnable?R.mipmap.icon_list_more_blue:R.mipmap.icon_list_more_gray);
    }

    /**
     * 底部菜单弹出及消失回调
     */
    public void setDismissCallBack(OnDismissCallBack dismissCallBack) {
        this.mDismissCallBack = dismissCallBack;
    }

    /**
     * 设置当前选中文件
     */
    public void setSelectedItems(SparseArray<String> selectedItems, int folderCount) {
        // Keeps the caller's array itself, not a copy, so later changes by the caller are seen by
        // the menu actions.
        mSelectedItems = selectedItems;
        // 更多菜单设置
        if (mSelectedItems.size() == 1) {
            if (new File(mSelectedItems.valueAt(0)).isDirectory()) {
                mPopAdapter.folderSelect();
            } else {
                mPopAdapter.fileSelect();
            }
        } else {
            mPopAdapter.multipleSelect();
        }
        // 分享菜单设置
        boolean isShare = folderCount == 0 && selectedItems.size()>0;
        mShareMenu.setEnabled(isShare);
        mShareMenu.changeColor(isShare?R.color.blue_007aff:R.color.gray_999, isShare?R.mipmap.icon_list_share_blue:R.mipmap.icon_list_share_gray);
    }

    /**
     * 设置当前所在的文件夹，用于新建文件夹及粘贴操作
     */
    public void setCurFolder(String curFolder) {
        this.mCurFolder = curFolder;
    }

    /**
     * 绑定选择的adapter
     */
    public void bindAdapter(CommonListAdapter adapter) {
        this.mBindAdapter = adapter;
    }

    @OnClick(R.id.menu_share)
    public void onShareClick() {
        BrowserUtil.shareFileByCustom(getContext(), mSelectedItems);
    }

    @OnClick(R.id.menu_delete)
    public void onDeleteClick() {
        showFileDeleteDialog();
    }

    @OnClick(R.id.menu_cut)
    public void onCutClick() {
        ClipBoard.cutMove(mSelectedItems);
        cutOperator();
    }

    @OnClick(R.id.menu_new)
    public void onNewClick() {
        showFolderCreateDialog();
    }

    @OnClick(R.id.menu_past)
    public void onPastClick() {
        // Pastes whatever ClipBoard holds into the folder last given to setCurFolder.
        new PastTask(getContext()).execute(mCurFolder);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            mNormalLayout.setVisibility(VISIBLE);
            mClipLayout.setVisibility(GONE);
        }

        if (ClipBoard.isLocked()) {
            mNormalLayout.setVisibility(GONE);
            mClipLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 底部更多菜单点击处理
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the switch for every position, so at least one item must be selected when a
        // popup row is clicked.
        String selectFile = mSelectedItems.valueAt(0);
        switch (position) {
            // Copy always runs. Positions 1 to 3 act only when the adapter's getSelectedItems()
            // entry for that position is true, so an entry marked false does nothing.
            case 0: // 复制
                mMoreWindow.dismiss();
                ClipBoard.cutCopy(mSelectedItems);
                cutOperator();
                break;
            case 1: // 重命名
                if(mPopAdapter.getSelectedItems().get(position)){
                    showRenameDialog(selectFile);
                }
                break;
            case 2: // 打开方式
                if(mPopAdapter.getSelectedItems().get(position)){
                    BrowserUtil.openFileByCustom(getContext(), new File(selectFile));
                }
                break;
            case 3: // 文件详情
                if(mPopAdapter.getSelectedItems().get(position)){
                    showFileDetailDialog(selectFile);
                }
                break;
        }
    }

    /**
     * 点击展示底部多功能选择菜单
     */
    @OnClick(R.id.menu_more)
    public void onMoreClick() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The popup has not been laid out yet, so it is measured unbounded to learn its height.
        mPopView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Places the popup's top one popup-height above this bar's top, e.g. bar at screen y 1700
        // and popup height 400 puts the popup at y 1300, its bottom edge on the bar.
        mMoreWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, location[1] - mPopView.getMeasuredHeight());
        // 弹出显示回调
        if (mDismissCallBack != null) {
            mDismissCallBack.onShow();
        }
    }

    /**
     * 展示重命名对话框
     */
    private void showRenameDialog(String path) {
        mMoreWindow.dismiss();
        FileRenameDialog dialog = new FileRenameDialog(getContext());
        dialog.setPath(path);
        dialog.show();
    }

    /**
     * 显示文件详细信息对话框
     */
    private void showFileDetailDialog(String path) {
        mMoreWindow.dismiss();
        FileDetailDialog dialog = new FileDetailDialog(getContext());
        dialog.setPath(path);
        dialog.show();
    }

    /**
     * 显示删除确认对话框
     */
    private void showFileDeleteDialog() {
        FileDeleteDialog dialog = new FileDeleteDialog(getContext());
        // The delete dialog receives the whole selection, not just the first path.
        dialog.setPath(mSelectedItems);
        dialog.show();
    }

    /**
     * 显示文件夹创建对话框
     */
    private void showFolderCreateDialog() {
        FolderCreateDialog dialog = new FolderCreateDialog(getContext());
        dialog.setPath(mCurFolder);
        dialog.show();
    }

    /**
     * 剪切或复制后的操作
     */
    private void cutOperator() {
        // Locked first, so when this view is shown again onVisibilityChanged keeps the clip
        // layout.
        ClipBoard.lock();
        if (mBindAdapter == null) {
            // 跳转到ClipSelectActivity
            getContext().startActivity(new Intent(getContext(), ClipSelectActivity.class));
            ((Activity) getContext()).finish();
        } else {
            // Leaves multi-select mode and clears the selection before swapping to the clip
            // layout, so the list and the bar switch modes together.
            mBindAdapter.setLongClick(false);
            mBindAdapter.clearSelect();
            mNormalLayout.setVisibility(GONE);
            mClipLayout.setVisibility(VISIBLE);
        }
    }

}
