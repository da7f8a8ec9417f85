/*
 * Callback for a queued download: progress as an int, then completion with the file path, the
 * package name and a success flag, in that order.
 */
package com.velralio.cloud.listener;

public interface DownloadMiddleListener {
	void progressChange(int progress);

	void onDownloadComplete(String path, String packageName, boolean isSucceed);
}
