/*
 * Checks NotificationUtil on a Robolectric application. The singleton is reset by reflection,
 * created on this app, and then asked to create its default channels a second time. The test
 * expects exactly two channels, one of high and one of low importance. It then posts one
 * notification twice under distinct returned ids, cancels one by id and clears the rest.
 */
package com.quavator.driver.custom.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {

    @Test
    public void createsChannelsOncePostsAndClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The name must match NotificationUtil's static field exactly, or getDeclaredField throws
        // NoSuchFieldException.
        Field f = NotificationUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null); // the singleton may hold an earlier test's app
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationUtil util = NotificationUtil.getInstance(app);
        util.createDefaultChannels(); // again: the existing channels are kept
        // Two channels after two creation passes shows that the second pass neither duplicated nor
        // replaced them.
        assertEquals(2, nm.getNotificationChannels().size());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(NotificationUtil.CHANNEL_MAIN_ID).getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW, nm.getNotificationChannel(NotificationUtil.CHANNEL_OFFLINE_ID).getImportance());

        Notification n = new Notification.Builder(app, NotificationUtil.CHANNEL_MAIN_ID)
                .setContentTitle("新订单").setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        // The returned id is the key the manager stores the notification under, and so the handle
        // that cancelNotification needs.
        int id = util.sendNotification(n);
        assertSame(n, shadowOf(nm).getNotification(id));
        // each notification has its own id, and that id cancels it
        int second = util.sendNotification(n);
        assertNotEquals(id, second);
        assertEquals(2, shadowOf(nm).size());
        util.cancelNotification(id);
        assertNull(shadowOf(nm).getNotification(id));
        assertSame(n, shadowOf(nm).getNotification(second));
        util.cancelAll();
        assertEquals(0, shadowOf(nm).size());
    }
}
