/*
 * Exercises NativeExpressADHelper's choice between the GDT and Pangolin SDKs. That choice is
 * driven by the back end's ad switch and ad type and by the switch cached in preferences. The
 * tests also check PangolinAdViewHelper binding feed ads to a reused view. Requests go through
 * request(), which builds the helper on a bare activity from launch; tearDown destroys every
 * launched activity and stops the server only when a test started one. typeAsked reads the
 * server's request log to tell whether an ad type was fetched.
 */
package com.tornebex.file.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.king.common.data.cache.PreferenceUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tornebex.file.MainActivity;
import com.tornebex.file.R;
import com.tornebex.file.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.AdBackendServer;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressADHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by launch, and emptied of live screens by tearDown, which destroys each one in turn.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Stays null in the Pangolin view test, which needs no back end.
     */
    private AdBackendServer server;

    @After
    public void tearDown() {
        controllers.forEach(c -> c.pause().stop().destroy());
        if (server != null) {
            Screens.stopBackend(server);
        }
    }

    private <T extends Activity> T launch(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        controllers.add(c);
        return c.get();
    }

    private boolean typeAsked() {
        // An ad type request is a POST to /ad whose logged text carries position 1006, the
        // position used by request and asked for by the home screen.
        return server.requests().stream().anyMatch(r -> r.startsWith("POST /ad") && r.contains("adv_pos=1006"));
    }

    /** Asks for the home ad; the stand-in SDKs have no ad, so the listener must never hear of one. */
    private NativeExpressADHelper request() {
        NativeExpressADHelper helper = new NativeExpressADHelper(launch(Activity.class));
        helper.requestAd("1006", new NativeExpressADHelper.OnAdRequestListener() {
            @Override
            public void onGdtAdRequestFinish(List<NativeExpressADView> adList) {
                fail("GDT ad " + adList);
            }

            @Override
            public void onPangolinAdRequestFinish(ArrayList<TTFeedAd> ads) {
                fail("Pangolin ad " + ads);
            }
        });
        return helper;
    }

    @Test
    public void homeAdSlotStaysEmptyOnNoAd() throws Exception {
        server = Screens.startBackend("1", 1);
        MainActivity main = launch(MainActivity.class);
        assertTrue(Screens.idleUntil(this::typeAsked));
        // The switch is fetched first, before the ad type.
        assertTrue(server.requests().get(0).startsWith("GET /version?"));
        // The condition is always false, so the call only waits out its full time.
        Screens.idleUntil(() -> false, 1000, 100); // the type answer, then the SDK's "no ad"
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void switchTypeAndCachedSwitchChooseTheSdk() throws Exception {
        server = Screens.startBackend("5001", 1);
        NativeExpressADHelper pangolin = request();
        // Type 5001 makes the helper create the Pangolin loader and leave the GDT one unset.
        assertTrue(Screens.idleUntil(() -> pangolin.mTTAdNative != null));
        assertNull(pangolin.nativeExpressAD);
        assertTrue(typeAsked());

        server.setShow(0);
        // The cache holds 1 while the server now answers 0, so the helper must still fetch the
        // switch to learn it is off.
        PreferenceUtil.putInteger(app, "KEY_AD_SWITCH", 1);
        int asked = server.requests().size();
        NativeExpressADHelper off = request();
        // The cache is read with default 1 so a missing key cannot end the wait; the helper writes
        // the server's 0 into it.
        assertTrue(Screens.idleUntil(() -> PreferenceUtil.getInteger(app, "KEY_AD_SWITCH", 1) == 0));
        Screens.idleUntil(() -> false, 500, 100);
        // Exactly one new request arrived, the switch: with the switch off, no type is asked and
        // neither SDK is set up.
        assertEquals(asked + 1, server.requests().size()); // no type request
        assertNull(off.mTTAdNative);
        assertNull(off.nativeExpressAD);

        server.stop(); // back end down: the cached 1 asks for a type, which fails too, so GDT
        // The cache is set back to 1 because the previous request stored 0 there.
        PreferenceUtil.putInteger(app, "KEY_AD_SWITCH", 1);
        NativeExpressADHelper down = request();
        // With both requests failing, the helper ends on GDT and leaves Pangolin unset.
        assertTrue(Screens.idleUntil(() -> down.nativeExpressAD != null));
        assertNull(down.mTTAdNative);
    }

    /** A feed ad as the SDK would hand one over; it keeps the download listener it is given. */
    private static TTFeedAd ad(int type, TTAppDownloadListener[] listener) {
        // The proxy answers only what the bind needs: the given interaction type, and the capture
        // of the download listener into listener[0]. Identity hashCode and equals let the ad serve
        // as a key or be compared, and every other call returns null.
        return (TTFeedAd) Proxy.newProxyInstance(TTFeedAd.class.getClassLoader(), new Class<?>[]{TTFeedAd.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getInteractionType":
                            return type;
                        case "setDownloadListener":
                            listener[0] = (TTAppDownloadListener) args[0];
                            return null;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void pangolinAdViewShowsTheAdBoundLast() {
        Activity activity = launch(Activity.class);
        View item = View.inflate(activity, R.layout.view_main_ad_pangolin, null);
        PangolinAdViewHelper helper = new PangolinAdViewHelper(activity);
        TTAppDownloadListener[] first = new TTAppDownloadListener[1];
        helper.bindAdData(item, ad(TTAdConstant.INTERACTION_TYPE_DOWNLOAD, first), null);
        item.findViewById(R.id.iv_listitem_dislike).performClick();
        // Tapping dislike hides the item.
        assertEquals(View.GONE, item.getVisibility());

        // the view is reused for another ad while the first one's download goes on
        helper.bindAdData(item, ad(TTAdConstant.INTERACTION_TYPE_DIAL, new TTAppDownloadListener[1]), null);
        // Binding a new ad to the same view shows the view again.
        assertEquals(View.VISIBLE, item.getVisibility());
        // A progress event from the first ad's old listener arrives after the rebind, yet the
        // button still shows the dial ad's 立即拨打, so the old listener does not write to the view.
        first[0].onDownloadActive(100, 50, "first.apk", "first");
        assertEquals("立即拨打", ((Button) item.findViewById(R.id.btn_listitem_creative)).getText().toString());
    }
}
