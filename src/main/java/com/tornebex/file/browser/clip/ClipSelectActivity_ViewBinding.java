/*
 * Ties ClipSelectActivity's three @BindView fields to views looked up by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, and names the
 * field in its message.
 */
package com.tornebex.file.browser.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.TitleView;

public class ClipSelectActivity_ViewBinding implements Unbinder {
  private ClipSelectActivity target;

  @UiThread
  public ClipSelectActivity_ViewBinding(ClipSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipSelectActivity_ViewBinding(ClipSelectActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mListView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClipSelectActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMainContent = null;
    target.mListView = null;
  }
}
