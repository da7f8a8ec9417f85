/*
 * Static helpers that build and show payment dialogs in one call. Both confirm variants pass
 * through ShowConfirmEx. ShowConfirmEx gives an HttpErrorDialog its listener and the failed
 * request, sets the title and message, overrides button texts only when they are given, and then
 * shows it. showPayErrorDialog does the same for a PayErrorDialog with a fixed title and two
 * button codes.
 */
package com.velralio.payment.dialogutil;

import android.content.Context;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.payment.utils.StringUtils;

/**
 * 关于 信用卡智能输入组件 使用的各种 DialogUtil
 * 
 */
public class PaymentDialogUtil {

	/**
	 * 显示弹窗， 仅支持 一个 确认按钮
	 * 
	 * @return void
	 */
	public static void ShowConfirm(Context context, ElongRequest request, String ErrorMessage,
	        IHttpErrorConfirmListener errConfirmListener) {

		// Title and negative text are null, so only the positive text is set on the dialog.
		ShowConfirmEx(context, request, null, ErrorMessage, "确定", null, errConfirmListener);

	}

	public static void ShowConfirmWithDail(Context context, ElongRequest request, String ErrorMessage,
	        IHttpErrorConfirmListener errConfirmListener) {
		// Same as ShowConfirm, but a negative text is also set on the dialog.
		ShowConfirmEx(context, request, null, ErrorMessage, "确定", "电话预定", errConfirmListener);
	}

	/**
	 * 显示 弹窗Dialog。
	 * 
	 * @param positiveText
	 *            为null或 传入 string 长度为0 则使用 默认 string 值
	 * @param negetiveText
	 *            为null则 不显示 该按钮
	 * @return void
	 */
	public static void ShowConfirmEx(Context context, ElongRequest request, String title, String ErrorMessage,
	        String positiveText, String negetiveText, IHttpErrorConfirmListener errConfirmListener) {

		HttpErrorDialog dialog = new HttpErrorDialog(context);
		dialog.setErrConfirmListener(errConfirmListener);
		dialog.bindRequest(request);
		dialog.setTitle(title);
		dialog.setMessage(ErrorMessage);
		// A text that StringUtils.isEmpty accepts is not applied, so the dialog keeps its own text
		// for that button.
		if (!StringUtils.isEmpty(positiveText))
			dialog.setPositiveText(positiveText);
		if (!StringUtils.isEmpty(negetiveText))
			dialog.setNegativeText(negetiveText);
		dialog.show();

	}

	public static void showPayErrorDialog(Context context, String ErrorMessage, String positiveText,
	        String firstCode, String negetiveText, String secondCode, IPayErrorListener iPayErrorListener) {

		PayErrorDialog dialog = new PayErrorDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage(ErrorMessage);
		dialog.setPayErrorListener(iPayErrorListener);

		// Both codes are stored on the dialog as given, even when null.
		dialog.setFirstCode(firstCode);
		dialog.setSecondCode(secondCode);

		if (!StringUtils.isEmpty(positiveText))
			dialog.setPositiveText(positiveText);
		if (!StringUtils.isEmpty(negetiveText))
			dialog.setNegativeText(negetiveText);
		dialog.show();
	}

	/**
	 * 几种支持的 服务人托管模式的介绍
	 */
	public static void showPaymentDialog(Context context) {
		PaymentSayDialog paymentSayDialog = new PaymentSayDialog(context);
		paymentSayDialog.show();

	}

}
