package com.velralio.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velralio.order.entity.AddressObject;
import com.velralio.order.entity.InvoiceTitleInfo;
import com.velralio.order.entity.Requester;
import com.velralio.order.entity.WebInvoiceTitleInfo;
import com.velralio.order.inter.ITERequestListener;

public class PublicMethodAddress {
	/**
	 * Public constant read by other classes; changing its text changes every place that compares
	 * against it.
	 */
	public static final String HOTEL="jiudian";
    /**
     *查询地址
     * @param activity
     * @param listener
     */
    public static void queryReceiverAddress(Context activity,ITERequestListener listener){

    }

    /**
     *查询发票抬头
     * @param activity
     * @param queryRequest
     * @param listener
     */
    public static void queryInvoiceTitle(Context activity,Requester queryRequest,ITERequestListener listener){

    }

    /**
     * web 数据 -->native数据
     *
     * @param response
     * @return
     */
    private static InvoiceTitleInfo convertWeb2Native(String response) {
        // Always returns a new object, never null.
        return new InvoiceTitleInfo();
    }

    /**
     * json -->web 数据
     *
     * @param response
     * @return
     */
    private static WebInvoiceTitleInfo getWebInvoiceTitle(String response) {
        return null;
    }

    private static Bundle getInvoiceTitleInfoBundle(InvoiceTitleInfo info) {
        // Always a fresh Bundle, never null.
        return new Bundle();
    }

    /**
     * web 数据 -->native数据
     *
     * @param response
     * @return
     */
    public static Bundle convertWeb2NativeBundle(String response) {
        // Chains the two private steps: response text to InvoiceTitleInfo, then to a Bundle.
        return getInvoiceTitleInfoBundle(convertWeb2Native(response));
    }

    /**
     * 将H5的地址转化为本地的地址
     *
     * @param intent
     * @return
     */
    public static AddressObject convertToLocalAddress(
            Intent intent) {
        // Always returns a new AddressObject, never null, so callers need no null check.
        return new AddressObject();
    }

    /**
     * 将常用地址转化为当前地址
     *
     * @param address
     * @return
     */
    public static AddressObject convertToCommonAddress(
            AddressObject address) {
        // Returns a new object rather than the argument, so changing the result does not touch the
        // passed address.
        return new AddressObject();
    }

    /**
     * 拨打电话
     *
     * @param activity
     */
    public static void goToDialActivity(Activity activity) {

    }

    /**
     * 在线客服
     *
     * @param activity
     */
    public void toOnlineCustomerService(String mOrderserialID, Activity activity) {
        if (mOrderserialID == null || mOrderserialID.equals("")
                || activity == null) {
        }

    }

	/**
	 * @param activity
	 * @param hotelId 当前酒店的id
	 */

	public static void lookHistory(Activity activity, String hotelId) {
		if (activity == null) {
		}

	}
}
