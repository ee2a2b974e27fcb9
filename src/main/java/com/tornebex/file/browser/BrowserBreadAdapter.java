/*
 * Renders the breadcrumb bar: each BreadModel becomes one button labeled with its name, and button
 * taps go to the child-click listener.
 */
package com.tornebex.file.browser;

import android.support.annotation.Nullable;

import com.tornebex.file.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ess.filepicker.model.BreadModel;

import java.util.List;

public class BrowserBreadAdapter extends BaseQuickAdapter<BreadModel, BaseViewHolder> {

    public BrowserBreadAdapter(@Nullable List<BreadModel> data) {
        super(R.layout.item_browser_bread, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BreadModel item) {
        helper.setText(R.id.btn_bread, item.getCurName());
        // Without this, taps on the button never reach onItemChildClick.
        helper.addOnClickListener(R.id.btn_bread);
    }
}
