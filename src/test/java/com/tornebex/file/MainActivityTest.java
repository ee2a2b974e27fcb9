package com.tornebex.file;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ess.filepicker.model.RecentFile;
import com.king.common.data.cache.PreferenceUtil;
import com.king.common.data.constant.PreferenceConst;
import com.tornebex.file.about.AboutActivity;
import com.tornebex.file.recent.RecentParentAdapter;
import com.tornebex.file.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.AdBackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's external storage directory; the category counts and recent cards are built
     * from its contents.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private AdBackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Ad type "1" with the ad switch off.
        server = Screens.startBackend("1", 0);
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp3"}) {
            // createNewFile returns false if the file already exists, so a leftover file fails
            // setup here.
            assertTrue(new File(root, name).createNewFile());
        }
    }

    @After
    public void tearDown() {
        // Throws NullPointerException if the test never called launch.
        controller.pause().stop().destroy();
        Screens.stopBackend(server);
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Looks up the view_count text inside the given category tile.
     */
    private String count(int classView) {
        return ((TextView) main.findViewById(classView).findViewById(R.id.view_count)).getText().toString();
    }

    private List<String> recentTitles() {
        List<String> titles = new ArrayList<>();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        for (RecentFile card : ((RecentParentAdapter) recycler.getAdapter()).getData()) {
            titles.add(card.getTitle());
        }
        return titles;
    }

    private boolean loaded() {
        // Loaded means the picture count is "2" (a.jpg and b.jpg), there is one storage entry, and
        // there are two recent cards (pictures and audio).
        return count(R.id.class_pic).equals("2") && ((ViewGroup) main.findViewById(R.id.store_layout)).getChildCount() == 1
                && recentTitles().size() == 2;
    }

    private void click(int id, Class<?> opens) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets Butter Knife take the next click
        // getNextStartedActivity removes the intent it returns, so the next click's check sees
        // only its own activity.
        assertEquals(opens.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedStorageLoadsBothPagesAndSearchAndAboutOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        launch();
        // The default is true, so this passes only if the launch really stored false under
        // KEY_FIRST.
        assertFalse(PreferenceUtil.getBoolean(main, PreferenceConst.KEY_FIRST, true));
        // With storage already granted, the activity must not ask for anything.
        assertNull(shadowOf(main).getLastRequestedPermission());
        // Uses the short overload: a 10000 ms timeout and no clock step, so only queued work runs
        // on each pass.
        assertTrue(Screens.idleUntil(this::loaded));
        assertEquals("1", count(R.id.class_music));
        assertEquals("0", count(R.id.class_video));
        List<String> texts = Screens.visibleTexts(main);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("图片", "音乐", "视频", "文档", "安装包", "压缩包",
                "内部存储", "搜索", "关于")));
        // Recent titles are the folder name, " · ", then the category label.
        assertTrue(recentTitles().containsAll(Arrays.asList(root.getName() + " · 图片", root.getName() + " · 音频")));

        click(R.id.main_search, SearchActivity.class);
        click(R.id.main_about, AboutActivity.class);
    }

    @Test
    public void missingStorageIsAskedForAndTheGrantLoads() {
        launch();
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The same request code is fed back to the activity below.
        assertEquals(1025, request.requestCode);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Lets one second pass to show that nothing loads while the permission is missing: zero
        // pictures and no storage entry.
        Screens.idleUntil(() -> false, 1000, 100);
        assertEquals("0", count(R.id.class_pic));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.store_layout)).getChildCount());

        // Granted in the shadow first, so any permission check made from the callback finds it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1025, request.requestedPermissions, new int[]{PERMISSION_GRANTED});
        assertTrue(Screens.idleUntil(this::loaded));
    }
}
