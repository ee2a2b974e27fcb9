/*
 * Drives the recent-files screen. start registers the presenter with FileRecentCollection and
 * creates the card adapter, initRecycler binds that adapter, and reload shows the spinner and asks
 * the collection to load. Results come back through onFileLoad, which hides the spinner and
 * replaces the adapter's data. start must run before initRecycler, because the adapter field is
 * still null until start has run.
 */
package com.tornebex.file.recent;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tornebex.file.R;
import com.ess.filepicker.loader.FileRecentCollection;
import com.ess.filepicker.model.RecentFile;

import java.util.List;

/**
 * 最近 - P
 */
public class RecentPresenter implements RecentContract.Presenter, FileRecentCollection.FileRecentCallbacks {

    private FragmentActivity mActivity;

    private RecentContract.View mView;

    private RecentParentAdapter mParentAdapter;

    private FileRecentCollection mRecentCollection = new FileRecentCollection();

    public RecentPresenter(FragmentActivity activity,
                           RecentContract.View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void start() {
        mRecentCollection.onCreate(mActivity, this);
        mParentAdapter = new RecentParentAdapter();
    }

    @Override
    public void destroy() {
        // Clears the activity and view references and releases the collection; reload and
        // onFileLoad both use mView, so neither is meant to run after this.
        mActivity = null;
        mView = null;
        mRecentCollection.onDestroy();
    }

    @Override
    public void initRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mParentAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void reload() {
        mView.setRefreshing(true);
        mRecentCollection.load();
    }

    @Override
    public void onFileLoad(List<RecentFile> recentList) {
        mView.setRefreshing(false);
        // An empty result installs the empty layout, and the new data is set in both cases, so an
        // empty load also clears the previous cards.
        if (recentList.size() == 0) {
            mParentAdapter.setEmptyView(R.layout.empty_doc);
        }
        mParentAdapter.setNewData(recentList);
    }

    @Override
    public void onFileReset() {
    }

}
