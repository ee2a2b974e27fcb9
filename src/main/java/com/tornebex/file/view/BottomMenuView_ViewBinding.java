/*
 * Wires BottomMenuView's fields and click handlers as ButterKnife.bind does for it. Each required
 * view is found in source, cast when it backs a field, and given a debouncing listener that calls
 * the matching on…Click method. The clickable views are kept so unbind can remove their listeners.
 * unbind also clears the fields and may run only once.
 */
package com.tornebex.file.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class BottomMenuView_ViewBinding implements Unbinder {
    private BottomMenuView target;

    private View cutView;
    private View deleteView;
    private View shareView;
    private View moreView;
    private View newView;
    private View pastView;

    /**
     * Uses the target itself as the root to search for ids.
     */
    @UiThread
    public BottomMenuView_ViewBinding(BottomMenuView target) {
        this(target, target);
    }

    @UiThread
    public BottomMenuView_ViewBinding(BottomMenuView target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description string names the field and method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.menu_cut, "field 'mCutMenu' and method 'onCutClick'");
        target.mCutMenu = Utils.castView(view, R.id.menu_cut, "field 'mCutMenu'", ListMenuView.class);
        cutView = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click, so one tap cannot run
        // onCutClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCutClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_delete, "field 'mDeleteMenu' and method 'onDeleteClick'");
        target.mDeleteMenu = Utils.castView(view, R.id.menu_delete, "field 'mDeleteMenu'", ListMenuView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_share, "field 'mShareMenu' and method 'onShareClick'");
        target.mShareMenu = Utils.castView(view, R.id.menu_share, "field 'mShareMenu'", ListMenuView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_more, "field 'mMoreMenu' and method 'onMoreClick'");
        target.mMoreMenu = Utils.castView(view, R.id.menu_more, "field 'mMoreMenu'", ListMenuView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });

        // The two layouts only back fields and get no listeners.
        target.mNormalLayout = Utils.findRequiredViewAsType(source, R.id.normal_layout, "field 'mNormalLayout'", LinearLayout.class);
        target.mClipLayout = Utils.findRequiredViewAsType(source, R.id.clip_layout, "field 'mClipLayout'", LinearLayout.class);

        // The new and paste buttons have no field, so only the view is kept for unbinding.
        view = Utils.findRequiredView(source, R.id.menu_new, "method 'onNewClick'");
        newView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNewClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_past, "method 'onPastClick'");
        pastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPastClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomMenuView target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCutMenu = null;
        target.mDeleteMenu = null;
        target.mShareMenu = null;
        target.mMoreMenu = null;

        target.mNormalLayout = null;
        target.mClipLayout = null;

        // Each anonymous listener captured target, so removing them stops the views from keeping
        // the BottomMenuView reachable.
        cutView.setOnClickListener(null);
        cutView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        newView.setOnClickListener(null);
        newView = null;
        pastView.setOnClickListener(null);
        pastView = null;
    }
}
