/*
 * Mutable holder for one download: DownloadTaskHelper.handleDownloadInfo fills the URL, file name,
 * directory, task key, length and range flag, then download updates the bytes read; toString feeds
 * its log lines.
 */
package com.quavator.util.downloader;

public class DownloadCapture {
    /**
     * Request URL with its file name replaced by the generated name; keys the running Call in the
     * helper's task map.
     */
    private String updateTaskKey;
    private String requestUrl;
    private String filename;
    private String fileDirPath;
    /**
     * Body length from the probe request, -1 when unknown or reported as zero, left unchanged if
     * the probe fails.
     */
    private long contentLength;
    /**
     * Bytes already in the target file, counted from the file's start, not from the start of the
     * current request.
     */
    private long readLength;
    /**
     * Version text inserted into the file name with dots turned to underscores, so it must be set
     * before the helper derives the name.
     */
    private String updateVersion;
    private boolean isRangeSupport;

    public DownloadCapture() {
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFileDirPath() {
        return fileDirPath;
    }

    public void setFileDirPath(String fileDirPath) {
        this.fileDirPath = fileDirPath;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateTaskKey() {
        return updateTaskKey;
    }

    public void setUpdateTaskKey(String updateTaskKey) {
        this.updateTaskKey = updateTaskKey;
    }

    public boolean isRangeSupport() {
        return isRangeSupport;
    }

    public void setRangeSupport(boolean rangeSupport) {
        isRangeSupport = rangeSupport;
    }

    @Override
    public String toString() {
        return "DownloadCapture{" +
                "updateTaskKey='" + updateTaskKey + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                ", filename='" + filename + '\'' +
                ", fileDirPath='" + fileDirPath + '\'' +
                ", contentLength=" + contentLength +
                ", readLength=" + readLength +
                ", updateVersion='" + updateVersion + '\'' +
                ", isRangeSupport=" + isRangeSupport +
                '}';
    }
}
