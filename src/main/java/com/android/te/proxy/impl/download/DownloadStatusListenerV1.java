package com.android.te.proxy.impl.download;

/**
 * Download callbacks that receive the DownloadRequest of the task as the first param.
 */
public interface DownloadStatusListenerV1 {
    /**
     * Callback from downloader when download is failed.
     * @param downloadRequest, The request object of the task.
     * @param errorCode, error reason if any.
     * @param errorMessage, error message
     */
    void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage);
    /**
     * Callback from downloader when download is complete.
     * @param downloadRequest
     */
    void onDownloadComplete(DownloadRequest downloadRequest);
    /**
     * Callback from downloader when download progress update.
     * @param downloadRequest, The request object of the task.
     * @param total Total downloaded length.
     * @param currentBytes Downloaded length since last sent.
     * @param progress Current downloaded byte length of the task.
     */
    void onProgress(DownloadRequest downloadRequest, long total, long currentBytes, int progress);
}
