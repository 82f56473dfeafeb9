/*
 * Robolectric tests of BaseActivity's helpers, run on SystemPermissionsSetting: the waiting
 * dialog's 20 s timeout, the location and network checks and their toasts, and the wake lock tied
 * to resume and pause. CurrentLocation.latitude is static and shared across tests, so its value is
 * saved when the test object is built and restored after each test.
 */
package com.quavator.driver.custom.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.view.WindowManager;

import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.driver.custom.model.CurrentLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** BaseActivity's helpers, called on the real guide screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final double lat = CurrentLocation.latitude;

    @After
    public void restoreLocation() {
        CurrentLocation.latitude = lat;
    }

    private static SystemPermissionsSetting launch() {
        return Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
    }

    /** The waiting dialog closes itself 20 s after showWaiting. */
    @Test
    public void waitingTimesOut() {
        SystemPermissionsSetting a = launch();
        a.showWaiting();
        // Idling the main looper for 19 s runs only the tasks due by then, so the dialog must
        // still be showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(a.getWaiting().isShowing());
        // One more second reaches 20 s, and the posted timeout closes the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.getWaiting().isShowing());
    }

    /** hasLocation, isConnected and isMobileConnected pass quietly, or toast why they fail. */
    @Test
    public void checksToastWhenTheyFail() {
        SystemPermissionsSetting a = launch();
        // Any non-zero latitude counts as a fix, and 0 counts as none.
        CurrentLocation.latitude = 30.5;
        assertTrue(a.hasLocation());
        CurrentLocation.latitude = 0;
        assertFalse(a.hasLocation());
        assertEquals("正在定位中", ShadowToast.getTextOfLatestToast());

        // Robolectric's default active network is a connected mobile one.
        assertTrue(a.isConnected());
        assertTrue(a.isMobileConnected());
        // Only the failed location check has toasted so far; the two network checks that passed
        // added none.
        assertEquals(1, ShadowToast.shownToastCount());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network keeps isConnected true but fails isMobileConnected, which
        // toasts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(a.isConnected());
        assertFalse(a.isMobileConnected());
        assertEquals("请使用4G网络", ShadowToast.getTextOfLatestToast());

        // With no active network, isConnected fails and shows its own toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(a.isConnected());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /** The screen keeps the display on, and holds a wake lock only while resumed. */
    @Test
    public void wakeLockOnlyWhileResumed() {
        ActivityController<SystemPermissionsSetting> c = Robolectric.buildActivity(SystemPermissionsSetting.class).setup();
        assertTrue((c.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // setup already resumed the screen, so a wake lock is held before any pause.
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        assertTrue(first.isHeld());
        c.pause();
        assertFalse(first.isHeld());
        c.resume();
        PowerManager.WakeLock second = ShadowPowerManager.getLatestWakeLock();
        // Each resume takes a new wake lock instead of reacquiring the released one.
        assertNotSame(first, second);
        assertTrue(second.isHeld());
        c.pause();
        assertFalse(second.isHeld());
    }
}
