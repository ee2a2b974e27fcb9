package com.tornebex.file;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornebex.file.data.UrlConst;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.AdBackendServer;

/** Test helpers: the ad back-end stand-in, the main looper, and what a screen shows. */
public final class Screens {

    private static final String[] URLS = {UrlConst.BASE_URL, UrlConst.WEATHER_AD_SWITCH,
            UrlConst.WEATHER_AD_TPYE, UrlConst.WEATHER_AD_REPORT};

    private Screens() {
    }

    /** Starts the back-end stand-in and points UrlConst's public fields at it. */
    public static AdBackendServer startBackend(String adType, int show) throws Exception {
        AdBackendServer server = AdBackendServer.start(adType);
        server.setShow(show);
        pointUrlConst(server);
        return server;
    }

    /** Stops the stand-in and points UrlConst back at the addresses it had before any test. */
    public static void stopBackend(AdBackendServer server) {
        server.stop();
        UrlConst.BASE_URL = URLS[0];
        UrlConst.WEATHER_AD_SWITCH = URLS[1];
        UrlConst.WEATHER_AD_TPYE = URLS[2];
        UrlConst.WEATHER_AD_REPORT = URLS[3];
    }

    public static void pointUrlConst(AdBackendServer server) {
        UrlConst.BASE_URL = server.url("/");
        UrlConst.WEATHER_AD_SWITCH = server.url("/version");
        UrlConst.WEATHER_AD_TPYE = server.url("/ad");
        UrlConst.WEATHER_AD_REPORT = server.url("/adv/report");
    }

    /** Runs the main looper (moving its clock on by step) until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs, long stepMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    public static boolean idleUntil(BooleanSupplier condition) {
        return idleUntil(condition, 10000, 0);
    }

    /** The texts of every shown TextView (buttons and edit fields included), in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts of the empty view that the list adapter draws (as an item decoration) while it has no rows. */
    public static List<String> emptyTexts(android.support.v7.widget.RecyclerView list) {
        try {
            java.lang.reflect.Field field = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mEmptyLayout");
            field.setAccessible(true);
            View empty = (View) field.get(list.getAdapter());
            return list.getAdapter().getItemCount() > 0 || empty == null ? new ArrayList<>() : visibleTexts(empty);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into target/screens/name.png; returns the file, or null where it can't draw. */
    public static File savePng(Activity activity, String name) {
        try {
            View decor = activity.getWindow().getDecorView();
            int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
            int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
            if (decor.getWidth() == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, width, height);
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File file = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (Throwable e) {
            return null;
        }
    }
}
