/*
 * Non-cancelable update dialog that downloads a new APK, shows its progress and then starts
 * installation. loadApp saves the version model to KV and runs a DownloadTaskWrapper on the global
 * thread pool. An anonymous listener updates the status and progress views; on success it installs
 * the APK and reveals the install button for retries. Every install attempt first passes
 * canInstall, which on Android 8.0+ needs the unknown-sources permission and otherwise offers to
 * open its settings page. A clickable hint also lets the user open the download URL in another
 * app.
 */
package com.quavator.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.quavator.fycommon.R;
import com.quavator.fycommon.model.VersionUpdateResult;
import com.quavator.util.Dlog;
import com.quavator.util.GlobalThreadManager;
import com.quavator.util.KV;
import com.quavator.util.LetToastUtil;
import com.quavator.util.downloader.DownloadCapture;
import com.quavator.util.downloader.DownloadTaskListener;
import com.quavator.util.downloader.DownloadTaskWrapper;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.IOException;

public class AppUploadDialog extends AlertDialog {
    public static final String LOAD_ID_KEY = "apk_upload_id";
    /**
     * KV key under which loadApp stores the JSON of the latest version model.
     */
    public static final String LOAD_MODEL_KEY = "apk_upload_model";
    public static final String NO_UPDATE_KEY = "not_update_version";
    private static final String TAG = AppUploadDialog.class.getSimpleName();
    private TextView installBtn;
    private Context mContext;
    private DownloadManager dm;


    private long mLoadId;
    private String mLoadUrl;
    private VersionUpdateResult lastUpdate;
    private ProgressBar mProgressBar;
    private TextView mUploadProgressTv;
    private TextView mUploadStateTv;
    private TextView mHintTv;
    private String mApkFilePath;
    private String appName;
    /**
     * Moshi adapter that serializes the version model into KV and parses it back.
     */
    private JsonAdapter<VersionUpdateResult> mJsonAdapter = new Moshi.Builder().build().adapter(VersionUpdateResult.class);


    public AppUploadDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // init ends by calling show(), so the dialog appears during construction; initListener
        // must run after init because it uses installBtn, which init looks up.
        init();
        setCancelable(false);
        initListener();

    }

    public void loadApp(String appName, VersionUpdateResult versionModel) {
        this.appName = appName;
        mLoadUrl = versionModel.getDownloadUrl();

        // This is the model saved by an earlier loadApp call; it is null when none was stored.
        String lastUpdateStr = KV.getString(LOAD_MODEL_KEY);
        lastUpdate = null;
        Dlog.e(TAG, "lastUpdateStr = " + lastUpdateStr);
        Dlog.e(TAG, "versionModel = " + versionModel);
        if (lastUpdateStr != null) {
            try {
                lastUpdate = mJsonAdapter.fromJson(lastUpdateStr);
            } catch (IOException e) {
                Dlog.e("IOException", "---error:" + e.getMessage());
            }


        }
        // The saved load id is reused only when both the version and the URL match. For example,
        // the same version with a changed URL leaves mLoadId at its prior value.
        if (lastUpdate != null && lastUpdate.getLastVersion().equals(versionModel.getLastVersion()) && lastUpdate.getDownloadUrl().equals(versionModel.getDownloadUrl())) {
            mLoadId = lastUpdate.getLoadId();
        }

        DownloadCapture downloadCapture = new DownloadCapture();
        downloadCapture.setUpdateVersion(versionModel.getLastVersion());
        downloadCapture.setRequestUrl(mLoadUrl);
        Dlog.e(TAG, "downloadCapture = " + downloadCapture);
        // The new model is saved only after the download starts, so the next call compares against
        // this one.
        startDownload(downloadCapture);
        KV.putString(LOAD_MODEL_KEY, mJsonAdapter.toJson(versionModel)).commit();
        lastUpdate = versionModel;
    }


    private void startDownload(DownloadCapture downloadCapture) {
        // Cleared so the install button has no path while this download runs; onSuccess fills it
        // in.
        mApkFilePath = "";
        DownloadTaskWrapper downloadTaskWrapper = new DownloadTaskWrapper(mContext.getApplicationContext(), downloadCapture, new DownloadTaskListener() {
            // Listener state: fileLength comes from onBegin, and currentProgress is the last
            // percent shown.
            private long fileLength = -1;
            private int currentProgress = 0;
            @Override
            public void onBegin(long contentLength) {
                mUploadStateTv.setText("下载中...");
                mUploadProgressTv.setText(currentProgress  + "%");
                fileLength = contentLength;
            }

            @Override
            public void onProcess(long completeLength) {
                // The multiply happens before the divide so integer division keeps precision; for
                // example, 3,500,000 of 10,000,000 bytes gives 35.
                int progress = (int) (completeLength * 100 / fileLength);
                // Views are redrawn only when the percent rises by at least one; a second report
                // of 35 returns early.
                if (progress < currentProgress + 1)
                    return;
                currentProgress = progress;
                mUploadProgressTv.setText(currentProgress  + "%");
                // The animated setProgress overload exists only on API 24 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mProgressBar.setProgress(currentProgress, true);
                } else {
                    mProgressBar.setProgress(currentProgress);
                }
            }

            @Override
            public void onSuccess() {
                mUploadStateTv.setText("下载成功");
                mUploadProgressTv.setText("100%");
                // The APK path is the capture's directory joined with its file name.
                final String apkPath = downloadCapture.getFileDirPath() + File.separator + downloadCapture.getFilename();
                Dlog.e(TAG, "apkPath : " + apkPath);
                mApkFilePath = apkPath;
                toInstallApk(apkPath);
                // The install button stays visible so the user can retry, for example after
                // granting the install permission.
                installBtn.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancel(String msg) {
                mUploadStateTv.setText("下载取消");
            }

            @Override
            public void onFailure(String msg) {
                mUploadStateTv.setText("下载失败");
                Dlog.e(AppUploadDialog.this.getClass().getSimpleName(), "download task failed msg: " + msg);
                installBtn.setVisibility(View.INVISIBLE);

            }
        });
        GlobalThreadManager.runInThreadPool(downloadTaskWrapper);


    }

    /**
     * 开始安装
     */
    private void toInstallApk() {
        // When canInstall returns false, it has already shown the permission prompt.
        if (!canInstall()) {
            return;
        }
        AppUploadManager appUploadManager = AppUploadManager.getInstance(mContext);
        String filePath = mApkFilePath;
        // An empty path means no download has succeeded in this dialog yet.
        if (TextUtils.isEmpty(filePath)) {
            LetToastUtil.showToast(mContext, "无效的文件路径，请重新下载");
            return;
        }
        File file = new File(filePath);

        // A missing file or a directory at that path is rejected, and the user is asked to
        // download again.
        if (!file.exists() || (file.exists() && file.isDirectory())) {
            file.delete();
            LetToastUtil.showToast(getContext(), "文件失效，请重新下载");
            return;
        }
        appUploadManager.startInstall(mContext, file);
    }



    /**
     * Called from onSuccess with the freshly built path, so there is no empty-path check here.
     */
    private void toInstallApk(String apkPath) {
        if (!canInstall()) {
            return;
        }
        AppUploadManager appUploadManager = AppUploadManager.getInstance(mContext);
        File file = new File(apkPath);

        if (!file.exists() || (file.exists() && file.isDirectory())) {
            file.delete();
            LetToastUtil.showToast(mContext, "文件失效，请重新下载");
            return;
        }
        appUploadManager.startInstall(mContext, file);
    }


    public boolean canInstall() {
        // Below Android 8.0 there is no per-app unknown-sources check, so the method falls through
        // to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                // The alert's action opens the unknown-app-sources settings page for this package.
                LetToastUtil.showAlert(mContext, "请开启安装未知应用权限完成更新!", new Runnable() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void run() {
                        //8.0以后安装未知应用权限
                        //开启安装页面
                        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                        mContext.startActivity(intent);

                    }
                });
                return false;
            }
        }
        return true;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    private void init() {
        setMessage("版本升级");
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update, null, false);
        setView(view);
        mUploadStateTv = view.findViewById(R.id.upload_state_tv);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mUploadProgressTv = view.findViewById(R.id.upload_progress_tv);
        mHintTv = view.findViewById(R.id.hint_tv);

        // hintStart and hintEnd mark the clickable word. The prefix is 8 characters, so the span
        // covers indices 8 to 10.
        StringBuilder content = new StringBuilder();
        content.append("如下载失败请点击");
        int hintStart = content.length();
        content.append("下载");
        int hintEnd = content.length();
        content.append("或从应用市场下载");
        SpannableString spannableString = new SpannableString(content.toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // mLoadUrl is read at click time, so the link uses whatever loadApp set last.
                Uri uri = Uri.parse(mLoadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, hintStart, hintEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        mHintTv.setMovementMethod(LinkMovementMethod.getInstance());
        mHintTv.setText(spannableString);

        installBtn = view.findViewById(R.id.install_btn);
        // The system DownloadManager is fetched here.
        dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        show();
    }


    private void initListener() {
        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInstallApk();
            }
        });
    }


}
