/*
 * Maps a bank or card code to a drawable resource id through a switch, and falls back to a default
 * bank icon for any code not listed.
 */
package com.velralio.payment.booking;

import com.dp.android.elong.mantis.common.payment.R;

/**
 * 根据银行编码获取对应的图标资源
 * 
 * 
 */
public class BookingIconUtil {
	
	/**
	 * VISA 251019
	 * MasterCard 251020
	 * JCB 251021
	 * AMEX 251022
	 * 银联 251059
	 * Diners 251060
	 * Discover 251061
	 * 其余返回默认银行图标
	 */
	public static int getBookingBankIcon(int bankCode) {
		// Every branch, including the default, overwrites this value, so 0 is never returned.
		int bankIconRes = 0;
		switch (bankCode) {
		case 251020:
			bankIconRes = R.drawable.payment_mastercard;
			break;
		case 251019:
			bankIconRes = R.drawable.payment_visa;
			break;
		case 251022:
			bankIconRes = R.drawable.payment_aexp;
			break;
		case 251021:
			bankIconRes = R.drawable.payment_jcb;
			break;
		case 251059:
			bankIconRes = R.drawable.payment_unionpay;
			break;
		case 251060:
			bankIconRes = R.drawable.payment_diners;
			break;
		case 251061:
			bankIconRes = R.drawable.payment_discover;
			break;
		// For example, 251019 gives payment_visa, while 100 or any other unlisted code gives
		// payment_ci_defaultbank.
		default:
			bankIconRes = R.drawable.payment_ci_defaultbank;
			break;
		}
		return bankIconRes;
	}

}
