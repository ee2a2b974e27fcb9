/*
 * Shows a pager over a list of picture paths passed in the starting intent and opens it at the
 * index given with them. init reads the path list and the start position, and setViews builds the
 * pager adapter only when the list is present.
 */
package com.tornebex.file.classify.pic.detail;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.tornebex.file.R;
import com.tornebex.file.lib.IntentKey;
import com.tornebex.file.view.TitleView;
import com.king.common.base.ui.BaseActivity;

import java.util.List;

public class PicDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @BindView(R.id.view_page)
    ViewPager mViewPager;

    private List<String> mPaths;

    private int mPosition;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pic_detail;
    }

    @Override
    protected void init() {
        mTitleView.setTitle("图片");
        mTitleView.visibleMore(false);

        mPaths = getIntent().getStringArrayListExtra(IntentKey.PIC_LIST);
        // When the position extra is missing, the pager starts on the first page.
        mPosition = getIntent().getIntExtra(IntentKey.PIC_POSITION, 0);
    }

    @Override
    protected void setViews() {
        // Without the path list no adapter is set, and the pager stays empty.
        if (mPaths != null) {
            PicDetailAdapter adapter = new PicDetailAdapter(mPaths);
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    protected void setListeners() {

    }
}
