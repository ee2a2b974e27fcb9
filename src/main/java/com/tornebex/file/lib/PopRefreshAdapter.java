/*
 * Shows each string of the list as the title of one popup row, using the item_pop_refresh layout,
 * with no other per-row state.
 */
package com.tornebex.file.lib;

import android.support.annotation.Nullable;

import com.tornebex.file.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopRefreshAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PopRefreshAdapter(@Nullable List<String> data) {
        super(R.layout.item_pop_refresh, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_title, item);
    }
}
