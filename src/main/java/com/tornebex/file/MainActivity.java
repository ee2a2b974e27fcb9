/*
 * Entry screen holding a two-page ViewPager whose tab labels follow the current page. init()
 * records the first run as done, installs the adapter and selects the first tab. setViews() either
 * posts a RefreshEvent at once or asks for storage write permission and posts it from a granted
 * answer. The pages receive that event only if they are registered when it arrives.
 */
package com.tornebex.file;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.about.AboutActivity;
import com.tornebex.file.classify.ClassifyFragment;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.recent.RecentFragment;
import com.tornebex.file.search.SearchActivity;
import com.king.common.base.ui.BaseActivity;
import com.king.common.data.cache.PreferenceUtil;
import com.king.common.data.constant.PreferenceConst;

import org.greenrobot.eventbus.EventBus;

/**
 * Main screen: the categories page and the recent page as two tabs, plus entries to search and
 * about. Both pages load only on the RefreshEvent posted here once storage permission is there.
 */
public class MainActivity extends BaseActivity {

    /**
     * Lets onRequestPermissionsResult tell this request's answer apart from others.
     */
    private static final int REQUEST_STORAGE = 1025;

    @BindView(R.id.main_pager)
    ViewPager mViewPager;

    @BindView(R.id.main_tab_classify)
    TextView mClassifyTab;

    @BindView(R.id.main_tab_recent)
    TextView mRecentTab;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // The first run ends here: later starts no longer ask for permissions from the splash.
        PreferenceUtil.putBoolean(mActivity, PreferenceConst.KEY_FIRST, false);
        // FragmentPagerAdapter calls getItem only for a position with no fragment in the
        // FragmentManager yet; pages it already made are reused.
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // The page listener is added later in setListeners and fires only on changes, so the
        // initial tab state is set by hand.
        selectTab(0);
    }

    @Override
    protected void setViews() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            postRefresh();
        } else {
            // The answer arrives later in onRequestPermissionsResult; until then no refresh is
            // posted.
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    @Override
    protected void setListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted; that case and a denial both
        // leave the pages without a refresh.
        if (requestCode == REQUEST_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            postRefresh();
        }
    }

    /**
     * The pages register for the event when their views are created, which the ViewPager does in
     * its first layout pass. Posting through the pager runs after that pass.
     */
    private void postRefresh() {
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    private void selectTab(int position) {
        // E.g. position 1 marks recent selected at full opacity and dims classify to 0.5.
        mClassifyTab.setSelected(position == 0);
        mClassifyTab.setAlpha(position == 0 ? 1f : 0.5f);
        mRecentTab.setSelected(position == 1);
        mRecentTab.setAlpha(position == 1 ? 1f : 0.5f);
    }

    @OnClick(R.id.main_tab_classify)
    public void onClassifyTabClick() {
        // setCurrentItem fires onPageSelected, which updates the tabs, so nothing more is needed
        // here.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.main_tab_recent)
    public void onRecentTabClick() {
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.main_search)
    public void onSearchClick() {
        startActivity(new Intent(mActivity, SearchActivity.class));
    }

    @OnClick(R.id.main_about)
    public void onAboutClick() {
        startActivity(new Intent(mActivity, AboutActivity.class));
    }

    /**
     * Static so the adapter holds no reference to the activity.
     */
    private static class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the category page; every other position, which given getCount() is
            // only 1, is the recent page.
            return position == 0 ? ClassifyFragment.newInstance() : RecentFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Must match the two positions that selectTab and the tab clicks use.
            return 2;
        }
    }
}
