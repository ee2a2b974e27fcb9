/*
 * Connects AboutActivity to its layout. The constructor finds the title bar and version label by
 * id and assigns them to the activity's fields. It also attaches a debounced click listener that
 * calls onPolicyClick. unbind reverses all of this and may run only once; a second call throws.
 */
package com.tornebex.file.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.TitleView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View mAboutPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.about_policy, "method 'onPolicyClick'");
    mAboutPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPolicyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mVersionName = null;

    mAboutPolicyView.setOnClickListener(null);
    mAboutPolicyView = null;
  }
}
