/*
 * Tracks whether the device has any connected network and reports that to one pending callback.
 * checkConnect refreshes the static flag read by isConnect, then answers the stored callback with
 * "ok" or "ko" under R.id.network; with no callback it prints a summary instead. The flag and
 * callback are static, so every receiver instance and caller shares them, and each broadcast
 * rechecks with whatever callback the last checkConnect stored.
 */
package com.quavator.fycommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.quavator.fycommon.R;
import com.quavator.fycommon.base.SuperActivity;

public class NetstateReceiver extends BroadcastReceiver {
    private static boolean nw = false;
    /**
     * Kept after a "ko" answer and cleared after "ok", so a waiting caller hears from every later
     * broadcast until a connection appears, and then no more.
     */
    private static SuperActivity.MyCallback cback;

    @Override
    public void onReceive(Context context, Intent intent) {
        checkConnect(context, cback);
    }

    public static final boolean isConnect() {
        return nw;
    }

    public static final void checkConnect(Context context, SuperActivity.MyCallback callback) {
        // Replaces the stored callback even when given null, which drops a pending one.
        cback = callback;
        String result;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // 获得手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // 获取WIFI连接的信息
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 获取移动数据连接的信息
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            String wifiState;
            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                wifiState = "WIFI已连接";
                nw = true;
            } else {
                wifiState = "WIFI已断开";
                // Reset here so the flag reflects this check. The mobile branch only ever sets it,
                // so either network being connected leaves it true.
                nw = false;
            }

            String mobileState;
            if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                mobileState = "移动数据已连接";
                nw = true;
            } else {
                mobileState = "移动数据已断开";
            }
            result = wifiState + "," + mobileState;
        } else {
            //L版本
            //获得手机所有连接管理对象
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = cm.getAllNetworks();
            NetworkInfo networkInfo;
            StringBuilder sb = new StringBuilder();
            // Starts false and ORs in each network, so an empty array means offline.
            nw = false;
            for (Network network : networks) {
                if (network != null) {
                    networkInfo = cm.getNetworkInfo(network);
                    if (networkInfo != null) {
                        // Networks with a null state add nothing to the flag or the summary.
                        if (networkInfo.getState() != null) {
                            nw = nw || networkInfo.isConnected();
                            sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                        }
                    }
                }
            }
            result = sb.toString();
        }

        if (cback != null) {
            synchronized (cback) {
                if (cback != null) {
                    if (nw) {
                        cback.onResponse(R.id.network, "ok");
                        cback = null;
                    } else {
                        cback.onResponse(R.id.network, "ko");
                    }
                }
            }
        } else { // cback == null,直接输出日志
            System.out.println(result);
        }
    }


}
