/*
 * Connects VideoListActivity's bound fields to views in its layout and its two click handlers to
 * the select-all and close views, and undoes all of this in unbind. The constructor fills each
 * field with a required lookup and then attaches the click listeners. unbind nulls the fields and
 * detaches those listeners. The two view fields keep the clicked views so that unbind can still
 * reach them after the activity's fields are cleared; the close view has no activity field of its
 * own.
 */
package com.tornebex.file.classify.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.BottomMenuView;
import com.tornebex.file.view.TitleView;

public class VideoListActivity_ViewBinding implements Unbinder {
    private VideoListActivity target;

    /**
     * Holds the select-all view so that unbind can remove its click listener.
     */
    private View view2131296527;
    /**
     * Holds the close view, which is bound only for its click handler.
     */
    private View view2131296351;

    @UiThread
    public VideoListActivity_ViewBinding(VideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoListActivity_ViewBinding(final VideoListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'",
                TitleView.class);
        target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'",
                LinearLayout.class);
        target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'",
                BottomMenuView.class);
        // The select-all view is looked up once and used both as the mSelectAllTv field and as a
        // click source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
        target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
        view2131296527 = view;
        // The debouncing listener filters out rapid repeat clicks before it calls
        // onSelectAllClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectAllClick();
            }
        });
        // The shade view is bound as a plain View, since the activity only changes its visibility.
        target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListActivity target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSelectTv = null;
        target.mRecyclerView = null;
        target.mEditTitleLayout = null;
        target.mBottomMenuView = null;
        target.mSelectAllTv = null;
        target.mShadeView = null;

        // The listeners are detached from the stored views so that they stop holding the activity
        // through the captured target.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
