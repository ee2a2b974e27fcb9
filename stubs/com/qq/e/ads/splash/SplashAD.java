// Stand-in for the GDT ad SDK (ad services are not rebuilt here): the splash ad. Constructing it
// starts the fetch, which answers "no ad" on the main thread through the listener (onNoAD).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "no ad (GDT SDK stand-in)"));
            }
        });
    }
}
