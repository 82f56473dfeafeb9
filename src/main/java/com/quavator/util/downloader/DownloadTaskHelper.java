/*
 * Downloads a file over HTTP into the download directory on the calling thread and reports
 * progress to an observer. A lazily created singleton owns one OkHttpClient and a map from task
 * key to running Call. download first calls handleDownloadInfo, which derives the file name, task
 * key and directory and makes a probe request for the length; it then opens the target file,
 * resuming from its size when ranges are on, and streams the body into it. Both requests block, so
 * download cannot run on the main thread.
 */
package com.quavator.util.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTaskHelper {

    /**
     * Created by the first getInstance call; later calls ignore their context, so the first
     * caller's context is the one held.
     */
    private static DownloadTaskHelper instance;
    private OkHttpClient mClient;
    /**
     * Held weakly, so get() may return null once that context is collected; it is only read to
     * find the download directory.
     */
    private WeakReference<Context> mContext;
    /**
     * Running calls keyed by the capture's task key; an entry is added before each request and
     * removed only after a finished read loop.
     */
    private HashMap<String, Call> mTasks;
    private DownloadCapture mDownloadCapture;

    private String TAG = getClass().getSimpleName();

    private static final String APK_SUFFIX = ".apk";
    private static final String APK_NAME = "VendorApp";

    private static final int TIME_OUT_MINITES = 5;

    private DownloadTaskHelper(Context context) {
        mContext = new WeakReference<>(context);
    }

    public static DownloadTaskHelper getInstance(Context context) {
        if (null == instance) {
            instance = new DownloadTaskHelper(context);
            instance.mTasks = new HashMap<>();
            instance.initClient();
        }
        return instance;
    }

    private void initClient() {
        // The interceptor adds the same headers to the probe and the download; "Accept-Encoding:
        // identity" asks for an uncompressed body so the reported length matches the bytes
        // written. The read timeout applies between reads.
        mClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Content-Type", "multipart/form-data; charset=UTF-8")
                                .addHeader("Connection", "Keep-Alive")
                                .addHeader("Accept", "text/plain, */*; q=0.01")
                                .addHeader("Charset", "UTF-8")
                                .addHeader("Accept-Encoding", "identity")
                                .addHeader("Accept-Language", "zh-CN,zh;q=0.9")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .readTimeout(TIME_OUT_MINITES, TimeUnit.MINUTES)
                .build();
    }

    public void download(final DownloadCapture capture,
                         DownloadObserver observer) {

        if (null == capture) {
            throw new NullPointerException("invalid DownloadCapture");
        }
        if (null == observer) {
            throw new IllegalArgumentException("invalid observer");
        }

        try {
            // Makes the first blocking request; the length is positive, -1 when unknown, or the
            // capture's earlier value (0 when fresh) if the probe failed.
            long contentLength = handleDownloadInfo(capture.getRequestUrl(), capture);

            observer.onTaskBegin(contentLength);

            Dlog.e(TAG, "onTaskBegin: " + capture);

            File targetFile = new File(capture.getFileDirPath(), capture.getFilename());
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdir();
            }
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            boolean isAppend = false;

            // With ranges on, the file's size counts as bytes already read: an equal size reports
            // completion, a larger one returns with no callback, and a smaller one resumes.
            // Example: 400 of 1000 bytes on disk sends "bytes=400-1000" and appends.
            if (capture.isRangeSupport()) {
                RandomAccessFile raf = new RandomAccessFile(targetFile, "rw");
                capture.setReadLength(raf.length());
                if (capture.getReadLength() >= capture.getContentLength()) {
                    if (capture.getReadLength() == capture.getContentLength()) {
                        observer.onTaskComplete();
                        Dlog.e(TAG, "onTaskComplete:1 " + capture);
                    }
                    return;
                } else {
                    raf.seek(capture.getReadLength());
                    isAppend = true;
                }
            }

            // Without resuming, the stream truncates the file, so any partial data is rewritten
            // from byte 0.
            FileOutputStream fos = new FileOutputStream(targetFile, isAppend);
            Request.Builder builder = new Request
                                    .Builder()
                                    .url(capture.getRequestUrl());
            if (capture.isRangeSupport()) {
                builder.header("Range", "bytes=" + capture.getReadLength() + "-" + capture.getContentLength());
                Dlog.e(TAG, "request header " + "bytes=" + capture.getReadLength() + "-" + capture.getContentLength());
            }
            Request request = builder.build();
            Call call = mClient.newCall(request);
            synchronized (this) {
                mTasks.put(capture.getUpdateTaskKey(), call);
            }

            Response response = call.execute();
            Dlog.e(TAG, "请求下载长度:" + "responseLength: " +response.body().contentLength());
            Dlog.e(TAG, "请求下载区间: " + response.header("Content-Ranges"));

            if (null == response || !response.isSuccessful()) {
                observer.onTaskFail("request failed");
                Dlog.e(TAG, "onTaskFail:1 " + capture);
                fos.close();
                response.close();
                return;
            }
            if (null == response.body()) {
                observer.onTaskFail("response body null");
                Dlog.e(TAG, "onTaskFail:2 " + capture);
                fos.close();
                response.close();
                return;
            }

            InputStream inputStream = response.body().byteStream();

            byte[] buff = new byte[2048];
            int len;
            // Progress counts from the resume point, so it is an absolute file position: length
            // 1000 and reads of 600 and 400 give progress 600 then 1000. A chunk that would pass a
            // positive length is dropped whole and the loop stops; a length of 0 also skips the
            // check.
            long sum = capture.getReadLength();
            while ((len = inputStream.read(buff)) != -1) {
                sum += len;
                // A length of -1 is unknown: the whole answer is read.
                if (contentLength > 0 && sum > contentLength) {
                    break;
                }
                fos.write(buff, 0, len);
                capture.setReadLength(sum);
                observer.onTaskProgress(sum);
            }
            fos.flush();
            // Completion is reported whether the loop ended at end of stream or at the length
            // limit.
            observer.onTaskComplete();
            Dlog.e(TAG, "onTaskComplete:2 " + capture);
            mTasks.remove(capture.getUpdateTaskKey());
            if (null != inputStream) {
                inputStream.close();
            }
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            observer.onTaskFail(e.getMessage());
        } catch (CancellationException e) {
            e.printStackTrace();
            observer.onTaskCancel(e.getMessage());
        }
    }

    /**
     * Names the local file from the URL's last segment plus the version: ".../app-release.apk"
     * with version "2.1.0" gives "app-release_2_1_0_.apk", since the suffix keeps its dot. A
     * segment without a dot uses APK_NAME and APK_SUFFIX instead, and an empty or null version is
     * inserted as it is.
     */
    public long handleDownloadInfo(String url, DownloadCapture downloadCapture) {

        if (null == url || url.contentEquals("")) {
            throw new IllegalArgumentException("invalid request url");
        }

        if (null == downloadCapture) {
            throw new IllegalArgumentException("invalid download info capture");
        }

        try {
            downloadCapture.setRequestUrl(url);
            String originalFileName = url.substring(url.lastIndexOf(File.separator) + 1);

            String filenamePrefix = APK_NAME;
            String filenameSuffix = APK_SUFFIX;

            if (originalFileName.contains(".")) {
                filenameSuffix = originalFileName.substring(originalFileName.lastIndexOf("."));
                filenamePrefix = originalFileName.substring(0, originalFileName.indexOf(filenameSuffix));
            }
            String originalVersion = downloadCapture.getUpdateVersion();
            String newFilename = filenamePrefix + "_" + (!TextUtils.isEmpty(originalVersion) ? originalVersion.replaceAll("\\.", "_") : originalVersion) + "_" + filenameSuffix;

            downloadCapture.setFilename(newFilename);
            // Every occurrence of the original name in the URL is replaced to build the task key.
            downloadCapture.setUpdateTaskKey(url.replace(originalFileName, newFilename));

            downloadCapture.setFileDirPath(FileUtils.getDownLoadDir(mContext.get()).getAbsolutePath());

            calculateContentLengthAndRangeSupport(downloadCapture);

            Dlog.e(TAG, "ready to download file : length = " + downloadCapture.getContentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return downloadCapture.getContentLength();
    }

    /**
     * Probes with a full GET and reads only the reported length before closing; OkHttp gives -1
     * when the length header is absent.
     */
    private void calculateContentLengthAndRangeSupport(DownloadCapture downloadCapture) throws IOException{
        Request lengthRequest = new Request.Builder().url(downloadCapture.getRequestUrl()).build();
        Response response = mClient.newCall(lengthRequest).execute();

        // An unsuccessful probe returns without touching the length or the range flag.
        if (null == response || !response.isSuccessful() || null == response.body()) {
            return;
        }

        long responseLength = response.body().contentLength();
        response.close();

        downloadCapture.setContentLength(responseLength == 0 ? -1 : responseLength);
        // Resuming is always off, whatever the server reports
        downloadCapture.setRangeSupport(false);
    }

    /**
     * Called on the thread running download: begin after the probe, progress after each written
     * chunk, then usually a final complete, fail or cancel.
     */
    interface DownloadObserver {
        void onTaskBegin(long contentLength);

        void onTaskProgress(long progress);

        void onTaskComplete();

        void onTaskFail(String msg);

        void onTaskCancel(String msg);
    }
}
