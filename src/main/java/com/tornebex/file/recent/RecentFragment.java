/*
 * Hosts the recent-files list with pull-to-refresh and leaves all data work to RecentPresenter.
 * setViews creates and starts the presenter before asking it to bind the RecyclerView, because
 * start is where the adapter that initRecycler binds is created. A swipe and a RefreshEvent posted
 * on EventBus both call reload, and the presenter reports progress back through setRefreshing.
 */
package com.tornebex.file.recent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tornebex.file.R;
import com.tornebex.file.lib.event.RefreshEvent;
import com.king.common.base.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentFragment extends BaseFragment<RecentPresenter> implements RecentContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_view)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @NonNull
    public static RecentFragment newInstance() {
        RecentFragment fragment = new RecentFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int provideViewLayoutId() {
        return R.layout.fragment_main_recent;
    }

    @Override
    protected void setViews() {
        mPresenter = new RecentPresenter(getActivity(), this);
        mPresenter.start();
        // Registered here and unregistered in onDestroy, so RefreshEvents reach this fragment only
        // between those two points.
        EventBus.getDefault().register(this);

        mPresenter.initRecycler(mRecyclerView);
    }

    /**
     * Left empty because the presenter is assigned directly in setViews.
     */
    @Override
    public void setPresenter(RecentContract.Presenter presenter) {
    }

    @Override
    protected void setListeners() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.reload();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so reload can update the refresh view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermiss(RefreshEvent event) {
        mPresenter.reload();
    }
}
