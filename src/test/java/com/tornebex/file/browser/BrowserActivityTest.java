/*
 * Tests the folder browser. Each test writes files into external storage, opens the browser with
 * the root folder and name extras, then polls adapters and rows with until. The public static
 * helpers (file setup, adapter names, row lookup, popup menu taps and the AsyncTask hold) are
 * shared with other tests. Each test must call open, because tearDown destroys the controller it
 * creates.
 */
package com.tornebex.file.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.model.BreadModel;
import com.ess.filepicker.model.EssFile;
import com.tornebex.file.R;
import com.tornebex.file.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/** Folder browser, started as the home page's storage entry starts it; its helpers serve CategoryListTest too. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    private final File root = Environment.getExternalStorageDirectory();
    private ActivityController<BrowserActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Called only for its effect on SelectOptions; the returned instance is ignored.
        SelectOptions.getCleanInstance();
    }

    public static void until(BooleanSupplier condition) {
        // Allows up to 10 s of wall time, moving the looper clock 20 ms per pass, and fails the
        // test on timeout.
        assertTrue(Screens.idleUntil(condition, 10000, 20));
    }

    /**
     * Writes size zero bytes and creates any missing parent folders. For example, "Music/in/x.mp3"
     * creates Music and in first. A modified value of 0 sets the time to the epoch.
     */
    public static File file(File dir, String name, int size, long modified) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        file.setLastModified(modified);
        return file;
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Assumes every adapter item is an EssFile; a crumb adapter would throw
        // ClassCastException.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EssFile) item).getName());
        }
        return names;
    }

    /** Holds the app's AsyncTasks, which run one at a time, until the latch is counted down. */
    public static CountDownLatch holdTasks() {
        CountDownLatch latch = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so every task queued after this blocking one
        // waits for the latch. The caller must count it down, in a finally block, or those tasks
        // never run.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return latch;
    }

    /**
     * Returns null while that position has no bound holder, for example off screen or not yet laid
     * out, so callers poll for it.
     */
    public static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Opens the title bar's more popup and taps its items by their labels. */
    public static void menu(Activity activity, String... labels) {
        // The more button is looked up inside the title bar, since other layouts may use the same
        // id.
        activity.findViewById(R.id.title_view).findViewById(R.id.more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.pop_recycler);
        for (String label : labels) {
            // A one-slot array lets the polling lambda hand back the view. It is renewed for each
            // label, and if two rows match, the last one wins.
            View[] found = new View[1];
            until(() -> {
                for (int i = 0; i < items.getChildCount(); i++) {
                    TextView title = items.getChildAt(i).findViewById(R.id.item_title);
                    if (title.getText().toString().equals(label)) {
                        found[0] = items.getChildAt(i);
                    }
                }
                return found[0] != null;
            });
            // A tap may open the next level of the menu, as "排序" does before its sort choices.
            found[0].performClick();
        }
        // After the last tap the popup must have closed itself.
        assertFalse(popup.isShowing());
    }

    private BrowserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("com.tornebex.root_folder", root.getAbsolutePath())
                .putExtra("com.tornebex.root_name", "/内部存储");
        controller = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void folderCrumbsScrollCountsAndOpenFile() throws Exception {
        // Creates f00 to f29 with sizes 0 to 29. With the Music folder that makes 31 entries, so
        // .hidden must not be listed.
        for (int i = 0; i < 30; i++) {
            file(root, String.format("f%02d.txt", i), i, 0);
        }
        file(root, "Music/in/x.mp3", 1, 0);
        file(root, "Music/s1.mp3", 1, 0);
        file(root, "Music/s2.txt", 1, 0);
        file(root, ".hidden", 1, 0);
        BrowserActivity browser = open();
        RecyclerView list = browser.findViewById(R.id.rcv_file_list);
        RecyclerView crumbs = browser.findViewById(R.id.breadcrumbs_view);
        until(() -> list.getAdapter().getItemCount() == 31);
        // Folders come before files, so Music is first.
        assertEquals("Music", names(list).get(0));
        // Music holds one folder (in) and two files. x.mp3 sits inside in and is not counted.
        until(() -> row(list, 0) != null && "1个文件夹，2个文件".equals(
                ((TextView) row(list, 0).findViewById(R.id.item_tip)).getText().toString()));

        // Scrolls 30 px to record the position that going back must restore.
        list.scrollBy(0, 30);
        int offset = list.computeVerticalScrollOffset();
        assertTrue(offset > 0);
        row(list, 0).performClick();
        until(() -> names(list).equals(Arrays.asList("in", "s1.mp3", "s2.txt")));
        // Two crumbs: the root name and /Music.
        until(() -> crumbs.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        List<BreadModel> models = ((BaseQuickAdapter<BreadModel, ?>) crumbs.getAdapter()).getData();
        assertEquals("/内部存储", models.get(0).getCurName());
        assertEquals("/Music", models.get(1).getCurName());

        until(() -> row(crumbs, 0) != null);
        // Tapping the first crumb goes back to the root list.
        row(crumbs, 0).findViewById(R.id.btn_bread).performClick();
        until(() -> crumbs.getAdapter().getItemCount() == 1 && list.getAdapter().getItemCount() == 31);
        // The scroll offset recorded before leaving must come back.
        until(() -> list.computeVerticalScrollOffset() == offset);

        // Row 1 is f00.txt, right after the Music folder.
        until(() -> row(list, 1) != null);
        File f00 = new File(root, "f00.txt");
        // Writes real content so the read through the content URI can be checked.
        Files.write(f00.toPath(), "hello".getBytes());
        row(list, 1).performClick();
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The .txt extension gives the text/plain type.
        assertEquals("text/plain", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.tornebex.file.fileprovider", uri.getAuthority());
        // Reading back "hello" shows the provider URI resolves to f00.txt itself.
        try (InputStream in = browser.getContentResolver().openInputStream(uri)) {
            assertEquals("hello", new String(in.readAllBytes()));
        }
    }

    @Test
    public void countsOfTheFolderLeftAreDropped() throws Exception {
        // Thirty folders, d00 to d29, each holding one file, so each row's tip reads 0 folders, 1
        // file.
        for (int i = 0; i < 30; i++) {
            file(root, String.format("d%02d/x.txt", i), 1, 0);
        }
        BrowserActivity browser = open();
        RecyclerView list = browser.findViewById(R.id.rcv_file_list);
        until(() -> row(list, 0) != null && "0个文件夹，1个文件".equals(
                ((TextView) row(list, 0).findViewById(R.id.item_tip)).getText().toString()));

        // While held, the click and the scroll both queue their background work, so it all runs
        // together once released.
        CountDownLatch hold = holdTasks();
        try {
            row(list, 0).performClick(); // d00 is listed after the counts asked for below
            list.scrollBy(0, 5000);
        } finally {
            hold.countDown();
        }
        until(() -> names(list).equals(Arrays.asList("x.txt")));
        // Waits a further 500 ms so any late count result has time to land before the list is
        // checked again.
        Screens.idleUntil(() -> false, 500, 50);
        assertEquals(Arrays.asList("x.txt"), names(list));
    }

    @Test
    public void sortAndRefreshFromTitleMenu() throws Exception {
        // name a b c d; oldest first d b c a; smallest first c b d a; by extension b d a c
        file(root, "a.wav", 4, 4000000);
        // a: 4 bytes, time 4000000; b: 2 bytes, 2000000; c: 1 byte, 3000000; d: 3 bytes, 1000000.
        file(root, "b.mp3", 2, 2000000);
        file(root, "c.wav", 1, 3000000);
        file(root, "d.mp3", 3, 1000000);
        BrowserActivity browser = open();
        RecyclerView list = browser.findViewById(R.id.rcv_file_list);
        // The first listing is in name order.
        until(() -> names(list).equals(Arrays.asList("a.wav", "b.mp3", "c.wav", "d.mp3")));

        // Each row is a menu label followed by the expected order. For example, modified time
        // gives d (1000000), b, c, then a (4000000).
        String[][] sorts = {{"修改时间", "d.mp3", "b.mp3", "c.wav", "a.wav"},
                {"名称", "a.wav", "b.mp3", "c.wav", "d.mp3"},
                {"从大到小", "a.wav", "d.mp3", "b.mp3", "c.wav"},
                {"从小到大", "c.wav", "b.mp3", "d.mp3", "a.wav"},
                {"类型", "b.mp3", "d.mp3", "a.wav", "c.wav"}};
        for (String[] sort : sorts) {
            menu(browser, "排序", sort[0]);
            // subList(1, 5) drops the label and keeps the four names.
            List<String> expected = Arrays.asList(sort).subList(1, 5);
            until(() -> names(list).equals(expected));
        }

        // Added after the list is shown, so only the refresh can make it appear.
        file(root, "0.txt", 9, 0);
        // Under the type sort, 0.txt falls between the mp3 and wav files because txt sorts between
        // those extensions.
        menu(browser, "刷新");
        // refresh lists again by the last sort chosen
        until(() -> names(list).equals(Arrays.asList("b.mp3", "d.mp3", "0.txt", "a.wav", "c.wav")));
    }
}
