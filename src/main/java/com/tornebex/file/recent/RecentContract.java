/*
 * Pairs the recent-files view, which only toggles the refresh spinner, with a presenter that binds
 * the list and reloads its data.
 */
package com.tornebex.file.recent;

import android.support.v7.widget.RecyclerView;

import com.king.common.base.ui.BasePresenter;
import com.king.common.base.ui.BaseView;

public class RecentContract {

    interface View extends BaseView<Presenter> {
        void setRefreshing(boolean refreshing);
    }

    interface Presenter extends BasePresenter {
        void initRecycler(RecyclerView recyclerView);
        void reload();

    }
}
