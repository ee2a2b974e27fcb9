/*
 * Fills the icon, title and count fields of a MainClassView from the views found under a source
 * view, and empties those fields on unbind.
 */
package com.tornebex.file.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class MainClassView_ViewBinding implements Unbinder {
  private MainClassView target;

  @UiThread
  public MainClassView_ViewBinding(MainClassView target) {
    // Using the target itself as source means the ids are searched in the view's own inflated
    // hierarchy.
    this(target, target);
  }

  /**
   * Each required lookup throws at construction if the id is absent or the view has the wrong
   * type, so none of the three fields is null once this returns.
   */
  @UiThread
  public MainClassView_ViewBinding(MainClassView target, View source) {
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'mIconIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'mCountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is dropped before the fields are nulled, so calling unbind a second
    // time throws IllegalStateException.
    MainClassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mTitleTv = null;
    target.mCountTv = null;
  }
}
