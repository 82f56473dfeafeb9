/*
 * Starts two downloads through DownloadHelper and inspects the requests recorded by Robolectric's
 * DownloadManager shadow: URI, title, a destination named after the second argument, and allowed
 * networks. The five-argument call limits the download to Wi-Fi, while false as the sixth argument
 * lifts the limit.
 */
package com.quavator.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @Test
    public void enqueuesOnDownloadManager() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = DownloadHelper.startDownload(app, "2", "http://127.0.0.1:1/driver.apk", "司机端", "新版本");
        ShadowDownloadManager.ShadowRequest req = shadowOf(shadowOf(dm).getRequest(id));
        assertEquals("http://127.0.0.1:1/driver.apk", req.getUri().toString());
        assertEquals("司机端", req.getTitle().toString());
        // The second argument "2" becomes the file name update_2.apk.
        assertTrue(req.getDestination().toString().endsWith("/update_2.apk"));
        assertEquals(DownloadManager.Request.NETWORK_WIFI, req.getAllowedNetworkTypes());

        long any = DownloadHelper.startDownload(app, "3", "http://127.0.0.1:1/driver.apk", "司机端", "新版本", false);
        // Both calls enqueued a request of their own.
        assertEquals(2, shadowOf(dm).getRequestCount());
        // ~0 sets every bit, so every network type is allowed.
        assertEquals(~0, shadowOf(shadowOf(dm).getRequest(any)).getAllowedNetworkTypes());
    }
}
