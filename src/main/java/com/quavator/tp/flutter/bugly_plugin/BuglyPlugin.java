/*
 * Bridges a Flutter method channel named "bugly_plugin" to the Bugly crash-reporting and upgrade
 * SDK. The host app calls the static init on its own to configure crash reporting; this is
 * separate from channel setup. The channel is wired either by onAttachedToEngine or by the legacy
 * registerWith, and both route calls to onMethodCall. onMethodCall dispatches on the method name
 * to report Dart errors, trigger test crashes or check for upgrades.
 */
package com.quavator.tp.flutter.bugly_plugin;

import android.content.Context;
import android.os.Build;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;

public class BuglyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

  /**
   * 初始化bugly
   */
  public static void init(Context context, String appId, boolean debug, boolean isUploadProcess) {
    CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
    userStrategy.setUploadProcess(isUploadProcess);
    // Marks this device as a non-development device before Bugly.init runs.
    CrashReport.setIsDevelopmentDevice(context, false);
    // 60 * 1000 milliseconds is one minute between automatic upgrade checks.
    Beta.upgradeCheckPeriod = 60 * 1000; //开启自动检查间隔时间
    Bugly.init(context, appId, debug, userStrategy);
  }


  private MethodChannel channel;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "bugly_plugin");
    channel.setMethodCallHandler(this);

  }

  /**
   * Plugin registration.
   */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "bugly_plugin");
    channel.setMethodCallHandler(new BuglyPlugin());
  }


  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {

    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    }
    //dart 异常上报
    else if (call.method.equals("postDartError")) {
      // Arguments must be a map whose "message" and "stack" values are strings; any other value
      // type throws ClassCastException at these casts.
      Map argMap = (Map) call.arguments;

      String exceptionType = "Dart Exception";
      String message = (String) argMap.get("message");//"message" -> 异常上的提示信息
      String detail = (String) argMap.get("stack");//"stack" -> 异常内容
      //通过下面该接口上报异常：
      CrashReport.postException(
              4,        //异常类型（可为任意整数）
              exceptionType,  //异常类型名称（字符串可自定义）
              message,  //异常描述信息（字符串可自定义）
              detail,   //异常的堆栈信息（字符串可自定义）
              null);   //通过该参数可设置上报完成回调（设为null表示不需要关注上报结果）
      // The three test branches below call neither success nor error on the result.
      result.success(null);

    }
    // 上报 Java 异常(Exception测试)
    else if (call.method.equals("postTestError")) {
      CrashReport.testJavaCrash();
    }
    // 上报 ANR 异常（ANR测试）
    else if (call.method.equals("postANRError")) {
      CrashReport.testANRCrash();
    }
    //上报Native异常
    else if (call.method.equals("postNativeError")) {
      CrashReport.testNativeCrash();
    }
    // 进行升级检查
    else if (call.method.equals("checkUpdate")) {
      Beta.checkUpgrade();
      result.success(null);

    } else {
      // Any method name not matched above is reported back to Dart as not implemented.
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Clearing the handler stops the channel from delivering further calls to this instance.
    channel.setMethodCallHandler(null);
  }
}
