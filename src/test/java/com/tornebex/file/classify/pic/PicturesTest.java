/*
 * Walks the picture screens in order. The album list starts with nothing to show and picks up new
 * folders through its 刷新 menu; it then opens one album's grid, and the grid opens the full-screen
 * pager on the tapped picture. Each activity is built by start from the intent the previous screen
 * emitted, and is kept in started for teardown. The end of the test checks that a grid selection
 * follows its picture across two sorts.
 */
package com.tornebex.file.classify.pic;

import static com.tornebex.file.browser.BrowserActivityTest.menu;
import static com.tornebex.file.browser.BrowserActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.SelectOptions;
import com.ess.filepicker.model.EssFile;
import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.classify.pic.album.PicAlbumActivity;
import com.tornebex.file.classify.pic.detail.PicDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Albums (empty, then reloaded from the title menu), one album's grid, the full-screen pager. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    /**
     * Every activity started by start, destroyed in tearDown in the order it was started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        // SelectOptions is a shared instance, so the flag is put back to false to keep the next
        // test from inheriting it.
        SelectOptions.getInstance().onlyShowImages = false;
    }

    @Test
    public void albumsGridAndPager() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PicAlbumActivity albums = start(PicAlbumActivity.class, null);
        RecyclerView list = albums.findViewById(R.id.recycler);
        // No picture exists yet, so the list shows its empty text.
        assertTrue(Screens.idleUntil(() -> Screens.emptyTexts(list).contains("暂无图片")));

        File root = Environment.getExternalStorageDirectory();
        png(new File(root, "DCIM/Camera"), "a.png");
        // b.jpg holds PNG bytes, and it still counts toward the Camera album's 2.
        png(new File(root, "DCIM/Camera"), "b.jpg");
        png(new File(root, "Pictures"), "c.png");
        // A text file in Pictures must not be counted, so the Pictures album shows 1.
        new File(root, "Pictures/notes.txt").createNewFile();
        albums.findViewById(R.id.more).performClick();
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_recycler);
        // The popup fills its list after layout, so the list is polled before it is read.
        Screens.idleUntil(() -> menu.getChildCount() > 0);
        assertEquals("[刷新]", Screens.visibleTexts(menu).toString());
        menu.getChildAt(0).performClick();
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2));
        // The title 图片 comes first, then each album's folder name and picture count.
        assertEquals("[图片, Camera, 2, Pictures, 1]", Screens.visibleTexts(albums).toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(albums).getNextStartedActivity();
        PicListActivity grid = start(PicListActivity.class, open);
        assertTrue(Screens.visibleTexts(grid).contains("Camera"));
        RecyclerView cells = grid.findViewById(R.id.recycler);
        assertTrue(Screens.idleUntil(() -> cells.getChildCount() == 2));
        cells.getChildAt(1).performClick();
        // The tap starts the pager asynchronously, so the test waits for the intent before taking
        // it.
        assertTrue(Screens.idleUntil(() -> shadowOf(grid).peekNextStartedActivity() != null));
        Intent detail = shadowOf(grid).getNextStartedActivity();
        List<String> paths = new ArrayList<>();
        for (Object file : ((BaseQuickAdapter<?, ?>) cells.getAdapter()).getData()) {
            paths.add(((EssFile) file).getAbsolutePath());
        }
        // The pager receives every path of the grid, in the grid's order.
        assertEquals(paths, detail.getStringArrayListExtra("com.tornebex.pic_list"));
        assertTrue(paths.get(0).contains("DCIM/Camera/"));

        PicDetailActivity pager = start(PicDetailActivity.class, detail);
        ViewPager view = pager.findViewById(R.id.view_page);
        assertEquals(2, view.getAdapter().getCount());
        // Page 1 is the second cell, the one tapped.
        assertEquals(1, view.getCurrentItem());
        view.beginFakeDrag();
        // Dragging right by 80 % of the width moves back one page, to index 0.
        view.fakeDragBy(view.getWidth() * 0.8f);
        view.endFakeDrag();
        assertTrue(Screens.idleUntil(() -> view.getCurrentItem() == 0, 5000, 50));

        // a selection made in the grid stays on its picture when the grid is sorted
        menu(grid, "排序", "名称");
        // By name, a.png comes before b.jpg; by type, the jpg extension comes before png, so the
        // later type sort moves a.png to position 1.
        assertTrue(Screens.idleUntil(() -> names(cells).equals(Arrays.asList("a.png", "b.jpg"))));
        cells.getChildAt(0).performLongClick();
        cells.getChildAt(0).performClick();
        menu(grid, "排序", "类型");
        assertTrue(Screens.idleUntil(() -> names(cells).equals(Arrays.asList("b.jpg", "a.png"))));
        // a.png is tapped at its new position 1, and the count then reads 已选择0项. This shows the
        // mark made on a.png at position 0 moved with the picture rather than staying on position
        // 0.
        cells.getChildAt(1).performClick();
        assertTrue(Screens.visibleTexts(grid).contains("已选择0项"));
    }

    /**
     * A null intent builds the activity with a default one, as done for the album list.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private static void png(File dir, String name) throws Exception {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Writes a real 4×4 PNG, so the file decodes as an image whatever its extension.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
