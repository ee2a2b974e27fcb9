/*
 * Pages a ViewPager through picture paths, loading each one into an ImageView. Views are cached
 * under position modulo four, so at most four ImageViews are ever created, and pages share them
 * rather than getting one each.
 */
package com.tornebex.file.classify.pic.detail;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.common.ui.utils.GlideUtil;

import java.util.List;

public class PicDetailAdapter extends PagerAdapter {

    private List<String> mPaths;

    /**
     * Cached page views, keyed by slot from 0 to 3.
     */
    private SparseArray<ImageView> mViews;

    public PicDetailAdapter(List<String> paths) {
        this.mPaths = paths;
        this.mViews = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null path list gives zero pages.
        return mPaths == null ? 0 : mPaths.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Page views are recycled across a pool of four slots
        final int LIMIT = 4;
        // For example, position 6 maps to slot 2 and shares its ImageView with positions 2 and 10;
        // the picture for the current position is loaded into that view each time.
        int slot = position % LIMIT;

        ImageView view = mViews.get(slot);
        if (view == null) {
            view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);

            mViews.put(slot, view);
        }

        GlideUtil.loadImage(container.getContext(), mPaths.get(position), view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is looked up again from its slot, so position 6 removes the ImageView in slot
        // 2; the view stays in mViews to be used again.
        container.removeView(mViews.get(position % 4));
    }
}
