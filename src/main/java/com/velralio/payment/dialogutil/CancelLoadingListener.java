/*
 * A one-method callback with no arguments, so any state needed for the refresh must be held by the
 * implementer.
 */
package com.velralio.payment.dialogutil;

/**
 * 点击加载框的关闭按钮、请求被取消后回调
 */
public interface CancelLoadingListener {
	void cancelAndRefresh();
}
