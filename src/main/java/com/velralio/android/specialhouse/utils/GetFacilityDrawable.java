/*
 * Turns facility codes into drawable resource ids by building a name from the icon_facility_
 * prefix and looking it up in the app package with getIdentifier. When that lookup returns 0, each
 * method falls back to icon_facility_no. The four methods differ only in the name they build: with
 * or without a type code, and with or without an _orange suffix.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;

import com.velralio.android.specialhouse.IntentAction;

public class GetFacilityDrawable {

	/**
	 * @param context
	 * @param facilityTypeCode
	 * @param facilityId
	 * @return
	 */
	public static int getResId(Context context, String facilityTypeCode, String facilityId) {
		// For type "3" and id "12" this looks up icon_facility_3_12; getOrangeResId would look up
		// icon_facility_3_12_orange.
		String imgname = "icon_facility_" + facilityTypeCode + "_" + facilityId;
		int resId = context.getResources().getIdentifier(imgname, "drawable",
		    IntentAction.PACKAGE_NAME);
		if(resId<=0){
			// The fallback lookup itself returns 0 if no icon_facility_no drawable exists, so
			// callers can still receive 0.
			resId = context.getResources().getIdentifier(
					"icon_facility_no" , "drawable",
					IntentAction.PACKAGE_NAME);
		}
		return resId;

	}
	/**
	 * 获取橘黄色的icon
	 * @param context
	 * @param facilityTypeCode
	 * @param facilityId
	 * @return
	 */
	public static int getOrangeResId(Context context, String facilityTypeCode, String facilityId) {
		String imgname = "icon_facility_" + facilityTypeCode + "_" + facilityId + "_orange";
		int resId = context.getResources().getIdentifier(imgname, "drawable",
				IntentAction.PACKAGE_NAME);
		if(resId<=0){
			resId = context.getResources().getIdentifier(
					"icon_facility_no" , "drawable",
					IntentAction.PACKAGE_NAME);
		}
		return resId;
		
	}

	/**
	 * 服务设施
	 * @param context
	 * @param facilityId
	 * @return
	 */
	public static int getResIdNew(Context context, String facilityId) {
		// Same lookup without a type code: id "12" gives icon_facility_12.
		String imgname = "icon_facility_"+facilityId;
		int resId = context.getResources().getIdentifier(imgname, "drawable",
				IntentAction.PACKAGE_NAME);
		if(resId<=0){
			resId = context.getResources().getIdentifier(
					"icon_facility_no" , "drawable",
					IntentAction.PACKAGE_NAME);
		}
		return resId;
		
	}
	/**
	 * 服务设施橙色
	 * @param context
	 * @param facilityId
	 * @return
	 */
	public static int getOrangeResIdNew(Context context, String facilityId) {
		String imgname = "icon_facility_"+ facilityId + "_orange";
		int resId = context.getResources().getIdentifier(imgname, "drawable",
				IntentAction.PACKAGE_NAME);
		if(resId<=0){
			resId = context.getResources().getIdentifier(
					"icon_facility_no" , "drawable",
					IntentAction.PACKAGE_NAME);
		}
		return resId;
		
	}
	
}
