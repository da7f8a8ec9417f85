/*
 * Lists the user's recent hotel orders that can take check-in feedback, and opens the feedback web
 * page for one of them. On each resume it fetches the first page of orders from the last six
 * months. It sends their numbers to get feedback statuses, then joins the two lists in showList.
 * requestToken starts a second chain: tokens, then a URL template from getAppConfig, which
 * gotoFeedbackPage fills with order and session values before opening a web view. processTask
 * routes every reply by task id, and a loading dialog covers each chain.
 */
package com.velralio.activity.myelong;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.youfang.wxapi.WXSharedPreferencesTools;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.adapter.HotelFeedBackStatusAdapter;
import com.velralio.comp_service.router.ui.UIRouter;
import com.velralio.entity.FeedbackStatuEntity;
import com.velralio.entity.FeedbackStatusListEntity;
import com.velralio.entity.hotel.HotelOrderEntity;
import com.velralio.entity.hotel.HotelOrderListEntity;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyElongUserFeedBackHotelListActivity extends BaseActivity
			{
	/**
	 * Request code used when the login screen is opened from the feedback flow.
	 */
	public static final int ACTIVITY_LOGIN = 0;
	private static final int JSONTASK_GETHOTELORDERLIST = 1;
	private static final int JSONTASK_GETFEEDBACKSTATUSLIST = 2;
	private static final int JSONTASK_GETTOKEN = 3;
	private static final int JSONTASK_GETAPPCONFIG = 4;
	private ListView feedbackListView;
	private View noContentView;
	/**
	 * Last order-list reply, kept so showList can read it again once the status reply arrives.
	 */
	private HotelOrderListEntity hotelOrderList;
	private FeedbackStatusListEntity feedbackStatusListEntity;
	/**
	 * Tokens placed in the feedback URL, taken from the stored WeChat tokens or from a token
	 * reply.
	 */
	private String accessToken;
	/**
	 * Order picked by requestToken; 0 means none, and gotoFeedbackPage refuses it.
	 */
	private long orderNo;
	private String refreshToken;
	/**
	 * Each showDialog replaces this with a new dialog, so dismissDialog can only close the latest
	 * one.
	 */
	private CustomDialogBuilder dialogBuilder;

	@Override
	protected void initContentView() {
		setContentView(R.layout.myelong_hotel_feedback_list);
	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();
		setHeader(R.string.personal_feedback_hotel);
		feedbackListView = (ListView) findViewById(R.id.myelong_hotel_feedback_list);
		noContentView = findViewById(R.id.myelong_hotel_feedback_no_content);
	}

	/**
	 * 请求网络订单
	 */
	protected void requestServerOrders() {
		showDialog();
		JSONObject param = JSONInterfaceManager.buildPublicJSONV3();
		if (param == null) {
			back();
			return;
		}

		try {
			param.put("isGetRequest", true);
			param.put("CardNo", User.getInstance().getCardNo());
			// 时间从6个月前开始
			Calendar calendar = CalendarUtils.getCalendarInstance();
			calendar.add(Calendar.MONTH, -6);
			// Builds year-month-day text from the zero-based month plus one, with no zero padding;
			// month index 2 and day 5 give "-3-5" after the year.
			StringBuffer buffer = new StringBuffer();
			buffer.append(calendar.get(Calendar.YEAR)).append("-")
					.append(calendar.get(Calendar.MONTH) + 1).append("-")
					.append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
			param.put("StartTime", buffer);
			param.put("OrderStatus", 0);
			param.put("FilterType", 0);
			// Only the first page of 20 orders is requested; this class never asks for later
			// pages.
			param.put("PageSize", 20);
			param.put("PageIndex", 0);
		} catch (JSONException e) {
			e.printStackTrace();
			back();
			return;
		}

		addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_GETHOTELORDERLIST,
				AppConstants.SERVER_URL_NEWMYELONG, "getHotelOrderList",
				param, this, 0,
				1));
	}

	@Override
	protected void processTask(BaseAsyncTask task, Object result) {
		int type = task.getType();
		int id = task.getId();
		// Replies of any other type, or that fail checkNetworkResponse, get no further handling
		// here.
		if (type == 0
				&& checkNetworkResponse(result)) {
			String jsonStr = ((JSONObject) result).toString();
			switch (id) {
			case JSONTASK_GETHOTELORDERLIST:
				hotelOrderList = JSON.parseObject(jsonStr,
						HotelOrderListEntity.class);
				// An empty order list ends the flow with the failure dialog, which closes the
				// activity.
				JSONArray ids = parserListOrderIds();
				if (ids == null || ids.size() < 1) {
					dismissDialog();
					showGetFeedbackStatusFailure();
				} else {
					requestFeedbackStatusList(ids);
				}
				break;
			case JSONTASK_GETFEEDBACKSTATUSLIST:
				feedbackStatusListEntity = JSON.parseObject(jsonStr,
						FeedbackStatusListEntity.class);
				showList();
				break;
			// Same next step as the cached-token path in requestToken: fetch the feedback URL
			// template.
			case JSONTASK_GETTOKEN:
				accessToken = ((JSONObject) result).getString("AccessToken");
				refreshToken = ((JSONObject) result).getString("RefreshToken");
				requestFeedbackUrl();
				break;
			case JSONTASK_GETAPPCONFIG:
				// AppValue is the URL template whose numbered placeholders gotoFeedbackPage fills
				// in.
				String url = ((JSONObject) result).getString("AppValue");
				gotoFeedbackPage(url);
				break;
			}
		}
	}

	/**
	 * Joins orders and statuses by position. The i-th status is read for the i-th order, and the
	 * order is kept only if the status order id equals the order number as text. For example,
	 * orders 11 and 12 with statuses (11, 2) and (12, 3) show only order 11, because status 3 is
	 * hidden. If either list is empty, the failure dialog is shown instead.
	 */
	private void showList() {
		dismissDialog();
		if (hotelOrderList == null || hotelOrderList.getOrders() == null
				|| hotelOrderList.getOrders().size() < 1) {
			showGetFeedbackStatusFailure();
			return;
		}
		if (feedbackStatusListEntity == null
				|| feedbackStatusListEntity.getFeedbackStatus() == null
				|| feedbackStatusListEntity.getFeedbackStatus().size() < 1) {
			showGetFeedbackStatusFailure();
			return;
		}
		ArrayList<HotelOrderEntity> showOrders = new ArrayList<HotelOrderEntity>();
		List<HotelOrderEntity> orders = hotelOrderList.getOrders();
		List<FeedbackStatuEntity> status = feedbackStatusListEntity
				.getFeedbackStatus();
		int len = orders.size();
		for (int i = 0; i < len; i++) {
			HotelOrderEntity order = orders.get(i);
			// The status list is indexed with the order index, so it is expected in request order
			// and at least as long as the order list.
			FeedbackStatuEntity statu = status.get(i);
			if (String.valueOf(order.getOrderNo()).equals(statu.getOrderId())) {
				int statuCode = statu.getFeedbackStatus();
				if (statuCode == 1 || statuCode == 3) {// 状态1和3的订单不显示
					continue;
				}
				order.setFeedbackStatus(statuCode);
				order.setFeedbackStatusDesc(statu.getStatusDesc());
				showOrders.add(order);
			}
		}
		// Every order was filtered out: show the empty-state view in place of the list and stay on
		// the page.
		if (showOrders.size() < 1) {
			feedbackListView.setVisibility(View.GONE);
			noContentView.setVisibility(View.VISIBLE);
			return;
		}
		HotelFeedBackStatusAdapter adapter = new HotelFeedBackStatusAdapter(
				this, showOrders);
		feedbackListView.setAdapter(adapter);
	}

	/**
	 * Acknowledging the message closes this activity.
	 */
	private void showGetFeedbackStatusFailure() {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				back();
			}
		};
		Utils.showInfo(this,
				getString(R.string.personal_feedback_hotel_null), null, click);
	}

	/**
	 * Second request of the list chain; processTask passes its reply on to showList.
	 */
	private void requestFeedbackStatusList(JSONArray ids) {
		JSONObject param = JSONInterfaceManager.buildPublicJSONV3();
		if (param == null) {
			back();
			return;
		}

		try {
			param.put("CardNo", User.getInstance().getCardNo());
			param.put("orderNos", ids);
		} catch (JSONException e) {
			e.printStackTrace();
			back();
			return;
		}

		addRunningTask(JSONAsyncTask.execTask(this,
				JSONTASK_GETFEEDBACKSTATUSLIST,
				AppConstants.SERVER_URL_NEWMYELONG, "getFeedbackStatusList",
				param, this, 0,
				1));
	}

	/**
	 * Collects each order number as text, in list order, which the index pairing in showList
	 * depends on; null when there are no orders.
	 */
	private JSONArray parserListOrderIds() {
		JSONArray arr = null;
		if (hotelOrderList == null || hotelOrderList.getOrders() == null
				|| hotelOrderList.getOrders().size() < 1) {
			return null;
		}
		List<HotelOrderEntity> list = hotelOrderList.getOrders();
		int len = list.size();
		arr = new JSONArray();
		for (int i = 0; i < len; i++) {
			HotelOrderEntity order = list.get(i);
			// 订单号以字符串形式传递
			arr.add(order.getOrderNo() + "");
		}
		return arr;
	}

	private void showDialog() {
		dialogBuilder = new CustomDialogBuilder(this,
				CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
		dialogBuilder.setCancelable(false);
		dialogBuilder.show();
	}

	private void dismissDialog() {
		if (dialogBuilder != null && dialogBuilder.isShowing()) {
			dialogBuilder.dismiss();
		}
	}

	/**
	 * Starts the feedback chain for one order. If both stored WeChat tokens exist, they are used
	 * directly. If there is no session token, the login screen is opened and no URL is fetched. In
	 * every other case the URL is fetched with the token fields left as they were.
	 */
	public void requestToken(long orderNo) {
		showDialog();
		this.orderNo = orderNo;
		String wxToken = WXSharedPreferencesTools.getInstance().getToken(this);
		String wxRefreshToken = WXSharedPreferencesTools.getInstance()
				.getRefreshToken(this);
		if (wxToken != null && wxRefreshToken != null) {
			accessToken = wxToken;
			refreshToken = wxRefreshToken;
			requestFeedbackUrl();
			return;
		}
		JSONObject param = JSONInterfaceManager.buildPublicJSON();
		if (param == null) {
			requestFeedbackUrl();
			return;
		}

		try {
			String sessionToken = User.getInstance().getSessionToken();
			if (Utils.isEmptyString(sessionToken)) {
				// The dialog closes before leaving for login; after login, the resume reloads this
				// page's list.
				dismissDialog();
				Bundle bundle = new Bundle();
				bundle.putInt("comefrom",
						7);
				UIRouter.getInstance().openUri(this,
						RouteConfig.LoginActivity.getRoutePath(), bundle, ACTIVITY_LOGIN);
			} else {
				requestFeedbackUrl();
			}
		} catch (JSONException e) {
			LogWriter.logException(BaseActivity.class.getSimpleName(), "", e);
			requestFeedbackUrl();
			return;
		}
	}

	/**
	 * Asks getAppConfig for the value stored under the key held in the android_checkinfeedbackurl
	 * string; processTask receives the reply as JSONTASK_GETAPPCONFIG.
	 */
	private void requestFeedbackUrl() {
		JSONObject param = JSONInterfaceManager.buildPublicJSONGet();
		if (param == null) {
			showCanotFeedbackInfo();
			return;
		}

		try {
			param.put("AppKey", getString(R.string.android_checkinfeedbackurl));
		} catch (JSONException e) {
			LogWriter.sendCrashLogToServer(e, 0);
			showCanotFeedbackInfo();
			return;
		}

		addRunningTask(JSONAsyncTask.execTask(this, JSONTASK_GETAPPCONFIG,
				AppConstants.SERVER_URL_MTOOLS, "getAppConfig", param, this,
				0,
				0));
	}

	private void gotoFeedbackPage(String url) {
		dismissDialog();
		JSONObject header = JSONInterfaceManager.buildPublicJSON();
		// An empty URL, a missing header or an unset order number (0) ends with the retry message.
		if (Utils.isEmptyString(url) || Utils.isEmptyString(header) || orderNo == 0) {
			showCanotFeedbackInfo();
			return;
		}

		JSONObject headerJson = header.getJSONObject("Header");
		String sessionToken = User.getInstance().getSessionToken();
		// Without a session token the user is sent to login instead of the feedback page.
		if (StringUtils.isEmpty(sessionToken)) {
			Bundle bundle = new Bundle();
			bundle.putInt("comefrom",
					7);
			UIRouter.getInstance().openUri(this,
					RouteConfig.LoginActivity.getRoutePath(), bundle, ACTIVITY_LOGIN);
			return;
		}

		// Tokens judged empty are set to blank text, so their placeholders below are still
		// replaced, with nothing.
		if (StringUtils.isEmpty(accessToken)) {
			accessToken = "";
		}
		if (StringUtils.isEmpty(refreshToken)) {
			refreshToken = "";
		}
		// Placeholders {0} to {8} take, in order: the order number, access token, refresh token,
		// card number, header channel id, the fixed value 3, header version, the fixed value 1,
		// and the session token. A template "?o={0}&c={3}" with order 123 and card 456 becomes
		// "?o=123&c=456".
		String s = url.replace("{0}", orderNo + "");
		s = s.replace("{1}", accessToken);
		s = s.replace("{2}", refreshToken);
		s = s.replace("{3}", User.getInstance().getCardNo() + "");
		s = s.replace("{4}", headerJson.getString("ChannelId"));
		s = s.replace("{5}", String.valueOf(3));
		s = s.replace("{6}", headerJson.getString("Version"));
		s = s.replace("{7}", "1");
		s = s.replace("{8}", sessionToken);
		Intent feedbackIntent = new Intent(this, WebViewActivity.class);
		feedbackIntent.putExtra("title", getString(R.string.check_in_feed));
		feedbackIntent.putExtra("url", s);
		startActivity(feedbackIntent);
	}

	/**
	 * Shared end of the failed feedback steps: hide the loading dialog and ask the user to try
	 * again.
	 */
	private void showCanotFeedbackInfo() {
		dismissDialog();
		Utils.showInfo(this, null, "无法进行反馈，请重试");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from login or the web page reloads the orders and
		// statuses.
		requestServerOrders();
	}

}
