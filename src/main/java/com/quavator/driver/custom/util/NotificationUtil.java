/*
 * Keeps one process-wide notifier that posts and cancels system notifications. The manager it uses
 * depends on API level: NotificationManager with channels on 26 and above,
 * NotificationManagerCompat below. Posting hands out ids in sequence from mPos and records each id
 * in mNotifications. Cancelling by id only acts on ids still in that record. Both posting and
 * cancelling lock on Notification.class while touching the record. cancelAll wipes everything and
 * restarts ids at 0.
 */
package com.quavator.driver.custom.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.quavator.tp.ali_log.utils.Dlog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationUtil {

    private final String TAG = getClass().getSimpleName();

    /*os-----------------------------------------------------------------*/
    public static final String CHANNEL_MAIN_ID = "1";   //渠道 推送消息
    /**
     * The channel name and description are shown to the user in system settings.
     */
    public static final String CHANNEL_MAIN_NAME = "消息通知";
    public static final String CHANNEL_MAIN_DESCRIPTION = "平台发送的系统消息和新订单消息将通过此渠道接收";

    /**
     * createDefaultChannels does not register this channel, only the main and offline ones.
     */
    public static final String CHANNEL_RUN_ID = "2";   //渠道 首页消息【运行状态】
    public static final String CHANNEL_RUN_NAME = "正在运行";

    public static final String CHANNEL_OFFLINE_ID = "fy_offline";   //渠道：非推送消息
    public static final String CHANNEL_OFFLINE_NAME = "本地消息";

    /**
     * Exactly one of these two is set, chosen by the same SDK_INT >= 26 check that every method
     * repeats.
     */
    private NotificationManager mManager;   //os oreo 以上
    private NotificationManagerCompat mManagerCompat;  //os 以下

    private WeakReference<Context> mContext;
    /**
     * Each entry is a map whose "id" holds a posted notification id as a string.
     */
    private LinkedList<HashMap<String, Object>> mNotifications;
    /**
     * This is the id the next sendNotification will use. It starts at 0.
     */
    private AtomicInteger mPos;

    private static NotificationUtil instance;

    /**
     * Only the context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static NotificationUtil getInstance(Context context) {
        if (NotificationUtil.instance == null) {
            synchronized (NotificationUtil.class) {
                if (NotificationUtil.instance == null) {
                    NotificationUtil.instance = new NotificationUtil(context);
                }
            }
        }
        return NotificationUtil.instance;
    }

    private NotificationUtil(Context context) {
        mContext = new WeakReference<>(context);
        mNotifications = new LinkedList<>();
        mPos = new AtomicInteger(0);

        // Notification channels exist from API 26 (Oreo), so they are created only there.
        if (Build.VERSION.SDK_INT >= 26) {
            mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            createDefaultChannels();
        }else {
            //os 以下
            mManagerCompat = NotificationManagerCompat.from(context);
        }
    }

    /**
     * On API levels below 26, mManager is null, so this returns at once. Otherwise it creates only
     * the channels the system does not already have. Channels that already exist keep their saved
     * settings.
     */
    public void createDefaultChannels() {
        if (mManager == null) {
            return;
        }
        List<NotificationChannel> channels = new ArrayList<>();

        //1.常规通知渠道
        NotificationChannel mainChannel = mManager.getNotificationChannel(CHANNEL_MAIN_ID);
        if (mainChannel == null) {
            mainChannel = new NotificationChannel(CHANNEL_MAIN_ID, CHANNEL_MAIN_NAME, NotificationManager.IMPORTANCE_HIGH);
            mainChannel.setDescription(CHANNEL_MAIN_DESCRIPTION);
            //闪光灯
            mainChannel.enableLights(true);
            mainChannel.setLightColor(Color.RED);
            mainChannel.enableVibration(true);//设置震动
            // Android reads this array as alternating wait and vibrate lengths in ms: wait 100,
            // vibrate 200, wait 300, and so on.
            mainChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channels.add(mainChannel);
        }
        Dlog.e(TAG, "---mainChannel:" + mainChannel.toString());

        //3.本地不需要发送到手机的 消息
        NotificationChannel offlineChannel = mManager.getNotificationChannel(CHANNEL_OFFLINE_ID);

        if (offlineChannel == null) {
            //第二个参数名称是专门给用户看的，要写成能看得懂的

            offlineChannel = new NotificationChannel(CHANNEL_OFFLINE_ID, CHANNEL_OFFLINE_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            offlineChannel.enableLights(false);
            offlineChannel.enableVibration(false);
            channels.add(offlineChannel);
        }
        Dlog.e(TAG, "---offlineChannel:" + offlineChannel.toString());


        // When both channels already exist, the list is empty and no create call is made.
        if (channels.size() > 0) {

            mManager.createNotificationChannels(channels);
        }
    }

    /**
     * This is the id the next post will get, not the id of the last one posted.
     */
    public int getCurrentPos() {
        return this.mPos.get();
    }

    /**
     * Each notification takes the next mPos value as its id and is recorded in mNotifications.
     * The returned id is what cancelNotification expects.
     */
    public int sendNotification(Notification notification) {
        int id;
        // This is the same lock cancelNotification holds, so handing out an id and recording it
        // cannot interleave with a scan of the list.
        synchronized (Notification.class) {
            id = this.mPos.getAndIncrement();
            HashMap<String, Object> item = new HashMap<>();
            item.put("id", String.valueOf(id));
            this.mNotifications.add(item);
        }

        if (Build.VERSION.SDK_INT >= 26) {
            mManager.notify(id, notification);
        } else {
            mManagerCompat.notify(id, notification);
        }

        return id;
    }


    public void cancelNotification(int notificationId) {
        // Negative ids and ids above mPos return at once. For example, after two posts mPos is 2:
        // cancelling 5 does nothing, and cancelling 2 passes this check but finds no entry.
        if (notificationId < 0) return;

        if (mPos.get() < notificationId)
            return;

        synchronized (Notification.class) {
            HashMap<String, Object> delete = null;

            for (HashMap<String, Object> item : this.mNotifications) {

                if (TextUtils.isEmpty((String) item.get("id")))
                    continue;

                String itemId = (String) item.get("id");

                // The ids are compared as strings, since the map stores them that way.
                if (TextUtils.isEmpty(itemId) || String.valueOf(notificationId).equals(itemId)) {
                    delete = item;
                    break;
                }
            }

            // The system notification is cancelled only when its id was found in the record. An id
            // posted before cancelAll is no longer recorded, so it is not cancelled here.
            if (delete != null) {
                this.mNotifications.remove(delete);

                if (Build.VERSION.SDK_INT >= 26) {
                    mManager.cancel(notificationId);
                } else {
                    mManagerCompat.cancel(notificationId);
                }

            }
        }
    }

    public void cancelAll() {
        if (Build.VERSION.SDK_INT >= 26) {
            mManager.cancelAll();
        } else {
            mManagerCompat.cancelAll();
        }
        mNotifications.clear();
        // After the reset, the next post reuses id 0.
        mPos.set(0);
    }


}
