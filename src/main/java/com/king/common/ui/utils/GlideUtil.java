/*
 * Wraps Glide image loads into an ImageView from a URL string, a local file path or a drawable
 * resource id. Each method builds its own RequestOptions (placeholder, error image or
 * transformations) and then runs Glide.with(context).load(...).apply(options).into(view). Four of
 * the overloads return at once on a null context. Three of them also skip the load once an
 * Activity context is destroyed, since Glide refuses to start a request for a destroyed Activity.
 * The methods share no state, and each call stands alone.
 */
package com.king.common.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.king.common.R;

import java.io.File;

/**
 * GlideUtil
 * Glide图片加载
 */
public class GlideUtil {

    /**
     * The common background color is both placeholder and error image, so a failed load leaves the
     * view filled with the same color it showed while loading.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.common_bg)
                .error(R.color.common_bg);
        // An Activity context is checked with isDestroyed first, and the load is silently dropped
        // if the Activity is gone. Other contexts, such as the Application, load without the
        // check.
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                Glide.with(context).load(url).apply(requestOptions).into(imageView);
            }
        } else {
            Glide.with(context).load(url).apply(requestOptions).into(imageView);
        }
    }

    /**
     * The size argument is the target size in both dimensions: 200 gives a 200x200
     * center-cropped image. This overload sets no placeholder and has no destroyed-Activity check.
     */
    public static void loadImage(Context context, String url, int size, ImageView imageView) {
        if (context == null) {
            return;
        }

        // The image is center-cropped and scaled to size×size. DiskCacheStrategy.RESOURCE stores
        // the transformed result on disk, so a repeat call with the same URL and size reads the
        // resized image rather than decoding the original again.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .override(size, size)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE); // 缓存修改后的图片;

        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * 本地图片加载
     */
    public static void loadFileImage(Context context, String filePath, ImageView imageView, int defaultDrawable) {
        if (context == null) {
            return;
        }

        // The path is wrapped in a File without checking that it exists; a missing file simply
        // ends in the error drawable.
        File file = new File(filePath);
        Uri imageUri;    //本地文件的Uri
        // From API 24 the file goes through FileProvider with a fixed authority, which must match
        // a provider declared in the manifest or getUriForFile throws IllegalArgumentException.
        // Older versions use a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(context, "com.tornebex.file.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }

        // The placeholder is always the common background color, while the caller picks the image
        // shown on failure.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.common_bg)
                .error(defaultDrawable);
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                Glide.with(context).load(imageUri).apply(requestOptions).into(imageView);
            }
        } else {
            Glide.with(context).load(imageUri).apply(requestOptions).into(imageView);
        }
    }

    /**
     * A transparent placeholder and error color mean nothing is drawn behind the resource while it
     * loads or if the id cannot be loaded.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (context == null) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.transparent)
                .error(R.color.transparent);
        if (context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                Glide.with(context).load(resId).apply(requestOptions).into(imageView);
            }
        } else {
            Glide.with(context).load(resId).apply(requestOptions).into(imageView);
        }
    }

    /**
     * The caller supplies both the placeholder and error resources. This overload does no
     * null-context or destroyed-Activity check, so the caller must pass a usable context.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int defaultDrawable, int errorDrawable) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultDrawable)
                .error(errorDrawable);

        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * transforms applies CenterCrop before RoundedCorners. The image is first cropped to fill the
     * view, then its corners are rounded by cornerRadius pixels, so the rounding lands on the
     * visible edges rather than on a region later cut away.
     */
    public static void loadRoundImage(Context context, String path, ImageView imageView, int cornerRadius, Drawable placeholder) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder).transforms(new CenterCrop(), new RoundedCorners(cornerRadius));
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    /**
     * Uses the same crop-then-round chain with a fixed 10-pixel radius and no placeholder.
     */
    public static void loadRoundImage(Context context, String path, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10));
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

}
