/*
 * Concrete BaseViewHolder whose bind ignores position and list, leaving the root view exactly as
 * it was passed in.
 */
package com.king.common.base.ui.viewholder;

import android.app.Activity;
import android.view.View;

import com.king.common.base.wrapper.BaseWrapper;

import java.util.List;

public class DefaultfViewHolder extends BaseViewHolder<BaseWrapper> {
    public DefaultfViewHolder(Activity activity, View rootView) {
        super(activity, rootView);
    }

    @Override
    public void bind(int position, List<BaseWrapper> data) {

    }
}
