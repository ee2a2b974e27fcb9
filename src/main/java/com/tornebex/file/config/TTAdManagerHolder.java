package com.tornebex.file.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the Pangolin SDK manager. init must run before get(); only the first init creates it.
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager;

    /**
     * The app id is the one the ad back end gives; the SDK in this build takes no configuration.
     */
    public static void init(Context context, String appId) {
        if (sTTAdManager == null) {
            sTTAdManager = new TTAdManager();
        }
    }

    public static TTAdManager get() {
        return sTTAdManager;
    }
}
