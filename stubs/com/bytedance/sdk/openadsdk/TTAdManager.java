// Stand-in for the Pangolin ad SDK (ad services are not rebuilt here): the SDK manager, which makes
// the ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
