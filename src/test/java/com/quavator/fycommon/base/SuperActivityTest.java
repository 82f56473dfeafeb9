/*
 * Checks SuperActivity's shared screen helpers by calling them on a launched
 * SystemPermissionsSetting. The waiting dialog appears only after 200 ms of looper time and
 * disappears once hidden. showBottomDialog inflates a layout into a bottom-gravity dialog and
 * returns its content. preCall starts a dial intent for a non-empty number. showData toasts and
 * returns true for no data or a "ko" result, and returns false otherwise.
 */
package com.quavator.fycommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.fycommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The screen base helpers, called on the real guide screen. */
@RunWith(RobolectricTestRunner.class)
public class SuperActivityTest {

    /**
     * Runs the screen through setup, so its window and the waiting dialog exist before the helpers
     * are called.
     */
    private static SystemPermissionsSetting launch() {
        return Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** showWaiting shows the animated waiting dialog after 200 ms, hideWaiting hides it. */
    @Test
    public void waitingShowsAndHides() {
        SystemPermissionsSetting a = launch();
        Dialog waiting = a.getWaiting();
        // The dialog's animImg view is expected to carry an AnimationDrawable background.
        assertTrue(waiting.findViewById(R.id.animImg).getBackground() instanceof AnimationDrawable);
        a.showWaiting();
        // Straight after showWaiting the dialog is still hidden, because the 200 ms delay runs
        // only as the main looper advances.
        assertFalse(waiting.isShowing());
        idle(200);
        assertTrue(waiting.isShowing());
        a.hideWaiting();
        // Idling after hideWaiting lets any queued work run, so the check sees the final state
        // rather than a pending one.
        idle(200);
        assertFalse(waiting.isShowing());
    }

    /** showBottomDialog shows the layout at the bottom; preCall opens the dialer, and not for an empty number. */
    @Test
    public void bottomDialogAndDialer() {
        SystemPermissionsSetting a = launch();
        View content = a.showBottomDialog(R.layout.dialog_nav_setting);
        Dialog bottom = ShadowDialog.getLatestDialog();
        assertTrue(bottom.isShowing());
        // The returned view lives in the dialog's own window, so callers can look up views in it.
        assertSame(bottom.getWindow().getDecorView(), content.getRootView());
        assertEquals(Gravity.BOTTOM, bottom.getWindow().getAttributes().gravity);
        // A null argument is enough to dismiss the dialog.
        a.hideBottomDialog(null);
        assertFalse(bottom.isShowing());

        // An empty number starts no activity at all.
        a.preCall("");
        assertNull(shadowOf(a).getNextStartedActivity());
        a.preCall("10086");
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    /** showData toasts for no data and for a "ko" network result, and hands anything else back. */
    @Test
    public void showDataToasts() {
        SystemPermissionsSetting a = launch();
        assertTrue(a.showData(R.id.network));
        assertEquals("未获取到数据", ShadowToast.getTextOfLatestToast());
        assertTrue(a.showData(R.id.network, "ko"));
        assertEquals(SuperActivity.CONNECT_FAIL, ShadowToast.getTextOfLatestToast());
        assertFalse(a.showData(R.id.network, "ok"));
        // Only the two calls that returned true toasted; the "ok" call showed nothing.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
