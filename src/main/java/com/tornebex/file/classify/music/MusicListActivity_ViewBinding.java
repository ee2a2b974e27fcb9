/*
 * Connects MusicListActivity's fields and click handlers to views found under a root view, and
 * later disconnects them. The constructor looks up each view by id and stores it in the activity's
 * fields. It also wires select_all and close to onSelectAllClick and onCloseClick through
 * debouncing listeners. unbind reverses all of this, and it must be called at most once.
 */
package com.tornebex.file.classify.music;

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

public class MusicListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind is detected.
   */
  private MusicListActivity target;

  /**
   * Kept only so unbind can detach the select_all click listener; the field below does the same
   * for close.
   */
  private View view2131296527;

  private View view2131296351;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be present somewhere
    // in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.select, "field 'mSelectTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTitleLayout = Utils.findRequiredViewAsType(source, R.id.edit_title_layout, "field 'mEditTitleLayout'", LinearLayout.class);
    target.mBottomMenuView = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenuView'", BottomMenuView.class);
    // select_all is both a bound field and a click target, so it is fetched once as a plain View,
    // then cast and given a listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAllTv' and method 'onSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.select_all, "field 'mSelectAllTv'", TextView.class);
    view2131296527 = view;
    // The debouncing listener ignores further clicks until its re-enable runs on the main thread,
    // so a rapid double tap calls onSelectAllClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick();
      }
    });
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
    MusicListActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mSelectTv = null;
    target.mRecyclerView = null;
    target.mEditTitleLayout = null;
    target.mBottomMenuView = null;
    target.mSelectAllTv = null;
    target.mShadeView = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
