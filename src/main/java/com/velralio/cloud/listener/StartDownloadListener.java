/*
 * Caller-facing download callback. Unlike DownloadMiddleListener, its completion method takes the
 * package name before the path.
 */
package com.velralio.cloud.listener;

public interface StartDownloadListener {
	void progressChange(int progress);

	void onDownloadComplete(String packageName, String pluginPath, boolean isSucessed);
}
