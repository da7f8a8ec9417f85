/*
 * Pairs one date string with that day's original price text.
 */
package com.velralio.android.youfang.entity.response;

public class PriceDetailItem {
	/** 时间 */
	public String Date;
	/** 房屋原始价格 */
	public String OriginalPrice;
}
