/*
 * Base list row holder that keeps the activity and the item view and binds ButterKnife fields once
 * per holder, so every later bind(position, data) call reuses the same views.
 */
package com.king.common.base.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.king.common.base.wrapper.BaseWrapper;

import java.util.List;

/**
 * 列表的基础ViewHolder
 */
public abstract class BaseViewHolder<T extends BaseWrapper> extends RecyclerView.ViewHolder {
    protected Activity mActivity;
    protected View mRootView;

    public BaseViewHolder(Activity activity, View rootView) {
        super(rootView);
        mActivity = activity;
        mRootView = rootView;
        // Binding happens once here rather than in bind(), since a recycled holder keeps its
        // views.
        ButterKnife.bind(this, rootView);
    }

    /**
     * position is the adapter position; data is the whole list.
     */
    public abstract void bind(int position, List<T> data);

}
