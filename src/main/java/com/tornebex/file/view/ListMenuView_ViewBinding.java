/*
 * Finds the icon and title views of a ListMenuView by id, stores them in its fields, and clears
 * them again on unbind.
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

public class ListMenuView_ViewBinding implements Unbinder {
  private ListMenuView target;

  @UiThread
  public ListMenuView_ViewBinding(ListMenuView target) {
    this(target, target);
  }

  @UiThread
  public ListMenuView_ViewBinding(ListMenuView target, View source) {
    this.target = target;

    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.view_icon, "field 'mIconIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is taken and nulled first, which makes unbind one-shot: a second call finds null and
    // throws instead of clearing the fields twice.
    ListMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mTitleTv = null;
  }
}
