/*
 * Checks the recent page of MainActivity. setUp writes 16 files with set modification times,
 * starts the activity with storage permission and the ad back end, finds RecentFragment's card
 * list and waits for its four cards, one per folder. expandAndOpen covers how many files a card
 * shows, the expand toggle, and the intents for opening a document and a picture.
 * shieldedCardsStayAway hides cards through their popup and checks that a refresh keeps them
 * hidden. card and files read bound rows, which the tall screen from @Config keeps laid out.
 */
package com.tornebex.file.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornebex.file.MainActivity;
import com.tornebex.file.R;
import com.tornebex.file.Screens;
import com.tornebex.file.classify.pic.detail.PicDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.AdBackendServer;

/** The recent page of the main screen, on real files of four types in four folders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecentFragmentTest {

    private AdBackendServer server;
    private ActivityController<MainActivity> main;
    private RecyclerView cards;

    @Before
    public void setUp() throws Exception {
        // Ad switch 0 for the back end.
        server = Screens.startBackend("1", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // The Camera files are a minute old, p0 the newest, and each next one a second older,
            // so p0 to p9 is newest-first order.
            file("DCIM/Camera/p" + i + ".png", now - 60000 - i * 1000);
        }
        for (int i = 0; i < 4; i++) {
            file("Download/d" + i + ".txt", now - 120000 - i * 1000);
        }
        file("Music/m.mp3", now - 180000);
        // Each folder's files are a minute older than the previous folder's, which orders the
        // cards Camera, Download, Music, Archive.
        file("Archive/z.zip", now - 240000);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentFragment) {
                // The card list lives in RecentFragment's own view, found by type among the
                // activity's fragments.
                cards = f.getView().findViewById(R.id.recycler);
            }
        }
        assertTrue(Screens.idleUntil(() -> cards.getChildCount() == 4, 10000, 50));
        // Each card title pairs its folder with the type of its files.
        assertEquals("[Camera · 图片, Download · 文档, Music · 音频, Archive · 压缩包]", titles().toString());
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        Screens.stopBackend(server);
    }

    @Test
    public void expandAndOpen() {
        // The Camera card holds 8 of its 10 pictures.
        assertEquals(8, files(0).getAdapter().getItemCount());
        // Music has one file, so its card has no expand control.
        assertEquals(View.GONE, card(2).findViewById(R.id.item_parent_more_layout).getVisibility());
        // Download's 4 files start collapsed at 3 under 更多; a tap shows all 4 under 收起, and the
        // next tap collapses them again. Each state is checked before the tap that follows it.
        for (String state : new String[]{"更多 3", "收起 4", "更多 3"}) {
            assertTrue(state, Screens.idleUntil(() -> state.equals(((TextView) card(1).findViewById(R.id.item_parent_more))
                    .getText() + " " + files(1).getChildCount()), 5000, 50));
            card(1).findViewById(R.id.item_parent_more_layout).performClick();
        }

        files(1).getChildAt(0).performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        // A document opens through a chooser that wraps a VIEW intent on the file.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("Download/d0.txt"));

        // The third picture is p2, since the card lists its pictures newest first.
        files(0).getChildAt(2).performClick();
        assertTrue(Screens.idleUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null));
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The pager gets the 8 paths the card holds, not all 10 in the folder, and starts at the
        // tapped position.
        assertEquals(8, detail.getStringArrayListExtra("com.tornebex.pic_list").size());
        assertTrue(detail.getStringArrayListExtra("com.tornebex.pic_list").get(2).endsWith("Camera/p2.png"));
        assertEquals(2, detail.getIntExtra("com.tornebex.pic_position", -1));
    }

    @Test
    public void shieldedCardsStayAway() throws Exception {
        Dialog first = shield(3);
        assertTrue(first.isShowing());
        // Confirming the first dialog hides the Archive card.
        first.findViewById(R.id.dialog_confirm).performClick();
        Dialog second = shield(2);
        assertNotSame(first, second);
        // Ticking check before confirming stops later shields from asking. shield(0) finds no
        // newer dialog, only the closed second one, and the Camera card goes at once.
        second.findViewById(R.id.check).performClick();
        second.findViewById(R.id.dialog_confirm).performClick();
        assertSame(second, shield(0));
        assertFalse(second.isShowing());
        // Three of the four cards are shielded, which leaves Download.
        assertTrue(Screens.idleUntil(() -> cards.getChildCount() == 1, 5000, 50));
        assertEquals("[Download · 文档]", titles().toString());

        file("Download/new.txt", System.currentTimeMillis());
        SwipeRefreshLayout pull = main.get().findViewById(R.id.refresh_view);
        // The refresh listener is read from the layout's private field and called directly, as a
        // pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        assertTrue(pull.isRefreshing());
        // Also waits for the card list to finish layout, so the titles and rows read below are
        // current.
        assertTrue(Screens.idleUntil(() -> !pull.isRefreshing() && !cards.isLayoutRequested(), 10000, 50));
        assertEquals("[Download · 文档]", titles().toString());
        // The new file is the newest, so it heads the Download card, which stays the only card.
        assertEquals("new.txt", ((TextView) files(0).getChildAt(0).findViewById(R.id.item_title)).getText());
    }

    /** Taps the card's more button, then 屏蔽 in its popup; returns the latest dialog. */
    private Dialog shield(int position) {
        card(position).findViewById(R.id.item_parent_more_btn).performClick();
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pop_recycler);
        Screens.idleUntil(() -> menu.getChildCount() > 0);
        assertEquals("[屏蔽]", Screens.visibleTexts(menu).toString());
        menu.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog(); // a user taps it only once it is drawn
        // A null dialog, or one already closed, ends the wait at once, as when no new dialog was
        // shown.
        Screens.idleUntil(() -> dialog == null || !dialog.isShowing() || dialog.getWindow().getDecorView().isAttachedToWindow(), 5000, 50);
        return dialog;
    }

    private View card(int position) {
        // Returns the bound row at that position; with no bound row the lookup gives null and the
        // call fails, which the tall screen prevents.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView files(int position) {
        // The card's own inner list of file rows.
        return card(position).findViewById(R.id.item_parent_recycler);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) card(i).findViewById(R.id.item_parent_title)).getText().toString());
        }
        return titles;
    }

    private static void file(String path, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The modification time set here is what orders the files within a card and the cards
        // themselves.
        file.setLastModified(time);
    }
}
