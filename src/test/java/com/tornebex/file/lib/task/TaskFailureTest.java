/*
 * Drives the browser's bottom menu through three operations that should fail: a rename onto an
 * existing name, a delete of a file already gone, and a paste onto an existing file. Each must end
 * in a failure toast and leave the files as they were. Folder setup, selection, dialogs and taps
 * come from BottomMenuViewTest, whose tearDown is reused here for cleanup.
 */
package com.tornebex.file.lib.task;

import static com.tornebex.file.view.BottomMenuViewTest.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;

import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.lib.ClipBoard;
import com.tornebex.file.view.BottomMenuViewTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Error paths: a failing rename, delete or paste reports failure instead of success. */
@RunWith(RobolectricTestRunner.class)
public class TaskFailureTest {

    @After
    public void tearDown() {
        new BottomMenuViewTest().tearDown();
    }

    private static void toast(String text) {
        // Waits for the toast text itself, and uses that text as the failure message.
        assertTrue(text, Screens.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void failingRenameDeleteAndPasteAreReported() throws Exception {
        File root = folder("w", "a.txt", "b.txt", "d/");
        File kept = new File(root, "d/a.txt");
        // d/a.txt gets its own content so the paste can be seen not to overwrite it.
        Files.write(kept.toPath(), "kept".getBytes());
        BrowserActivity activity = browser(root);
        RecyclerView list = activity.findViewById(R.id.rcv_file_list);

        select(list, "b.txt");
        more(activity, 1);
        // The more menu's entry 1 opens the name dialog, where b.txt is given the taken name
        // a.txt.
        type(dialog(), "a.txt");
        tap(dialog().findViewById(R.id.dialog_confirm));
        toast("修改失败");
        // a.txt still holds the content the folder helper wrote, its own name, so nothing replaced
        // it.
        assertEquals("a.txt", new String(Files.readAllBytes(new File(root, "a.txt").toPath())));
        assertTrue(new File(root, "b.txt").exists());

        assertTrue(new File(root, "b.txt").delete()); // gone before the delete is confirmed
        tap(activity, R.id.menu_delete);
        tap(dialog().findViewById(R.id.dialog_delete));
        toast("删除失败");

        // After the failed delete the list reloads and shows d and a.txt.
        waitNames(list, "d", "a.txt"); // the list shows what the failed delete left
        tap(row(list, "a.txt"));
        // Entry 0 of the more menu puts the selected a.txt on the clipboard before the test moves
        // into d, where an a.txt already exists.
        more(activity, 0);
        tap(row(list, "d"));
        waitNames(list, "a.txt");
        // The paste into d collides with d/a.txt.
        tap(activity, R.id.menu_past);
        toast("粘帖失败");
        assertEquals("kept", new String(Files.readAllBytes(kept.toPath())));
        // A failed paste must still unlock the clipboard and clear it.
        assertFalse(ClipBoard.isLocked());
        assertTrue(ClipBoard.isEmpty());
    }
}
