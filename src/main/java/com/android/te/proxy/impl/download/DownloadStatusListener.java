package com.android.te.proxy.impl.download;

/**
 * use {@link DownloadStatusListenerV1}
 * @hide
 */
@Deprecated
public interface DownloadStatusListener {

    /**
     * Callback from downloader when download is failed.
     * @param downloadId, id of the download task.
     * @param errorCode, error reason if any.
     * @param errorMessage, error message
     */
    void onDownloadFailed(int downloadId, int errorCode, String errorMessage);

    /**
     * Callback from downloader when download is complete.
     * @param downloadId
     */
    void onDownloadComplete(int downloadId);

    /**
     * Callback from downloader when download progress update.
     * @param downloadId id of the download task.
     * @param total Total downloaded length.
     * @param currentBytes Downloaded length since last sent.
     * @param progress Current downloaded byte length of the task.
     */
    void onProgress(int downloadId, long total, long currentBytes, int progress);

}
