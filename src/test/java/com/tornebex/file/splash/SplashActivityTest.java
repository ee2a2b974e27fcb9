/*
 * Checks SplashActivity's start-up path against a local HTTP back end from Screens.startBackend.
 * The splash asks /version for an ad switch, then /ad for an ad type, and ends by starting
 * MainActivity and finishing. Each test sets the back end and permissions and launches through
 * launch(), which records the controller so tearDown destroys the activity and stops the server.
 * next and awaitNext read started intents, and idleMs advances the main looper's clock to test
 * timed paths. The cases are both ad types, a zero switch with its two-second delay, an
 * unreachable back end falling back to the cached KEY_AD_SWITCH, and the first-run permission
 * request.
 */
package com.tornebex.file.splash;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.king.common.data.cache.PreferenceUtil;
import com.tornebex.file.MainActivity;
import com.tornebex.file.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AdBackendServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The order matters: the first-run test compares the requested permissions to this array
     * element by element.
     */
    private static final String[] PERMS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    private static final String MAIN = MainActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every launched controller, so tearDown can destroy all of them after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private AdBackendServer server;

    @After
    public void tearDown() {
        controllers.forEach(c -> c.pause().stop().destroy());
        Screens.stopBackend(server);
    }

    private SplashActivity launch() {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    private SplashActivity launchGranted(String adType, int show) throws Exception {
        // The back end runs before launch so its answers are in place for the splash's first
        // request; adType sets what /ad returns and show sets the switch /version returns.
        server = Screens.startBackend(adType, show);
        // With both permissions granted up front, the splash does not wait on a permission answer
        // before its requests.
        shadowOf(app).grantPermissions(PERMS);
        return launch();
    }

    /** The next started screen, passing over the permission dialog's intent. */
    private static String next(Activity activity) {
        // Pops intents until one names a component and returns null once the queue is empty.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i.getComponent().getClassName();
            }
        }
        return null;
    }

    private static String awaitNext(Activity activity) {
        // A one-slot array lets the lambda hand back what it found; the idleUntil result is
        // ignored, so a timeout yields null and the caller's assertEquals fails.
        String[] found = new String[1];
        Screens.idleUntil(() -> (found[0] = next(activity)) != null, 10000, 100);
        return found[0];
    }

    private static void idleMs(long ms) {
        // idleFor moves the paused looper's clock forward and runs what falls due, so delayed
        // posts can be checked to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showOneAsksGdtWhoseNoAdOpensMain() throws Exception {
        SplashActivity splash = launchGranted("1", 1);
        // With show 1 and type "1", splashAD is built and its no-ad outcome starts MainActivity.
        assertEquals(MAIN, awaitNext(splash));
        assertTrue(splash.isFinishing());
        assertNotNull(splash.splashAD);
        assertNull(splash.mTTAdNative);
        List<String> requests = server.requests();
        // The message argument prints the actual request when the check fails: first a GET to
        // /version, then a POST to /ad carrying adv_pos=1001.
        assertTrue(requests.get(0), requests.get(0).startsWith("GET /version?"));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /ad") && requests.get(1).contains("adv_pos=1001"));
        // The switch answer is cached in preferences, where a later start reads it when the back
        // end cannot be reached.
        assertEquals(1, PreferenceUtil.getInteger(app, "KEY_AD_SWITCH", 0));
    }

    @Test
    public void adTypeFiveAsksPangolinAndOpensMainOnce() throws Exception {
        SplashActivity splash = launchGranted("5001", 1);
        assertEquals(MAIN, awaitNext(splash));
        assertNotNull(splash.mTTAdNative);
        assertNull(splash.splashAD);
        // Running the clock past the watchdog checks that MainActivity is not started a second
        // time.
        idleMs(4000); // past the watchdog
        assertNull(next(splash));
    }

    @Test
    public void showZeroOpensMainAfterTwoSeconds() throws Exception {
        // A cached 1 makes the 0 awaited below come from the back end's answer.
        PreferenceUtil.putInteger(app, "KEY_AD_SWITCH", 1);
        SplashActivity splash = launchGranted("1", 0);
        // the answer is cached right after the main screen is scheduled
        assertTrue(Screens.idleUntil(() -> PreferenceUtil.getInteger(app, "KEY_AD_SWITCH", 1) == 0));
        // At 1999 ms nothing has started and the splash is still open; one more millisecond
        // reaches the two-second delay.
        idleMs(1999);
        assertNull(next(splash));
        assertFalse(splash.isFinishing());
        idleMs(1);
        assertEquals(MAIN, next(splash));
        assertTrue(splash.isFinishing());
        // With the switch off, /ad is never asked, so only the /version request was made.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void backendDownLetsTheCachedSwitchDecide() throws Exception {
        server = Screens.startBackend("1", 1);
        // Stopped at once, so both requests fail and the splash falls back on the cached switch.
        server.stop();
        shadowOf(app).grantPermissions(PERMS);
        PreferenceUtil.putInteger(app, "KEY_AD_SWITCH", 1);
        SplashActivity ad = launch();
        assertEquals(MAIN, awaitNext(ad));
        assertNotNull(ad.splashAD); // the type lookup failed too: GDT by default

        PreferenceUtil.putInteger(app, "KEY_AD_SWITCH", 0);
        // The no-ad path still waits its two seconds from launch and builds no splashAD.
        long start = SystemClock.uptimeMillis();
        SplashActivity noAd = launch();
        assertEquals(MAIN, awaitNext(noAd));
        assertTrue(SystemClock.uptimeMillis() - start >= 2000);
        assertNull(noAd.splashAD);
    }

    @Test
    public void firstRunAsksPermissionsAndGoesOnWhateverTheAnswer() throws Exception {
        server = Screens.startBackend("1", 1);
        // The same steps run for a grant and a denial, and both must end at MainActivity.
        for (int answer : new int[]{PERMISSION_GRANTED, PERMISSION_DENIED}) {
            SplashActivity splash = launch();
            PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
            assertEquals(1024, req.requestCode);
            assertEquals(Arrays.asList(PERMS), Arrays.asList(req.requestedPermissions));
            int asked = server.requests().size();
            // Back key down and up while the permission answer is pending must not close the
            // splash, start a screen or reach the back end.
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idleMs(3000);
            assertFalse(splash.isFinishing());
            assertNull(next(splash));
            assertEquals(asked, server.requests().size());

            // Answering both permissions with the same result lets the splash continue to
            // MainActivity.
            splash.onRequestPermissionsResult(1024, req.requestedPermissions, new int[]{answer, answer});
            assertEquals(MAIN, awaitNext(splash));
        }
        // With KEY_FIRST false, a new launch asks for no permissions, though none were granted
        // here, and still reaches MainActivity.
        PreferenceUtil.putBoolean(app, "KEY_FIRST", false);
        SplashActivity later = launch();
        assertNull(shadowOf(later).getLastRequestedPermission());
        assertEquals(MAIN, awaitNext(later));
    }
}
