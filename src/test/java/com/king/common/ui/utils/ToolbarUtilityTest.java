/*
 * Tests ToolbarUtility's helpers on an activity whose whole content view is the library's title
 * bar layout. Each test calls a helper, then finds the views it changed by id, checks them and
 * clicks them. The controller is built and set up in a field initialiser, so every test method
 * gets its own fresh, resumed activity. tearDown then takes that activity through pause, stop and
 * destroy.
 */
package com.king.common.ui.utils;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.king.common.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The title-bar helpers on a screen that includes the library's title bar. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarUtilityTest {

    /**
     * Host activity that only inflates the title bar layout, so every id the helpers look up
     * exists.
     */
    public static class TitleActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.common_toolbar);
        }
    }

    /**
     * JUnit makes one test instance per method, so this runs once for each test.
     */
    private final ActivityController<TitleActivity> controller =
            Robolectric.buildActivity(TitleActivity.class).setup();
    private final TitleActivity activity = controller.get();

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Assumes the id names a TextView; any other view type throws ClassCastException here.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void backTitleSetsTheTitleAndBackFinishes() {
        ToolbarUtility.initBackTitle(activity, "Files");
        assertEquals("Files", text(R.id.title));
        // Checked before the click, so the following assertTrue shows that the click itself
        // started finishing the activity.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.left_layout).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backListenerAndRightIconAndTip() {
        // One counter per listener: 0 is back, 1 is the right icon, 2 is the right tip. An array
        // is used because a lambda can only capture effectively final locals.
        int[] clicks = new int[3];
        ToolbarUtility.initBackTitle(activity, "Search", () -> clicks[0]++);
        assertNotNull(activity.getSupportActionBar());
        activity.findViewById(R.id.left_layout).performClick();
        assertEquals(1, clicks[0]);
        // When a listener is passed, a back click runs it instead of finishing the activity.
        assertFalse(activity.isFinishing());

        ToolbarUtility.initRightIcon(activity, android.R.drawable.ic_menu_search, v -> clicks[1]++);
        View icon = activity.findViewById(R.id.right_icon_layout);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertNotNull(activity.findViewById(R.id.right_icon).getBackground());
        icon.performClick();
        assertEquals(1, clicks[1]);

        ToolbarUtility.initRightTip(activity, android.R.string.ok, v -> clicks[2]++);
        View tip = activity.findViewById(R.id.right_tip_layout);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(android.R.string.ok), text(R.id.right_tip));
        // Only this click may count: after goneRightTip, the second click must not reach the
        // listener, so the count stays at 1.
        tip.performClick();
        ToolbarUtility.goneRightTip(activity);
        assertEquals(View.GONE, tip.getVisibility());
        tip.performClick();
        assertEquals(1, clicks[2]);
    }
}
