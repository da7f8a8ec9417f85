/*
 * Shows a landlord one order and lets them accept or refuse it. initSubclassViews adds the guest
 * panel, wires the clicks and requests the order detail. onTaskPost then routes each reply by the
 * ApartmentAPI value stored on its request. A detail reply fills orderDetail, which the views and
 * the click handlers all read. A successful accept or refuse reply just requests the detail again,
 * so the status and buttons are redrawn from the server. The click handlers that read orderDetail
 * need a detail reply to have been parsed first.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.velralio.android.youfang.activity.ChatActivity;
import com.velralio.android.youfang.activity.HomePageMyActivity;
import com.velralio.android.youfang.activity.HomePageOthersActivity;
import com.velralio.android.youfang.activity.OrderDetailActivity;
import com.velralio.android.youfang.activity.OrderLogActivity;
import com.velralio.android.youfang.entity.response.OrderDetail;
import com.velralio.android.youfang.request.LandlordOrderProcessReq;
import com.velralio.android.youfang.ui.CircleImageView;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 房东订单详情页
 */
public class LandLordOrderDetail extends OrderDetailActivity {

	private TextView clientNameView;//入住人姓名

	private TextView clientPhoneView;//入住人电话

	private CircleImageView clientPhotoView;//入住人头像

	private TextView clientMessageView;//入住人的要求


	private TextView connectClientView;//联系入住人

	@Override
	protected void initSubclassViews() {

		setHeader(R.string.order_detail);
		orderId = getIntent().getStringExtra("mGorderId");
		// With a non-null root, View.inflate attaches the panel to differentLayout and returns
		// that root, so the lookups below search all of differentLayout.
		LinearLayout clientInfoLayout = (LinearLayout) View.inflate(this,
				R.layout.layout_landlord_guest_message, differentLayout);

		clientNameView = (TextView) clientInfoLayout
				.findViewById(R.id.tv_client_name);
		clientPhoneView = (TextView) clientInfoLayout
				.findViewById(R.id.tv_client_phone);
		connectClientView = (TextView) clientInfoLayout
				.findViewById(R.id.tv_connect_client);
		clientMessageView = (TextView) clientInfoLayout
				.findViewById(R.id.tv_client_message);
		clientPhotoView = (CircleImageView) clientInfoLayout
				.findViewById(R.id.img_client_photo);

		clientPhotoView.setOnClickListener(this);
		houseNameView.setVisibility(View.VISIBLE);

		// The pay button is hidden. button1 becomes accept and negativeButton becomes refuse, and
		// both are routed through onClick.
		goToPayButton.setVisibility(View.GONE);
		button1.setText(R.string.get_order);
		button1.setOnClickListener(this);
		negativeButton.setText(R.string.refuse_order);
		negativeButton.setOnClickListener(this);
		clientPhoneView.setOnClickListener(this);
		connectClientView.setOnClickListener(this);
		goToOrderDetailView.setOnClickListener(this);

		// Sent last, after every view is bound, because onTaskPost writes into these views when
		// the reply arrives.
		requestOrderDetail();
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		super.onTaskPost(task, response);
		// Every reply is taken as a StringResponse whose content is a JSON object.
		String jsonResp = ((StringResponse) response).getContent();
		JSONObject jsonObject = (JSONObject) JSONObject.parse(jsonResp);
		ApartmentAPI api = (ApartmentAPI) task.getRequestOption().getHusky();

		switch (api) {
		case orderDetail://房东的订单详情数据
			if (jsonObject.getBoolean("IsError")) {
				ToastUtils.showToast(this, jsonObject.getString("ErrorMessage"));
			} else {
				// The whole reply object is serialized again and mapped field by field onto
				// OrderDetail.
				orderDetail = JSON.parseObject(jsonObject.toJSONString(), OrderDetail.class);

				orderNumberView.setText(orderDetail.OrderId);
				orderStateView.setText(orderDetail.OrderStatusDesc);
				updateOrderFlow();


				String checkinDate = DateUtils.formatDate(orderDetail.ArriveDate);
				String leaveDate = DateUtils.formatDate(orderDetail.LeaveDate);
				// Both dates go through DateUtils.formatDate and are joined with "-".
				checkinTimeView.setText(checkinDate + "-" + leaveDate);

				if (!TextUtils.isEmpty(orderDetail.GorderAmount)) {
					// For GorderAmount "268" the text is "￥268". The span covers only index 0 to
					// 1, the currency sign, shrinking it to 10sp converted to pixels, while the
					// digits keep the view's own size. An empty amount leaves the price view
					// untouched.
					SpannableString msp = new SpannableString("￥" + orderDetail.GorderAmount);
					int textSize = (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, LandLordOrderDetail.this.getResources().getDisplayMetrics());
					msp.setSpan(new AbsoluteSizeSpan(textSize, false), 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
					orderPriceView.setText(msp);
				}
				// A count of 3 is shown as "3人".
				checkinPeopleNumView.setText(Integer.valueOf(orderDetail.CustomCount) + "人");

				checkinPeopleView.setText(orderDetail.CustomName);
				clientNameView.setText(orderDetail.LodgerName);
				clientMessageView.setText(orderDetail.Note);
				houseNameView.setText(orderDetail.ApartmentName);


				// The guest's number is shown only when LodgerMobile is non-empty and
				// OrderStatus is 2, 6 or 10. In every other case the view is hidden, which also
				// removes tap-to-dial.
				if (!TextUtils.isEmpty(orderDetail.LodgerMobile) && (
						orderDetail.OrderStatus.intValue() == 2 ||
						orderDetail.OrderStatus.intValue() == 6 ||
						orderDetail.OrderStatus.intValue() == 10)) {
					clientPhoneView.setText(orderDetail.LodgerMobile);
					clientPhoneView.setVisibility(View.VISIBLE);
				} else {
					clientPhoneView.setVisibility(View.GONE);
				}

				// Each button follows its own flag, and the bar hides only when both flags are
				// false. For example, AcceptBttn true and RefuseBttn false shows the bar with just
				// the accept button.
				button1.setVisibility(orderDetail.AcceptBttn ? View.VISIBLE : View.GONE);
				negativeButton.setVisibility(orderDetail.RefuseBttn ? View.VISIBLE : View.GONE);
				if (orderDetail.AcceptBttn || orderDetail.RefuseBttn) {
					bottomButtonLayout.setVisibility(View.VISIBLE);
				} else {
					bottomButtonLayout.setVisibility(View.GONE);
				}
				connectClientView.setText(R.string.connect_client_tip);
				updateCancelRules();

				// With no ImageUrl, the photo view keeps whatever image its layout gives it.
				if (orderDetail.ImageUrl != null && !TextUtils.isEmpty(orderDetail.ImageUrl)) {
					ImageLoader.getInstance().displayImage(orderDetail.ImageUrl, clientPhotoView);
				}

				// The accept-type badge shows only for acceptType 1; any other value hides it.
				if (orderDetail.acceptType == 1) {
					acceptTypeImage.setVisibility(View.VISIBLE);
				} else {
					acceptTypeImage.setVisibility(View.GONE);
				}

				showDetailLayout();
			}
			break;
		case acceptOrder://接单
			if (jsonObject.getBoolean("IsError")) {
				ToastUtils.showToast(this, jsonObject.getString("ErrorMessage"));
			} else {
				// Accepting changes the order on the server, so the detail is fetched again to
				// redraw the status and button flags. On error, only a toast is shown and the
				// screen stays as it was.
				requestOrderDetail();
			}
			break;
		case refuseOrder://拒单
			if (jsonObject.getBoolean("IsError")) {
				ToastUtils.showToast(this, jsonObject.getString("ErrorMessage"));
			} else {
				requestOrderDetail();
			}
			break;
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The instrumentation hook and the parent's handling run before this switch.
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_go_to_order_detail:
			Intent intent = new Intent(this, OrderLogActivity.class);
			// Reads orderDetail, which stays unset until a detail reply has been parsed.
			intent.putExtra("orderId", orderDetail.OrderId);
			startActivity(intent);
			break;
		case R.id.btn_order_detail_negative://拒单
			refuseOrder();
			break;
		case R.id.btn_order_detail_btn1://接单
			acceptOrder();
			break;

		case R.id.img_client_photo:
			// The numeric LodgerId becomes a string here, and openHomePage parses it back as a
			// long.
			openHomePage(orderDetail.LodgerId + "", orderDetail.LodgerName);
			break;
		case R.id.tv_client_phone:
			// Dials whatever number the view shows. The view takes taps only while visible, that
			// is, under the phone rule in onTaskPost.
			Intent phoneAction = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + clientPhoneView.getText().toString()));
			phoneAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(phoneAction);
			break;

		case R.id.tv_connect_client:
			openChat();
			break;
		}
	}

	/**
	 * 打开个人主页
	 *
	 * @param landlordId
	 * @param landlordName
	 */
	private void openHomePage(String landlordId, String landlordName) {
		// A non-numeric id throws NumberFormatException from parseLong. An id of 0 or below, such
		// as "0", opens nothing.
		if (!TextUtils.isEmpty(landlordId) && Long.parseLong(landlordId) > 0) {
			// The signed-in user's own id opens HomePageMyActivity; any other id opens
			// HomePageOthersActivity.
			Class activity = landlordId.equals(Account.getInstance().getUserId()) ? HomePageMyActivity.class
					: HomePageOthersActivity.class;
			Intent intent = new Intent(this, activity);
			intent.putExtra("landlordId", landlordId);
			intent.putExtra("landlordName", landlordName);
			startActivity(intent);
		}
	}

	/**
	 * 打开聊天。
	 */
	private void openChat() {
		// Appending "" to LodgerId never gives an empty string, so chat opens only when
		// CityIdResolver allows chat for this order and LodgerId is above 0.
		if (!CityIdResolver.isChatDisabled(orderDetail) &&
				!TextUtils.isEmpty(orderDetail.LodgerId + "") && orderDetail.LodgerId > 0) {
			Intent chat = new Intent(LandLordOrderDetail.this, ChatActivity.class);
			chat.putExtra("friendId", orderDetail.LodgerId);
			chat.putExtra("friendName", orderDetail.LodgerName);
			LandLordOrderDetail.this.startActivity(chat);
		}
	}

	/**
	 * 发送接单请求
	 */
	private void acceptOrder() {
		requestHttp(buildProcessRequest(), ApartmentAPI.acceptOrder, StringResponse.class, true);
	}

	/**
	 * Accept and refuse send the same body, the order's LandloardId and OrderId. Only the
	 * ApartmentAPI value passed to requestHttp differs.
	 */
	private LandlordOrderProcessReq buildProcessRequest() {
		LandlordOrderProcessReq processReq = new LandlordOrderProcessReq();
		processReq.LandlordId = orderDetail.LandloardId;
		processReq.OrderId = orderDetail.OrderId;
		return processReq;
	}

	/**
	 * 拒单请求
	 */
	private void refuseOrder() {
		requestHttp(buildProcessRequest(), ApartmentAPI.refuseOrder, StringResponse.class, true);
	}
}
