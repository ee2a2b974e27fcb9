/*
 * Starts MainActivity in Robolectric with its home fragment, against the ad back end started by
 * Screens.startBackend. The tests check the category tiles, their counts and the screens they
 * open, the permission gate on those tiles, the storage usage entry and the GDT ad slot. Each test
 * calls start once, so tearDown can always destroy the controller and stop the server that backend
 * started. Tiles and screens are matched by index: tile i must open SCREENS[i].
 */
package com.tornebex.file.classify;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ess.filepicker.util.FileSizeUtil;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tornebex.file.MainActivity;
import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.classify.apk.ApkListActivity;
import com.tornebex.file.classify.doc.DocListActivity;
import com.tornebex.file.classify.music.MusicListActivity;
import com.tornebex.file.classify.pic.album.PicAlbumActivity;
import com.tornebex.file.classify.video.VideoListActivity;
import com.tornebex.file.classify.zip.ZipListActivity;
import com.tornebex.file.lib.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import backend.AdBackendServer;

/** Home page (counts and category screens, storage entry), hosted by MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    private static final int[] TILES = {R.id.class_pic, R.id.class_music, R.id.class_video, R.id.class_doc,
            R.id.class_apk, R.id.class_zip};
    private static final Class<?>[] SCREENS = {PicAlbumActivity.class, MusicListActivity.class,
            VideoListActivity.class, DocListActivity.class, ApkListActivity.class, ZipListActivity.class};

    private AdBackendServer server;
    private ActivityController<MainActivity> controller;
    private final File root = Environment.getExternalStorageDirectory();

    @Before
    public void backend() throws Exception {
        // As FileRequestBusinessTest reads back, the first argument is the ad type the back end
        // answers and the second its switch value; here the switch is 0.
        server = Screens.startBackend("1", 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        Screens.stopBackend(server);
    }

    /**
     * The grant must come before setup, because setup runs the activity's start-up, where without
     * the grant it asks for the permission instead.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** A ButterKnife click is taken once until the main looper runs again. */
    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the count label inside a tile's own layout, since every tile uses the same view_count
     * id.
     */
    private static String count(MainActivity main, int tile) {
        return ((TextView) main.findViewById(tile).findViewById(R.id.view_count)).getText().toString();
    }

    @Test
    public void countsPerCategoryAndCategoryScreens() throws Exception {
        // The case of the extension does not matter (B.JPEG counts) and files in subfolders count;
        // note.md belongs nowhere, and dir.mp3 is a folder, so the music count stays 2.
        String[] names = {"a.jpg", "B.JPEG", "c.gif", "d.png", "DCIM/e.jpg", "m.mp3", "n.wav", "v.mp4", "w.flv",
                "x.avi", "1.txt", "2.doc", "3.docx", "4.pdf", "5.ppt", "6.pptx", "7.xls", "Docs/8.xlsx", "p.apk",
                "z.zip", "r.rar", "t.tar", "note.md", "dir.mp3/readme"};
        for (String name : names) {
            File file = new File(root, name);
            file.getParentFile().mkdirs();
            assertTrue(file.createNewFile());
        }
        MainActivity main = start(true);
        // The counts are filled in the background; the test waits for the zip tile to show 3
        // before it reads every tile.
        assertTrue(Screens.idleUntil(() -> "3".equals(count(main, R.id.class_zip)), 10000, 20));
        // By index: pictures a, B, c, d and DCIM/e make 5; m and n make 2; then three videos,
        // eight documents including Docs/8.xlsx, one apk and three archives.
        String[] expected = {"5", "2", "3", "8", "1", "3"};
        for (int i = 0; i < TILES.length; i++) {
            assertEquals(expected[i], count(main, TILES[i]));
            tap(main, TILES[i]);
            // getNextStartedActivity takes the intent off the queue, so each tap's intent is
            // checked on its own.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(SCREENS[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void categoryScreensNeedStoragePermission() {
        // Without the grant, the first started intent has no component: it is the system
        // permission request, not one of the app's screens.
        MainActivity main = start(false);
        // the permission request of the main screen
        assertNull(shadowOf(main).getNextStartedActivity().getComponent());
        for (int i = 0; i < TILES.length; i++) {
            tap(main, TILES[i]);
            // Every refused tap adds exactly one toast, so after tap i the count is i + 1.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals(main.getString(R.string.no_permission), ShadowToast.getTextOfLatestToast());
            // A refused tap starts nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void storageEntryShowsUsageAndOpensBrowser() {
        // 1,000,000 blocks of 4096 bytes, 250,000 of them free: sizes past the int range
        ShadowStatFs.registerStats(root, 1000000, 250000, 250000);
        // The stats are registered before start so the first load reads them. Used space is
        // 750,000 × 4096 = 3,072,000,000 bytes and the total is 4,096,000,000, both above the int
        // maximum of 2,147,483,647, so the label must come from long arithmetic, as in the
        // expected value below.
        MainActivity main = start(true);
        ViewGroup store = main.findViewById(R.id.store_layout);
        assertTrue(Screens.idleUntil(() -> store.getChildCount() > 0, 10000, 20));
        // A refresh event must rebuild the entry rather than add a second one, so one child
        // remains.
        EventBus.getDefault().post(new RefreshEvent());
        assertEquals(1, store.getChildCount());

        assertEquals("内部存储", ((TextView) store.findViewById(R.id.outside_title)).getText().toString());
        assertEquals(main.getString(R.string.main_has_usage, FileSizeUtil.FormetFileSize(750000L * 4096),
                FileSizeUtil.FormetFileSize(1000000L * 4096)),
                ((TextView) store.findViewById(R.id.outside_tip)).getText().toString());

        store.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // The browser opens on the storage root, with its title given as a path from that root.
        assertEquals(root.getAbsolutePath(), next.getStringExtra("com.tornebex.root_folder"));
        assertEquals("/内部存储", next.getStringExtra("com.tornebex.root_name"));
    }

    /** A GDT ad view that notes its release. */
    private static class Ad extends NativeExpressADView {
        boolean destroyed;

        Ad(Context context) {
            super(context);
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void gdtAdReplacesTheAdShownBefore() {
        MainActivity main = start(true);
        // The home page is found by type among the activity's fragments, since MainActivity
        // creates it.
        ClassifyFragment home = (ClassifyFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClassifyFragment).findFirst().get();
        ViewGroup slot = main.findViewById(R.id.ad_container);
        Ad first = new Ad(main);
        Ad second = new Ad(main);
        home.onRefreshGdtAd(Collections.singletonList(first));
        assertSame(first, slot.getChildAt(0));
        assertFalse(first.destroyed);
        // The second ad takes the only slot and the ad shown before it is destroyed; the new one
        // is left alive.
        home.onRefreshGdtAd(Collections.singletonList(second));
        assertSame(second, slot.getChildAt(0));
        assertEquals(1, slot.getChildCount());
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
    }
}
