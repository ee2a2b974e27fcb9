/*
 * Robolectric tests of HandlerUtil and GlideUtil. HandlerUtil runs tasks on the main thread,
 * either at once or after a delay, and can remove a posted task. GlideUtil.loadFileImage puts a
 * decoded local image into an ImageView. Screens.idleUntil drives the work queued on the main
 * looper, and results are read from a list or from the view's drawable.
 */
package com.king.common.ui.utils;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.king.common.R;
import com.tornebex.file.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** HandlerUtil's main-thread tasks and GlideUtil's local image loading. */
@RunWith(RobolectricTestRunner.class)
public class HandlerGlideTest {

    @Test
    public void tasksRunOnTheMainThread() throws Exception {
        List<String> runs = new ArrayList<>();
        // Called on the main thread, the task runs inside the call rather than being posted.
        HandlerUtil.handleUiOnMainThread(() -> runs.add("now"));
        assertEquals("runs at once on the main thread", 1, runs.size());

        Thread worker = new Thread(() -> HandlerUtil.handleUiOnMainThread(
                () -> runs.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "worker")));
        worker.start();
        worker.join();
        // From a worker thread the task is only queued, so nothing runs until the main looper is
        // driven.
        assertEquals(1, runs.size());
        assertTrue(Screens.idleUntil(() -> runs.size() == 2));
        assertEquals("main", runs.get(1));

        Runnable cancelled = () -> runs.add("cancelled");
        // The 1000 ms task is removed before its time, so only the 2000 ms task can run.
        HandlerUtil.postTaskDelay(cancelled, 1000);
        HandlerUtil.postTaskDelay(() -> runs.add("delayed"), 2000);
        HandlerUtil.removeTask(cancelled);
        // This first idle leaves the 2000 ms task pending, and the next one lets it run, which
        // shows it waited for its full delay.
        Screens.idleUntil(() -> false, 0, 1999);
        assertEquals(runs.toString(), 2, runs.size());
        Screens.idleUntil(() -> false, 0, 1);
        assertEquals("delayed", runs.get(2));
        assertEquals(3, runs.size());
    }

    @Test
    public void glideLoadsALocalFileIntoTheImageView() throws Exception {
        File png = new File(Environment.getExternalStorageDirectory(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // An 8x8 PNG is enough for Glide to decode into a BitmapDrawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<android.app.Activity> controller =
                Robolectric.buildActivity(android.app.Activity.class).setup();
        ImageView view = new ImageView(controller.get());
        // Gives the view a fixed 40x40 size inside a set-up activity, so Glide has a target size
        // to load for.
        controller.get().setContentView(view, new ViewGroup.LayoutParams(40, 40));
        // a colour as the error image: only the decoded file gives a BitmapDrawable
        GlideUtil.loadFileImage(controller.get(), png.getPath(), view, R.color.common_bg);
        assertTrue(Screens.idleUntil(() -> view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
        // Takes the activity through its lifecycle to destroyed, which lets Glide release the
        // requests bound to it.
        controller.pause().stop().destroy();
    }
}
