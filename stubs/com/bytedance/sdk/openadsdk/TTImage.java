// Stand-in for the Pangolin ad SDK (ad services are not rebuilt here): an image of a native ad.
package com.bytedance.sdk.openadsdk;

public interface TTImage {

    boolean isValid();

    String getImageUrl();
}
