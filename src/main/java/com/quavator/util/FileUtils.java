package com.quavator.util;

import android.content.Context;

import com.quavator.tp.ali_log.utils.Dlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * The named folder under the app's files directory, created when missing.
     */
    public static File initDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getDownLoadDir(Context context) {
        return initDir(context, "download");
    }

    /**
     * Copies an asset to the given file path; a missing asset is logged and copies nothing.
     */
    public static void copyAssets(Context context, String assetName, String destPath) {
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Dlog.e(TAG, "---copyAssets " + assetName + " failed: " + e.getMessage());
        }
    }
}
