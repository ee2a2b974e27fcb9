/*
 * Attaches the folder dialog's title, name editor and two buttons to its fields and handlers, and
 * detaches them on unbind. A text watcher on the editor passes each change to onTextChange and
 * leaves the before and after callbacks empty. The confirm and cancel views get debouncing click
 * listeners. Lookups search under the source view and fail at once when an id is missing or has
 * the wrong type. unbind throws on a second call, then clears the view fields, the watcher and
 * both listeners.
 */
package com.tornebex.file.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;

public class FolderCreateDialog_ViewBinding implements Unbinder {
  private FolderCreateDialog target;

  private View view2131296376;

  /**
   * Held so that the same watcher instance can be removed in unbind.
   */
  private TextWatcher view2131296376TextWatcher;

  private View view2131296374;

  private View view2131296373;

  @UiThread
  public FolderCreateDialog_ViewBinding(FolderCreateDialog target) {
    // Starts from the dialog's decor view, so this must run after setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderCreateDialog_ViewBinding(final FolderCreateDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_edit, "field 'mEditText' and method 'onTextChange'");
    target.mEditText = Utils.castView(view, R.id.dialog_edit, "field 'mEditText'", EditText.class);
    view2131296376 = view;
    view2131296376TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296376TextWatcher);
    // mConfirmTv must be set here because onTextChange changes its alpha and enabled state on
    // every edit.
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'mConfirmTv' and method 'onConfirmClick'");
    target.mConfirmTv = Utils.castView(view, R.id.dialog_confirm, "field 'mConfirmTv'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onCancelClick'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the view fields be cleared after the shared reference is nulled.
    FolderCreateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mEditText = null;
    target.mConfirmTv = null;

    ((TextView) view2131296376).removeTextChangedListener(view2131296376TextWatcher);
    view2131296376TextWatcher = null;
    view2131296376 = null;

    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
