/*
 * Builds JSON requests about the cash account on a BaseNetActivity: one reads the balance usable
 * for a business line, the other checks the payment password. Each answer comes back to that
 * activity's onTaskPost under the PaymentApi constant used here.
 */
package com.velralio.payment.paymethod.cashpay;

import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 现金账户的余额查询和支付密码校验
 */
public class CashPayUtil {

	/**
	 * 查询当前会员在该业务线可用的现金账户余额
	 */
	public static void getCashAccoutData(BaseNetActivity<?> act, int bizType, boolean useHongbao, double totalPrice) {
		JSONObject param = new JSONObject();
		param.put("cardNo", UserClientUtil.getCardNo());
		param.put("bizType", bizType);
		param.put("useHongbao", useHongbao);
		param.put("orderAmount", totalPrice);
		RequestOption option = new RequestOption();
		option.setJsonParam(param);
		act.requestHttp(option, PaymentApi.myelong_cashAmountByBizType, StringResponse.class, true);
	}

	/**
	 * 校验支付密码，密码加密后提交
	 */
	public static void verifyCAPwdNew(BaseNetActivity<?> act, String password, String chargeToken) {
		JSONObject param = new JSONObject();
		param.put("cardNo", UserClientUtil.getCardNo());
		// Only the output of PaymentUtil.encryptAndEncoding is put in the request, not the typed
		// text. chargeToken may be null, as CashPayActivity passes it.
		param.put("payPassword", PaymentUtil.encryptAndEncoding(password));
		param.put("chargeToken", chargeToken);
		RequestOption option = new RequestOption();
		option.setJsonParam(param);
		act.requestHttp(option, PaymentApi.myelong_verifyPayPwd, StringResponse.class, true);
	}
}
