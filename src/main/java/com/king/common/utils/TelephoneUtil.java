/*
 * Static readers of device and app facts drawn from platform build fields, display metrics, the
 * package manager, and the Wi-Fi and telephony services. The package lookups fall back to 0 or an
 * empty string when the package is not found, and getDeviceId returns an empty string when the
 * permission is missing; the other methods pass platform results straight through.
 */
package com.king.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 终端设备信息工具类
 */
public class TelephoneUtil {

    /**
     * @return 系统版本，如 "9"
     */
    public static String getFirmWareVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return 屏幕分辨率，如 "1080x1920"
     */
    public static String getScreenResolution(Context context) {
        int[] xy = getScreenResolutionXY(context);
        // Width first, then height, joined with a lower-case x.
        return xy[0] + "x" + xy[1];
    }

    /**
     * @return {宽, 高} 像素
     */
    public static int[] getScreenResolutionXY(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 stands for a failed lookup.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An empty name stands for a failed lookup.
            return "";
        }
    }

    /**
     * @return WiFi MAC 地址，如 "aa:bb:cc:dd:ee:ff"
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getWifiMacAddress(Context context) {
        // The Wi-Fi service is taken from the application context, since on older releases getting
        // it from an activity context can leak that activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // Since Android 6.0 the platform returns a fixed placeholder here instead of the hardware
        // address.
        return info.getMacAddress();
    }

    /**
     * Needs READ_PHONE_STATE; without it the platform throws SecurityException to the caller.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // READ_PHONE_STATE not granted (yet): no id, and the rest of SystemValue.init goes on.
            return "";
        }
    }

    /**
     * @return 首选 CPU ABI，如 "arm64-v8a"
     */
    @SuppressWarnings("deprecation")
    public static String getCPUABI() {
        // SUPPORTED_ABIS, added in Lollipop, lists ABIs by preference, so index 0 is the preferred
        // one; older releases only offer the deprecated CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Build.SUPPORTED_ABIS[0];
        }
        return Build.CPU_ABI;
    }

    public static int getApiLevel() {
        // E.g. 28 on Android 9.
        return Build.VERSION.SDK_INT;
    }

    /**
     * @return 机型
     */
    public static String getMachineName() {
        return Build.MODEL;
    }

    /**
     * @return 品牌
     */
    public static String getBrandName() {
        return Build.BRAND;
    }
}
