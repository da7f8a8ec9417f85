/*
 * Plain serializable holder of a discount's Id, Discount text and DiscountDayNum.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

public class ApartmentDiscountVo implements Serializable
{
	public long Id;
	public String Discount;
	public int DiscountDayNum;
	
	

}
