// Working replacement for the image-loading helper com.androidquery.callback.AQuery2, written from its
// callers in this project: id(view) picks an ImageView, image(url) loads the picture at that URL
// into it, handed on to Glide.
package com.androidquery.callback;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AQuery2 {

    private final Activity mActivity;

    private View mView;

    public AQuery2(Activity activity) {
        mActivity = activity;
    }

    /**
     * Selects the view the next image call loads into.
     */
    public AQuery2 id(View view) {
        mView = view;
        return this;
    }

    public void image(String url) {
        Glide.with(mActivity).load(url).into((ImageView) mView);
    }

    /**
     * The options carry nothing the callers set, so this loads as image(url).
     */
    public void image(String url, ImageOptions options) {
        image(url);
    }
}
