/*
 * Acts as the classify screen's presenter, working over an Activity and the view callback. start
 * requests ads through NativeExpressADHelper and passes each source's result to the matching view
 * method. judgePermission gates navigation on the external storage write permission, and
 * initSDCardView builds one SDCardView per storage root and passes each one to the view. destroy
 * drops both references.
 */
package com.tornebex.file.classify;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.tornebex.file.R;
import com.tornebex.file.helper.NativeExpressADHelper;
import com.tornebex.file.view.SDCardView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ess.filepicker.util.FileUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyPresenter implements ClassifyContract.Presenter {
    private Activity mActivity;
    private ClassifyContract.View mView;

    public ClassifyPresenter(Activity activity, ClassifyContract.View view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {
        requestAD();
    }

    @Override
    public void destroy() {
        mActivity = null;
        mView = null;
    }

    @Override
    public void requestAD() {
        NativeExpressADHelper nativeExpressADHelper = new NativeExpressADHelper(mActivity);
        // The string id is passed unchanged; either listener method may be called, and each
        // forwards its list unchanged to the view.
        nativeExpressADHelper.requestAd("1006", new NativeExpressADHelper.OnAdRequestListener() {
            @Override
            public void onGdtAdRequestFinish(List<NativeExpressADView> adItems) {
                mView.onRefreshGdtAd(adItems);
            }

            @Override
            public void onPangolinAdRequestFinish(ArrayList<TTFeedAd> adItems) {
                mView.onRefreshPangolinAd(adItems);
            }
        });
    }


    @Override
    public boolean judgePermission() {
        // Only the write permission is checked. When it is missing, the no_permission toast is
        // shown and false is returned; no permission is requested here.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mActivity, R.string.no_permission, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void initSDCardView() {
        String title;
        SDCardView sdcardView;
        List<String> allSdPaths = FileUtils.getAllSdPaths(mActivity);
        // Titles follow the same scheme as ClipSelectActivity: index 0 is internal (true), index 1
        // and later get false, and from index 2 on the index is appended. Here each view gets
        // setPath, where ClipSelectActivity uses setClipPath.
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
            sdcardView.setPath(allSdPaths.get(i));

            mView.addSDCardView(sdcardView);
        }
    }
}
