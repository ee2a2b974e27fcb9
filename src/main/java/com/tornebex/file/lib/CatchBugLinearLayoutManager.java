package com.tornebex.file.lib;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * LinearLayoutManager that swallows the RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException thrown during layout when the data changes under it.
 */
public class CatchBugLinearLayoutManager extends LinearLayoutManager {

    public CatchBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
