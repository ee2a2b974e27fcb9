/*
 * Wires BrowserActivity to its layout. The constructor finds each required view by id inside the
 * given root, casts it to the field's type and assigns it. It also attaches debounced click
 * listeners that forward to onSelectAllClick and onCloseClick. The select-all view is both a field
 * and a click source, so it is found once and then cast. unbind clears the target, every bound
 * field and both listeners, and throws if called a second time.
 */
package com.tornebex.file.browser;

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

public class BrowserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeat call is detected.
   */
  private BrowserActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View mSelectAllView;

  private View mCloseView;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_file_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBreadRecyclerView = Utils.findRequiredViewAsType(source, R.id.breadcrumbs_view, "field 'mBreadRecyclerView'", RecyclerView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    mSelectAllView = view;
    // DebouncingOnClickListener drops clicks that come right after one it has handled, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    mCloseView = view;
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
    BrowserActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mBreadRecyclerView = null;
    target.mSelectTv = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    // Listeners are removed as well as the references, so the views stop calling into the
    // activity.
    mSelectAllView.setOnClickListener(null);
    mSelectAllView = null;
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
