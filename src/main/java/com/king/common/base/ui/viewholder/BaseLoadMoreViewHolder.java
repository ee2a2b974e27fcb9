/*
 * Abstract RecyclerView holder for a load-more row; subclasses fill it per position from one
 * wrapper item through bind.
 */
package com.king.common.base.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.king.common.base.wrapper.BaseWrapper;

/**
 * 加载更多的ViewHolder
 */

public abstract class BaseLoadMoreViewHolder<T extends BaseWrapper> extends RecyclerView.ViewHolder {
    protected Activity mActivity;
    protected View mRootView;

    public BaseLoadMoreViewHolder(Activity activity, View rootView) {
        super(rootView);
        mActivity = activity;
        mRootView = rootView;
        // Binding runs after both fields are set and fills this subclass's annotated view fields
        // from rootView.
        ButterKnife.bind(this, rootView);
    }

    public abstract void bind(int position, T t);

}
