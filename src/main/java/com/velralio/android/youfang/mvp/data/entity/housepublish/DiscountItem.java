/*
 * Request option holding an Id, a day count and a discount kept as a string. Unlike the other
 * requests here, it sets no husky in a constructor.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class DiscountItem extends RequestOption {
	private static final long serialVersionUID = 7414528558726570618L;
	
	public static final String TAG = "DiscountItem";
	public Long Id; 
	
	public int DiscountDayNum;
	
	public String Discount;
	
	/**
	 * Passes the headers to the superclass unchanged.
	 */
	@Override
	public void setHttpHeader(Map<String, String> headers) {
		super.setHttpHeader(headers);
	}

}
