/*
 * Builds log entries about HTTP calls and thrown exceptions, adds device and app details to each,
 * and uploads them to a remote log store through the Log Service SDK. One lazily created instance
 * sets up the SDK database and a LOGClient in its constructor, and later calls reuse that client.
 * Each public put method builds a Log on the caller's thread and wraps it in a LogGroup under its
 * own topic. It then passes the upload to GlobalThreadManager's pool, where putLog posts it
 * asynchronously and only records the outcome.
 */
package com.quavator.driver.custom.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.SLSDatabaseManager;
import com.aliyun.sls.android.sdk.SLSLog;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.quavator.driver.custom.manager.AccountManager;
import com.quavator.driver.custom.manager.MobileInfoManager;
import com.quavator.util.GlobalThreadManager;

public class AliLogManager {

    /**
     * Tag for Dlog output, taken from the runtime class's simple name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Context from the first getInstance call; used for database setup, the client and the package
     * lookup in putPhoneInfo.
     */
    private Context mContext;
    private LOGClient logClient;

    private String endpoint = "cn-shenzhen.log.aliyuncs.com"; // 深圳
    private String project = "fycx-app-driver";// Project归属的region与Endpoint保持一致
    private String logStore = "android";// 日志库

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile AliLogManager sAliLogManager;

    private AliLogManager(Context context){
        this.mContext = context;
        init();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore the argument
     * and return the existing instance.
     */
    public static AliLogManager getInstance(Context context){
        if (sAliLogManager == null){
            synchronized (AliLogManager.class){
                if (sAliLogManager == null){
                    sAliLogManager = new AliLogManager(context);
                }
            }
        }
        return sAliLogManager;
    }

    /**
     * Runs once from the constructor, setting up the SDK database before the client is built with
     * the timeout, concurrency and retry settings below.
     */
    private void init(){
        //数据库初始化
        SLSDatabaseManager.getInstance().setupDB(mContext);

        //配置自己“AccessKeyId”，“AccessKeySecret”，

        String accessKey="YOUR_ACCESS_KEY_ID";
        String secretKey="YOUR_ACCESS_KEY_SECRET";

        PlainTextAKSKCredentialProvider credentialProvider =
                new PlainTextAKSKCredentialProvider(accessKey, secretKey);

        ClientConfiguration conf = new ClientConfiguration(); // 使用默认的ClientConfiguration
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        conf.setCachable(true);
        // WIFI 或移动网络下均可发送
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);

        SLSLog.enableLog(); // log打印在控制台
        logClient = new LOGClient(mContext, endpoint, credentialProvider, conf);
    }

    /**
     * Sends under topic "Request_Failed". If the package lookup fails, deviceId, api_env, terminal
     * and driverId are already set, so the entry is still sent without app_version and the later
     * fields.
     */
    public void putHttpLog(final String url, String params, String response){

        Log log = new Log();
        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        log.PutContent("url",url);
        log.PutContent("params",params);
        log.PutContent("response",response);

        // The first argument is the group's topic and the second its source.
        final LogGroup logGroup = new LogGroup("Request_Failed", "android");
        logGroup.PutLog(log);
        // The Log is fully built before this point, so its values reflect the moment of the call
        // and not the moment of upload.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                putLog(logGroup);
            }
        });
    }

    /**
     * Same steps as putHttpLog but without a response field, under topic "Request_Log".
     */
    public void putRequestLog(final String url, String params){

        Log log = new Log();
        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        log.PutContent("url",url);
        log.PutContent("params",params);

        final LogGroup logGroup = new LogGroup("Request_Log", "android");
        logGroup.PutLog(log);
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                putLog(logGroup);
            }
        });
    }

    /**
     * Returns without sending anything when the throwable has no stack frames.
     */
    public void putErrorLog(Throwable tr){

        StackTraceElement[] trace = tr.getStackTrace();
        if (trace == null || trace.length <= 0){
            return;
        }

        Log log = new Log();
        // Time in whole seconds: 5999 ms divides to 5, and the fraction is dropped.
        log.PutTime((int) (System.currentTimeMillis() / 1000));
        try {
            putPhoneInfo(log);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        log.PutContent("error",tr.getClass().getName()+":"+tr.getMessage());

        // Each frame gets its own key, so a three-frame trace adds error-0, error-1 and error-2.
        for (int i = 0; i < trace.length; i++) {
            log.PutContent("error-" + i, trace[i].toString());
        }

        final LogGroup logGroup = new LogGroup("crash_log", "android");
        logGroup.PutLog(log);

        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                putLog(logGroup);
            }
        });

    }

    /**
     * Adds shared device fields to the given Log; called first by every put method.
     */
    private void putPhoneInfo(Log log) throws PackageManager.NameNotFoundException {

        String driverId = null;

        // driverId stays null when no user info exists; otherwise the id is turned into a string
        // by concatenation.
        if (AccountManager.getInstance().hasUserInfo()){
            driverId = "" + AccountManager.getInstance().getDriverId();
        }

        //手机设备信息
        String deviceID = MobileInfoManager.getInstance().getUuid();

        log.PutContent("deviceId",deviceID);
        log.PutContent("api_env","prod");
        log.PutContent("terminal","15");
        log.PutContent("driverId",driverId);

        // Can throw NameNotFoundException, which leaves the fields above in place and the ones
        // below missing.
        PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),PackageManager.GET_ACTIVITIES);
        log.PutContent("app_version",packageInfo.versionName+"_"+packageInfo.versionCode);
        log.PutContent("os_version",Build.VERSION.RELEASE+"_"+Build.VERSION.SDK_INT);
        log.PutContent("vendor",Build.MANUFACTURER);
        log.PutContent("model",Build.MODEL);

        // Joins non-empty ABI names with commas, for example "arm64-v8a" and "armeabi-v7a" give
        // "arm64-v8a,armeabi-v7a".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android L (LOLLIPOP, API 21)
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                if (!TextUtils.isEmpty(Build.SUPPORTED_ABIS[i])) {
                    if (i != 0) {
                        builder.append(",");
                    }
                    builder.append(Build.SUPPORTED_ABIS[i]);
                }
            }
            log.PutContent("cpu_abi", builder.toString());
        }else {
            //noinspection deprecation
            log.PutContent("cpu_abi",Build.CPU_ABI);
        }
    }

    /**
     * Runs on a pool thread. A LogException thrown while posting is caught and logged, and neither
     * callback retries or reports back to the caller.
     */
    private void putLog(LogGroup logGroup){
        try {

            PostLogRequest request = new PostLogRequest(project, logStore, logGroup);

            logClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                    Dlog.e(TAG,"---onSuccess-request:"+request+", result:"+result);
                }

                @Override
                public void onFailure(PostLogRequest request, LogException exception) {
                    Dlog.e(TAG,"---onFailure-request:"+request+", exception:"+exception.toString());
                }
            });

        } catch (LogException e) {
            Dlog.e(TAG,"--LogException:"+e.getErrorMessage());
        }
    }

}
