/*
 * Loads APK icons into ImageViews and keeps them in an in-memory LRU cache keyed by file path, one
 * cache per loader instance. A cache hit sets the drawable at once. A miss starts an ApkAsyncTask
 * that fetches the thumbnail in the background and hands it to a callback on the main thread. The
 * callback shows a fallback icon for a null result, or else shows the drawable and caches it.
 */
package com.tornebex.file.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.ess.filepicker.util.ThumUtil;

import java.lang.ref.WeakReference;

public class ApkImageLoader {

    private LruCache<String, Drawable> mCaches;

    public ApkImageLoader() {
        // The limit is a quarter of the heap's maximum size in KB, the unit sizeOf below charges.
        int CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 1024 / 4);
        mCaches = new LruCache<String, Drawable>(CACHE_SIZE) {
            // Charges each bitmap in KB so entries are measured in the same unit as the limit,
            // e.g. a 96x96 ARGB_8888 icon is 96*96*4 = 36864 bytes, charged 36. Other drawables
            // count as 1 so that no entry is free.
            @Override
            protected int sizeOf(String key, Drawable value) {
                if (value instanceof BitmapDrawable) {
                    return ((BitmapDrawable) value).getBitmap().getByteCount() / 1024;
                }
                return 1;
            }
        };
    }

    public void loadImage(Context context, final ImageView imageView, String path) {
        Drawable drawable = mCaches.get(path);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            new ApkAsyncTask(context, new ImageCallBack() {
                @Override
                public void success(Drawable drawable, String mPath, ApkAsyncTask task) {
                    if (drawable == null) {
                        imageView.setImageResource(R.mipmap.icon_destroy);
                    } else {
                        imageView.setImageDrawable(drawable);
                        // Only non-null results are cached, so a path whose thumbnail failed is
                        // fetched again on the next call.
                        mCaches.put(mPath, drawable);
                    }
                }
            }).execute(path);
        }
    }

    interface ImageCallBack {
        void success(Drawable drawable, String mPath, ApkAsyncTask task);
    }

    /**
     * Static, so the task holds no implicit reference to the loader; the context is held only
     * weakly and may be gone by the time doInBackground runs.
     */
    private static class ApkAsyncTask extends AsyncTask<String, Void, Drawable> {
        private WeakReference<Context> mContext;
        private String mPath;
        private ImageCallBack mCallBack;

        ApkAsyncTask(Context context, ImageCallBack callBack) {
            this.mContext = new WeakReference<>(context);
            this.mCallBack = callBack;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            // Recorded here and read back in onPostExecute, which hands it to the callback as the
            // cache key.
            this.mPath = params[0];
            return ThumUtil.getApkThumbnail(mContext.get(), params[0]);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);
            if(mCallBack != null){
                mCallBack.success(drawable, mPath, this);
            }
        }
    }

}
