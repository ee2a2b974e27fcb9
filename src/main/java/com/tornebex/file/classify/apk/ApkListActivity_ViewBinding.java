/*
 * Binds ApkListActivity's annotated fields to views found under a root view, and wires the
 * select_all and close views to the activity's click methods. The one-argument constructor uses
 * the activity window's decor view as that root. Each required lookup fails if the view is absent
 * or has the wrong type. unbind clears the fields and both click listeners and may be called only
 * once.
 */
package com.tornebex.file.classify.apk;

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

public class ApkListActivity_ViewBinding implements Unbinder {

  private ApkListActivity target;

  /**
   * Holds the close view so unbind can detach its listener.
   */
  private View view2131296351;

  /**
   * Holds the select_all view so unbind can detach its listener.
   */
  private View view2131296527;

  @UiThread
  public ApkListActivity_ViewBinding(ApkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApkListActivity_ViewBinding(final ApkListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'",
        TitleView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'",
        TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'",
        RecyclerView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'",
        LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'",
        BottomMenuView.class);
    // select_all is both a bound field and a click target, so a single lookup serves both
    // purposes. The view is cast to TextView for the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    view2131296527 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so
    // rapid taps run onSelectAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
    // close is only a click target, not a field, so just the view reference is kept.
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
    ApkListActivity target = this.target;
    // target is nulled on the first call, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    // Removing the listeners drops the activity references held by the anonymous listener classes.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
