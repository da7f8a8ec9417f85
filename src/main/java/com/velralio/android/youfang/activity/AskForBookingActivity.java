/*
 * Drives the booking form for a rental listing. It reads the listing and stay data from the
 * launching intent, then shows the house description, facilities, stay dates and cancellation
 * rules. Every step writes into one shared CreateOrderReq. On start and after each date change it
 * requests price details, and each reply resets the room counter and recomputes the totals.
 * Submitting copies the form into the request and validates it, or sends the user to login first.
 * A successful reply opens the confirmation screen with the order ids and closes this one.
 */
package com.velralio.android.youfang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.BookSubmittedParam;
import com.velralio.android.youfang.entity.ParamsFromDetail;
import com.velralio.android.youfang.entity.response.BookingCancelRule;
import com.velralio.android.youfang.entity.response.CancelRulesForOrder;
import com.velralio.android.youfang.entity.response.DetailsFacility;
import com.velralio.android.youfang.entity.response.HouseBaseInfo;
import com.velralio.android.youfang.entity.response.PriceDetailItem;
import com.velralio.android.youfang.entity.response.PriceDetailsResponse;
import com.velralio.android.youfang.entity.response.ReserveDaysPriceItem;
import com.velralio.android.youfang.mvp.presentation.order.entity.CreateOrderReq;
import com.velralio.android.youfang.request.GetPriceDetailsReq;
import com.velralio.android.youfang.ui.AddSubView;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.ContentLimitChecker;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.FormatValidator;
import com.velralio.android.youfang.util.InputFilters;
import com.velralio.android.youfang.util.MoneyUtil;
import com.velralio.android.youfang.util.PageTracker;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.android.youfang.util.filter.TextFilter;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 填写预定信息界面
 */
public class AskForBookingActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

	/**
	 * Loaded in loadIntentData before the first showCheckInOut call, which indexes it with
	 * DAY_OF_WEEK minus 1, so it needs seven entries starting from Sunday.
	 */
	private String[] weekDayNames;

	private EditText checkInPersonEdit;

	private EditText leaveMsgEdit;

	private TextView checkInTimeText;

	private TextView checkInTotalDaysText;

	private TextView totalPriceText;

	private TextView serviceChargeHintText;

	private TextView exceptionClauseText;

	/**
	 * Stay and listing data from the intent; its check-in and check-out dates are overwritten
	 * after each date picker result so the picker reopens on the latest choice.
	 */
	private ParamsFromDetail paramsFromDetail;

	private HouseBaseInfo houseBaseInfo;

	private RelativeLayout selectDateLayout;

	private TextView checkInDateText;

	private TextView departureDateText;

	private TextView totalDaysText;

	private TextView submitText;

	private TextView houseNameText;

	private TextView houseTypeText;

	private TextView houseInfoText;

	private TextView houseFacilityText;

	private TextView maxPeopleText;

	private TextView remainingRoomText;

	private TextView lookDetailsText;

	private LinearLayout facilitiesLayout;

	private LinearLayout indoorFacilitiesLayout;

	private LinearLayout commonFacilitiesLayout;

	private LinearLayout bookRuleLayout;

	private TextView indoorFacilityText;

	private TextView outdoorFacilityText;

	private RelativeLayout noCancelLayout;

	private LinearLayout canCancelLayout;

	private TextView rule3TitleText;

	private TextView rule3ContentText;

	private TextView rule4TitleText;

	private TextView rule4ContentText;

	private TextView rule5TitleText;

	private TextView rule5ContentText;

	/**
	 * True while the details panel is open; toggleDetails flips it on every tap.
	 */
	private boolean detailsExpanded;

	private String apartmentName;

	private boolean confirmed;

	/**
	 * The single order request shared by every step: built from the intent prices, then
	 * overwritten by the chosen dates, each price reply, the room count and the form fields before
	 * submission.
	 */
	private CreateOrderReq createOrderReq;

	/**
	 * Latest price reply; it stays null until handlePriceDetails runs, and updatePriceDisplay
	 * reads it.
	 */
	private PriceDetailsResponse priceDetails;

	/**
	 * Facility titles split by type code in showFacilities; the lists stay null when the listing
	 * has no facility list, which toggleDetails checks before showing them.
	 */
	private List<String> indoorFacilityList;

	private List<String> outdoorFacilityList;

	private List<String> allFacilityList;

	/**
	 * Unit word chosen from the rental type; used as the suffix of the remaining-stock text and as
	 * the counter's unit.
	 */
	private String roomUnitName;

	/**
	 * Package-private, like remainingRoomCount, updatePriceDisplay and showRemainingRoomText; its
	 * count multiplies every price in updatePriceDisplay.
	 */
	AddSubView roomNumView;

	/**
	 * Stock left for the chosen dates; it starts at 1 and is replaced by LeftHouseAmount on each
	 * price reply, and fillOrderParams caps the bought count at it.
	 */
	int remainingRoomCount = 1;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_ask_for_booking);
		initViews();
	}

	private void initViews() {
		setHeader(R.string.ask_for_booking_title);
		checkInPersonEdit = (EditText) findViewById(R.id.et_checkin_person);
		leaveMsgEdit = (EditText) findViewById(R.id.et_leave_msg_to_landlord);
		checkInTimeText = (TextView) findViewById(R.id.tv_checkin_time);
		checkInTotalDaysText = (TextView) findViewById(R.id.tv_checkin_total_days);
		totalPriceText = (TextView) findViewById(R.id.tv_total_price);
		serviceChargeHintText = (TextView) findViewById(R.id.tv_service_charge_hint);
		submitText = (TextView) findViewById(R.id.tv_submit);
		totalDaysText = (TextView) findViewById(R.id.tv_total_days);
		checkInDateText = (TextView) findViewById(R.id.tv_check_in_date);
		departureDateText = (TextView) findViewById(R.id.tv_departure_date);
		selectDateLayout = (RelativeLayout) findViewById(R.id.rl_select_date);
		houseNameText = (TextView) findViewById(R.id.tv_house_name);
		houseTypeText = (TextView) findViewById(R.id.tv_house_type);
		houseInfoText = (TextView) findViewById(R.id.tv_house_information);
		houseFacilityText = (TextView) findViewById(R.id.tv_house_facility);
		roomNumView = (AddSubView) findViewById(R.id.add_sub_view_room_num);
		maxPeopleText = (TextView) findViewById(R.id.tv_max_people_num);
		remainingRoomText = (TextView) findViewById(R.id.tv_remaining_room_num);
		lookDetailsText = (TextView) findViewById(R.id.tv_look_details);
		facilitiesLayout = (LinearLayout) findViewById(R.id.ll_facilities);
		indoorFacilitiesLayout = (LinearLayout) findViewById(R.id.ll_indoor_facilities);
		commonFacilitiesLayout = (LinearLayout) findViewById(R.id.ll_commonality_facilities);
		indoorFacilityText = (TextView) findViewById(R.id.tv_indoor_facility);
		outdoorFacilityText = (TextView) findViewById(R.id.tv_outdoor_facility);
		bookRuleLayout = (LinearLayout) findViewById(R.id.ll_book_rule);
		noCancelLayout = (RelativeLayout) findViewById(R.id.rl_no_cancel);
		canCancelLayout = (LinearLayout) findViewById(R.id.ll_can_cancel);
		rule3TitleText = (TextView) findViewById(R.id.tv_rule3_title);
		rule3ContentText = (TextView) findViewById(R.id.tv_rule3_content);
		rule4TitleText = (TextView) findViewById(R.id.tv_rule4_title);
		rule4ContentText = (TextView) findViewById(R.id.tv_rule4_content);
		rule5TitleText = (TextView) findViewById(R.id.tv_rule5_title);
		rule5ContentText = (TextView) findViewById(R.id.tv_rule5_content);

		// Listeners and the clause span come after all lookups because they touch the views found
		// above.
		bindListeners();
		initSpannableClause();
	}

	private void initSpannableClause() {
		// Styles the clause text from the layout. The character at index 2 becomes bold and theme
		// red. A clickable ExceptionClauseSpan covers indices length-7 through length-2, so a
		// 20-character text links indices 13 to 18. The text needs at least seven characters for
		// these bounds to stay valid.
		exceptionClauseText = (TextView) findViewById(R.id.tv_exception_clause);
		SpannableString span = new SpannableString(exceptionClauseText.getText().toString());
		span.setSpan(new StyleSpan(Typeface.BOLD), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), 2, 3,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		int length = exceptionClauseText.getText().toString().length();
		span.setSpan(new ExceptionClauseSpan(this), length - 7, length - 1,
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without LinkMovementMethod the clickable span would not receive taps.
		exceptionClauseText.setMovementMethod(LinkMovementMethod.getInstance());
		exceptionClauseText.setText(span);
	}

	private void bindListeners() {
		// Price, submit, date and details taps all go to onClick, and both room-count listeners
		// are added in between.
		totalPriceText.setOnClickListener(this);
		submitText.setOnClickListener(this);
		setRoomCountListener();
		addCountWatcher();
		selectDateLayout.setOnClickListener(this);
		lookDetailsText.setOnClickListener(this);
	}

	/**
	 * 直接在输入框输入房间数量的监听
	 */
	private void addCountWatcher() {
		roomNumView.getCountEditText().addTextChangedListener(new CountTextWatcher(this));
	}

	/**
	 * 为房间数量的加减控件设置监听
	 */
	private void setRoomCountListener() {
		roomNumView.setOnAddOrSubClicked(new AddSubClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PageTracker.trackPage("youfangOrderFilledPage");
		loadIntentData();
	}

	/**
	 * 
	 * 加载intent携带的数据
	 */
	private void loadIntentData() {
		// A missing extra is replaced by a new ParamsFromDetail so the field reads below start
		// from an object.
		paramsFromDetail = (ParamsFromDetail) getIntent().getSerializableExtra("ParamsFromDetail");
		if (CityIdResolver.isNull(paramsFromDetail)) {
			paramsFromDetail = new ParamsFromDetail();
		}
		houseBaseInfo = paramsFromDetail.HouseBaseInfo;
		// Typing into the counter is allowed only until the first price reply, which turns it off
		// in handlePriceDetails.
		roomNumView.setEditTextEnable(true);
		showMaxPeopleText();
		showRentalTypeInfo();
		showFacilities();
		FormatValidator.setNameFilter(checkInPersonEdit);
		apartmentName = paramsFromDetail.apartmentName;
		confirmed = paramsFromDetail.isConfirm;
		// weekDayNames and createOrderReq must exist before showCheckInOut, which indexes the
		// array and writes the dates into the request; requestPriceDetail then reads those dates.
		weekDayNames = getResources().getStringArray(R.array.calendar_text);
		buildOrderRequest();
		showCheckInOut(paramsFromDetail.checkInDate, paramsFromDetail.checkOutDate);
		requestPriceDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so after logging in an empty name field receives the
		// account nickname.
		fillLoginNickname();
	}

	/**
	 * 创建订单对象
	 */
	private void buildOrderRequest() {
		createOrderReq = new CreateOrderReq();
		// These starting prices come from the detail screen and are replaced once the price reply
		// arrives.
		createOrderReq.roomCharge = MoneyUtil.formatPrice(paramsFromDetail.totalRoomPrice);
		createOrderReq.serviceCharge = MoneyUtil.formatPrice(paramsFromDetail.totalServicePrice);
		createOrderReq.sumPrice = MoneyUtil.formatPrice(paramsFromDetail.sumPrice);
		createOrderReq.houseId = paramsFromDetail.houseId + "";
		createOrderReq.ruleType = paramsFromDetail.isCanCancel;
		createOrderReq.ruleContent = paramsFromDetail.cancelRules;
		createOrderReq.userId = Account.getInstance().getUserId();
		createOrderReq.outerOrigin = "android";
		// Listing ids are copied only when the listing info is present; otherwise those fields
		// keep their defaults.
		if (CityIdResolver.isNotNull(houseBaseInfo)) {
			createOrderReq.hotelId = houseBaseInfo.HotelId;
			createOrderReq.channelId = houseBaseInfo.ChannelId;
			createOrderReq.ratePlanId = houseBaseInfo.RateplanId;
			createOrderReq.roomTypeId = houseBaseInfo.RoomTypeId;
		}
	}

	@SuppressLint("SetTextI18n")
	private void showMaxPeopleText() {
		// The fixed prefix is six characters, so the number starts at index 6. Only index 2 is
		// bold, while red runs from index 2 to the end and covers the number and its unit.
		SpannableString span = new SpannableString("每套最多入住" + paramsFromDetail.maxPeopleNum + "人");
		span.setSpan(new StyleSpan(Typeface.BOLD), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), 2,
				span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		maxPeopleText.setText(span);
	}

	/**
	 * 
	 * 显示房源还剩余的房间数量数字的描述 数字是红色粗体字显示
	 */
	final void showRemainingRoomText() {
		// The fixed prefix is 14 characters. Red starts at index 12, two characters before the
		// count, and runs through the count and the unit, while bold covers only index 2. For a
		// count of 3 the text is 16 characters long and red spans indices 12 to 15.
		SpannableString span = new SpannableString("根据您入住的选择，该房源剩余"
				+ remainingRoomCount + roomUnitName);
		span.setSpan(new StyleSpan(Typeface.BOLD), 2, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_red)), 12,
				span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		remainingRoomText.setText(span);
	}

	/**
	 * 根据返回的出租类型数据，房源的描述信息
	 */
	private void showRentalTypeInfo() {
		houseNameText.setText(paramsFromDetail.apartmentName);
		// RentalTypeCode must parse as an integer, or this throws during loadIntentData. Codes 0,
		// 1 and 2 pick the units 套, 间 and 位 with their descriptions. Any other code leaves the
		// labels untouched and uses 套.
		switch (Integer.parseInt(houseBaseInfo.RentalTypeCode)) {
		case 0:
			roomUnitName = "套";
			houseTypeText.setText("整套出租:");
			houseInfoText.setText(houseBaseInfo.AreaDesc + "㎡" + "    "
					+ houseBaseInfo.RoomAndLobbyDesc);
			break;
		case 1:
			houseTypeText.setText("单间出租:");
			houseInfoText.setText(houseBaseInfo.AreaDesc + "㎡" + "    "
					+ houseBaseInfo.BathroomTypeDesc);
			roomUnitName = "间";
			break;
		case 2:
			houseTypeText.setText("床位/沙发出租:");
			houseInfoText.setText(houseBaseInfo.AreaDesc + "㎡" + "    "
					+ houseBaseInfo.BedTypeDesc);
			roomUnitName = "位";
			break;

		default:
			roomUnitName = "套";
			break;
		}
	}

	/**
	 * 
	 * 显示房源设施
	 */
	private void showFacilities() {
		// With no facility list the whole facility block is hidden, and the title lists stay null.
		if (null == houseBaseInfo.Facilities) {
			facilitiesLayout.setVisibility(View.GONE);
		} else {
			indoorFacilityList = new ArrayList<String>();
			outdoorFacilityList = new ArrayList<String>();
			allFacilityList = new ArrayList<String>();
			for (int i = 0; i < houseBaseInfo.Facilities.size(); i++) {
				DetailsFacility facility = houseBaseInfo.Facilities.get(i);
				// Code 2 goes to the shared list and code 3 to the indoor list; titles with any
				// other code are dropped.
				if (facility.FacilityTypeCode.equals("2")) { // 公共设施
					outdoorFacilityList.add(houseBaseInfo.Facilities.get(i).FacilityTitle);
				} else if (facility.FacilityTypeCode.equals("3")) { // 室内设施
					indoorFacilityList.add(houseBaseInfo.Facilities.get(i).FacilityTitle);
				}
			}

			// Each list is shown by stripping the brackets from List.toString and turning commas
			// into 、. For example, [Wi-Fi, TV] becomes Wi-Fi、 TV with the space kept. A title that
			// itself contains a comma or bracket is altered the same way.
			indoorFacilityText.setText(indoorFacilityList.toString().replace("[", "").replace("]", "").replace(",", "、"));
			outdoorFacilityText.setText(outdoorFacilityList.toString().replace("[", "").replace("]", "").replace(",", "、"));

			// Indoor titles come first in the combined list, so the short summary lists them
			// first.
			allFacilityList.addAll(indoorFacilityList);
			allFacilityList.addAll(outdoorFacilityList);

			ArrayList<String> temp = new ArrayList<String>();
			// With more than four titles the summary shows the first four plus the total; six
			// titles give A、 B、 C、 D等6项.
			if (allFacilityList.size() > 4) {
				for (int i = 0; i < 4; i++) {
					temp.add(allFacilityList.get(i));
				}
				houseFacilityText.setText(temp.toString().replace("[", "").replace("]", "").replace(",", "、") + "等" + allFacilityList.size() + "项");
			} else if (allFacilityList.size() < 4 | allFacilityList.size() > 0) {
				houseFacilityText.setText(allFacilityList.toString().replace("[", "").replace("]", "").replace(",", "、"));
			}
		}
	}

	/**
	 * 
	 * 价格总价改变时 价格的展示
	 */
	final void updatePriceDisplay() {
		// Recomputes the totals from the last price reply times the counter value. Room 300.5,
		// service 20 and 2 units give a sum of 641.0, room 601.0 and service 40.0. Each value goes
		// through MoneyUtil.round to two places. A missing service price counts as zero.
		if (!TextUtils.isEmpty(priceDetails.TotalHousePrice)) {
			try {
				Double roomCharge = Double.valueOf(priceDetails.TotalHousePrice);
				Double serviceCharge = 0.0;
				if (!TextUtils.isEmpty(priceDetails.TotalServicePrice)) {
					serviceCharge = Double.valueOf(priceDetails.TotalServicePrice);
				}
				double currentSumPrice = roomCharge + serviceCharge;
				// Each total is first stored as the string of the raw product, then reparsed and
				// rounded, so the request fields end up as rounded strings.
				createOrderReq.sumPrice = currentSumPrice * roomNumView.getCount() + "";
				createOrderReq.sumPrice = MoneyUtil.round(Double.parseDouble(createOrderReq.sumPrice), 2) + "";
				createOrderReq.roomCharge = roomCharge * roomNumView.getCount() + "";
				createOrderReq.roomCharge = MoneyUtil.round(Double.parseDouble(createOrderReq.roomCharge), 2) + "";
				createOrderReq.serviceCharge = serviceCharge * roomNumView.getCount() + "";
				createOrderReq.serviceCharge = MoneyUtil.round(Double.parseDouble(createOrderReq.serviceCharge), 2) + "";
				totalPriceText.setText("¥" + createOrderReq.sumPrice);
				// The service hint shows only when the service charge is not zero.
				serviceChargeHintText.setVisibility(serviceCharge == 0 ? View.GONE : View.VISIBLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据传递来的日期数据，在页面中展现
	 * 
	 * @param checkIn
	 * @param checkOut
	 */
	@SuppressLint("SimpleDateFormat")
	private void showCheckInOut(Calendar checkIn, Calendar checkOut) {
		// Renders both date tiles and writes the night count and both yyyy-MM-dd dates into
		// createOrderReq, which the next price request reads.
		long totalDays = DateUtils.daysBetween(checkIn, checkOut);
		String checkInDate = DateUtils.format(checkIn, "MM月dd日");
		String checkOutDate = DateUtils.format(checkOut, "MM月dd日");
		String checkInText = getString(R.string.check_in);
		String checkOutText = getString(R.string.check_out);
		int sp14 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		SpannableString checkinSpan = new SpannableString(checkInText + "\n\n" + checkInDate + "("
				+ weekDayNames[checkIn.get(Calendar.DAY_OF_WEEK) - 1] + ")");
		// Text after the label is set to 14sp, while the colour always starts at index 3 whatever
		// the label's length.
		checkinSpan.setSpan(new AbsoluteSizeSpan(sp14, false), checkInText.length(),
				checkinSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		checkinSpan
				.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.little_orange)), 3,
						checkinSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		SpannableString checkoutSpan = new SpannableString(checkOutText + "\n\n" + checkOutDate
				+ "(" + weekDayNames[checkOut.get(Calendar.DAY_OF_WEEK) - 1] + ")");
		checkoutSpan.setSpan(new AbsoluteSizeSpan(sp14, false), checkOutText.length(),
				checkoutSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		checkoutSpan
				.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.little_orange)), 3,
						checkoutSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		createOrderReq.totalDays = totalDays;
		// A fixed locale keeps the request dates in one format on every device.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		createOrderReq.arriveDate = dateFormat.format(checkIn.getTime());
		createOrderReq.leaveDate = dateFormat.format(checkOut.getTime());
		checkInDateText.setText(checkinSpan);
		departureDateText.setText(checkoutSpan);
		totalDaysText.setText("(共" + totalDays + "晚)");
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Taps on the total price reach the default branch and do nothing here beyond the super
		// call.
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_look_details:
			toggleDetails();
			break;
		case R.id.rl_select_date:
			PageTracker.trackEvent("youfangOrderFilledPage", "arriveLeaveTime");
			openDatePicker();
			break;
		case R.id.tv_submit:
			PageTracker.trackEventWithFlag("youfangOrderFilledPage", "submit", true);
			// Only the trimmed message length is tracked, not its text.
			int number = leaveMsgEdit.getText().toString().trim().length();
			Map<String, String> prop = new HashMap<String, String>();
			prop.put("page", "youfangOrderFilledPage");
			prop.put("message", number + "");
			PageTracker.trackEventWithInfo("youfangOrderFilledPage", "submit", prop);
			// The form is copied into the request first, because validateAndSubmit only reads
			// createOrderReq.
			fillOrderParams();
			validateAndSubmit();
			break;
		default:
			break;
		}
	}

	/**
	 * 当查看详情的时候去掉房源设置描述视图，打开预定规则
	 */
	private void toggleDetails() {
		// Collapsing restores the facility summary and hides both detail lists and the rules.
		if (detailsExpanded) {
			detailsExpanded = false;
			lookDetailsText.setCompoundDrawablesWithIntrinsicBounds(0,
					0,
					R.drawable.icon_green_arrow_down, 0);
			lookDetailsText.setText("查看详情");
			indoorFacilitiesLayout.setVisibility(View.GONE);
			commonFacilitiesLayout.setVisibility(View.GONE);
			bookRuleLayout.setVisibility(View.GONE);
			facilitiesLayout.setVisibility(View.VISIBLE);
		} else {
			detailsExpanded = true;
			lookDetailsText.setCompoundDrawablesWithIntrinsicBounds(0,
					0,
					R.drawable.icon_green_arrow_up, 0);
			lookDetailsText.setText("");
			// 显示设施详情
			if (indoorFacilityList != null && indoorFacilityList.size() > 0) {
				indoorFacilitiesLayout.setVisibility(View.VISIBLE);
			} else {
				indoorFacilitiesLayout.setVisibility(View.GONE);
			}

			if (outdoorFacilityList != null && outdoorFacilityList.size() > 0) {
				commonFacilitiesLayout.setVisibility(View.VISIBLE);
			} else {
				commonFacilitiesLayout.setVisibility(View.GONE);
			}
			bookRuleLayout.setVisibility(View.VISIBLE);
			facilitiesLayout.setVisibility(View.GONE);
			// 预定是否可取消显示
			if (paramsFromDetail.isCanCancel) {
				noCancelLayout.setVisibility(View.GONE);
				canCancelLayout.setVisibility(View.VISIBLE);
				BookingCancelRule bookingCancelRule = paramsFromDetail.BookingCancelRule;
				if (!CityIdResolver.isNull(bookingCancelRule)) {
					List<CancelRulesForOrder> cancelRule = bookingCancelRule.CancelRulesForOrder;
					if (!CityIdResolver.isEmpty(cancelRule)) {
						if (CityIdResolver.isNotNull(cancelRule.get(0))) {
							rule3TitleText.setText(cancelRule.get(0).Title);
							rule3ContentText.setText(cancelRule.get(0).Detail);
						}
						if (cancelRule.size() > 1 && CityIdResolver.isNotNull(cancelRule.get(1))) {
							rule4TitleText.setText(cancelRule.get(1).Title);
							rule4ContentText.setText(cancelRule.get(1).Detail);
						}
						if (cancelRule.size() > 2 && CityIdResolver.isNotNull(cancelRule.get(2))) {
							rule5TitleText.setText(cancelRule.get(2).Title);
							rule5ContentText.setText(cancelRule.get(2).Detail);
						}
					}
				}
			} else {
				noCancelLayout.setVisibility(View.VISIBLE);
				canCancelLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取数据后重新赋值，再刷新中显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100, used by openDatePicker, is handled. The new dates are stored
		// back, rendered and then priced again.
		if (resultCode == Activity.RESULT_OK && requestCode == 100) {
			ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get(
					"ApartmentDatepickerParam");
			paramsFromDetail.checkInDate = param.checkInDate;
			paramsFromDetail.checkOutDate = param.checkOutDate;
			showCheckInOut(param.checkInDate, param.checkOutDate);
			requestPriceDetail();
		}
	}

	/**
	 * 请求接口查询价格
	 */
	private void requestPriceDetail() {
		// Dates and house id come from createOrderReq, so showCheckInOut must run first. The user
		// id is sent only when logged in. The reply reaches onTaskPost as getPriceDetail.
		GetPriceDetailsReq priceDetailsReq = new GetPriceDetailsReq();
		priceDetailsReq.HouseId = createOrderReq.houseId;
		priceDetailsReq.CheckInDate = createOrderReq.arriveDate;
		priceDetailsReq.CheckOutDate = createOrderReq.leaveDate;
		if (Account.getInstance().isLogin()) {
			priceDetailsReq.UserId = Account.getInstance().getUserId();
		}
		if (CityIdResolver.isNotNull(houseBaseInfo)) {
			priceDetailsReq.ChannelId = houseBaseInfo.ChannelId;
			priceDetailsReq.HotelId = houseBaseInfo.HotelId;
			priceDetailsReq.RatePlanId = houseBaseInfo.RateplanId;
			priceDetailsReq.RoomTypeId = houseBaseInfo.RoomTypeId;
		}
		request(priceDetailsReq, ApartmentAPI.getPriceDetail, true);
	}

	/**
	 * 启动入住日期选择
	 */
	private void openDatePicker() {
		Intent intent = new Intent(this, NewDatePickerPopActivity.class);
		ApartmentDatepickerParam datepickerParam = new ApartmentDatepickerParam();
		// 将控制最长住及最短住的数据替换
		BookingCancelRule bookingCancelRule = paramsFromDetail.BookingCancelRule;
		HouseBaseInfo houseBaseInfo = paramsFromDetail.HouseBaseInfo;
		// The picker does not open when either the cancel rule or the listing info is missing.
		if (CityIdResolver.isNull(bookingCancelRule) | CityIdResolver.isNull(houseBaseInfo)) {
			return;
		}
		// MaxStayDays, MinStayDays and MinAdvanceBookingDays must be integer strings or parseInt
		// throws; MaxAdvanceBookingDays is optional.
		datepickerParam.longestStay = Integer.parseInt(bookingCancelRule.MaxStayDays);
		datepickerParam.shortestStay = Integer.parseInt(bookingCancelRule.MinStayDays);
		datepickerParam.MinAdvanceBookingDays = Integer.parseInt(bookingCancelRule.MinAdvanceBookingDays);
		if (!TextUtils.isEmpty(bookingCancelRule.MaxAdvanceBookingDays)) {
			datepickerParam.MaxAdvanceBookingDays = Integer.parseInt(bookingCancelRule.MaxAdvanceBookingDays);
		}
		datepickerParam.checkInDate = paramsFromDetail.checkInDate;
		datepickerParam.checkOutDate = paramsFromDetail.checkOutDate;
		// The picker offers 180 days from today and returns through onActivityResult with code
		// 100.
		datepickerParam.startDate = DateUtils.today();
		datepickerParam.dateRange = 180;
		datepickerParam.currentCityType = 0;
		datepickerParam.houseId = paramsFromDetail.houseId;
		datepickerParam.ChannelId = houseBaseInfo.ChannelId;
		datepickerParam.RateplanId = houseBaseInfo.RateplanId;
		datepickerParam.HotelId = houseBaseInfo.HotelId;
		datepickerParam.RoomTypeId = houseBaseInfo.RoomTypeId;
		datepickerParam.RentalTypeCode = houseBaseInfo.RentalTypeCode;
		intent.putExtra("ApartmentDatepickerParam", datepickerParam);
		launchForResult(intent, 100);
	}

	@Override
	public void back() {
		// The back tap is tracked before the base class handles it.
		PageTracker.trackEvent("youfangOrderFilledPage", "back");
		super.back();
	}

	/**
	 * 验证内容是否合法
	 */
	private void validateAndSubmit() {
		// The checks run in order and stop at the first failure with a toast: empty name, a
		// counter at or below zero, a sensitive word, then a bad name format.
		if (TextUtils.isEmpty(createOrderReq.userId)) {
			createOrderReq.userId = Account.getInstance().getUserId();
		}
		if (StringUtils.isEmpty(createOrderReq.customerName)) {
			ToastUtils.show(this, R.string.please_input_check_in_person);
		} else if (roomNumView.getCount() <= 0) {
			ToastUtils.show(this, R.string.please_input_check_in_room_num);
		} else if (ContentLimitChecker.containsSensitiveWord(createOrderReq.customerName)) {
			ToastUtils.show(this, R.string.check_in_person_cannont_contains_sensitive_word);
		} else if (!FormatValidator.isValidName(createOrderReq.customerName)) {
			ToastUtils.show(this, R.string.check_in_person_formatter_wrong);
		} else {
			// The malicious-content dialog only warns. The flow continues, and the message is then
			// filtered.
			if (InputFilters.isMalicious(createOrderReq.messageToLandlord, this)) {
				DialogUtil.showInfoDialog(this, R.string.warning, R.string.malicious_tips);
			}
			createOrderReq.messageToLandlord = new TextFilter(createOrderReq.messageToLandlord).filter();
			// A filtered message over 80 characters blocks submission. A guest is sent to login.
			// The order goes out only when sumPrice is not empty.
			if (createOrderReq.messageToLandlord.length() > 80) {
				ToastUtils.show(this, R.string.leave_msg_can_not_over_80);
			} else if (!Account.getInstance().isLogin()) {
				goToLogin();
			} else if (!TextUtils.isEmpty(createOrderReq.sumPrice)) {
				submitOrder();
			}
		}
	}

	/**
	 * 提交订单
	 */
	private void submitOrder() {
		// Sends the whole shared request; the reply is handled as createOrder in onTaskPost.
		request(createOrderReq, ApartmentAPI.createOrder, true);
	}

	/*
	 * 接口返回值处理
	 */
	@Override
	public void onTaskPost(RequestTask task, IResponse<?> resp) {
		super.onTaskPost(task, resp);
		// The action id stored on the request option selects the handler below.
		ApartmentAPI actionId = (ApartmentAPI) task.getRequestOption().getHusky();
		JSONObject json = null;
		try {
			json = JSON.parseObject(((StringResponse) resp).getContent());
		} catch (Exception e) {
			// After a parse failure json stays null, so the no-response toast follows the
			// parse-error toast.
			e.printStackTrace();
			ToastUtils.show(this, R.string.parse_error);
		}
		if (null == json) {
			ToastUtils.show(this, R.string.server_not_responding);
			return;
		}
		// When handleResponse returns true, neither action handler runs.
		boolean shouldReturn = handleResponse(task, json);
		if (!shouldReturn) {
			switch (actionId) {
			case createOrder:
				handleOrderCreated(json);
				break;
			case getPriceDetail:
				handlePriceDetails(json);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 
	 * 处理价格详情数据
	 * 
	 * @param json
	 */
	private void handlePriceDetails(JSONObject json) {
		// Replaces the request prices with the server totals and rebuilds the per-night list from
		// each item's OriginalPrice and Date; an empty PriceDetail leaves the list empty.
		priceDetails = JSON.toJavaObject(json, PriceDetailsResponse.class);
		createOrderReq.sumPrice = MoneyUtil.formatPrice(priceDetails.TotalPrice);
		createOrderReq.roomCharge = priceDetails.TotalHousePrice;
		createOrderReq.serviceCharge = priceDetails.TotalServicePrice;
		createOrderReq.reserveDaysPriceList = new ArrayList<ReserveDaysPriceItem>();
		ReserveDaysPriceItem reserveDaysPriceItem;
		if (CityIdResolver.isNotEmpty(priceDetails.PriceDetail)) {
			for (PriceDetailItem priceDetailItem : priceDetails.PriceDetail) {
				reserveDaysPriceItem = new ReserveDaysPriceItem();
				reserveDaysPriceItem.price = priceDetailItem.OriginalPrice;
				reserveDaysPriceItem.reserveDay = priceDetailItem.Date;
				createOrderReq.reserveDaysPriceList.add(reserveDaysPriceItem);
			}
		}

		// The counter is reset to max LeftHouseAmount, count 1 and min 1, and typing is disabled.
		// Any earlier room choice is dropped after a date change. The totals and stock text are
		// redrawn last because they read the values set here.
		remainingRoomCount = priceDetails.LeftHouseAmount;
		roomNumView.setUnitName(roomUnitName);
		roomNumView.setMax(remainingRoomCount);
		roomNumView.setCount(1);
		roomNumView.setMin(1);
		roomNumView.setEditTextEnable(false); // 点击选择不能修改不能编辑
		updatePriceDisplay();
		showRemainingRoomText();
	}

	/**
	 * 
	 * 处理创建订单接口返回数据
	 * 
	 * @param json
	 */
	private void handleOrderCreated(JSONObject json) {
		String gorderId = json.getString("gorderId");
		String info = json.getString("orderId");
		String payEndTimeDesc = json.getString("payEndTimeDesc");
		// An empty orderId falls back to gorderId for the order id shown on the next screen.
		if (TextUtils.isEmpty(info)) {
			info = gorderId;
		}
		Intent intent = new Intent(this, BookingSubmitedActivity.class);
		BookSubmittedParam param = new BookSubmittedParam();
		param.gorderId = gorderId;
		param.orderId = info;
		param.apartmentName = apartmentName;
		param.createOrderReq = createOrderReq;
		param.isConfirm = confirmed;
		param.payEndTimeDesc = payEndTimeDesc;
		intent.putExtra("bookSubmitedParams", param);
		startActivity(intent);
		// Finishing removes this form from the back stack once the confirmation screen starts.
		finish();
	}

	/**
	 * 填充表单信息
	 */
	private void fillOrderParams() {
		// The bought count is capped at the known stock, so a counter of 5 with 3 left sends 3.
		if (roomNumView.getCount() > remainingRoomCount) {
			createOrderReq.buyCount = remainingRoomCount;
		} else {
			createOrderReq.buyCount = roomNumView.getCount();
		}
		createOrderReq.customerName = checkInPersonEdit.getText().toString().trim();
		createOrderReq.messageToLandlord = leaveMsgEdit.getText().toString().trim();
		// A fresh trace id is generated on every submit tap, including taps that later fail
		// validation.
		createOrderReq.traceId = CityIdResolver.generateTraceId();
	}

	/**
	 * 填充登录成功后的用户昵称
	 */
	private void fillLoginNickname() {
		// Only an empty name field is filled, so a typed name survives a return from login, and
		// the cursor moves to the end of the nickname.
		if (Account.getInstance().isLogin() && TextUtils.isEmpty(checkInPersonEdit.getText().toString().trim())) {
			checkInPersonEdit.setText(Account.getInstance().getNickName());
			checkInPersonEdit.setSelection(checkInPersonEdit.getText().toString().trim().length());
		}
	}

	private void goToLogin() {
		// Passes this class name as comeFrom. Nothing in this class resubmits on return, so the
		// user taps submit again.
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("comeFrom", "com.velralio.android.youfang.activity.AskForBookingActivity");
		startActivity(intent);
	}
}
