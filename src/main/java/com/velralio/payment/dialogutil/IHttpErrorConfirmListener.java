/*
 * Both callbacks receive the request that the prompt was raised for, so the handler can tell which
 * request the choice applies to.
 */
package com.velralio.payment.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

/**
 * 提示框两个按钮的回调：确认按钮为 onHttpErrorConfirm，另一个按钮为 onHttpContinue。
 */
public interface IHttpErrorConfirmListener {
	void onHttpErrorConfirm(ElongRequest request);

	void onHttpContinue(ElongRequest request);
}
