/*
 * Resolves the five child views of an SDCardView by id into its fields, and releases them on
 * unbind.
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

public class SDCardView_ViewBinding implements Unbinder {
  private SDCardView target;

  @UiThread
  public SDCardView_ViewBinding(SDCardView target) {
    this(target, target);
  }

  /**
   * All five views are required. mLine is stored as a plain View because no particular type is
   * needed; the others are checked against ImageView or TextView, and a wrong type or a missing id
   * throws here.
   */
  @UiThread
  public SDCardView_ViewBinding(SDCardView target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.outside_title, "field 'mTitleTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.outside_tip, "field 'mTipTv'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.outside_icon, "field 'mIconIv'", ImageView.class);
    target.mEndIv = Utils.findRequiredViewAsType(source, R.id.outside_end_iv, "field 'mEndIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first turns a repeated unbind into an IllegalStateException instead of
    // a silent second pass.
    SDCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTipTv = null;
    target.mLine = null;
    target.mIconIv = null;
    target.mEndIv = null;
  }
}
