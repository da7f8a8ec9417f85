package com.dp.android.elong.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.BaseAsyncTaskListener;
import com.velralio.myelong.usermanager.User;

/**
 * The star ticket: a signed-in user's pass for the partner sites, fetched after sign-in and kept
 * with the user.
 */
public class LoginStarTicketUtils {

	private static final String TAG = "LoginStarTicketUtils";

	public static void requestGetStarTicket(Activity activity, int taskId,
			BaseAsyncTaskListener listener, int dialogFlags) {
		if (!User.getInstance().isLogin()) {
			return;
		}
		JSONObject params = JSONInterfaceManager.buildPublicJSONV3();
		params.put("ticketType", -1);
		JSONAsyncTask.execTask(activity, taskId, AppConstants.SERVER_URL_USER, "getStarTicket",
				params, listener, 0, dialogFlags);
	}

	/**
	 * Keeps the ticket of a getStarTicket reply ("starTicket", "expirationTime") with the user.
	 */
	public static void processStarTickets(JSONObject result) {
		try {
			if (result == null || result.getBooleanValue("IsError")
					|| result.getBooleanValue("jsonHelperError")) {
				return;
			}
			String ticket = result.getString("starTicket");
			if (ticket != null) {
				User.getInstance().setStarTicket(ticket);
				User.getInstance().setStarTicketExpirationTime(result.getLongValue("expirationTime"));
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}
	}
}
