/*
 * Drives each category list screen in Robolectric over files created in external storage, checking
 * which files each list picks up, what its refresh and empty view show, and how its rows are
 * sorted. Each test builds a screen through open, which keeps its controller so tearDown can
 * destroy whatever is still running. The first test destroys and clears each screen itself before
 * opening the next. File creation, menu taps, row lookup and polling come from the browser tests'
 * static helpers.
 */
package com.tornebex.file.classify;

import static com.tornebex.file.browser.BrowserActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.classify.apk.ApkListActivity;
import com.tornebex.file.classify.doc.DocListActivity;
import com.tornebex.file.classify.music.MusicListActivity;
import com.tornebex.file.classify.video.VideoListActivity;
import com.tornebex.file.classify.zip.ZipListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Category lists: music, video, documents, apk, archives. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Held so tearDown can destroy the screen a test left open; it is null when the test has
     * already destroyed that screen.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds the screen, runs it through setup, remembers its controller for teardown, and returns
     * its list view.
     */
    private RecyclerView open(Class<? extends Activity> screen) {
        controller = Robolectric.buildActivity(screen).setup();
        return controller.get().findViewById(R.id.recycler);
    }


    @Test
    public void eachListShowsItsTypeRefreshesAndShowsItsEmptyView() throws Exception {
        // The screens, the file names and the empty-text resources below are matched by index, so
        // entry i of each array belongs to the same category.
        List<Class<? extends Activity>> screens = Arrays.asList(MusicListActivity.class, VideoListActivity.class,
                DocListActivity.class, ApkListActivity.class, ZipListActivity.class);
        String[][] files = {{"s.mp3", "T.WAV"}, {"v.mp4", "w.flv", "Movies/x.avi"},
                {"1.txt", "2.doc", "3.docx", "4.pdf", "5.ppt", "6.pptx", "7.xls", "8.xlsx"}, {"p.apk"},
                {"z.zip", "r.rar", "t.tar"}};
        int[] empty = {R.string.empty_music, R.string.empty_video, R.string.empty_doc, R.string.empty_apk,
                R.string.empty_zip};
        // A picture and a markdown file belong to none of the five categories; the shown names
        // must equal the expected ones exactly, so either showing up in a list fails the test.
        file(root, "i.jpg", 1, 0);
        file(root, "note.md", 1, 0);
        for (String[] type : files) {
            for (String name : type) {
                file(root, name, 1, 0);
            }
        }
        for (int i = 0; i < files.length; i++) {
            RecyclerView list = open(screens.get(i));
            // Loading runs in the background, so the rows are polled for before they are read.
            until(() -> list.getAdapter().getItemCount() > 0);
            List<String> expected = new ArrayList<>();
            for (String name : files[i]) {
                // Expected names drop the folder part, so Movies/x.avi is expected as x.avi even
                // though it sits below the storage root.
                expected.add(new File(name).getName());
                // The files are deleted before the rows are read, so the rows must come from the
                // earlier load, and the refresh below finds nothing and must fall back to the
                // empty view.
                assertTrue(new File(root, name).delete());
            }
            List<String> shown = names(list);
            // Both sides are sorted because this test checks which files are shown, not their
            // order.
            Collections.sort(expected);
            Collections.sort(shown);
            assertEquals(expected, shown);

            menu(controller.get(), "刷新");
            until(() -> list.getAdapter().getItemCount() == 0);
            // After the refresh the list has no rows, and its only visible text is the category's
            // empty message.
            assertEquals(Arrays.asList(controller.get().getString(empty[i])), Screens.emptyTexts(list));
            controller.pause().stop().destroy();
            // Cleared so tearDown does not destroy the same screen a second time.
            controller = null;
        }
    }

    @Test
    public void apkRowsShowTheAppIconOrTheBrokenIcon() throws Exception {
        // The build's packaged resources file is copied in as an apk the package parser can read,
        // while bad.apk is a 10-byte file with no package in it.
        Files.copy(Paths.get("target/resources.ap_"), new File(root, "good.apk").toPath());
        // Time 0 makes bad.apk older than the freshly copied good.apk, which fixes the
        // newest-first order checked next.
        file(root, "bad.apk", 10, 0);
        RecyclerView list = open(ApkListActivity.class);
        // newest first: good.apk, bad.apk
        until(() -> names(list).equals(Arrays.asList("good.apk", "bad.apk")));
        Drawable[] icons = new Drawable[2];
        // A row can still be unbound when first polled; a null row leaves its icon null, and the
        // poll runs again until both rows have a drawable.
        until(() -> {
            for (int i = 0; i < 2; i++) {
                icons[i] = row(list, i) == null ? null
                        : ((ImageView) row(list, i).findViewById(R.id.item_icon)).getDrawable();
            }
            return icons[0] != null && icons[1] != null;
        });
        // The readable package gets some icon other than the broken one, and the unreadable one
        // gets exactly icon_destroy.
        assertNotEquals(R.mipmap.icon_destroy, shadowOf(icons[0]).getCreatedFromResId());
        assertEquals(R.mipmap.icon_destroy, shadowOf(icons[1]).getCreatedFromResId());
    }

    /**
     * Joins the first letter of each shown name, so rows a.wav, c.wav, b.mp3, d.mp3 read as
     * "acbd".
     */
    private static String order(RecyclerView list) {
        StringBuilder letters = new StringBuilder();
        for (String name : names(list)) {
            letters.append(name.charAt(0));
        }
        return letters.toString();
    }

    @Test
    public void sortRulesOfTheLists() throws Exception {
        // name a b c d; oldest first d b c a; smallest first c b d a; by extension b d a c
        file(root, "a.wav", 4, 4000000);
        // The third argument orders by size and the fourth by time, as the orders in the comment
        // above show: sizes 1 for c up to 4 for a give smallest first c b d a, and times from d up
        // to a give oldest first d b c a.
        file(root, "b.mp3", 2, 2000000);
        file(root, "c.wav", 1, 3000000);
        file(root, "d.mp3", 3, 1000000);
        RecyclerView list = open(MusicListActivity.class);
        MusicListActivity music = (MusicListActivity) controller.get();
        // the first load: newest first
        until(() -> order(list).equals("acbd"));

        // the title menu sorts the loaded rows (CommonListAdapter.sort)
        String[][] menuSorts = {{"名称", "abcd"}, {"修改时间", "dbca"}, {"从大到小", "adbc"}, {"从小到大", "cbda"},
                {"类型", "bdac"}};
        // Each menu sort reorders the rows already loaded; for example 类型 puts the mp3 files b and
        // d before the wav files a and c.
        for (String[] sort : menuSorts) {
            menu(music, "排序", sort[0]);
            until(() -> order(list).equals(sort[1]));
        }
        // codes 1 and 3 leave the loaded rows as they are
        music.onReload(1, true);
        // After codes 1 and 3 with true, the rows still read bdac from the last menu sort, so
        // neither the name-descending dcba nor the newest-first acbd was applied.
        music.onReload(3, true);
        assertEquals("bdac", order(list));

        // a reload sorts by any code 0..6 in the loader
        String[] loaded = {"abcd", "dcba", "dbca", "acbd", "cbda", "adbc", "bdac"};
        // With false, each code reloads and sorts in the loader: 0 by name, 1 by name descending,
        // 2 oldest first, 3 newest first, 4 smallest first, 5 largest first, 6 by extension,
        // matching the loaded strings by index.
        for (int code = 0; code < loaded.length; code++) {
            music.onReload(code, false);
            // Copied into a local that does not change, so the lambda can capture it while code
            // moves on with the loop.
            String expected = loaded[code];
            until(() -> order(list).equals(expected));
        }
    }
}
