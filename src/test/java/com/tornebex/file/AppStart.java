package com.tornebex.file;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tornebex.file.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

import backend.AdBackendServer;

/**
 * The README's start command: runs the launcher activity the way a phone would, with the ad back-end
 * stand-in on 127.0.0.1, grants the permissions it asks for as a user would, and follows the app to
 * the main screen, printing each screen with its visible texts and saving a PNG of it under target/screens.
 * Settings: -DadType=... (an adType starting with "5" picks the Pangolin SDK), -Dshow=0|1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String adType = System.getProperty("adType", "1");
        // Integer.parseInt throws NumberFormatException on a non-numeric -Dshow value before
        // anything starts.
        int show = Integer.parseInt(System.getProperty("show", "1"));
        AdBackendServer server = Screens.startBackend(adType, show);
        try {
            System.out.println("ad back end stand-in on " + server.url("/") + " (ad switch " + show
                    + ", ad type " + adType + ": " + (adType.startsWith("5") ? "Pangolin" : "GDT") + " SDK)");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            show(splash, "splash");

            ShadowActivity shadowSplash = shadowOf(splash);
            // Null when the splash requested no permissions.
            ShadowActivity.PermissionsRequest request = shadowSplash.getLastRequestedPermission();
            if (request != null) {
                // Takes the dialog's intent off the started-activity queue, so the wait below sees
                // only the screen the splash opens next.
                shadowSplash.getNextStartedActivity(); // the system's permission dialog
                System.out.println("permissions asked: " + Arrays.toString(request.requestedPermissions)
                        + " -> granted");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                // One result per requested permission, all granted. For example, two permissions
                // give {GRANTED, GRANTED}.
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            } else {
                // No request was made, so these two are granted directly, for any later permission
                // checks.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Polls for up to 20000 ms of wall time, moving the looper clock 100 ms per pass.
            if (!Screens.idleUntil(() -> shadowSplash.peekNextStartedActivity() != null, 20000, 100)) {
                throw new AssertionError("the splash never opened the next screen");
            }
            Intent next = shadowSplash.getNextStartedActivity();
            // Printed only after the splash has moved on, so the list holds every request it made.
            for (String line : server.requests()) {
                System.out.println("ad back end answered: " + line);
            }
            System.out.println("splash finished: " + splash.isFinishing() + ", next: "
                    + next.getComponent().getClassName());

            // Built from the captured intent, so MainActivity sees whatever extras the splash put
            // on it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // The condition never holds, so this just runs the looper for about 1.5 s, letting the
            // main screen load before it is printed.
            Screens.idleUntil(() -> false, 1500, 100);
            show(main, "main");
        } finally {
            server.stop();
        }
    }

    /**
     * Prints each visible text with a bar prefix. The picture line is left out when savePng
     * returns null because it could not draw.
     */
    private static void show(Activity activity, String name) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        for (String text : Screens.visibleTexts(activity)) {
            System.out.println("   | " + text);
        }
        File png = Screens.savePng(activity, name);
        if (png != null) {
            System.out.println("   picture: " + png.getPath());
        }
    }
}
