/*
 * Static helpers for the bank service fee and its tip text, holder-name format checks, the
 * foreign-card tip view and the history-card risk-control map.
 */
package com.velralio.payment.riskcontrol.rcitool;

import android.app.Activity;
import android.view.View;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.RiskControlEntity;
import com.velralio.payment.utils.PaymentUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行服务费及国际卡风控信息的公共方法
 */
public class RiskControlInfoUtil {

	/** 国际卡持卡人姓名：英文字母、空格和 "/" */
	public static final int PATTERN_INTERNATIONAL_HOLDERNAME = 20;

	/**
	 * 银行服务费：应付金额乘以费率，保留两位小数，如 200 元、费率 0.01 为 2.00
	 */
	public static double getBankServicePrice(double payAmount, double bankServiceRate) {
		// A zero or negative amount or rate gives a fee of 0.
		if (payAmount <= 0 || bankServiceRate <= 0) {
			return 0;
		}
		// Rounded half up to two decimals. 199.99 at 0.006 is 1.19994, which gives 1.20.
		return PaymentUtil.doubleFormatReturnDouble(payAmount * bankServiceRate);
	}

	public static String getBankRateTips(double payAmount, double bankServiceRate) {
		// With 200 and 0.006 this shows a fee of 1.20 and a rate of 0.60%. A non-positive rate
		// still prints its own value while the fee shows 0.00.
		return "该卡需支付银行服务费￥" + PaymentUtil.doubleFormat(getBankServicePrice(payAmount, bankServiceRate))
				+ "（费率" + PaymentUtil.doubleFormat(bankServiceRate * 100) + "%）";
	}

	public static boolean isMatchPattern(int patternType, String value) {
		if (value == null) {
			return false;
		}
		if (patternType == PATTERN_INTERNATIONAL_HOLDERNAME) {
			// Allows only letters, spaces and "/", with at least one character. "AB/CD" passes,
			// while "" and "A1" fail.
			return value.matches("^[a-zA-Z/ ]+$");
		}
		// Any other pattern type accepts every non-null value.
		return true;
	}

	/**
	 * 支持外卡时在添加银行卡页显示提示
	 */
	public static void processSupportForeignCardTips(Activity activity, boolean supportForeignCard) {
		View tips = activity.findViewById(R.id.payment_support_foreign_card_tips);
		// Layouts without the tip view are left untouched.
		if (tips != null) {
			tips.setVisibility(supportForeignCard ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 历史卡是否还需要采集风控信息："need_rce" 为是否需要，"new_rce" 为要采集的内容
	 */
	public static Map<String, Object> parseRiskControlEntityFromHistoryCard(RiskControlEntity riskControlEntity,
			Bankcard payBankCard) {
		// The card argument is not read; the map depends only on the entity.
		return riskControlMap(riskControlEntity);
	}

	public static Map<String, Object> parseRiskControlEntityFromHistoryCard(RiskControlEntity riskControlEntity,
			PaymentSortBankCardInfo payBankCard) {
		return riskControlMap(riskControlEntity);
	}

	private static Map<String, Object> riskControlMap(RiskControlEntity riskControlEntity) {
		Map<String, Object> map = new HashMap<String, Object>();
		// need_rce is true exactly when an entity is given. new_rce holds that entity or null.
		map.put("need_rce", riskControlEntity != null);
		map.put("new_rce", riskControlEntity);
		return map;
	}
}
