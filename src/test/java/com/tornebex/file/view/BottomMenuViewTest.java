/*
 * Exercises the bottom menu and the "more" popup of BrowserActivity and SearchActivity on real
 * files in the emulated storage. Static helpers build folders, start activities into STARTED, tap
 * views and idle the looper, read the names a list shows, select rows and open the popup. tearDown
 * destroys the recorded activities and resets ClipBoard and SelectOptions, whose static state
 * would otherwise carry into the next test. One test selects, selects all and none, deletes and
 * renames. One cuts a file, makes folders and pastes into another folder. One shares, opens with
 * and shows details from search results, and checks which actions turn off for two items or a
 * folder.
 */
package com.tornebex.file.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ess.filepicker.SelectOptions;
import com.king.common.ui.dialog.LoadingDialog;
import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.browser.BrowserActivity;
import com.tornebex.file.lib.ClipBoard;
import com.tornebex.file.search.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Through the browser and the search screen: selection, delete, rename, cut, new folder, paste, share, open with, details. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuViewTest {

    /**
     * Filled by start(); tearDown destroys each one not yet destroyed and then empties the list.
     */
    public static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : STARTED) {
            // An activity already destroyed during the test is skipped, so destroy is not run on
            // it twice.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        STARTED.clear();
        // A cut leaves the clipboard locked, so it is unlocked and cleared; getCleanInstance is
        // called only for its effect on the shared options, and its return value is unused.
        ClipBoard.unlock();
        ClipBoard.clear();
        SelectOptions.getCleanInstance();
    }

    /** A folder in the emulated storage holding the given files ("x/" is a folder); storage permission granted. */
    public static File folder(String name, String... files) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        for (String f : files) {
            // A trailing slash makes a folder; any other name becomes a file whose content is the
            // name's own bytes.
            if (f.endsWith("/")) {
                new File(dir, f).mkdirs();
            } else {
                Files.write(new File(dir, f).toPath(), f.getBytes());
            }
        }
        return dir;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(c);
        return c.get();
    }

    public static BrowserActivity browser(File root) {
        // The root path and its display name go as extras, the same keys the search screen puts on
        // the intent when a folder is tapped.
        return start(BrowserActivity.class, new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .putExtra("com.tornebex.root_folder", root.getAbsolutePath())
                .putExtra("com.tornebex.root_name", "/内部存储"));
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void tap(View view) {
        view.performClick();
        // Running the looper after each tap also lets posted UI updates land before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The names the list shows, in order. */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Children are read in layout order, the order shown on screen; a child without an
        // item_title view adds no name.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    public static void waitNames(RecyclerView list, String... expected) {
        // The wait's result is ignored; the assertEquals that follows reports expected and actual
        // names if it timed out.
        Screens.idleUntil(() -> names(list).equals(Arrays.asList(expected)), 10000, 20);
        assertEquals(Arrays.asList(expected), names(list));
    }

    public static View row(RecyclerView list, String name) {
        // The name's index in names() is used as the child index, so this relies on every row
        // having a title.
        Screens.idleUntil(() -> names(list).contains(name), 10000, 20);
        return list.getChildAt(names(list).indexOf(name));
    }

    /** Long press on a row, then the release that selects it. */
    public static void select(RecyclerView list, String name) {
        // The long press alone only enters selection mode; the tap afterwards marks the row, as
        // the selected count read later shows.
        row(list, name).performLongClick();
        tap(row(list, name));
    }

    /** Opens the "more" popup and taps its row at position. */
    public static PopupWindow more(Activity activity, int position) {
        // The popup is the latest one recorded for the app and must show four rows; as the tests
        // use them, position 1 is rename, 2 open with and 3 details.
        tap(activity, R.id.menu_more);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.pop_recycler);
        Screens.idleUntil(() -> rows.getChildCount() == 4, 5000, 20);
        tap(rows.getChildAt(position));
        return popup;
    }

    public static Dialog dialog() {
        // Dialogs are not tracked per activity: this is the last dialog created anywhere, which
        // may be an earlier one still.
        return ShadowDialog.getLatestDialog();
    }

    public static void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(text);
    }

    @Test
    public void browserSelectAllNoneThenDeleteAndRename() throws Exception {
        // Folders come before files and files sort by name, so the list reads d, a.txt, b.txt.
        File root = folder("w", "a.txt", "b.txt", "d/");
        BrowserActivity activity = browser(root);
        RecyclerView list = activity.findViewById(R.id.rcv_file_list);
        TextView selected = activity.findViewById(R.id.select);
        TextView selectAll = activity.findViewById(R.id.select_all);
        waitNames(list, "d", "a.txt", "b.txt");

        select(list, "a.txt");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_menu).getVisibility());
        assertEquals("已选择1项", selected.getText().toString());
        assertTrue(activity.findViewById(R.id.menu_delete).isEnabled());
        // Select all marks all three rows and the button turns to its cancel label; a second tap
        // clears the selection and disables delete.
        tap(selectAll);
        assertEquals("已选择3项", selected.getText().toString());
        assertEquals("取消", selectAll.getText().toString());
        tap(selectAll);
        assertEquals("已选择0项", selected.getText().toString());
        assertEquals("全选", selectAll.getText().toString());
        assertFalse(activity.findViewById(R.id.menu_delete).isEnabled());

        // Still in selection mode, a plain tap selects a row without a long press.
        tap(row(list, "a.txt"));
        tap(activity, R.id.menu_delete);
        // Confirming deletes the file on disk; the latest dialog afterwards is a hidden
        // LoadingDialog, so the delete ran behind a progress dialog.
        tap(dialog().findViewById(R.id.dialog_delete));
        waitNames(list, "d", "b.txt");
        assertFalse(new File(root, "a.txt").exists());
        assertTrue(dialog() instanceof LoadingDialog);
        assertFalse(dialog().isShowing());

        tap(row(list, "b.txt"));
        // Rename opens with the edit box holding the current name, and the typed name is trimmed,
        // so " c.txt " becomes c.txt.
        more(activity, 1);
        Dialog rename = dialog();
        assertEquals("b.txt", ((EditText) rename.findViewById(R.id.dialog_edit)).getText().toString());
        type(rename, " c.txt ");
        tap(rename.findViewById(R.id.dialog_confirm));
        waitNames(list, "d", "c.txt");
        assertTrue(new File(root, "c.txt").exists());
    }

    @Test
    public void browserCutThenNewFolderAndPasteInAnotherFolder() throws Exception {
        File root = folder("w", "a.txt", "d/");
        BrowserActivity activity = browser(root);
        RecyclerView list = activity.findViewById(R.id.rcv_file_list);
        select(list, "a.txt");
        // Cut locks the clipboard in move mode and swaps the bottom bar to the paste layout.
        tap(activity, R.id.menu_cut);
        assertTrue(ClipBoard.isLocked());
        assertTrue(ClipBoard.isMove());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clip_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.normal_layout).getVisibility());

        // With the clipboard locked, tapping folder d opens it rather than selecting it, and the
        // empty folder shows no rows.
        tap(row(list, "d"));
        waitNames(list);
        tap(activity, R.id.menu_new);
        Dialog create = dialog();
        View confirm = create.findViewById(R.id.dialog_confirm);
        // Confirm stays disabled for an empty or blank name and turns on once a real name is
        // typed.
        assertFalse(confirm.isEnabled());
        type(create, "  ");
        assertFalse(confirm.isEnabled());
        type(create, "e");
        tap(confirm);
        waitNames(list, "e");
        // A second folder with the same name e is refused with a toast saying the folder already
        // exists.
        tap(activity, R.id.menu_new);
        type(dialog(), "e");
        tap(dialog().findViewById(R.id.dialog_confirm));
        assertEquals("该文件夹已存在", ShadowToast.getTextOfLatestToast());

        // Paste moves a.txt from the root into d, lists it after folder e, then empties and
        // unlocks the clipboard and hides the bottom menu.
        tap(activity, R.id.menu_past);
        waitNames(list, "e", "a.txt");
        assertFalse(new File(root, "a.txt").exists());
        assertTrue(new File(root, "d/a.txt").exists());
        assertFalse(ClipBoard.isLocked());
        assertTrue(ClipBoard.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_menu).getVisibility());
    }

    @Test
    public void searchShareOpenWithAndDetails() throws Exception {
        File root = folder("s", "qz1.txt", "qz2.txt", "qzdir/");
        // The search reaches into subfolders, so the files made under s match "qz".
        SearchActivity activity = start(SearchActivity.class, new Intent());
        RecyclerView list = activity.findViewById(R.id.recycler);
        ((EditText) activity.findViewById(R.id.input_et)).setText("qz");
        waitNames(list, "qzdir", "qz1.txt", "qz2.txt");

        select(list, "qz1.txt");
        // Sharing one file sends ACTION_SEND through a chooser, with a FileProvider address of the
        // file and type text/plain.
        tap(activity, R.id.menu_share);
        Intent send = chooser(activity, Intent.ACTION_SEND);
        assertShared((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), "/s/qz1.txt");
        assertEquals("text/plain", send.getType());

        more(activity, 2).dismiss(); // the chooser leaves the popup open: a tap outside closes it
        Intent view = chooser(activity, Intent.ACTION_VIEW);
        assertShared(view.getData(), "/s/qz1.txt");
        assertEquals("text/plain", view.getType());

        // Details shows both the file name and its absolute path in the dialog.
        more(activity, 3);
        List<String> details = Screens.visibleTexts(dialog().getWindow().getDecorView());
        assertTrue(details.toString(), details.contains("qz1.txt"));
        assertTrue(details.toString(), details.contains(new File(root, "qz1.txt").getAbsolutePath()));
        tap(dialog().findViewById(R.id.dialog_confirm));

        // two selected: shared together; rename, open with and details are off
        tap(row(list, "qz2.txt"));
        tap(activity, R.id.menu_share);
        // Two selected files are shared as one ACTION_SEND_MULTIPLE carrying two streams.
        assertEquals(2, chooser(activity, Intent.ACTION_SEND_MULTIPLE)
                .getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        Dialog before = dialog();
        // Rename with two selected opens no dialog: the latest dialog is still the earlier one and
        // the popup stays open.
        PopupWindow popup = more(activity, 1);
        assertSame(before, dialog());
        assertTrue(popup.isShowing());
        popup.dismiss();

        // a folder: not shared, and no "open with"
        tap(row(list, "qz1.txt"));
        tap(row(list, "qz2.txt"));
        tap(row(list, "qzdir"));
        assertFalse(activity.findViewById(R.id.menu_share).isEnabled());
        // Open with on a folder starts nothing and leaves the popup open.
        popup = more(activity, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(popup.isShowing());
        popup.dismiss();
    }

    private static Intent chooser(Activity activity, String action) {
        // Share and open with both go through ACTION_CHOOSER wrapping the real intent, which must
        // grant read access to the content address.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        assertTrue((target.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return target;
    }

    /** A FileProvider address of that file (its root segment depends on which storage the provider saw first). */
    private static void assertShared(Uri uri, String pathEnd) {
        // The authority is fixed; only the end of the path is compared.
        assertEquals("com.tornebex.file.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith(pathEnd));
    }
}
