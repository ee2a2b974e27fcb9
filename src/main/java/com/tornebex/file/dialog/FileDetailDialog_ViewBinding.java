/*
 * Binds the detail dialog's five text views and its confirm view, and releases them again on
 * unbind. Each text view is looked up by id under the given root and cast to TextView, which fails
 * if the view is absent or of another type. The confirm view gets a debouncing listener that calls
 * onConfirmClick. unbind nulls the target's view fields and the listener, and refuses a second
 * call.
 */
package com.tornebex.file.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class FileDetailDialog_ViewBinding implements Unbinder {
  private FileDetailDialog target;

  private View view2131296374;

  @UiThread
  public FileDetailDialog_ViewBinding(FileDetailDialog target) {
    // Searches from the dialog's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDetailDialog_ViewBinding(final FileDetailDialog target, View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_name, "field 'mNameTv'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.dialog_size, "field 'mSizeTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.dialog_type, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.dialog_time, "field 'mTimeTv'", TextView.class);
    target.mPathTv = Utils.findRequiredViewAsType(source, R.id.dialog_path, "field 'mPathTv'", TextView.class);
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
    // Takes a local copy so the view fields can still be cleared after the stored reference is
    // nulled, which makes any later unbind throw.
    FileDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSizeTv = null;
    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mPathTv = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
  }
}
