// Working replacement for the file-picker library's MediaItemDecoration, written from its callers in this project.
package com.ess.filepicker.widget;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spacing of the picture grid: 1dp around each cell, 2dp between cells. */
public class MediaItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace = Math.round(Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
