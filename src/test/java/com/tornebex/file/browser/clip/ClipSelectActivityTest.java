/*
 * Runs one flow from the document category list: delete a file, rename another, then copy it. The
 * copy goes through ClipSelectActivity's storage chooser into BrowserActivity, where the file is
 * pasted into a dest folder. The helpers (folder, start, waitNames, select, tap, dialog, type,
 * more, row) come statically from BottomMenuViewTest, and tearDown reuses that class's cleanup.
 * ClipBoard's static state ties the steps together: the copy locks it and the paste unlocks it.
 */
package com.tornebex.file.browser.clip;

import static com.tornebex.file.view.BottomMenuViewTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornebex.file.R;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.classify.doc.DocListActivity;
import com.tornebex.file.lib.ClipBoard;
import com.tornebex.file.view.BottomMenuViewTest;
import com.tornebex.file.view.SDCardView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** From a category list: delete, rename, then copy and paste through the storage chooser. */
@RunWith(RobolectricTestRunner.class)
public class ClipSelectActivityTest {

    @After
    public void tearDown() {
        // A fresh instance is made only to run that class's cleanup.
        new BottomMenuViewTest().tearDown();
    }

    @Test
    public void docListDeleteRenameThenCopyThroughStorageChooser() throws Exception {
        // Documents gets r.txt and t.txt. The dest folder stays empty as the paste target.
        File docs = folder("Documents", "r.txt", "t.txt");
        folder("dest");
        new File(docs, "t.txt").setLastModified(1000000000000L); // the list shows the newest first
        DocListActivity doc = start(DocListActivity.class, new Intent());
        RecyclerView list = doc.findViewById(R.id.recycler);
        // r.txt keeps its creation time, which is newer than t.txt's, so it is listed first.
        waitNames(list, "r.txt", "t.txt");

        select(list, "t.txt");
        tap(doc, R.id.menu_delete);
        // Confirms the delete in the dialog.
        tap(dialog().findViewById(R.id.dialog_delete));
        waitNames(list, "r.txt");
        assertFalse(new File(docs, "t.txt").exists());
        // With no selection left after the delete, the bottom menu hides.
        assertEquals(View.GONE, doc.findViewById(R.id.bottom_menu).getVisibility());

        select(list, "r.txt");
        // Second entry of the more menu: it opens the name dialog used for the rename.
        more(doc, 1);
        type(dialog(), "s.txt");
        tap(dialog().findViewById(R.id.dialog_confirm));
        waitNames(list, "s.txt");

        select(list, "s.txt");
        // First entry of the more menu starts a copy. ClipBoard is locked with move off, the list
        // finishes and the chooser opens.
        more(doc, 0);
        assertTrue(ClipBoard.isLocked());
        assertFalse(ClipBoard.isMove());
        assertTrue(doc.isFinishing());
        Intent next = shadowOf(doc).getNextStartedActivity();
        assertEquals(ClipSelectActivity.class.getName(), next.getComponent().getClassName());

        ClipSelectActivity chooser = start(ClipSelectActivity.class, next);
        LinearLayout volumes = chooser.findViewById(R.id.main_content);
        SDCardView internal = (SDCardView) volumes.getChildAt(2); // after the title and the hidden list
        assertEquals("内部存储", ((TextView) internal.findViewById(R.id.outside_title)).getText().toString());
        tap(internal);
        next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                next.getStringExtra("com.tornebex.root_folder"));
        // The chooser passes the storage root and its display name, the same extras the home
        // page's storage entry uses.
        assertEquals("/内部存储", next.getStringExtra("com.tornebex.root_name"));

        BrowserActivity browser = start(BrowserActivity.class, next);
        // In clip mode the browser shows the copy-to title and the clip bar.
        assertEquals("复制到...", ((TextView) browser.findViewById(R.id.select)).getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.clip_layout).getVisibility());
        RecyclerView files = browser.findViewById(R.id.rcv_file_list);
        tap(row(files, "dest"));
        // Called with no names, so it waits for the empty dest folder to list.
        waitNames(files);
        tap(browser, R.id.menu_past);
        waitNames(files, "s.txt");
        // The original stays in Documents, because this was a copy and not a move.
        assertTrue(new File(docs, "s.txt").exists());
        // The paste releases the clipboard lock.
        assertFalse(ClipBoard.isLocked());
    }
}
