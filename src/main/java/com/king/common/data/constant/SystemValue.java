/*
 * Static holder of device, app and network facts that the rest of the app reads directly. init
 * fills nearly every field in one pass from DisplayMetrics, TelephoneUtil, the Umeng channel, the
 * clock, the locale and saved preferences, so fields keep their declared defaults until it runs.
 * getNT and its helper mobileNetworkType turn the active connection into a short label stored in
 * nt; isWap separately reports whether the current cellular connection's extra info mentions wap.
 */
package com.king.common.data.constant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.king.common.data.cache.PreferenceUtil;
import com.king.common.utils.LanguageUtil;
import com.king.common.utils.TelephoneUtil;
import com.umeng.commonsdk.utils.UMUtils;

import java.util.TimeZone;

/**
 * 系统相关静态属性信息类
 */

public class SystemValue {

    /**
     * Holds getNT's label after init: "0" for no context, an unhandled type or an error, "1" for
     * no or a disconnected network, otherwise "wifi", "2G", "3G", "4G" or MOBILE_UNKNOWN.
     */
    public static String nt = "0";

    private static final String MOBILE_WIFI = "wifi";
    private static final String MOBILE_4G = "4G";
    private static final String MOBILE_3G = "3G";
    private static final String MOBILE_2G = "2G";
    /**
     * Returned by mobileNetworkType when there is no TelephonyManager or the type is not one it
     * lists.
     */
    private static final String MOBILE_UNKNOWN = "unkown";
    /**
     * 版本名
     */
    public static String versionName = "";

    /**
     * 本地内部版本号
     */
    public static int versionCode = 1;

    /**
     * 推送ID
     */
    public static String cid = "";

    /**
     * SDK版本号
     */
    public static int sdk = 7;

    /**
     * 内部包名
     */
    public static String packageName = "";

    /**
     * 用户IMSI
     */
    public static String imsi = "";

    /**
     * 终端手机设备IMEI
     */
    public static String imei = "";

    /**
     * 手机WIFI硬件地址（去掉分隔符）
     */
    public static String mac = "";

    /**
     * 系统分辨率
     */
    public static String resolution = "";

    /**
     * 系统分辨率
     */
    public static int[] resolutionXY = new int[2];
    /**
     * 设备密度值(系统) 用作App中Dpi转换参考数据
     */
    public static float sysDensity = 0;

    /**
     * 设备Dpi(系统) 用作App中Dpi转换参考数据
     */
    public static int sysDensityDpi = 0;

    /**
     * 设备Width(系统) 用作App中Width转换参考数据
     */
    public static int sysWidth = 0;

    /**
     * 设备Height(系统) 用作App中Height转换参考数据
     */
    public static int sysHeight = 0;

    public static String brand = "";

    public static String timezone = "";

    public static String model = "";

    /**
     * Seconds since the epoch when init ran; integer division drops the milliseconds, e.g. 1234567
     * ms becomes 1234.
     */
    public static long ts = 0;

    public static String chl = "";

    public static String deviceId = "";

    public static String abi = "";

    /**
     * init never assigns token or mUcToken, so both stay null unless set by other code.
     */
    public static String token;

    public static String mUcToken;

    public static String firmwareVersion = "";

    /**
     * init does not set system, so it keeps "0".
     */
    public static String system = "0";

    public static String language = "";

    public static String locale = "";

    /**
     * null until init, which loads it with the default "WIND_BEAUFORT"; mTem below defaults to
     * "TEM_C".
     */
    public static String mWind;

    public static String mTem;

    // 存贮天气背景的类型
    public static int weatherBgType;

    // 记录主题色
    public static int weatherThemeColor;

    /**
     * 初始化 - 主要属性变量填充
     *
     * @param context 上下文环境
     */
    public static void init(Context context) {
        // One try covers every step, so an exception partway leaves all later fields at their
        // prior values; order determines what survives, e.g. a failure in getWifiMacAddress skips
        // deviceId, nt and the locale.
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            sysDensity = dm.density;
            sysDensityDpi = dm.densityDpi;
            // Taking min and max makes sysWidth the short side in either orientation: 1920×1080 in
            // landscape gives sysWidth 1080 and sysHeight 1920.
            sysWidth = Math.min(dm.widthPixels, dm.heightPixels);
            sysHeight = Math.max(dm.widthPixels, dm.heightPixels);

            cid = PreferenceUtil.getString(context, PreferenceConst.CID_PUSH);
            firmwareVersion = TelephoneUtil.getFirmWareVersion();

            resolution = TelephoneUtil.getScreenResolution(context);
            resolutionXY = TelephoneUtil.getScreenResolutionXY(context);

            versionCode = TelephoneUtil.getVersionCode(context);
            versionName = TelephoneUtil.getVersionName(context);

            packageName = context.getPackageName();

            chl = UMUtils.getChannelByXML(context);

            mac = TelephoneUtil.getWifiMacAddress(context);
            // Separators are stripped only from a non-empty result, e.g. "0A-1B:2C" becomes
            // "0A1B2C"; a null mac is kept as null.
            if (mac != null && mac.length() > 0) {
                mac = mac.replace("-", "");
                mac = mac.replace(":", "");
            }

            deviceId = TelephoneUtil.getDeviceId(context);

            abi = TelephoneUtil.getCPUABI();

            sdk = TelephoneUtil.getApiLevel();
            nt = SystemValue.getNT(context);

            model = TelephoneUtil.getMachineName();
            brand = TelephoneUtil.getBrandName();

            ts = System.currentTimeMillis() / 1000;
            // false asks for the standard-time name, so the short label ignores daylight saving.
            timezone = TimeZone.getDefault().getDisplayName(false,
                    TimeZone.SHORT);

            language = LanguageUtil.getInstance().getCurrentLanguage(context);

            // 首次启动时记录系统地区，之后使用已保存的地区
            if (PreferenceUtil.getBoolean(context, PreferenceConst.KEY_FIRST, true)) {
                locale = context.getResources().getConfiguration().locale
                        .getCountry();
                PreferenceUtil.putString(context, PreferenceConst.KEY_LOCALE, locale);
            } else {
                // If no locale was saved, the device's current country code is used without being
                // stored.
                locale = PreferenceUtil.getString(context, PreferenceConst.KEY_LOCALE,
                        context.getResources().getConfiguration().locale
                                .getCountry());
            }

            mTem = PreferenceUtil.getString(context, PreferenceConst.COMPANY_TEM, "TEM_C");
            mWind = PreferenceUtil.getString(context, PreferenceConst.COMPANY_WIND, "WIND_BEAUFORT");
            weatherBgType = PreferenceUtil.getInteger(context,
                    PreferenceConst.KEY_WEATHER_BG_TYPE, WeatherConstant.WEAHTER_BG_TYPE_NORMAL);
            weatherThemeColor = PreferenceUtil.getInteger(context,
                    PreferenceConst.KEY_THEME_COLOR, 1);

        } catch (Exception e) {
            // Errors are printed and swallowed, so init never throws to its caller.
            e.printStackTrace();
        }
    }

    /**
     * 获取系统网络数据类型
     */
    static String getNT(Context context) {
        String netType = "0";

        try {
            // A null context gives "0", the same value as an unhandled type, not "1".
            if (context == null)
                return netType;
            NetworkInfo info = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null) {
                // 没有任何网络
                return "1";
            }

            if (!info.isConnected()) {
                // 网络断开或关闭
                return "1";
            }

            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                return MOBILE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Any other type, such as Ethernet, falls through to "0"; so does any exception,
                // e.g. a SecurityException if the network-state permission is missing.
                return mobileNetworkType(context);
            }
        } catch (Exception e) {
        }
        return netType;
    }

    /**
     * Reports true only for an active, non-WiFi connection whose extra info contains "wap"; every
     * other case, including errors, gives false.
     */
    public static boolean isWap(Context context) {
        if (context == null) {
            return false;
        }

        try {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn == null) {
                return false;
            }
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            // The type name is lowercased before comparing, so "WIFI" and "wifi" both end the
            // check.
            if (MOBILE_WIFI.equals(info.getTypeName().toLowerCase())) {
                return false;
            }
            // A null extra info makes contains throw inside the try, which ends with false.
            String extra = info.getExtraInfo();
            if (extra.contains("wap")) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Collapses TelephonyManager network types into generation labels; several cases share a
     * label, and each returns directly, so no case falls into the next. Types not listed, such as
     * NETWORK_TYPE_NR, reach default and give MOBILE_UNKNOWN.
     */
    private static String mobileNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return MOBILE_UNKNOWN;
        }
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return MOBILE_UNKNOWN;
            default:
                return MOBILE_UNKNOWN;
        }
    }

    public static String getGPU() {
        return "";
    }
}
