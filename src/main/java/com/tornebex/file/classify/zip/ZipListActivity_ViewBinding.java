/*
 * Binds ZipListActivity's annotated fields to the views with the matching ids under a root view,
 * and connects the select_all and close views to the activity's click methods. Each lookup fails
 * with a message naming the field or method if the id is missing or the view has the wrong type.
 * unbind reverses the binding by clearing the fields and detaching both click listeners. A second
 * unbind throws.
 */
package com.tornebex.file.classify.zip;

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

public class ZipListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ZipListActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View selectAllView;
  private View closeView;

  @UiThread
  public ZipListActivity_ViewBinding(ZipListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZipListActivity_ViewBinding(final ZipListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = 
        Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
    // select_all is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    selectAllView = view;
    // The debouncing listener ignores a click that follows another one too closely, so fast
    // repeated taps do not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
    // close has no field, so only its listener is attached and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView = view;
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
    ZipListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    selectAllView.setOnClickListener(null);
    selectAllView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
