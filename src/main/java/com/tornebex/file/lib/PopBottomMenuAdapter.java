/*
 * Shows menu entries as text rows. The divider is hidden on the first row, and each title is
 * coloured dark or grey by the flag stored for its position. Three presets set the flags of rows 1
 * to 3 for multiple, single-file or single-folder selection.
 */
package com.tornebex.file.lib;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.SparseBooleanArray;

import com.tornebex.file.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopBottomMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Maps a row position to an enabled flag. Positions with no entry count as enabled because
     * convert reads them with a default of true.
     */
    private SparseBooleanArray selectedItems;

    public PopBottomMenuAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_bottom_more, data);
        selectedItems = new SparseBooleanArray();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.item_line, false);
        } else {
            helper.setVisible(R.id.item_line, true);
        }

        helper.setText(R.id.item_title, item);

        if (selectedItems.get(helper.getLayoutPosition(), true)) {
            helper.setTextColor(R.id.item_title, ContextCompat.getColor(mContext, R.color.black_333));
        } else {
            helper.setTextColor(R.id.item_title, ContextCompat.getColor(mContext, R.color.gray_999));
        }
    }

    /**
     * Greys rows 1 to 3, leaving row 0 and any later rows dark. Only the title colour changes;
     * this adapter blocks no clicks itself.
     */
    public void multipleSelect() {
        selectedItems.put(1, false);
        selectedItems.put(2, false);
        selectedItems.put(3, false);
        notifyDataSetChanged();
    }


    /**
     * Marks rows 1 to 3 enabled again.
     */
    public void fileSelect() {
        selectedItems.put(1, true);
        selectedItems.put(2, true);
        selectedItems.put(3, true);
        notifyDataSetChanged();
    }

    /**
     * Enables rows 1 and 3 and greys row 2.
     */
    public void folderSelect() {
        selectedItems.put(1, true);
        selectedItems.put(2, false);
        selectedItems.put(3, true);
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

}
