/*
 * Displays EssFile pictures in grid cells and tracks a multi-selection over them. Each item's
 * checked flag drives the tick icon drawn in convert, while selectedItems maps positions to paths
 * for the bottom menu. selectAll, toggleSelection, clearSelect and sort update both together. The
 * tick icons appear only after setLongClick(true), and images load at the size given through
 * setImageResize.
 */
package com.tornebex.file.classify.pic;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;
import com.king.common.ui.utils.GlideUtil;

import java.util.Collections;
import java.util.Iterator;

public class PicListAdapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {

    /**
     * Target image size passed to GlideUtil; it stays 0 until setImageResize is called.
     */
    private int mImageResize;


    /**
     * Selection mode is on while this is true, and convert shows the tick icon only then.
     */
    private boolean isLongClick; //是否能够长按

    /**
     * Keys are adapter positions and values are absolute paths. sort() keys them again; any other
     * change to data order or size leaves these keys pointing at other items until cleared.
     */
    private SparseArray<String> selectedItems = new SparseArray<>(); //选择的图片

    public PicListAdapter(){
        super(R.layout.item_pic_list);
    }

    public void setImageResize(int imageResize) {
        this.mImageResize = imageResize;
    }

    @Override
    protected void convert(BaseViewHolder helper, EssFile item) {
        if(isLongClick){
            // Here setGone(id, true) makes the tick icon visible, because the flag means visible,
            // and the icon's image follows the item's checked flag.
            helper.setGone(R.id.item_end_iv, true);
            if(item.isChecked()){
                helper.setImageResource(R.id.item_end_iv, R.mipmap.icon_select);
            }else {
                helper.setImageResource(R.id.item_end_iv, R.mipmap.icon_unselect);
            }
        } else {
            helper.setGone(R.id.item_end_iv, false);
        }

        GlideUtil.loadImage(mContext, item.getAbsolutePath(), mImageResize, (ImageView) helper.getView(R.id.item_icon));
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
        // Redraws every cell so that all tick icons appear or vanish at once.
        notifyDataSetChanged();
    }

    public boolean isLongClick() {
        return isLongClick;
    }


    //全选
    public void selectAll() {
        // Marks every position checked and records its path; with 5 items, for example, the keys
        // become 0 to 4.
        for (int i = 0; i < getItemCount(); i++) {
            mData.get(i).setChecked(true);
            selectedItems.put(i, mData.get(i).getAbsolutePath());
        }
        notifyDataSetChanged();
    }

    //单选
    public void toggleSelection(int position) {
        // The map decides the toggle, not the checked flag. A position with a non-empty stored
        // path is unselected, and any other position is selected. Only that cell is redrawn.
        if (!TextUtils.isEmpty(selectedItems.get(position, ""))) {
            mData.get(position).setChecked(false);
            selectedItems.delete(position);
        } else {
            mData.get(position).setChecked(true);
            selectedItems.put(position, mData.get(position).getAbsolutePath());
        }
        notifyItemChanged(position);
    }


    //清空选择
    public void clearSelect() {
        selectedItems.clear();
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setChecked(false);
        }
        notifyDataSetChanged();
    }

    //删除选择
    public void deleteSelect(){
        // Removes checked items from the list only. The selection map and the view are left as
        // they are, so the caller must follow with clearSelect and a redraw.
        Iterator<EssFile> iterator = getData().iterator();
        while (iterator.hasNext()) {
            EssFile file = iterator.next();
            if (file.isChecked()) {
                iterator.remove();
            }
        }
    }



    //里面的文件进行排序
    public void sort(int sortType) {
        // Types 0, 2, 4 and 6 sort by name, time, size and extension using the library
        // comparators, and 5 is size order reversed. Any other value keeps the current order but
        // still rebuilds the selection and redraws.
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
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) selectedItems.put(i, mData.get(i).getAbsolutePath());
        }
        notifyDataSetChanged();
    }

    public void renameSelect(String newPath){
        // Acts only when exactly one item is selected and the path is non-empty; with none or
        // several selected there is no single item to update, so nothing changes.
        if(!TextUtils.isEmpty(newPath) && selectedItems.size() == 1){
            mData.get(selectedItems.keyAt(0)).setFilePath(newPath);
        }
    }

    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Returns the live map rather than a copy, so the bottom menu sees later changes until the map
     * is cleared.
     */
    public SparseArray<String> getSelectedItems() {
        return selectedItems;
    }
}
