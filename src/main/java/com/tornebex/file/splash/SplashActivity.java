/*
 * Shows a full-screen splash screen, optionally runs an opening ad, and then moves on to
 * MainActivity. On API 23 and above, init first goes through checkAndRequestPermission and
 * onRequestPermissionsResult. Then requestAdSwitch asks the server whether ads are on, falling
 * back to the last cached switch on error. requestAD then picks an ad source: an adType starting
 * with "5" goes to loadSplashAd through TTAdNative, and anything else goes to SplashAD with this
 * activity as listener. mHasLoaded and mForceGoMain are shared flags that let the timeout task and
 * onResume force the exit to MainActivity.
 */
package com.tornebex.file.splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.tornebex.file.FileApplication;
import com.tornebex.file.MainActivity;
import com.tornebex.file.R;
import com.tornebex.file.config.TTAdManagerHolder;
import com.tornebex.file.net.business.FileRequestBusiness;
import com.tornebex.file.net.entity.AdSwitchEntity;
import com.tornebex.file.net.entity.AdTypeEntity;
import com.tornebex.file.util.PermissionUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.king.common.base.ui.BaseActivity;
import com.king.common.data.cache.PreferenceUtil;
import com.king.common.data.constant.PreferenceConst;
import com.king.common.data.constant.SystemValue;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.BaseSubscriber;
import com.king.common.net.interior.ExceptionHandle;
import com.king.common.ui.utils.HandlerUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own SplashADListener, so the SplashAD path reports presence, ticks, dismissal and
 * failure straight into the overrides below.
 */
public class SplashActivity extends BaseActivity implements SplashADListener {

    /**
     * Used in milliseconds both as the delay of the timeout task and as the load timeout passed to
     * TTAdNative.loadSplashAd.
     */
    static final int AD_TIME_OUT = 3000;

    @BindView(R.id.splash_title)
    TextView mTitle;
    @BindView(R.id.splash_tip)
    TextView mTip;
    @BindView(R.id.splash_container)
    ViewGroup container;
    @BindView(R.id.skip_view)
    TextView skipView;

    SplashAD splashAD;
    TTAdNative mTTAdNative;
    /**
     * Set to true by any TTAdNative load callback, so the timeout task in loadSplashAd knows an
     * answer already arrived and does nothing.
     */
    boolean mHasLoaded;
    /**
     * Becomes true once the activity is stopped, so coming back to it, for example after an ad
     * click opened another screen, skips the rest of the splash.
     */
    boolean mForceGoMain;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /**隐藏标题**/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        /**隐藏状态栏**/
        //定义全屏参数
        int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        //获得当前窗体对象
        Window window = getWindow();
        //设置当前窗体为全屏显示
        window.setFlags(flag, flag);
        // The window calls run before super.onCreate because requestWindowFeature has to come
        // before any content is added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // The flag is only set in onStop, so on a first start this check is false and the splash
        // proceeds normally.
        if (mForceGoMain) {
            gotoMainActivity();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 初始化操作
     */
    @Override
    protected void init() {
        //android 6.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests only exist from API 23, so older versions go directly to
            // the ad switch request.
            checkAndRequestPermission();//动态权限检查和请求权限
        } else {//android 6.0以下
            requestAdSwitch();
        }
    }

    /**
     * 动态权限回调
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 matches the request code used in checkAndRequestPermission. Both branches end in
        // requestAdSwitch, so a denial never stops the splash from moving on.
        if (requestCode == 1024 && PermissionUtil.hasAllPermissionsGranted(grantResults)) {
            requestAdSwitch();
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                }
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                }
            }
        } else {
            //权限被拒绝或者在系统设置中关闭了
            SystemValue.init(this);
            requestAdSwitch();
        }
    }

    /**
     * Collects only the permissions not yet granted and asks for them only while the KEY_FIRST
     * preference is true, which is also its default. For example, with both permissions already
     * granted the list is empty, and the ad switch is requested at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        //将要申请的权限存入到权限列表中
        List<String> requestPermissionList = new ArrayList<>();
        //判断是否有“获取手机状态”的权限
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        //判断是否有“写入外部储存”的权限
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        /**
         *申请权限
         */
        boolean isFirst = PreferenceUtil.getBoolean(
                mActivity, PreferenceConst.KEY_FIRST, true);
        //这里是存在没有授权的权限，并且为默认值是true的时候进行申请操作
        if (requestPermissionList.size() != 0 && isFirst) {
            //存在没有授予的权限，此时在进行申请
            String[] requestPermissionArray = new String[requestPermissionList.size()];
            requestPermissionList.toArray(requestPermissionArray);
            // The result arrives in onRequestPermissionsResult, which continues the flow there
            // instead of here.
            requestPermissions(requestPermissionArray, 1024);
        } else {
            requestAdSwitch();
        }
    }

    /**
     * Sends the channel value SystemValue.chl to the server. Its answer decides whether requestAD
     * runs or the splash waits two seconds and opens MainActivity.
     */
    private void requestAdSwitch() {
        try {
            FileRequestBusiness fileRequestBusiness = new FileRequestBusiness();
            fileRequestBusiness.getAdSwitch(SystemValue.chl, new BaseSubscriber<BaseResponse<AdSwitchEntity>>() {
                @Override
                public void onError(ExceptionHandle.RespondThrowable e) {
                    // On a failed request the last stored switch is used, with 0 when none was
                    // ever stored. So a first launch without network shows no ad and leaves after
                    // 2000 ms.
                    if (PreferenceUtil.getInteger(mActivity,
                            PreferenceConst.KEY_AD_SWITCH, 0) == 1) {
                        requestAD();
                    } else {
                        // The 2000 ms delay keeps the splash on screen briefly before MainActivity
                        // replaces it.
                        HandlerUtil.postTaskDelay(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(mActivity, MainActivity.class));
                                finish();
                            }
                        }, 2000);
                    }
                }

                @Override
                public void onNext(BaseResponse<AdSwitchEntity> response) {
                    AdSwitchEntity adSwitchEntity = response.getData(AdSwitchEntity.class);
                    Log.i("caicai", "adSwitchEntity.show = " + adSwitchEntity.show);
                    // Only the value 1 turns ads on; any other value takes the no-ad path.
                    if (adSwitchEntity.show == 1) {
                        requestAD();
                    } else {
                        HandlerUtil.postTaskDelay(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(mActivity, MainActivity.class));
                                finish();
                            }
                        }, 2000);
                    }
                    // Stored after acting on it, so the next launch can fall back to this value if
                    // the request fails.
                    PreferenceUtil.putInteger(mActivity, PreferenceConst.KEY_AD_SWITCH, adSwitchEntity.show);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestAD() {
        FileRequestBusiness fileRequestBusiness = new FileRequestBusiness();
        // Asks which ad network serves slot "1001", the same value that reportAd sends.
        fileRequestBusiness.getAdType("1001", new BaseSubscriber<BaseResponse<AdTypeEntity>>() {
            @Override
            public void onError(ExceptionHandle.RespondThrowable e) {
                //默认请求广点通广告
                fetchSplashAD(mActivity, container, skipView,
                        "YOUR_GDT_APP_ID",
                        "YOUR_GDT_SPLASH_POS_ID",
                        SplashActivity.this,
                        0);
            }

            @Override
            public void onNext(BaseResponse<AdTypeEntity> response) {
                AdTypeEntity adTypeEntity = response.getData(AdTypeEntity.class);
                // Decides the SDK by the first character only. For example, an adType of "5" or
                // "51" goes to loadSplashAd, and "1" goes to fetchSplashAD.
                if (adTypeEntity.adType.startsWith("5")) {
                    loadSplashAd(adTypeEntity.appId, adTypeEntity.pid);
                } else {
                    fetchSplashAD(mActivity, container, skipView, adTypeEntity.appId, adTypeEntity.pid,
                            SplashActivity.this, 0);
                }
            }
        });
    }

    @Override
    protected void setViews() {
        mTitle.setText(R.string.splash_title);
        mTip.setText(R.string.splash_tip);
    }

    /**
     * Records the load event, initialises the holder with the server's appId, schedules the
     * timeout task, and then loads the ad. Every callback sets mHasLoaded, so the timeout task
     * only fires when the SDK has not answered within AD_TIME_OUT.
     */
    private void loadSplashAd(String appId, String codeId) {
        MobclickAgent.onEvent(FileApplication.getContext(), "10002");
        //step2:创建TTAdNative对象
        TTAdManagerHolder.init(mActivity, appId);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // If no load callback arrives within 3000 ms, this task leaves for MainActivity; once any
        // callback has set mHasLoaded it does nothing.
        HandlerUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                if (!mHasLoaded) {
                    gotoMainActivity();
                }
            }
        }, AD_TIME_OUT);
        //step3:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1620)
                .build();
        mTTAdNative.loadSplashAd(adSlot,
                new TTAdNative.SplashAdListener() {
                    @MainThread
                    @Override
                    public void onError(int code, String message) {
                        Log.d("caicai", "onError " + message);
                        // Setting the flag before leaving keeps the timeout task from acting
                        // later; gotoMainActivity also ignores repeated calls once finishing.
                        mHasLoaded = true;
                        gotoMainActivity();
                    }

                    @MainThread
                    @Override
                    public void onTimeout() {
                        mHasLoaded = true;
                        gotoMainActivity();
                    }

                    @MainThread
                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // Set before the null check, so a null ad also disables the timeout task
                        // and the splash stays in place.
                        mHasLoaded = true;
                        if (ad == null) {
                            return;
                        }
                        //获取SplashView
                        View view = ad.getSplashView();
                        //把SplashView 添加到ViewGroup中
                        container.removeAllViews();
                        container.addView(view);
                        //设置splash点击监听
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                MobclickAgent.onEvent(FileApplication.getContext(), "10004");
                                reportAd("csj", "adv_click");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                MobclickAgent.onEvent(FileApplication.getContext(), "10003");
                                reportAd("csj", "adv_show");
                            }

                            @Override
                            public void onAdSkip() {
                                // Both skip and the end of the countdown leave through
                                // gotoMainActivity, which ignores the second one if both happen.
                                MobclickAgent.onEvent(FileApplication.getContext(), "10001");
                                gotoMainActivity();
                            }

                            @Override
                            public void onAdTimeOver() {
                                gotoMainActivity();
                            }
                        });
                    }
                }, AD_TIME_OUT);
    }

    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity,
                               ViewGroup adContainer,
                               View skipContainer,
                               String appId,
                               String posId,
                               SplashADListener adListener,
                               int fetchDelay) {
        MobclickAgent.onEvent(FileApplication.getContext(), "10002");
        // The SplashAD constructor both fetches and displays the ad in adContainer and reports
        // back through adListener, which is this activity. A fetchDelay of 0 is what both callers
        // pass.
        splashAD = new SplashAD(activity, adContainer, skipContainer,
                appId,
                posId,
                adListener, fetchDelay);
    }

    /**
     * 广告展示成功回调
     */
    @Override
    public void onADPresent() {
        // The custom skip view is only made visible once an ad is actually showing.
        skipView.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(FileApplication.getContext(), "10003");
        reportAd("gdt", "adv_show");
    }

    @Override
    public void onADExposure() {

    }

    /**
     * 广告倒计时回调
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        // Converts the remaining time to whole seconds by rounding; for example, 2600 ms becomes
        // 2.6 and is shown as 3.
        skipView.setText(String.format(getString(R.string.splash_skip), Math.round(millisUntilFinished / 1000f)));
    }

    /**
     * 广告消失。
     */
    @Override
    public void onADDismissed() {
        // Dismissal covers both the user skipping and the countdown running out on the SplashAD
        // path.
        next();
    }

    /**
     * 广告消失后跳转下一个页面
     */
    private void next() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 广告加载失败
     */
    @Override
    public void onNoAD(AdError adError) {
        // A failed SplashAD load goes straight to MainActivity without any extra delay.
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    @Override
    public void onADClicked() {
        MobclickAgent.onEvent(FileApplication.getContext(), "10004");
        reportAd("gdt", "adv_click");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back and Home, so the key is not passed on to the default
        // handling.
        switch (keyCode) {
            //屏蔽返回键和Home键
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends one show or click event for slot "1001", tagged "gdt" or "csj" depending on which SDK
     * produced it. The outcome is only logged and does not affect navigation.
     */
    private void reportAd(String adSource, String action) {
        FileRequestBusiness requestFileBusiness = new FileRequestBusiness();
        requestFileBusiness.reportAd(adSource, "1001", "", action, new BaseSubscriber<BaseResponse<String>>() {
            @Override
            public void onError(ExceptionHandle.RespondThrowable e) {
                Log.i("caicai", "onError");
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                Log.i("caicai", "resulet = " + response.getDataJson());
            }
        });
    }

    /**
     * finish() removes the splash from the back stack. Several paths (onResume, watchdog, ad
     * callbacks) can reach this; only the first starts MainActivity.
     */
    private void gotoMainActivity() {
        // Several triggers can fire close together, such as the timeout task, ad callbacks and
        // onResume; after the first one has finished the activity, later calls return here.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }
}
