/*
 * Connects PicDetailActivity's title and pager fields to the views in its layout and clears them
 * again in unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument form can search any root view.
 */
package com.tornebex.file.classify.pic.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornebex.file.R;
import com.tornebex.file.view.TitleView;

public class PicDetailActivity_ViewBinding implements Unbinder {
    private PicDetailActivity target;

    @UiThread
    public PicDetailActivity_ViewBinding(PicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicDetailActivity_ViewBinding(PicDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TitleView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicDetailActivity target = this.target;
        // A second unbind fails with IllegalStateException, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mViewPager = null;
    }
}
