/*
 * Runs one download as a Runnable and relays each DownloadTaskHelper callback to a
 * DownloadTaskListener on the main thread. run blocks until the download ends, so it belongs on a
 * worker thread, and each callback posts to the main looper, which delivers events in the order
 * they occurred.
 */
package com.quavator.util.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public class DownloadTaskWrapper implements Runnable, DownloadTaskHelper.DownloadObserver{

    /**
     * Shared by all wrappers; bound to the main looper, so it can be created on any thread.
     */
    private static final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());

    private DownloadTaskListener mDownloadTaskListener;
    private WeakReference<Context> mContext;
    private DownloadCapture mDownloadCapture;

    public DownloadTaskWrapper(Context context,
                               DownloadCapture downloadCapture,
                               DownloadTaskListener downloadTaskListener) {
        mContext = new WeakReference<>(context);
        mDownloadCapture = downloadCapture;
        mDownloadTaskListener = downloadTaskListener;
    }

    @Override
    public void run() {
        try {
            // The context only matters for the first helper ever created.
            DownloadTaskHelper.getInstance(mContext.get()).download(mDownloadCapture, this);
        }catch (NullPointerException e){
            onTaskFail("下载链接错误");
        }
    }

    @Override
    public void onTaskBegin(final long contentLength) {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onBegin(contentLength);
            }
        });
    }

    @Override
    public void onTaskProgress(final long progress) {
        // One post per chunk read, at most 2048 bytes each, so long downloads queue many messages.
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onProcess(progress);
            }
        });
    }

    @Override
    public void onTaskComplete() {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onSuccess();
            }
        });
    }

    @Override
    public void onTaskFail(final String msg) {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onFailure(msg);
            }
        });
    }

    @Override
    public void onTaskCancel(final String msg) {
        mMainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadTaskListener.onCancel(msg);
            }
        });
    }
}
