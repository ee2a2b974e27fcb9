/*
 * Looks up PicAlbumActivity's title bar and RecyclerView by id in the supplied root view and
 * assigns them to the activity's fields. unbind() nulls those fields once and throws if it is
 * called again. No listeners are attached, so this object keeps no views of its own.
 */
package com.tornebex.file.classify.pic.album;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.TitleView;

/**
 * Butter Knife binding of PicAlbumActivity: the title bar and the album list.
 */
public class PicAlbumActivity_ViewBinding implements Unbinder {
  private PicAlbumActivity target;

  @UiThread
  public PicAlbumActivity_ViewBinding(PicAlbumActivity target) {
    // Searches the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicAlbumActivity_ViewBinding(PicAlbumActivity target, View source) {
    this.target = target;

    // A view under title_view that is not a TitleView fails here rather than later at its first
    // use.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
