/*
 * Decides whether native feed ads are shown and which of two ad SDKs loads them, then passes the
 * loaded ads to a listener supplied by the caller. requestAd first asks the server for an on/off
 * switch. Ads are requested only when the switch is 1, or, if that request fails, when the last
 * stored switch value is 1. The next step fetches the ad type for the position and starts either a
 * NativeExpressAD load, whose results come back through this class's own listener methods, or a
 * TTAdNative feed load. The activity, the listener and the TTFeedAd list are fields that these
 * asynchronous callbacks share, so a later requestAd replaces the listener that earlier pending
 * loads will call.
 */
package com.tornebex.file.helper;

import android.app.Activity;
import android.util.Log;

import com.tornebex.file.config.TTAdManagerHolder;
import com.tornebex.file.net.business.FileRequestBusiness;
import com.tornebex.file.net.entity.AdSwitchEntity;
import com.tornebex.file.net.entity.AdTypeEntity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.king.common.data.cache.PreferenceUtil;
import com.king.common.data.constant.PreferenceConst;
import com.king.common.data.constant.SystemValue;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.BaseSubscriber;
import com.king.common.net.interior.ExceptionHandle;
import com.king.common.utils.LogUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * The NativeExpressAD built in onRequestAd gets this object as its listener, so that SDK's load,
 * render and click callbacks all land in the overrides below.
 */
public class NativeExpressADHelper implements NativeExpressAD.NativeExpressADListener {
    Activity mActivity;

    TTAdNative mTTAdNative;
    OnAdRequestListener mListener;

    /**
     * The same list object is passed to every TTFeedAd listener call, and it is cleared and
     * refilled on the next non-empty load, so a caller that keeps the reference sees its contents
     * change.
     */
    ArrayList<TTFeedAd> mData = new ArrayList<>();

    /**
     * Set by initGdtAd and read only as the placement id of the fallback entity built when the
     * ad-type request fails.
     */
    String mPid = "";
    String mPangolinPid = "YOUR_PANGOLIN_CODE_ID";

    public NativeExpressADHelper(Activity activity) {
        mActivity = activity;
    }

    public void initGdtAd(String pid) {
        mPid = pid;
    }

    public void initPangolinAd(String pid) {
        mPangolinPid = pid;
    }

    /**
     * Returns at once, and all further work runs in network callbacks. An exception thrown while
     * starting the request is printed and swallowed, and the listener is then never called.
     */
    public void requestAd(String adv_pos, OnAdRequestListener listener) {
        mListener = listener;
        try {
            //控制显示广告
            mListener = listener;
            new FileRequestBusiness().
                    getAdSwitch(SystemValue.chl, new BaseSubscriber<BaseResponse<AdSwitchEntity>>() {
                        @Override
                        public void onError(ExceptionHandle.RespondThrowable throwable) {
                            // With no server answer, the value saved by the last successful switch
                            // request decides. Its default of 0 means no ads until one request has
                            // succeeded and returned 1.
                            if (PreferenceUtil.getInteger(mActivity, PreferenceConst.KEY_AD_SWITCH, 0) == 1) {
                                onRequestAdType(adv_pos);
                            }
                        }

                        @Override
                        public void onNext(BaseResponse<AdSwitchEntity> response) {
                            AdSwitchEntity adSwitchEntity = response.getData(AdSwitchEntity.class);
                            Log.i("caicai", "adSwitchEntity.show = " + adSwitchEntity.show);
                            if (adSwitchEntity.show == 1) {
                                onRequestAdType(adv_pos);
                            }
                            // Saved even when it is 0, so a later failed switch request follows
                            // the most recent server answer.
                            PreferenceUtil.putInteger(mActivity, PreferenceConst.KEY_AD_SWITCH, adSwitchEntity.show);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server which network serves adv_pos. If this request fails, the NativeExpressAD
     * path is used with a fixed app id and the pid from initGdtAd.
     */
    private void onRequestAdType(String adv_pos) {
        new FileRequestBusiness()
                .getAdType(adv_pos, new BaseSubscriber<BaseResponse<AdTypeEntity>>() {
                    @Override
                    public void onError(ExceptionHandle.RespondThrowable throwable) {
                        AdTypeEntity adTypeEntity = new AdTypeEntity();
                         adTypeEntity.appId = "YOUR_GDT_APP_ID";
                         adTypeEntity.pid = mPid;
                        onRequestAd(adTypeEntity);
                    }

                    @Override
                    public void onNext(BaseResponse<AdTypeEntity> response) {
                        AdTypeEntity adTypeEntity = response.getData(AdTypeEntity.class);
                        // Any type beginning with "5", for example "5" or "51", takes the
                        // TTAdNative path with the app id and code id from the response. Every
                        // other type, including an empty string, goes to NativeExpressAD with the
                        // whole entity.
                        if (adTypeEntity.adType.startsWith("5")) {
                            //请求穿山甲广告
                            onRequestPangolinAd(adTypeEntity.appId, adTypeEntity.pid);
                        } else {
                            //请求广点通广告
                            onRequestAd(adTypeEntity);
                        }

                    }
                });
    }


    private void onRequestAd(AdTypeEntity adTypeEntity) {
        try {
            // Each request builds a new NativeExpressAD and replaces the one held in the field.
            // getMyADSize gives full width, with the height set by the ad.
            nativeExpressAD = new NativeExpressAD(mActivity, getMyADSize(), adTypeEntity.appId, adTypeEntity.pid, this);

            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true).build());
            // Asks for 10 ads. The result arrives in onADLoaded or onNoAD on this object.
            nativeExpressAD.loadAD(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    NativeExpressAD nativeExpressAD;

    /**
     * Initialises the TT manager with the app id from the server on every call, then asks for 5
     * feed ads with 640x320 images under codeId.
     */
    private void onRequestPangolinAd(String appId, String codeId) {
        TTAdManagerHolder.init(mActivity, appId);
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity.getApplicationContext());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(5)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            public void onError(int code, String message) {
                Log.i("caicai", "TTAdNative onError " + message + "  code = " + code);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                Log.i("caicai", "onFeedAdLoad " + (ads == null ? 0 : ads.size()));
                // A null or empty batch returns early, so mData keeps the previous ads and the
                // listener is not called.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                mData.clear();
                for (int i = 0; i < ads.size(); i++) {
                    TTFeedAd ad = ads.get(i);
                    // Each ad gets the activity, which download-type ads need before they are
                    // handed to the caller.
                    ad.setActivityForDownloadApp(mActivity);
                    mData.add(ad);
                }
                if (mListener != null) {
                    mListener.onPangolinAdRequestFinish(mData);
                }

            }
        });
    }

    private ADSize getMyADSize() {
        ADSize adSize = new com.qq.e.ads.nativ.ADSize(
                ADSize.FULL_WIDTH,
                ADSize.AUTO_HEIGHT // 宽度铺满，高度根据广告变化
        );
        return adSize;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        if (mListener != null) {
            mListener.onGdtAdRequestFinish(adList);
        }
        //report - 广告显示
        reportAd("gdt", "adv_show");
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        LogUtil.i("caicai", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        LogUtil.i("caicai", "onRenderSuccess");

    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADExposure");

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADClicked");
        //report - 点击广告
        reportAd("gdt", "adv_click");
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADClosed");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView adView) {
        LogUtil.i("caicai", "onADCloseOverlay");

    }

    /**
     * Only logs the error. The listener gets no callback when a load fails.
     */
    @Override
    public void onNoAD(AdError e) {
        LogUtil.i("caicai",
                String.format("onNoAD, error code: %d, error msg: %s",
                        e.getErrorCode(), e.getErrorMsg()));
    }

    /**
     * The request is not awaited, and both callbacks are empty, so a failed report is dropped
     * without notice.
     */
    public void reportAd(String channel, String event) {
        new FileRequestBusiness()
                .reportAd(channel, "1006", "", event, new BaseSubscriber<BaseResponse<String>>() {
                    @Override
                    public void onError(ExceptionHandle.RespondThrowable throwable) {
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                    }
                });
    }

    /**
     * Each successful requestAd fires at most one of these, chosen by the ad type the server
     * returns.
     */
    public interface OnAdRequestListener {
        /**
         * 广点通广告请求回调
         *
         * @param adList
         */
        void onGdtAdRequestFinish(List<NativeExpressADView> adList);

        /**
         * 穿山甲广告请求回调
         *
         * @param ads
         */
        void onPangolinAdRequestFinish(ArrayList<TTFeedAd> ads);
    }

}
