// Stand-in for the Pangolin ad SDK (ad services are not rebuilt here): a feed ad, a native ad shown in
// a list. The stand-in never delivers one.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
