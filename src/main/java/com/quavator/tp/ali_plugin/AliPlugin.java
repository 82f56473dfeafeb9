/*
 * Connects Dart, over the "ali_plugin" method channel, to the Alibaba cloud push SDK and to Alipay
 * payment and authorization tasks. Static init saves the app key and secret, and initPush builds
 * the shared push service from them, so it must run before Dart binds an account. Registration
 * with the push service starts the first time Dart binds while unregistered. Its success callback
 * publishes the device id and replays the pending account. Push messages arrive through the static
 * onAliOnMessage, go to EventBus, and reach Dart through the attached instance. Payment and
 * authorization results come back later as channel calls.
 */
package com.quavator.tp.ali_plugin;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.util.GlobalThreadManager;
import com.quavator.driver.custom.util.NotificationUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AliPlugin implements ActivityAware, FlutterPlugin, MethodChannel.MethodCallHandler {

    public static final String TAG = "AliPlugin";

    /**
     * Last engine-attached instance until it detaches; static push and message callbacks reach
     * Dart only through it.
     */
    private static AliPlugin _instance;

    /**
     * Set by initPush. Register, bind and unbind all call into it.
     */
    static CloudPushService pushService;

    /**
     * Saved only by the first init call, while appKey is still null. initPush reads these fields,
     * so keys passed to later init calls are not used.
     */
    static String appKey;
    static String secretKey;

    /**
     * Overwritten by every init call and by each activity attach or reattach.
     */
    static Application application;

    private MethodChannel channel;

    /**
     * True after a successful bind and false after a successful unbind.
     */
    private boolean binded;

    /**
     * Account Dart asked for. It is kept while unregistered, so the registration success callback
     * can bind it then.
     */
    private String account;

    /**
     * Null until registration succeeds, and that null is what getDeviceId returns to Dart before
     * then.
     */
    static String deviceId;

    /**
     * Static, so registration is shared by every plugin instance in the process. It decides
     * whether bind and unbind go to the SDK.
     */
    private static boolean registed;

    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // Replaces any earlier instance, so static callbacks go to the most recently attached
        // engine.
        _instance = this;

        channel = new MethodChannel(binding.getFlutterEngine().getDartExecutor(), "ali_plugin");
        channel.setMethodCallHandler(this);
    }

    /**
     * The instance built here is not stored in _instance, and its channel field stays unset. The
     * channel exists only in this local.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "ali_plugin");
        channel.setMethodCallHandler(new AliPlugin());
    }

    /**
     * Re-runs init with the saved keys. This is reached through initCloudChannel when unbinding
     * before registration.
     */
    private static void init(Application application) {
        init(application, appKey, secretKey);
    }

    /**
     * The keys are saved before the null-application check, so an early return still stores them
     * but builds no push service.
     */
    public static void init(final Application application, String appKey, String secretKey) {
        AliPlugin.application = application;

        if (AliPlugin.appKey == null) {
            GlobalThreadManager.init(application);
            GlobalThreadManager.runInThreadPool(new Runnable() {
                @Override
                public void run() {
                    NotificationUtil.getInstance(application);
                }
            });
            AliPlugin.appKey = appKey;
            AliPlugin.secretKey = secretKey;
        }
        if (application == null) {
            Dlog.e(TAG, "---initCloudChannel.error: applicationContext is null");
            return;
        }

        initPush();
    }

    /**
     * Repeated calls rebuild the push service from the same static application and keys.
     */
    private static void initPush() {
        Dlog.e(TAG, "---initCloudChannel-initPush");
        PushInitConfig initConfig = new PushInitConfig.Builder().application(AliPlugin.application).appKey(appKey).appSecret(secretKey).build();

        PushServiceFactory.init(initConfig);
        pushService = PushServiceFactory.getCloudPushService();
    }

    /**
     * Asynchronous: the outcome arrives later in the SDK callbacks below.
     */
    private static void registerService() {
        Dlog.e(TAG, "---initCloudChannel-registerService");

        pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                registed = true;

                deviceId = pushService.getDeviceId();
                Dlog.d(TAG, "init cloudchannel success, deviceId:" + deviceId);

                // With no engine attached, registration still sets registed and deviceId, and Dart
                // can read the id later through getDeviceId.
                if (_instance != null) {
                    _instance.channel.invokeMethod("setDeviceId", deviceId);

                    if (_instance.account != null) {
                        // bindAccount skips the account it already holds, so it is cleared first.
                        String account = _instance.account;
                        _instance.account = null;
                        // registed is already true at this point, so this call goes straight to
                        // pushService.bindAccount.
                        _instance.bindAccount(account);
                    }
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                Dlog.d(TAG, "init cloudchannel failed -- errorcode:" + errCode + " -- errorMessage:" + errMsg);
            }
        });
    }

    private static void initCloudChannel(Application application) {
        init(application);
    }

    /**
     * Example: while registered, binding "a" calls the SDK, and binding "a" again returns at once.
     * While unregistered, binding "a" stores it and starts registration, and the success callback
     * re-enters here with the account cleared.
     */
    private void bindAccount(final String account) {
        Dlog.d(TAG, "bindAccount: " + account);

        if (this.account != null && this.account.equals(account)) {
            return;
        }
        this.account = account;

        if (registed) {
            pushService.bindAccount(account, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Dlog.d(TAG, "cloudchannel---bindSuccess:" + s);

                    binded = true;
                    channel.invokeMethod("onBindSuccess", account);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Dlog.d(TAG, "cloudchannel---bindFailed:" + s + ", s1:" + s1);

                    // Only the message, the second argument, reaches Dart; the code is only
                    // logged.
                    channel.invokeMethod("onBindFailed", s1);
                }
            });
        } else {
            registerService();
        }
    }

    /**
     * Clearing the account first stops a pending bind from being replayed after registration. When
     * unregistered, this re-runs init instead of registering, and Dart gets no unbind callback.
     */
    private void unBindAccount() {
        Dlog.d(TAG, "unBindAccount");

        this.account = null;
        if (registed) {
            pushService.unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Dlog.d(TAG, "cloudchannel---unBindSuccess:" + s);

                    binded = false;
                    channel.invokeMethod("unBindSuccess", null);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Dlog.d(TAG, "cloudchannel---unBindFailed:" + s + ", s1:" + s1);

                    channel.invokeMethod("unBindFailed", s1);
                }
            });
        } else {
            initCloudChannel(application);
        }
    }

    //消息回调
    public static void onAliOnMessage(String key, String value) {
        // Posted to EventBus every time, even with no engine attached. The key becomes the Dart
        // method name and the value its argument.
        EventBus.getDefault().post(new AliMessageEvent(key, value));
        if (_instance != null) {
            _instance._onAliOnMessage(key, value);
        }
    }

    private void _onAliOnMessage(String key, Object arguments) {
        Dlog.d(TAG, "AliPlugin._onAliOnMessage-channel:" + channel);
        if (channel != null) {
            channel.invokeMethod(key, arguments);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // Each case answers result once, right away. Any asynchronous outcome arrives as a
        // separate channel call.
        switch (methodCall.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "getDeviceId":
                result.success(deviceId);
                break;
            case "bindAccount":
                Object arg = methodCall.arguments;
                // Arguments that are not strings, such as null, skip the bind but are still
                // answered with success.
                if (arg instanceof String) {
                    bindAccount((String) arg);
                }
                result.success(null);

                break;
            case "unBindAccount":
                unBindAccount();
                result.success(null);
                break;
            case "payOrder": {
                // A non-string argument throws ClassCastException here. The outcome reaches Dart
                // via "payCallBack"; result only answers that the payment has started.
                String orderInfo = (String) methodCall.arguments;
                payOrder(orderInfo, result);
                result.success(null);
            }
            break;
            case "toAuth": {
                // Same contract as payOrder. The outcome arrives later as "authCallBack".
                String authInfo = (String) methodCall.arguments;
                toAuth(authInfo, result);
                result.success(null);
            }
            break;
            default:
                // Unknown method names are reported back to Dart as not implemented.
                result.notImplemented();
                break;
        }
    }

    private void toAuth(final String authInfo, MethodChannel.Result result) {
        // The task is built with the current activity. authV2 blocks until the user finishes, so
        // it runs on a pool thread, and the map is handed to the UI thread because Flutter channel
        // calls belong on the main thread.
        final AuthTask task = new AuthTask(activity);

        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> resultMap = task.authV2(authInfo, true);

                GlobalThreadManager.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("authCallBack", resultMap);
                    }
                });
            }
        });
    }

    private void payOrder(final String orderInfo, final MethodChannel.Result result) {

        // payV2 blocks like authV2, so the same pool-then-UI-thread handoff delivers the result
        // map as "payCallBack".
        final PayTask task = new PayTask(activity);

        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> resultMap = task.payV2(orderInfo, true);

                GlobalThreadManager.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        channel.invokeMethod("payCallBack", resultMap);
                    }
                });
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // _instance is cleared only if it still points here, so detaching an older engine does not
        // cut off a newer one.
        channel.setMethodCallHandler(null);
        if (_instance == this) {
            _instance = null;
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // PayTask and AuthTask are built from this activity. The activity's application also
        // becomes the static application and starts GlobalThreadManager.
        activity = binding.getActivity();
        if (activity != null) {
            application = activity.getApplication();
            GlobalThreadManager.init(application);
        }
    }

    /**
     * The activity field keeps the old activity until onReattachedToActivityForConfigChanges
     * replaces it.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Unlike the first attach, GlobalThreadManager is not initialized again here.
        activity = binding.getActivity();
        if (activity != null) {
            application = activity.getApplication();
        }
    }

    @Override
    public void onDetachedFromActivity() {

    }
}
