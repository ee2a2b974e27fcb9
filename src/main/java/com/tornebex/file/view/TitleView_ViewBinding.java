/*
 * Binds the title and more views of a TitleView, wires the more and back views to onMoreClick and
 * onBackClick, and undoes all of it on unbind.
 */
package com.tornebex.file.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  private View mMoreView;

  private View mBackView;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    this(target, target);
  }

  /**
   * The more view is looked up once and used both for the mMoreIv field and for the click
   * listener. That view and the back view are kept so that unbind can detach their listeners.
   * Clicks go through DebouncingOnClickListener, which ignores clicks repeated in quick
   * succession.
   */
  @UiThread
  public TitleView_ViewBinding(TitleView target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'mMoreIv' and method 'onMoreClick'");
    target.mMoreIv = Utils.castView(view, R.id.more, "field 'mMoreIv'", ImageView.class);
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // The back view has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target is cleared, a second unbind throws. The listeners are then removed, so the held
    // views no longer call into the TitleView.
    TitleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mMoreIv = null;

    mMoreView.setOnClickListener(null);
    mMoreView = null;

    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
