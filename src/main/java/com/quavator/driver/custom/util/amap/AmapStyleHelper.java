/*
 * Keeps one shared helper that places two map style data files in an app directory and exposes
 * their paths. On first construction it computes both paths under the AmapStyle directory. Then,
 * on a pool thread, it copies both files from assets whenever either one cannot be read. The path
 * getters return at once, so a caller may receive a path before the background copy has written
 * the file.
 */
package com.quavator.driver.custom.util.amap;

import android.content.Context;

import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;

public class AmapStyleHelper {
    public static final String TAG = "AmapStyleHelper";

    /**
     * Creates the singleton early so the asset copy starts before any path is needed.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    private static AmapStyleHelper sAmapStyleHelper;

    /**
     * The context from the first call is kept and used for the copy; contexts passed on later
     * calls are ignored.
     */
    public static AmapStyleHelper getInstance(Context context) {
        if (sAmapStyleHelper == null) {
            synchronized (AmapStyleHelper.class) {
                if (sAmapStyleHelper == null) {
                    sAmapStyleHelper = new AmapStyleHelper(context);
                }
            }
        }
        return sAmapStyleHelper;
    }

    private Context mContext;

    private String TEMP_DIR;

    private String BASE_FILENAME;
    private static final String BASE_DAT = "style.data";

    private String EXTRA_FILENAME;
    private static final String EXTRA_DAT = "style_extra.data";

    private AmapStyleHelper(Context context) {
        mContext = context;
        // Both file paths are derived from this directory, so they are fixed for the life of the
        // singleton.
        TEMP_DIR = FileUtils.initDir(context, "AmapStyle").getPath();
        BASE_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        EXTRA_FILENAME = TEMP_DIR + "/" + EXTRA_DAT;
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                boolean check = checkOfflineResources();
                if (!check) {
                    FileUtils.copyAssets(mContext, BASE_DAT, BASE_FILENAME);
                    FileUtils.copyAssets(mContext, EXTRA_DAT, EXTRA_FILENAME);
                }
            }
        });
    }

    public String getBASE_FILENAME() {
        return BASE_FILENAME;
    }

    public String getEXTRA_FILENAME() {
        return EXTRA_FILENAME;
    }

    /**
     * Stops at the first unreadable path and returns false, so one missing file is enough to make
     * the constructor copy both files again.
     */
    public boolean checkOfflineResources() {
        String[] filenames = {BASE_FILENAME, EXTRA_FILENAME};
        for (String path : filenames) {
            File file = new File(path);
            if (!file.canRead()) {
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到："
                        + path);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }
}
