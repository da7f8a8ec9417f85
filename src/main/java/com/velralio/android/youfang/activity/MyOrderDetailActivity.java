/*
 * Shows one booked order to the guest and lets them act on it. initSubclassViews wires the
 * landlord and apartment section and the click handlers into the inherited views, then requests
 * the order detail. onTaskPost parses each JSON reply according to the API that produced it: a
 * detail reply fills orderDetail and the views, while a successful cancel or check-in reply
 * fetches the detail again so the screen redraws from server state. The click handlers read
 * orderDetail directly, so they depend on a detail reply having arrived first. buttonMode, set
 * while drawing the buttons, tells onClick which action the shared button1 runs.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.response.OrderDetail;
import com.velralio.android.youfang.request.modifyOrderReq;
import com.velralio.android.youfang.ui.CircleImageView;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyOrderDetailActivity extends OrderDetailActivity {

	private TextView hotelAddressView, clientTipView, clientNameView;

	private TextView clientPhoneView;

	private TextView hotelNameView, connectClientView;

	private LinearLayout messageLayout;

	private CircleImageView clientPhotoView;

	/**
	 * Title of the cancel dialog, chosen again on every tap of the cancel button.
	 */
	private String cancelHint;

	/**
	 * Stays -1 until updateButtons sets 1 (urge), 2 (confirm check-in) or 3 (evaluate); with any
	 * other value a tap on button1 runs none of this class's actions.
	 */
	private int buttonMode = -1;

	@Override
	protected void initSubclassViews() {

		setHeader(R.string.order_detail);

		// 订单编号
		orderId = this.getIntent().getStringExtra("mGorderId");

		// 客户联系方式
		View orderMessage = View.inflate(this, R.layout.layout_client_order_other_message, differentLayout);
		hotelAddressView = (TextView) orderMessage.findViewById(R.id.tv_hotel_adress);
		hotelAddressView.setOnClickListener(this);
		hotelNameView = (TextView) orderMessage.findViewById(R.id.tv_hotel_name);
		clientTipView = (TextView) orderMessage.findViewById(R.id.tv_client_tip);
		// The label beside the contact name is the landlord string.
		clientTipView.setText(R.string.landlord);
		clientNameView = (TextView) orderMessage.findViewById(R.id.tv_client_name);
		clientPhoneView = (TextView) orderMessage.findViewById(R.id.tv_client_phone);
		clientPhoneView.setOnClickListener(this);
		connectClientView = (TextView) orderMessage.findViewById(R.id.tv_connect_client);
		connectClientView.setOnClickListener(this);
		clientPhotoView = (CircleImageView) orderMessage.findViewById(R.id.img_client_photo);
		clientPhotoView.setOnClickListener(this);
		messageLayout = (LinearLayout) orderMessage.findViewById(R.id.ly_message);
		// The message block starts hidden and nothing in this class shows it again.
		messageLayout.setVisibility(View.GONE);
		goToOrderDetailView.setOnClickListener(this);
		button1.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		goToPayButton.setOnClickListener(this);
		hotelNameView.setOnClickListener(this);
		// The detail is requested only after every view is found and every listener set, because
		// onTaskPost writes into these views.
		requestOrderDetail();
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		// The parent handles the reply first, then this class reads the same response as a
		// StringResponse whose content is a JSON object.
		super.onTaskPost(task, response);
		JSONObject json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
		// The enum value stored on the request option tells which request this reply answers.
		ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();
		switch (api) {
		case orderDetail:
			// When IsError is true the server's ErrorMessage is shown as a toast and the screen is
			// left as it was.
			if (json.getBoolean("IsError")) {
				ToastUtils.show(MyOrderDetailActivity.this, json.getString("ErrorMessage"));
			} else {
				// The whole reply is mapped onto OrderDetail, replacing any earlier detail that
				// the click handlers read.
				orderDetail = JSON.parseObject(json.toJSONString(), OrderDetail.class);
				// 订单编号
				orderNumberView.setText(orderDetail.OrderId);
				// 订单状态
				orderStateView.setText(orderDetail.OrderStatusDesc);
				updateOrderFlow(); // 刷新订单时间线
				// 入住时间(离店时间)
				String arriveDate = DateUtils.formatDate(orderDetail.ArriveDate);
				String leaveDate = DateUtils.formatDate(orderDetail.LeaveDate);
				// Both dates go through DateUtils.formatDate and are joined with a hyphen.
				checkinTimeView.setText(arriveDate + "-" + leaveDate);
				if (!TextUtils.isEmpty(orderDetail.GorderAmount)) {
					// For an amount of "388" the text is "￥388"; the span over index 0 to 1 sets
					// only the currency sign to 10sp, converted to pixels. An empty amount skips
					// this and leaves the price view's previous text.
					SpannableString styledText = new SpannableString("￥" + orderDetail.GorderAmount);
					int num = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
							getResources().getDisplayMetrics());
					styledText.setSpan(new AbsoluteSizeSpan(num, false), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					orderPriceView.setText(styledText); // 总价
				}
				// 入住人数
				checkinPeopleNumView.setText(Integer.valueOf(orderDetail.CustomCount).toString() + "人");
				// 入住人
				checkinPeopleView.setText(orderDetail.CustomName);

				// A null or empty address becomes "" so that replace does not fail, and every '#'
				// is removed, so "A#12" shows as "地址：A12".
				String address = orderDetail.ApartmentAddress;
				if (TextUtils.isEmpty(orderDetail.ApartmentAddress)) {
					address = "";
				}
				address = address.replace("#", "");
				hotelAddressView.setText("地址：" + address);
				hotelNameView.setText(orderDetail.ApartmentName);
				clientNameView.setText(orderDetail.LandlordName); // 房东姓名
				// The landlord's number is shown only when a mobile exists and OrderStatus is 2, 6
				// or 10; the dial handler later reads this view's text.
				if (!TextUtils.isEmpty(orderDetail.LandlordMobile)
						&& (orderDetail.OrderStatus == 2
								|| orderDetail.OrderStatus == 6 || orderDetail.OrderStatus == 10)) {
					clientPhoneView.setText(orderDetail.LandlordMobile);
					clientPhoneView.setVisibility(View.VISIBLE);
				} else {
					clientPhoneView.setVisibility(View.GONE);
				}
				updateCancelRules();

				connectClientView.setText(R.string.contact_with_landlord);
				// IsCanCancel decides the cancel button, and the order's flags decide the other
				// buttons.
				updateButtons(orderDetail.IsCanCancel, orderDetail, orderDetail.PayStatus); // 设置按钮
				// The photo is loaded only for a non-empty URL; otherwise the view keeps whatever
				// it showed before.
				if (orderDetail.ImageUrl != null && !TextUtils.isEmpty(orderDetail.ImageUrl)) {
					ImageLoader.getInstance().displayImage(orderDetail.ImageUrl, clientPhotoView);
				}
				showDetailLayout();
			}
			break;
		// A successful cancel fetches the detail again, so the status and buttons are redrawn.
		case orderCancel:
			if (json.getBoolean("IsError")) {
				ToastUtils.show(MyOrderDetailActivity.this, json.getString("ErrorMessage"));
			} else {
				requestOrderDetail();
			}
			break;
		case orderUrge:
			if (json.getBoolean("IsError")) {
				ToastUtils.show(MyOrderDetailActivity.this, json.getString("ErrorMessage"));
			} else {
				// A successful urge only shows a toast and does not refresh the order.
				ToastUtils.show(MyOrderDetailActivity.this, R.string.reminder_order); // 提醒
			}
			break;
		// A successful check-in confirmation fetches the detail again, like a cancel.
		case userConfirmCheckIn:
			if (json.getBoolean("IsError")) {
				ToastUtils.show(MyOrderDetailActivity.this, json.getString("ErrorMessage"));
			} else {
				requestOrderDetail();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The flags are checked in the order urge, check-in, comment, and each later one overwrites
	 * the text and mode. With UrgeBttn and CommentBttn both true, button1 shows the evaluation
	 * text and buttonMode becomes 3.
	 */
	private void updateButtons(Boolean canCancel, OrderDetail detail, Integer payStatus) {
		boolean showBottom = false;
		// 催单
		if (detail.UrgeBttn) {
			button1.setText(R.string.remind_landlord);
			showBottom = true;
			buttonMode = 1;
		}
		// 已入住
		if (detail.ConfirmCheckInBttn) {
			button1.setText(R.string.had_checked_in);
			showBottom = true;
			buttonMode = 2;
		}

		// 评价
		if (detail.CommentBttn) {
			button1.setText(R.string.go_to_evaluation);
			showBottom = true;
			buttonMode = 3;
		}

		button1.setVisibility(showBottom ? View.VISIBLE : View.GONE);
		negativeButton.setVisibility(canCancel ? View.VISIBLE : View.GONE);
		goToPayButton.setVisibility(detail.PayBttn ? View.VISIBLE : View.GONE);
		// The whole bottom bar is hidden only when none of its three buttons is visible.
		if (!showBottom && !canCancel && !detail.PayBttn) {
			bottomButtonLayout.setVisibility(View.GONE);
		} else {
			bottomButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Every click is passed to the tracing agent before it is handled.
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.tv_go_to_order_detail: // 查看订单流向
			Intent detailIntent = new Intent(this, OrderLogActivity.class);
			detailIntent.putExtra("orderId", orderDetail.OrderId);
			startActivity(detailIntent);
			break;
		case R.id.btn_order_detail_negative: // 退订
			getCurrentTime();
			break;
		case R.id.btn_order_detail_btn1: // 催单 / 已入住 / 评价
			// The action follows the mode left by the last updateButtons call.
			switch (buttonMode) {
			case 1:
				urgeOrder(); // 催单请求
				break;
			case 2:
				confirmCheckIn(); // 已入住请求
				break;
			case 3:
				updateHeaderState(); // 进入到我的评价
				break;
			}
			break;
		case R.id.btn_go_to_pay: // 继续支付
			goToPay();
			break;
		case R.id.tv_hotel_name:
			initHeaderView();
			break;
		case R.id.tv_hotel_adress:

			// Opens ApartmentMapActivity for the apartment's address.
			startRefreshTask(); // 打开地图
			break;
		case R.id.img_client_photo:
			// The numeric landlord id is turned into a string for openLandlordPage.
			openLandlordPage(orderDetail.LandloardId + "", orderDetail.LandlordName);
			break;
		case R.id.tv_client_phone: // 打电话
			Intent call = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + clientPhoneView.getText().toString()));
			// 这里需要设置在一个新的任务栈里执行拨号
			call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(call);
			break;
		case R.id.tv_connect_client:
			openChat();
			break;
		}
		// The parent's onClick runs after every click, including those handled above.
		super.onClick(v);
	}

	/**
	 * An empty or non-positive id does nothing. An id equal to the signed-in user's id opens
	 * HomePageMyActivity; any other id opens HomePageOthersActivity.
	 */
	private void openLandlordPage(String Id, String name) {
		if (TextUtils.isEmpty(Id) || Long.parseLong(Id) <= 0) {
			return;
		}
		Class<?> toActivity = HomePageOthersActivity.class;
		if (Id.equals(Account.getInstance().getUserId())) {
			toActivity = HomePageMyActivity.class;
		}
		Intent intent = new Intent(this, toActivity);
		intent.putExtra("landlordId", Id);
		intent.putExtra("landlordName", name);
		startActivity(intent);
	}

	private void initHeaderView() {
		Intent intent = new Intent(this, ApartmentDetailsActivity.class);
		intent.putExtra("ApartmentId", orderDetail.ApartmentId);
		startActivity(intent);
	}

	/**
	 * 进入到我的评价
	 */
	private void updateHeaderState() {
		// Passes the stay dates, the apartment name and cover, and both order ids to
		// PublishEvaluationActivity.
		Intent intent = new Intent(this, PublishEvaluationActivity.class);
		intent.putExtra("checkinDateTime", orderDetail.ArriveDate);
		intent.putExtra("checkoutDateTime", orderDetail.LeaveDate);
		intent.putExtra("apartmentName", orderDetail.ApartmentName);
		intent.putExtra("orderId", orderDetail.OrderId);
		intent.putExtra("gorderId", orderDetail.GorderId);
		intent.putExtra("houseId", orderDetail.ApartmentId);
		intent.putExtra("houseCoverUrl", orderDetail.HouseImageUrl);
		startActivity(intent);
	}

	/**
	 * 打开公寓地图
	 */
	private void startRefreshTask() {
		// Passes the stored coordinates and the unedited address, which still contains any '#'.
		Intent intent = new Intent(this, ApartmentMapActivity.class);
		intent.putExtra("BaiduLatitude", orderDetail.BaiduLat == null ? null : orderDetail.BaiduLat);
		intent.putExtra("BaiduLongitude", orderDetail.BaiduLon == null ? null : orderDetail.BaiduLon);
		intent.putExtra("Address", orderDetail.ApartmentAddress);
		startActivity(intent);
	}

	private void getCurrentTime() {

		// With a non-empty CancelPromptNote the dialog uses the cancel-rules title and shows the
		// note as its body; otherwise it uses the generic cancel hint.
		if(StringUtils.isNotEmpty(orderDetail.CancelPromptNote)) {
			cancelHint = getResources().getString(R.string.cancel_rules);
		} else {
			cancelHint = getResources().getString(R.string.order_cancel_hint);
		}
		// OrderCancelListener is given this activity as its context for the dialog's result.
		DialogUtil.showDialog(this, cancelHint, orderDetail.CancelPromptNote, new OrderCancelListener(this), new Object[0]); // 取消订单提示
	}

	/**
	 * 取消订单request
	 */
	final void cancelOrder() {
		// The cancel request carries the order's OrderId and the signed-in user's id; its reply is
		// handled in onTaskPost under orderCancel.
		modifyOrderReq req = new modifyOrderReq();
		req.OrderId = orderDetail.OrderId;
		req.UserId = Account.getInstance().getUserId();
		request(req, ApartmentAPI.orderCancel, StringResponse.class, true);
	}

	/**
	 * 催单request
	 */
	private void urgeOrder() {
		modifyOrderReq req = new modifyOrderReq();
		// Urging uses the group order id from the launching intent, not the OrderId from the
		// fetched detail.
		req.GorderId = orderId;
		request(req, ApartmentAPI.orderUrge, StringResponse.class, true);
	}

	/**
	 * 已入住request
	 */
	private void confirmCheckIn() {
		modifyOrderReq req = new modifyOrderReq();
		// Confirming check-in sends only the fetched OrderId.
		req.OrderId = orderDetail.OrderId;
		request(req, ApartmentAPI.userConfirmCheckIn, StringResponse.class, true);
	}

	private void openChat() {
		// Chat opens only when CityIdResolver.isInvalid is false and the landlord id is positive.
		if (CityIdResolver.isInvalid(orderDetail)) {
			return;
		}
		if (TextUtils.isEmpty(orderDetail.LandloardId + "") || orderDetail.LandloardId <= 0) {
			return;
		}
		Intent it = new Intent(MyOrderDetailActivity.this, ChatActivity.class);
		// The landlord id is passed here as its numeric value, while openLandlordPage passes it as
		// a string.
		it.putExtra("friendId", orderDetail.LandloardId);
		it.putExtra("friendName", orderDetail.LandlordName);
		startActivity(it);
	}

	private void goToPay() {
		Intent intent = new Intent(MyOrderDetailActivity.this, BookingSubmitedActivity.class);
		intent.putExtra("orderId", orderDetail.OrderId);
		intent.putExtra("gorderId", orderId);
		// GorderAmount is parsed as a double for the payment screen's total.
		intent.putExtra("totalPrice", Double.valueOf(orderDetail.GorderAmount));
		intent.putExtra("hotelName", orderDetail.ApartmentName);
		intent.putExtra("descTitle", orderDetail.ApartmentName);
		intent.putExtra("isCanback", false);
		String checkInTime = orderDetail.ArriveDate;
		String checkOutTime = orderDetail.LeaveDate;
		// The subtitle reads arrival "入住", departure "离店", then "共N晚", where N comes from
		// DateUtils.getDaysBetween with the yyyy-MM-dd pattern.
		intent.putExtra("descSubhead", checkInTime + "入住  " + checkOutTime + "离店  共"
				+ DateUtils.getDaysBetween(checkInTime, checkOutTime, "yyyy-MM-dd") + "晚");
		intent.putExtra("cancelRule", orderDetail.Rule);
		intent.putExtra("ApartmentId", orderDetail.ApartmentId);
		// These extras mark the payment as a continued one, opened from this class, that cannot go
		// back.
		intent.putExtra("isContinuePay", true);
		intent.putExtra("comeFrom", "com.velralio.android.youfang.activity.MyOrderDetailActivity");
		startActivity(intent);
	}
}
