/*
 * Binds EssFile entries to list rows and tracks a multi-selection mode. convert sets each row's
 * title, description and end icon. When a folder's child-folder count is missing, convert passes
 * the row's adapter position to a registered listener. It picks a type icon from the lower-cased
 * extension and loads thumbnails for apk, video and image files. The selection methods keep each
 * item's checked flag, the position-to-path map and the folder counter in step, then tell the list
 * to redraw; sort rebuilds the map from the checked flags afterwards.
 */
package com.tornebex.file.lib;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.tornebex.file.util.ApkImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;
import com.king.common.ui.utils.GlideUtil;

import java.util.Collections;
import java.util.Iterator;

/**
 * Keys in selectedItems are list positions mapped to absolute paths. mFolderCount counts the
 * directories among them. sort() keys them again; removing rows leaves those keys pointing at
 * whatever now sits at each position.
 */
public class CommonListAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {

    /**
     * True while multi-select is on; convert then shows a select or unselect icon on every row in
     * place of the folder arrow.
     */
    private boolean isLongClick;

    /**
     * Kept in step by selectAll, toggleSelection and clearSelect; deleteSelect and sort leave it
     * unchanged.
     */
    private int mFolderCount = 0;

    private ApkImageLoader mApkImageLoader;

    private SparseArray<String> selectedItems; // 存放选中项的路径

    public CommonListAdapter() {
        super(R.layout.item_common_list);
        selectedItems = new SparseArray<>();
        mApkImageLoader = new ApkImageLoader();
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        helper.setText(R.id.item_title, item.getName());
        if (item.isDirectory()) { // 文件夹
            // With no count yet, the tip is not set in this pass; the listener receives the
            // adapter position so it can supply one.
            if (TextUtils.isEmpty(item.getChildFolderCount())) { // 文件夹没有子文夹个数
                if (loadFileCountListener != null) {
                    loadFileCountListener.onLoadFileCount(helper.getAdapterPosition());
                }
            } else {// 文件夹下含有子文件夹个数
                helper.setText(R.id.item_tip, item.getFolderDesc());
            }
        } else {
            helper.setText(R.id.item_tip, item.getFileDesc());
        }

        // 长按为多选状态
        if (isLongClick) {
            // In this holder, setGone(id, true) shows the view and false hides it, so in
            // multi-select every row shows the end icon.
            helper.setGone(R.id.item_end_iv, true);
            if (item.isChecked()) helper.setImageResource(R.id.item_end_iv, R.mipmap.icon_select);
            else helper.setImageResource(R.id.item_end_iv, R.mipmap.icon_unselect);
        } else {
            if (item.isDirectory()) {
                helper.setGone(R.id.item_end_iv, true);
                helper.setImageResource(R.id.item_end_iv, R.mipmap.arrow_right);
            } else {
                // Outside multi-select, files get no end icon; only folders show the arrow.
                helper.setGone(R.id.item_end_iv, false);
            }
        }

        if (item.isDirectory()) {
            helper.setImageResource(R.id.item_icon, R.mipmap.icon_folder);
        } else {
            // Compared lower-cased, so "PHOTO.JPG" takes the jpg branch and loads a round
            // thumbnail.
            String extension = FileUtils.getExtension(item.getName()).toLowerCase();
            // 设置文件对应类型的图标
            switch (extension) {
                case "txt":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_doc);
                    break;
                case "apk":
                    // The icon for an apk comes from ApkImageLoader, which reads the file at its
                    // absolute path.
                    mApkImageLoader.loadImage(mContext, (ImageView) helper.getView(R.id.item_icon), item.getAbsolutePath());
                    break;

                case "mp4":
                case "flv":
                case "avi":
                    GlideUtil.loadFileImage(mContext, item.getAbsolutePath(), (ImageView) helper.getView(R.id.item_icon), R.mipmap.icon_unknow);
                    break;
                case "jpg":
                case "jpeg":
                case "gif":
                case "png":
                    GlideUtil.loadRoundImage(mContext, item.getAbsolutePath(), (ImageView) helper.getView(R.id.item_icon));
                    break;
                case "mp3":
                case "wav":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_music);
                    break;
                case "pdf":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_unknow);
                    break;
                case "ppt":
                case "pptx":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_ppt);
                    break;
                case "xls":
                case "xlsx":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_excl);
                    break;
                case "zip":
                case "rar":
                case "tar":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_zip);
                    break;
                case "doc":
                case "docx":
                    helper.setImageResource(R.id.item_icon, R.mipmap.icon_doc);
                    break;
                default:
                    if (item.isDirectory()) { // 文件夹
                        helper.setImageResource(R.id.item_icon, R.mipmap.icon_folder);
                    } else {
                        helper.setImageResource(R.id.item_icon, R.mipmap.icon_unknow);
                    }
                    break;
            }
        }
    }

    public interface onLoadFileCountListener {
        void onLoadFileCount(int position);
    }

    private onLoadFileCountListener loadFileCountListener;


    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns count
     * loading off.
     */
    public void setLoadFileCountListener(onLoadFileCountListener loadFileCountListener) {
        this.loadFileCountListener = loadFileCountListener;
    }

    /**
     * 开启或者取消长按状态
     *
     * @param longClick
     */
    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
        // Every row is redrawn because every row's end icon depends on this mode.
        notifyDataSetChanged();
    }

    public boolean isLongClick() {
        return isLongClick;
    }

    /**
     * 全选
     */
    public void selectAll() {
        // The counter is reset first so a repeated selectAll does not count folders twice; put
        // overwrites existing keys with the same paths.
        mFolderCount = 0;
        for (int i = 0; i < getItemCount(); i++) {
            getData().get(i).setChecked(true);
            selectedItems.put(i, getData().get(i).getAbsolutePath());
            if (getData().get(i).isDirectory()) mFolderCount++;
        }
        notifyDataSetChanged();
    }

    /**
     * 切换指定位置的选中状态
     *
     * @param position
     */
    public void toggleSelection(int position) {
        // A position counts as selected when the map holds a non-empty path for it. Toggling a
        // folder at position 3 twice adds and then removes its path, leaving mFolderCount where it
        // began.
        if (!TextUtils.isEmpty(selectedItems.get(position, ""))) {
            if (getData().get(position).isDirectory()) mFolderCount--;
            selectedItems.delete(position);
            getData().get(position).setChecked(false);
        } else {
            if (getData().get(position).isDirectory()) mFolderCount++;
            selectedItems.put(position, getData().get(position).getAbsolutePath());
            getData().get(position).setChecked(true);
        }
        notifyItemChanged(position);
    }

    /**
     * 清空多选状态
     */
    public void clearSelect() {
        // Multi-select mode itself stays as set by setLongClick; only the selection, the flags and
        // the folder counter are reset.
        selectedItems.clear();
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            getData().get(i).setChecked(false);
        }
        notifyDataSetChanged();
        mFolderCount = 0;
    }

    /**
     * 删除选中的内容
     */
    public void deleteSelect() {
        // Removes checked items through the iterator, which avoids a
        // ConcurrentModificationException from removing inside a for-each loop. No notify method
        // is called, and the selection map and the counter are left as they were.
        Iterator<EssFile> iterator = getData().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isChecked()) {
                iterator.remove();
            }
        }
    }

    public void renameSelect(String newName) {
        if (TextUtils.isEmpty(newName))
            return;

        // Acts only when exactly one item is selected. Its key is that item's position, and
        // newName is passed to setFilePath as given.
        if (selectedItems.size() == 1) {
            getData().get(selectedItems.keyAt(0)).setFilePath(newName);
        }
    }

    /**
     * 排序
     *
     * @param sortType
     */
    public void sort(int sortType) {
        // Values 0, 2, 4, 5 and 6 sort by name, time, size, reversed size and extension. Any other
        // value keeps the order but still rebuilds the selection map and redraws.
        switch (sortType) {
            case 0:
                Collections.sort(getData(), new FileUtils.SortByEssName());
                break;
            case 2:
                Collections.sort(getData(), new FileUtils.SortByEssTime());
                break;
            case 4:
                Collections.sort(getData(), new FileUtils.SortByEssSize());
                break;
            case 5:
                Collections.sort(getData(), new FileUtils.SortByEssSize());
                // Reverses the whole list after the size sort, so case 5 gives the opposite order
                // of case 4.
                Collections.reverse(getData());
                break;
            case 6:
                Collections.sort(getData(), new FileUtils.SortByEssExtension());
                break;
            default:
                break;
        }
        // The checked items keep their selection at their new positions.
        selectedItems.clear();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isChecked()) selectedItems.put(i, getData().get(i).getAbsolutePath());
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中的文件夹数量
     *
     * @return
     */
    public int getSelectFolderCount() {
        return mFolderCount;
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live map, not a copy; its values are the paths that ClipBoard.cutCopy and
     * cutMove accept.
     */
    public SparseArray<String> getSelectedItems() {
        return selectedItems;
    }
}
