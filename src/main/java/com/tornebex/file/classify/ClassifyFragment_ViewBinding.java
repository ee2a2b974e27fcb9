/*
 * Connects ClassifyFragment's fields and click handlers to views found under a given root view,
 * and undoes both on unbind. Each of the six category tiles is looked up once, cast to
 * MainClassView and stored in the fragment. It is also kept in its own field here, so that unbind
 * can remove the click listener attached to it. The store layout and ad container are bound as
 * plain fields with no listener. A missing id or a wrong view type throws during construction,
 * with the field and method names in the message.
 */
package com.tornebex.file.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.MainClassView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private ClassifyFragment target;

  /**
   * Each of these holds one category tile that was given a click listener, so unbind can detach
   * it.
   */
  private View picClickView;
  private View musicClickView;
  private View videoClickView;
  private View docClickView;
  private View apkClickView;
  private View zipClickView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'mStoreLayout'", LinearLayout.class);
    View view;
    // The lookup and the cast are done as separate steps, so the same View can be stored in the
    // fragment and also receive the listener.
    view = Utils.findRequiredView(source, R.id.class_pic, "field 'mClassPic' and method 'onClassPicClick'");
    target.mClassPic = Utils.castView(view, R.id.class_pic, "field 'mClassPic'", MainClassView.class);
    picClickView = view;
    // ButterKnife's DebouncingOnClickListener passes a click on to doClick only while no other
    // click is pending, so a quick double tap opens one screen and not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_music, "field 'mClassMusic' and method 'onClassMusicClick'");
    target.mClassMusic = Utils.castView(view, R.id.class_music, "field 'mClassMusic'", MainClassView.class);
    musicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_video, "field 'mClassVideo' and method 'onClassVideoClick'");
    target.mClassVideo = Utils.castView(view, R.id.class_video, "field 'mClassVideo'", MainClassView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_doc, "field 'mClassDoc' and method 'onClassDocClick'");
    target.mClassDoc = Utils.castView(view, R.id.class_doc, "field 'mClassDoc'", MainClassView.class);
    docClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassDocClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_apk, "field 'mClassApk' and method 'onClassApkClick'");
    target.mClassApk = Utils.castView(view, R.id.class_apk, "field 'mClassApk'", MainClassView.class);
    apkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassApkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_zip, "field 'mClassZip' and method 'onClassZipClick'");
    target.mClassZip = Utils.castView(view, R.id.class_zip, "field 'mClassZip'", MainClassView.class);
    zipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClassZipClick();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // The first unbind cleared target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreLayout = null;
    target.mClassPic = null;
    target.mClassMusic = null;
    target.mClassVideo = null;
    target.mClassDoc = null;
    target.mClassApk = null;
    target.mClassZip = null;
    target.adContainer = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment after the binding is released.
    picClickView.setOnClickListener(null);
    picClickView = null;
    musicClickView.setOnClickListener(null);
    musicClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    docClickView.setOnClickListener(null);
    docClickView = null;
    apkClickView.setOnClickListener(null);
    apkClickView = null;
    zipClickView.setOnClickListener(null);
    zipClickView = null;
  }
}
