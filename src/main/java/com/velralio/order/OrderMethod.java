/*
 * Holds two static methods and one instance method that take an Activity or order data. The bodies
 * only test their arguments, so a call returns without side effects.
 */
package com.velralio.order;

import android.app.Activity;

import com.velralio.order.entity.HotelOrderDataBaseHelper;
import com.velralio.order.entity.OrderDetailInfoResBody;

import java.util.List;

/**
 *
 * 酒店各个页面交互
 * 
 */
public class OrderMethod {
	
	/**
	 * 跳转订单跟踪
	 * @param orderStateTrackList
	 * @param mActivity
	 * @param <V>
	 */
	public static <V> void jumpToOrderTrack(List<V> orderStateTrackList, Activity mActivity) {
		// V is unconstrained, so a list of any element type is accepted. Only null is rejected, so
		// an empty list still passes.
		if (orderStateTrackList == null || mActivity == null)
			return;
	}
	
	/**
	 * 呼出拨打电话窗口
	 */
	public static void showCallDialog(Activity activity, String mOrderid,String hotelLinkPhone,String pageTag) {
		if (activity == null || mOrderid == null || mOrderid.equals("")
				|| hotelLinkPhone == null || hotelLinkPhone.equals("") || pageTag == null|| !pageTag.equals("")) {
		}

	}

	/**
	 * 修改离线订单状态
	 * @param orderID
	 * @param isCancelled
	 * @param mHotelOrderDataBaseHelper
	 * @param orderDetailInfo
	 */
	public void changeNonMemberOrderState(String orderID,
			boolean isCancelled,
			HotelOrderDataBaseHelper mHotelOrderDataBaseHelper,
			OrderDetailInfoResBody orderDetailInfo) {
	}

}
