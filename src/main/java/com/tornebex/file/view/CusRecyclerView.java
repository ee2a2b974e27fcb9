/*
 * A RecyclerView that never intercepts touches meant for its children and reports every touch it
 * receives as consumed, without calling RecyclerView's own touch handling.
 */
package com.tornebex.file.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不拦截触摸事件，并消费所有触摸事件的RecyclerView
 */
public class CusRecyclerView extends RecyclerView {

    public CusRecyclerView(Context context) {
        super(context);
    }

    public CusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Skipping super means touches reaching this view itself do not drive RecyclerView's drag
        // scrolling.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
