/*
 * Shows file-category tiles with counts, a list of storage views and one ad slot. setViews creates
 * and starts the presenter, which requests ads, then registers with EventBus and starts
 * MainFileCollection, whose onFileLoad callback fills the tile counts. A RefreshEvent reloads the
 * counts and rebuilds the storage list through the presenter's initSDCardView, which calls back
 * addSDCardView once per storage root. Each tile click opens its list screen only if the
 * presenter's permission check passes, and onDestroy releases the collection and the EventBus
 * subscription.
 */
package com.tornebex.file.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.classify.apk.ApkListActivity;
import com.tornebex.file.classify.doc.DocListActivity;
import com.tornebex.file.classify.music.MusicListActivity;
import com.tornebex.file.classify.pic.album.PicAlbumActivity;
import com.tornebex.file.classify.video.VideoListActivity;
import com.tornebex.file.classify.zip.ZipListActivity;
import com.tornebex.file.helper.PangolinAdViewHelper;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.view.MainClassView;
import com.tornebex.file.view.SDCardView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ess.filepicker.loader.MainFileCollection;
import com.king.common.base.ui.BaseFragment;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends BaseFragment<ClassifyPresenter> implements ClassifyContract.View,
        MainFileCollection.MainFileCallbacks {
    @BindView(R.id.class_pic)
    MainClassView mClassPic;
    @BindView(R.id.class_music)
    MainClassView mClassMusic;
    @BindView(R.id.class_video)
    MainClassView mClassVideo;
    @BindView(R.id.class_doc)
    MainClassView mClassDoc;
    @BindView(R.id.class_apk)
    MainClassView mClassApk;
    @BindView(R.id.class_zip)
    MainClassView mClassZip;
    @BindView(R.id.store_layout)
    LinearLayout mStoreLayout;
    @BindView(R.id.ad_container)
    FrameLayout adContainer;

    /**
     * Created together with the fragment, started in setViews with this fragment as its callback,
     * and released in onDestroy.
     */
    private MainFileCollection mCollection = new MainFileCollection();

    @NonNull
    public static ClassifyFragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int provideViewLayoutId() {
        return R.layout.fragment_main_class;
    }

    @Override
    protected void setViews() {
        // The presenter is created here and not through setPresenter, which does nothing. start at
        // once sends the ad request, whose result comes back through onRefreshGdtAd or
        // onRefreshPangolinAd.
        mPresenter = new ClassifyPresenter(mActivity, this);
        mPresenter.start();

        // This pairs with unregister in onDestroy; without the registration, EventBus never calls
        // onEventPermiss.
        EventBus.getDefault().register(this);

        mCollection.onCreate(getActivity(), this);
    }

    @Override
    protected void setListeners() {

    }

    @OnClick(R.id.class_pic)
    public void onClassPicClick() {
        // Every tile handler follows this pattern: if the storage write permission is missing, the
        // presenter shows a toast and no screen opens.
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, PicAlbumActivity.class));
        }
    }

    @OnClick(R.id.class_music)
    public void onClassMusicClick() {
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, MusicListActivity.class));
        }
    }

    @OnClick(R.id.class_video)
    public void onClassVideoClick() {
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, VideoListActivity.class));
        }
    }

    @OnClick(R.id.class_doc)
    public void onClassDocClick() {
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, DocListActivity.class));
        }
    }

    @OnClick(R.id.class_apk)
    public void onClassApkClick() {
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, ApkListActivity.class));
        }
    }

    @OnClick(R.id.class_zip)
    public void onClassZipClick() {
        if (mPresenter.judgePermission()) {
            startActivity(new Intent(mActivity, ZipListActivity.class));
        }
    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
    }

    @Override
    public void onFileLoad(SparseIntArray result) {
        // keys are the file-type identifiers used by MainFileCollection
        mClassPic.setCount(result.get(33, 0));
        // As with the picture count above, each get passes 0 as the default, so a key missing from
        // result sets that tile to zero.
        mClassApk.setCount(result.get(35, 0));
        mClassDoc.setCount(result.get(34, 0));
        mClassMusic.setCount(result.get(31, 0));
        mClassVideo.setCount(result.get(32, 0));
        mClassZip.setCount(result.get(36, 0));
    }

    @Override
    public void onFileReset() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the file collection and drops the EventBus subscription made in setViews, so no
        // further counts or refresh events reach this fragment.
        mCollection.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPermiss(RefreshEvent event) {
        mCollection.load();

        mStoreLayout.removeAllViews();
        mPresenter.initSDCardView();
    }

    @Override
    public void addSDCardView(SDCardView sdCardView) {
        mStoreLayout.addView(sdCardView);
    }

    @Override
    public void onRefreshPangolinAd(ArrayList<TTFeedAd> adItems) {
        // Returns when no ad came back or when unbind has already set adContainer to null;
        // otherwise only the first ad in the list is shown.
        if (adItems.size() == 0 || adContainer == null)
            return;

        View view = View.inflate(getActivity(), R.layout.view_main_ad_pangolin, null);
        PangolinAdViewHelper helper = new PangolinAdViewHelper(mActivity);
        // The close listener is empty, so closing the ad leaves its view in the container.
        helper.bindAdData(view, adItems.get(0), new PangolinAdViewHelper.OnPangolinAdListener() {
            @Override
            public void onAdClose() {

            }
        });
        // Clearing the container first keeps it at one child, which is the newest ad.
        adContainer.removeAllViews();
        adContainer.addView(view);
    }

    @Override
    public void onRefreshGdtAd(List<NativeExpressADView> adItems) {
        if (adItems.size() == 0 || adContainer == null)
            return;

        // The ad shown before is released as it is replaced.
        if (adContainer.getChildAt(0) instanceof NativeExpressADView) {
            ((NativeExpressADView) adContainer.getChildAt(0)).destroy();
        }
        adContainer.removeAllViews();
        adContainer.addView(adItems.get(0));
    }
}
