/*
 * Binds the dialog's checkbox field and its cancel and confirm views, and clears them on unbind.
 * The checkbox is looked up and cast to CheckBox. Each button gets a debouncing click listener
 * that calls the matching handler. unbind throws if it has already run, then nulls the checkbox
 * field and both listeners.
 */
package com.tornebex.file.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class RecentShieldDialog_ViewBinding implements Unbinder {
  private RecentShieldDialog target;

  private View view2131296373;

  private View view2131296374;

  @UiThread
  public RecentShieldDialog_ViewBinding(RecentShieldDialog target) {
    // Views are searched from the dialog's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentShieldDialog_ViewBinding(final RecentShieldDialog target, View source) {
    this.target = target;

    View view;
    // onConfirmClick reads this checkbox, so a missing view or one that is not a CheckBox fails
    // here rather than at click time.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onCancelClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "method 'onConfirmClick'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentShieldDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
