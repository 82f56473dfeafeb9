/*
 * Uploads logs to Aliyun Log Service through the SLS Android producer SDK, from a single shared
 * instance. init stores the config statically and creates the instance once; the static post
 * methods do nothing until then. Each kind of log (failed HTTP request, crash or Dart error) has
 * its own producer client, built on first use from getDefaultConfig plus a topic and source, and
 * kept afterwards. Every log starts with device and app fields from putPhoneInfo and then adds its
 * payload; if a config or client cannot be built, that log is dropped and the next call tries
 * again.
 */
package com.quavator.tp.ali_log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.quavator.tp.ali_log.utils.DartError;
import com.quavator.tp.ali_log.utils.Dlog;

public class AliLogManager {

    /**
     * Created lazily per topic and then reused; null means either not yet built or the last
     * attempt failed.
     */
    LogProducerClient logClientRequestFailed;
    LogProducerClient logClientCrash;
    LogProducerClient logClientDartError;

    private static AliLogManager sAliLogManager;
    private Context mContext;
    private static final String TAG = "AliLogManager";
    /**
     * Only read and written through its accessors; none of the sending methods here consult it.
     */
    private static boolean logOpen;

    public static boolean isLogOpen() {
        return logOpen;
    }

    public static void setLogOpen(boolean logOpen) {
        AliLogManager.logOpen = logOpen;
    }

    /**
     * Read at send time by getDefaultConfig and putPhoneInfo, so setUUid, setUserId or a later
     * init change the fields of following logs. Clients already built keep the endpoint and keys
     * they started with.
     */
    private static AliLogConfig configData;

    private AliLogManager(AliLogConfig config) {
        mContext = config.context;
    }

    public static AliLogManager init(AliLogConfig config) {
        // Assigned before the instance check, so a second init swaps the config but keeps the
        // first context and any clients already built.
        configData = config;
        if (sAliLogManager == null) {
            synchronized (AliLogManager.class) {
                if (sAliLogManager == null) {
                    sAliLogManager = new AliLogManager(config);
                }
            }
        }
        return sAliLogManager;
    }


    /**
     * Does nothing before init; otherwise it mutates the config object the caller passed to init.
     */
    public static void setUUid(String uuid) {
        if (configData != null) {
            configData.uuid = uuid;
        }
    }

    public static void setUserId(String userId) {
        if (configData != null) {
            configData.userId = userId;
        }
    }

    /**
     * Wraps the Dart message and stack in a DartError so it goes through the same Throwable path
     * as crashes. Before init the error is dropped.
     */
    public static void postDartError(String error, String stack) {
        if (sAliLogManager != null) {
            DartError dartError = new DartError(error, stack);
            sAliLogManager.putDartErrorLog(dartError);
        }
    }

    public static void postHttpLog(String urlString, String jsonParams, String jsonResponse) {
        Dlog.e(TAG, "postHttpLog - sAliLogManager:" + sAliLogManager);
        if (sAliLogManager != null) {
            sAliLogManager.putHttpLog(urlString, jsonParams, jsonResponse);
        }
    }

    private LogProducerConfig getDefaultConfig() {
        LogProducerConfig config;
        try {
            // Returns null when the SDK rejects the config. Callers then leave their client unset
            // and drop the log.
            config = new LogProducerConfig(mContext,
                    configData.endpoint,
                    configData.project,
                    configData.logStore);
            config.setAccessKeyId(configData.AK);
            config.setAccessKeySecret(configData.SK);
            // 设置连接超时时间
            config.setConnectTimeoutSec(15);
            // Caps each packet at 1024 * 1024 = 1,048,576 bytes, alongside the 1024-log count
            // limit below.
            config.setPacketLogBytes(1024 * 1024);
            // 设置每个发送数据包最多包含的日志数
            config.setPacketLogCount(1024);
            // 设置发送等待超时
            config.setPacketTimeout(3000);
            // 设置 SDK 最大缓存日志的大小
            config.setMaxBufferLimit(64 * 1024 * 1024);
            // 设置发送并发数
            config.setSendThreadCount(1);
            // 是否需要持久化日志
            config.setPersistent(0);
            // 设置日志的持久化文件路径，实例要求传入文件路径（包括文件名）而不是文件夹路径
            config.setPersistentFilePath(mContext.getFilesDir() + "/log.dat");
            // 设置是否每条日志都强制刷新到存储文件
            // 设置为 0 时有助于提高性能，但也会导致如果应用崩溃时日志丢失
            config.setPersistentForceFlush(1);
            // 设置本地存储文件的最大数量
            config.setPersistentMaxFileCount(10);
            // 设置每个存储文件的最大字节数
            config.setPersistentMaxFileSize(1024 * 1024);
            // 设置磁盘最多缓存日志的数量
            config.setPersistentMaxLogCount(65536);
        } catch (LogProducerException e) {
            Dlog.e(TAG, e.getMessage());
            return null;
        }
        return config;
    }

    private void putHttpLog(String urlString, String jsonParams, String jsonResponse) {

        Dlog.e(TAG, "putHttpLog -url:" + urlString);

        Log log = new Log();

        // If the package info lookup fails, the optional fields added before it stay, but app
        // version, OS, vendor, model and ABI are missing; the log is still sent.
        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        log.putContent("url", urlString);
        log.putContent("params", jsonParams);
        log.putContent("response", jsonResponse);

        // Built only once per instance; while creation keeps failing, each call retries and drops
        // its own log.
        if (logClientRequestFailed == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                // Topic and source are the only settings that differ between the three clients.
                config.setTopic("Request_Failed");
                config.setSource("android");
                try {
                    logClientRequestFailed = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                            // The callback only writes the result to logcat; nothing here resends
                            // a failed upload.
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s",
                                    LogProducerResult.fromInt(resultCode), reqId, errorMessage,
                                    logBytes, compressedBytes));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }

        if (logClientRequestFailed != null) {
            logClientRequestFailed.addLog(log);
        }
    }


    /**
     * Dart errors go to their own topic, tagged with source dart.
     */
    public void putDartErrorLog(Throwable er) {


        if (logClientDartError == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                config.setTopic("dartError");
                config.setSource("dart");
                try {
                    logClientDartError = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s",
                                    LogProducerResult.fromInt(resultCode), reqId, errorMessage,
                                    logBytes, compressedBytes));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }

        // The log is built even when no client exists, and is then discarded.
        Log log = getErrorLog(er);
        if (logClientDartError != null) {
            logClientDartError.addLog(log);
        }
    }

    /**
     * Same flow as putDartErrorLog, but for native crashes under the crash_log topic. Nothing in
     * this class calls it, so callers need the instance returned by init.
     */
    public void putErrorLog(Throwable er) {

        if (logClientCrash == null) {
            LogProducerConfig config = getDefaultConfig();
            if (config != null) {
                config.setTopic("crash_log");
                config.setSource("android");
                try {
                    logClientCrash = new LogProducerClient(config, new LogProducerCallback() {

                        @Override
                        public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                            android.util.Log.d("LogProducerCallback", String.format("%s %s %s %s %s",
                                    LogProducerResult.fromInt(resultCode), reqId, errorMessage,
                                    logBytes, compressedBytes));
                        }
                    });
                } catch (LogProducerException e) {
                    e.printStackTrace();
                }
            }
        }

        Log log = getErrorLog(er);
        if (logClientCrash != null) {
            logClientCrash.addLog(log);
        }
    }

    /**
     * Shared by the crash and Dart paths. It also prints the trace to standard error before
     * copying it.
     */
    private Log getErrorLog(Throwable er) {
        Dlog.d(TAG, "putErrorLog");
        Log log = new Log();

        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // Joins the class name and message with a colon; a null message shows as "null", e.g.
        // java.lang.IllegalStateException:null.
        log.putContent("error", er.getClass().getName() + ":" + er.getMessage());

        er.printStackTrace();
        StackTraceElement[] stackTrace = er.getStackTrace();

        // Frames are numbered and separated by newlines, so two frames A and B give "#0", tab, A,
        // newline, "#1", tab, B. An empty trace leaves out stack_trace entirely.
        if (stackTrace != null && stackTrace.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stackTrace.length; i++) {
                if (i != 0) {
                    sb.append("\n");
                }
                sb.append("#");
                sb.append(i);
                sb.append("\t");
                sb.append(stackTrace[i].toString());
            }
            log.putContent("stack_trace", sb.toString());
        }
        return log;
    }

    private void putPhoneInfo(Log log) throws PackageManager.NameNotFoundException {
        // Optional identity fields are added only when they are non-null and non-empty.
        if (configData.uuid != null && !configData.uuid.isEmpty()) {
            log.putContent("deviceId", configData.uuid);
        }
        if (configData.apiEnv != null && !configData.apiEnv.isEmpty()) {
            log.putContent("api_env", configData.apiEnv);
        }
        if (configData.terminal != null && !configData.terminal.isEmpty()) {
            log.putContent("terminal", configData.terminal);
        }
        if (configData.userId != null && !configData.userId.isEmpty()) {
            log.putContent("userId", configData.userId);
        }

        PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        // Joins name and code with an underscore, e.g. versionName 2.3.1 and versionCode 45 give
        // 2.3.1_45.
        log.putContent("app_version", pi.versionName + "_" + pi.versionCode);
        log.putContent("os_version", Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        log.putContent("vendor", Build.MANUFACTURER);
        log.putContent("model", Build.MODEL);

        // From Lollipop on, the device's ABI list is joined with commas, skipping empty entries;
        // older devices report the single Build.CPU_ABI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                if (!TextUtils.isEmpty(Build.SUPPORTED_ABIS[i])) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append(Build.SUPPORTED_ABIS[i]);
                }
            }
            log.putContent("cpu_abi", sb.toString());
        } else {
            log.putContent("cpu_abi", Build.CPU_ABI);
        }
    }
}
