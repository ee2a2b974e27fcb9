// Working replacement for the file-picker library's UiUtils, written from its callers in this project.
package com.ess.filepicker.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class UiUtils {

    /**
     * The cell size of a grid: the RecyclerView's width (the screen's while it is not laid out yet)
     * divided by the span count of its GridLayoutManager.
     */
    public static int getImageResize(Context context, RecyclerView recyclerView) {
        int width = recyclerView.getWidth();
        if (width == 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
        }
        return width / ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
    }
}
