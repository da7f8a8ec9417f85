package com.android.te.proxy.impl.download;

/**
 * One download, as the download listeners hear of it.
 */
public class DownloadRequest {
}
