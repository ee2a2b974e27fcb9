/*
 * Connects DocListActivity to its layout: the constructor finds each view by id, stores it in the
 * activity's fields and attaches click listeners that call onSelectAllClick and onCloseClick.
 * unbind clears those fields and detaches the listeners, using the two stored view fields.
 */
package com.tornebex.file.classify.doc;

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

public class DocListActivity_ViewBinding implements Unbinder {
    private DocListActivity target;

    private View view2131296351;

    private View view2131296527;

    @UiThread
    public DocListActivity_ViewBinding(DocListActivity target) {
        // The window's decor view is the root for every lookup, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocListActivity_ViewBinding(final DocListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is absent or the view has
        // another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
        target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
        // select_all is both a field and a click target, so it is looked up once, cast, and kept
        // in view2131296527 for unbind.
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
        target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
        view2131296527 = view;
        // DebouncingOnClickListener ignores clicks that follow too quickly after a handled one, so
        // rapid taps don't repeat the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectAllClick();
            }
        });
        target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view2131296351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocListActivity target = this.target;
        // The first call clears target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mSelectTv = null;
        target.mRecyclerView = null;
        target.mEditTitleLayout = null;
        target.mBottomMenuView = null;
        target.mSelectAllTv = null;
        target.mShadeView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131296351.setOnClickListener(null);
        view2131296351 = null;
    }
}
