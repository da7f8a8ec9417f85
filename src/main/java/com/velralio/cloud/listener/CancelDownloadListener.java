/*
 * Callback given the download's md5 after a cancel request, together with whether the cancel
 * succeeded.
 */
package com.velralio.cloud.listener;

public interface CancelDownloadListener {
	void onCancelComplete(String md5, boolean isSucceed);
}
