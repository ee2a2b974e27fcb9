/*
 * Concrete load-more holder whose bind does nothing, so the row shows the given root view
 * unchanged.
 */
package com.king.common.base.ui.viewholder;

import android.app.Activity;
import android.view.View;

import com.king.common.base.wrapper.BaseWrapper;

public class DefaultfLoadMoreViewHolder extends BaseLoadMoreViewHolder<BaseWrapper> {
    public DefaultfLoadMoreViewHolder(Activity activity, View rootView) {
        super(activity, rootView);
    }

    @Override
    public void bind(int position, BaseWrapper baseWrapper) {

    }
}
