/*
 * Builds a screen that shows one SDCardView for each storage root that FileUtils.getAllSdPaths
 * reports, and hands each view its path through setClipPath. BaseActivity supplies the layout id
 * and then calls init and setViews; the layout's RecyclerView is hidden, so only the storage views
 * added to mMainContent are shown.
 */
package com.tornebex.file.browser.clip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tornebex.file.R;
import com.tornebex.file.view.SDCardView;
import com.tornebex.file.view.TitleView;
import com.ess.filepicker.util.FileUtils;
import com.king.common.base.ui.BaseActivity;

import java.util.List;

public class ClipSelectActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.main_content)
    LinearLayout mMainContent;
    @BindView(R.id.recycler)
    RecyclerView mListView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pic_album;
    }


    @Override
    protected void init() {
        mTitleView.setTitle("\u9009\u62e9\u76ee\u5f55");
    }

    @Override
    protected void setViews() {
        // The shared layout's RecyclerView plays no part on this screen, so it is hidden before
        // the storage views are added.
        mListView.setVisibility(View.GONE);

        String title;
        SDCardView sdcardView;
        List<String> allSdPaths = FileUtils.getAllSdPaths(mActivity);
        // Index 0 is treated as internal storage (SDCardView built with true), and every later
        // index gets false; from index 2 on, the index is appended to the title, so a third root
        // gets the index-1 title text followed by "2".
        for (int i = 0; i < allSdPaths.size(); i++) {
            if (i == 0) {
                title = "\u5185\u90e8\u5b58\u50a8";
                sdcardView = new SDCardView(mActivity, true);
            } else if (i == 1) {
                title = "\u5916\u90e8\u5b58\u50a8";
                sdcardView = new SDCardView(mActivity, false);
            } else {
                title = "\u5916\u90e8\u5b58\u50a8" + i;
                sdcardView = new SDCardView(mActivity, false);
            }
            sdcardView.setTitle(title);
            sdcardView.setClipPath(allSdPaths.get(i));
            mMainContent.addView(sdcardView);
        }
    }

    @Override
    protected void setListeners() {

    }

}
