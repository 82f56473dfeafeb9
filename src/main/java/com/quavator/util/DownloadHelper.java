/*
 * Queues APK downloads through the system DownloadManager. Checks whether the downloads provider
 * package is disabled and opens its settings screen so the user can turn it back on. The instance
 * methods depend on the context kept by getInstance.
 */
package com.quavator.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

public class DownloadHelper {

    private Context mContext;
    private static DownloadHelper mHelper;

    private DownloadHelper(Context context) {
        mContext = context;
    }
    
    /**
     * Keeps the first caller's context; contexts passed on later calls are ignored.
     */
    public static DownloadHelper getInstance(Context context) {
    	if(mHelper == null)
    		mHelper = new DownloadHelper(context);
    	return mHelper;
    }

    public static long startDownload(Context context, String filePath, String url, String title, String description) {
        return startDownload(context, filePath, url, title, description, true);
    }

    /**
     * With needWifi the download is limited to Wi‑Fi; otherwise no network restriction is set.
     * Returns the id from enqueue.
     */
    public static long startDownload(Context context, String filePath, String url, String title, String description, boolean needWifi) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        if (needWifi)
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        // Saved in the app's external downloads directory; filePath "1.2" yields "update_1.2.apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update_"+filePath+".apk");
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        return downloadManager.enqueue(request);
    }
    
    /**
     * Returns false for any of the three disabled states or if the lookup throws, and true for the
     * default and enabled states.
     */
    public boolean canDownloadState() {
    	try {
    		int state = mContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
    		if(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
    				|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED)
    			return false;
    		
    	} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
    	return true;
    }
    
	/**
	 * Opens the provider's app-details screen through the stored context.
	 */
	public void  toSettingDownload() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		String packageName = "com.android.providers.downloads";
		intent.setData(Uri.parse("package:" + packageName));
		mContext.startActivity(intent);
	}
}
