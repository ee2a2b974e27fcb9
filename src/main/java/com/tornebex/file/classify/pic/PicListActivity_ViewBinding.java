/*
 * Connects PicListActivity's annotated fields to views found under a given root view and attaches
 * click listeners that call onSelectAllClick and onCloseClick. Every lookup is required, so a
 * layout missing any of these ids fails during construction. unbind reverses this: it clears the
 * activity's fields, detaches both listeners, and may run only once.
 */
package com.tornebex.file.classify.pic;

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

public class PicListActivity_ViewBinding implements Unbinder {
  private PicListActivity target;

  /**
   * Kept so unbind can detach the close button's listener.
   */
  private View view7f0b0209;

  /**
   * Kept so unbind can detach the select-all listener.
   */
  private View view7f0b0399;

  @UiThread
  public PicListActivity_ViewBinding(PicListActivity target) {
    // Binds against the activity's whole window, so the ids are looked up in everything the
    // activity has set as its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicListActivity_ViewBinding(final PicListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
    // The select-all view is both a field and a click target, so it is found once and then cast,
    // and that same view receives the listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    view7f0b0399 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap runs onSelectAllClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAllClick();
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view7f0b0209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0b0399.setOnClickListener(null);
    view7f0b0399 = null;
    view7f0b0209.setOnClickListener(null);
    view7f0b0209 = null;
  }
}
