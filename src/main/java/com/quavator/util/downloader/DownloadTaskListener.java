/*
 * Main-thread callbacks that DownloadTaskWrapper forwards each download event to.
 */
package com.quavator.util.downloader;

public interface DownloadTaskListener {
    void onBegin(long contentLength);
    void onProcess(long progress);
    void onSuccess();
    void onFailure(String msg);
    void onCancel(String msg);
}
