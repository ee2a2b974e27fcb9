/*
 * Tests LoadingView through a subclass that counts its loadData and onSuccessView calls. The test
 * moves one view through every state with setCurState and setErrorState. After each move, shown
 * checks that exactly one child state view is visible, or none on success. It also checks that
 * both retry buttons return the view to loading and call loadData once each.
 */
package com.king.common.ui.view;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.king.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The state view as a caller subclasses it. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    /**
     * Counters let the test see how many times the base class called back into the subclass.
     */
    static class ListLoadingView extends LoadingView {
        int loads;
        int successes;

        ListLoadingView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void loadData() {
            loads++;
        }

        @Override
        public void onSuccessView() {
            successes++;
        }
    }

    /** Index of the one visible state view: 0 loading, 1 error, 2 net error, 3 empty; -1 none. */
    private static int shown(LoadingView view) {
        // Stays -1 when no child is visible, which is the expected result in the success state.
        int shown = -1;
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible child turns up, so callers can trust that the
                // returned index is unique.
                assertEquals("two views shown", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void eachStateShowsItsViewAndRetryReloads() {
        ListLoadingView view = new ListLoadingView();
        // A new view starts in the loading state, at child index 0.
        assertEquals(0, shown(view));
        view.setCurState(LoadingView.STATE_EMPTY);
        assertEquals(3, shown(view));

        view.setCurState(LoadingView.STATE_ERROR);
        assertEquals(1, shown(view));
        // The error view's retry button switches back to loading and calls loadData; loads goes
        // from 0 to 1.
        view.findViewById(R.id.common_requesterror_refresh).performClick();
        assertEquals(LoadingView.STATE_LOADING, view.getCurState());
        assertEquals(0, shown(view));
        assertEquals(1, view.loads);

        view.setCurState(LoadingView.STATE_NET_ERROR);
        assertEquals(2, shown(view));
        view.findViewById(R.id.common_neterror_refresh).performClick();
        assertEquals(0, shown(view));
        // The second load comes from the net-error retry, on top of the first from the error
        // retry.
        assertEquals(2, view.loads);

        view.setCurState(LoadingView.STATE_SUCCESS);
        assertEquals(-1, shown(view));
        // Success hides all four state children and calls onSuccessView exactly once.
        assertEquals(1, view.successes);

        // setErrorState shows the error child with the given text in its tip.
        view.setErrorState("Server busy");
        assertEquals(1, shown(view));
        assertEquals("Server busy", ((TextView) view.findViewById(R.id.common_error_tip)).getText().toString());
    }
}
