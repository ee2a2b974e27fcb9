/*
 * Drives SearchActivity under Robolectric against real files in the emulated external storage. The
 * first test types a query and checks that matches are listed with the folder first. It checks
 * that a folder tap starts BrowserActivity rooted at that folder and a file tap starts a view
 * intent wrapped in another intent. It then covers long-press selection, a query with no match and
 * clearing the input. The second test holds background work with the latch from
 * BrowserActivityTest.holdTasks, so child folder counts of an earlier query arrive after a newer
 * query, and checks that such stale counts are dropped.
 */
package com.tornebex.file.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.lib.CommonListAdapter;
import com.ess.filepicker.model.EssFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static com.tornebex.file.browser.BrowserActivityTest.holdTasks;

/** The search screen, and the list adapter's rows, tap and long press reaching the app's listeners with their position. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchOpenAndClear() throws Exception {
        // Storage permission is granted before the activity is built, so the search can read the
        // storage root when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        File folder = new File(root, "notes");
        folder.mkdirs();
        File file = new File(root, "Docs/Notes.txt");
        file.getParentFile().mkdirs();
        file.createNewFile();
        new File(root, "Docs/song.mp3").createNewFile();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        RecyclerView list = search.findViewById(R.id.recycler);
        EditText input = search.findViewById(R.id.input_et);
        View delete = search.findViewById(R.id.delete_iv);
        // Before any input, the list's empty view shows the prompt to type a file name.
        assertTrue(Screens.idleUntil(() -> Screens.emptyTexts(list).contains("输入文件名开始搜索"), 10000, 50));

        // Surrounding spaces and upper case still match "notes" and "Notes.txt" but not
        // "song.mp3", so the query is trimmed and matched without case, giving two rows.
        input.setText(" NOTE ");
        assertTrue(Screens.idleUntil(() -> list.getChildCount() == 2, 10000, 50));
        List<String> rows = Screens.visibleTexts(list);
        // The folder is listed ahead of the file, even though the file sits deeper, in Docs.
        assertEquals("notes", rows.get(0));
        assertTrue(rows.contains("Notes.txt"));
        assertEquals(View.VISIBLE, delete.getVisibility());

        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only what
        // the second tap started.
        Intent browse = shadowOf(search).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals(folder.getAbsolutePath(), browse.getStringExtra("com.tornebex.root_folder"));
        assertEquals("/内部存储", browse.getStringExtra("com.tornebex.root_name"));
        list.getChildAt(1).performClick();
        // A file tap starts an intent carrying the ACTION_VIEW intent as its EXTRA_INTENT extra,
        // the shape a chooser has.
        Intent view = shadowOf(search).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("Docs/Notes.txt"));

        // The long press enters selection mode and shows the edit title bar; the click that
        // follows selects the row instead of opening the file.
        list.getChildAt(1).performLongClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.edit_title_layout).getVisibility());
        list.getChildAt(1).performClick();
        // The selection is read at 1, the row's position, though only one item is selected, so it
        // is keyed by adapter position.
        assertEquals(file.getAbsolutePath(), ((CommonListAdapter) list.getAdapter()).getSelectedItems().get(1));
        assertTrue(Screens.visibleTexts(search).contains("已选择1项"));

        input.setText("zzz");
        assertTrue(Screens.idleUntil(() -> Screens.emptyTexts(list).contains("暂无文件"), 10000, 50));
        // The delete icon empties the input, which brings the prompt back and hides the icon
        // again.
        delete.performClick();
        assertTrue(Screens.idleUntil(() -> Screens.emptyTexts(list).contains("输入文件名开始搜索"), 10000, 50));
        assertEquals(View.GONE, delete.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void countsOfAnEarlierSearchAreDropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File root = Environment.getExternalStorageDirectory();
        // Six folders note0 to note5 each hold one subfolder, so every row's child folder count
        // should become "1".
        for (int i = 0; i < 6; i++) {
            new File(root, "note" + i + "/sub").mkdirs();
        }
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler);
        EditText input = controller.get().findViewById(R.id.input_et);
        CommonListAdapter adapter = (CommonListAdapter) list.getAdapter();

        // Until the latch is counted down, held tasks do not run, so the counts for the "note"
        // rows cannot finish before the next query.
        CountDownLatch hold = holdTasks();
        try {
            input.setText("note");
            assertTrue(Screens.idleUntil(() -> list.getChildCount() == 6, 10000, 50));
            input.setText("note5"); // a new search while the first one's counts wait
            assertTrue(Screens.idleUntil(() -> list.getChildCount() == 1, 10000, 50));
        } finally {
            // Released in finally so a failed assertion does not leave the held work blocked.
            hold.countDown();
        }
        assertTrue(Screens.idleUntil(() -> "1".equals(adapter.getData().get(0).getChildFolderCount()), 10000, 50));
        // Idles another 500 ms on a condition that never holds, giving late counts from the first
        // query time to land; the single row must still be note5.
        Screens.idleUntil(() -> false, 500, 50);
        assertEquals("note5", adapter.getData().get(0).getName());

        hold = holdTasks();
        try {
            input.setText("note");
            assertTrue(Screens.idleUntil(() -> list.getChildCount() == 6, 10000, 50));
            controller.pause().stop().destroy(); // the counts still waiting are cancelled
        } finally {
            hold.countDown();
        }
        // After the same wait, every row's count is still the empty string, so the counts
        // cancelled on destroy never wrote theirs.
        Screens.idleUntil(() -> false, 500, 50);
        for (EssFile item : adapter.getData()) {
            assertEquals("", item.getChildFolderCount());
        }
    }
}
