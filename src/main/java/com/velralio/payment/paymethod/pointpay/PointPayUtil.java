/*
 * Static helpers for point deduction: working out the deductible amount, requesting the point
 * configuration and showing two-colour text.
 */
package com.velralio.payment.paymethod.pointpay;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.request.GetPointConfigsReq;

import java.math.BigDecimal;

/**
 * 积分抵扣
 */
public class PointPayUtil {

	/**
	 * 积分可抵扣的金额：不超过订单金额，向下保留两位小数；没有配置时为0
	 */
	public static BigDecimal getPointAmountByPointConfig(OrderPointConfigResponse pointConfig, int totalPrice) {
		if (pointConfig == null || pointConfig.deduct_amount == null) {
			return BigDecimal.ZERO;
		}
		// Capped at the order total, then cut to two decimals without rounding up. A deduction of
		// 50.129 with a total of 100 gives 50.12. A deduction of 150 with a total of 100 gives
		// 100.00.
		BigDecimal amount = pointConfig.deduct_amount.min(new BigDecimal(totalPrice));
		return amount.setScale(2, BigDecimal.ROUND_DOWN);
	}

	/**
	 * 积分业务线与支付业务线一致
	 */
	public static int getPointBizType(int bizType) {
		// Returns its argument unchanged.
		return bizType;
	}

	public static void requestGetPointConfigsReq(BaseNetActivity<?> act, GetPointConfigsReq req) {
		// The reply is requested as a StringResponse through the given activity's requestHttp.
		act.requestHttp(req, PaymentApi.getPointConfigs, StringResponse.class, false);
	}

	/**
	 * 前后两段文字用不同颜色，如 "已使用5000积分抵扣" 黑色、"50.00元" 红色
	 */
	public static void setTextViewDiffColor(TextView textView, String firstText, String secondText, int firstColor,
			int secondColor) {
		SpannableString span = new SpannableString(firstText + secondText);
		// The first span covers [0, firstText.length()) and the second covers the rest, so with an
		// empty firstText only the second colour shows.
		span.setSpan(new ForegroundColorSpan(firstColor), 0, firstText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(secondColor), firstText.length(), span.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}
}
