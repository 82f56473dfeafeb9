package com.quavator.fycommon.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.quavator.driver.custom.activity.SystemPermissionsSetting;
import com.quavator.fycommon.base.SuperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A waiting screen's callback: "ok" only hides the waiting dialog, "ko" also toasts the failure. */
@RunWith(RobolectricTestRunner.class)
public class NetstateReceiverTest {

    private SystemPermissionsSetting screen;
    private SuperActivity.MyCallback callback;
    private ShadowConnectivityManager connectivity;

    private void launch() {
        screen = Robolectric.buildActivity(SystemPermissionsSetting.class).setup().get();
        callback = ReflectionHelpers.getField(screen, "cback");
        connectivity = shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** The receiver's callback is static: leave none behind for other tests. */
    @After
    public void dropCallback() {
        NetstateReceiver.checkConnect(RuntimeEnvironment.getApplication(), null);
    }

    /** Sends the connectivity broadcast to the receiver MyApp registers. */
    private void broadcast() {
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "ko" is kept for the next broadcast; "ok" is reported once, then the callback is dropped. */
    @Test
    public void reportsOkOnceAndKeepsKo() {
        launch();
        // Not declared in the manifest (a phone would not deliver it there): the broadcasts below reach MyApp's.
        assertTrue(screen.getPackageManager().queryBroadcastReceivers(new Intent(ConnectivityManager.CONNECTIVITY_ACTION), 0).isEmpty());
        connectivity.clearAllNetworks();
        callback.onRequest();
        NetstateReceiver.checkConnect(screen, callback);
        assertFalse(screen.getWaiting().isShowing());
        assertEquals("网络不给力!", ShadowToast.getTextOfLatestToast());
        broadcast();
        assertEquals(2, ShadowToast.shownToastCount());

        connectivity.addNetwork(ShadowNetwork.newInstance(7), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        callback.onRequest();
        broadcast();
        assertFalse(screen.getWaiting().isShowing());
        assertTrue(NetstateReceiver.isConnect());
        assertEquals(2, ShadowToast.shownToastCount());

        connectivity.clearAllNetworks();
        broadcast();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** After the connection is lost the check reports "ko", not the earlier "ok". */
    @Test
    public void lostConnectionReportsKo() {
        launch();
        NetstateReceiver.checkConnect(screen, callback);
        assertTrue(NetstateReceiver.isConnect());
        assertEquals(0, ShadowToast.shownToastCount());

        connectivity.clearAllNetworks();
        NetstateReceiver.checkConnect(screen, callback);
        assertFalse(NetstateReceiver.isConnect());
        assertEquals("网络不给力!", ShadowToast.getTextOfLatestToast());
    }
}
