// Stand-in for the GDT ad SDK (ad services are not rebuilt here): the view of one native express ad.
// The stand-in never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * Releases the ad; the stand-in holds nothing to release.
     */
    public void destroy() {
    }
}
