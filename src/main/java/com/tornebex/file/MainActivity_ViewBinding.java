/*
 * Looks up MainActivity's pager and its two tab TextViews in the given root view, stores them in
 * the activity's fields, and attaches debounced click listeners that forward the two tabs, the
 * search view and the about view to the activity's handler methods. The four clicked views are
 * also kept in this object so that unbind() can detach their listeners after it has cleared the
 * activity's fields. unbind() may run only once, because the cleared target makes a second call
 * throw.
 */
package com.tornebex.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butter Knife binding of MainActivity: the pager, the two tabs and the four clicks. unbind()
 * reverses them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the bindings as cleared.
   */
  private MainActivity target;

  /**
   * Holds the same view as target.mClassifyTab, because unbind() nulls the activity's field before
   * it detaches the listener.
   */
  private View mClassifyTabView;
  private View mRecentTabView;
  /**
   * The search and about views have no field on the activity, so these two fields are the only
   * references unbind() can use to reach them.
   */
  private View mSearchView;
  private View mAboutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the field and the click handler; the description string is the text
    // reported when the id is absent.
    view = Utils.findRequiredView(source, R.id.main_tab_classify, "field 'mClassifyTab' and method 'onClassifyTabClick'");
    target.mClassifyTab = Utils.castView(view, R.id.main_tab_classify, "field 'mClassifyTab'", TextView.class);
    mClassifyTabView = view;
    // DebouncingOnClickListener ignores a further click until the current one has been handled on
    // the main thread, so a quick double tap calls onClassifyTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClassifyTabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab_recent, "field 'mRecentTab' and method 'onRecentTabClick'");
    target.mRecentTab = Utils.castView(view, R.id.main_tab_recent, "field 'mRecentTab'", TextView.class);
    mRecentTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecentTabClick();
      }
    });
    // Search needs only a click handler, so there is no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.main_search, "method 'onSearchClick'");
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_about, "method 'onAboutClick'");
    mAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mClassifyTab = null;
    target.mRecentTab = null;

    // Removing the listeners drops the anonymous classes' hold on the old target.
    mClassifyTabView.setOnClickListener(null);
    mClassifyTabView = null;
    mRecentTabView.setOnClickListener(null);
    mRecentTabView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
    mAboutView.setOnClickListener(null);
    mAboutView = null;
  }
}
