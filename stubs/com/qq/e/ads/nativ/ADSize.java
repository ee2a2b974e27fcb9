// Stand-in for the GDT ad SDK (ad services are not rebuilt here): the requested size of a native
// express ad (FULL_WIDTH / AUTO_HEIGHT instead of a size in dp). No ad is shown, so it keeps nothing.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
