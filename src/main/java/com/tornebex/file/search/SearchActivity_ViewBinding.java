/*
 * Connects SearchActivity's view fields and click handlers to the views in its layout, and undoes
 * the connection in unbind. The constructor looks up each required view by id under a root view,
 * casts it where a type is needed, and stores it in the activity's field. It also attaches click
 * listeners to four views that call the activity's click methods. Those four views are kept in
 * fields so unbind can detach their listeners after nulling the activity's fields.
 */
package com.tornebex.file.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.BottomMenuView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private SearchActivity target;

  private View deleteIvView;

  private View selectAllView;

  private View backView;

  private View closeView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id anywhere in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the exception the library throws when the id is missing
    // from the layout or the view has the wrong type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete_iv, "field 'mDeleteIv' and method 'onDeleteClick'");
    target.mDeleteIv = Utils.castView(view, R.id.delete_iv, "field 'mDeleteIv'", ImageView.class);
    deleteIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
    // The shade view is bound as a plain View, so no cast is needed.
    target.mShadeView = Utils.findRequiredView(source, R.id.shade_view, "field 'mShadeView'");
    // The back and close views have no field in the activity; only their listeners are attached,
    // and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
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
    SearchActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the now-null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; detaching the listeners
    // below stops the views from calling back into the activity.
    target.mEditText = null;
    target.mDeleteIv = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    deleteIvView.setOnClickListener(null);
    deleteIvView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
