/*
 * Connects the delete dialog's cancel and delete views to its click handlers, and undoes that
 * connection on unbind. The constructor finds each view by id, keeps it in a field and installs a
 * debouncing listener that calls the matching handler. unbind clears the target and both
 * listeners. A second unbind throws.
 */
package com.tornebex.file.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class FileDeleteDialog_ViewBinding implements Unbinder {
  private FileDeleteDialog target;

  private View view2131296373;

  private View view2131296375;

  @UiThread
  public FileDeleteDialog_ViewBinding(FileDeleteDialog target) {
    // Searches under the dialog's decor view, so setContentView must already have run or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDeleteDialog_ViewBinding(final FileDeleteDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onCancelClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_delete, "method 'onDeleteClick'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
  }
}
