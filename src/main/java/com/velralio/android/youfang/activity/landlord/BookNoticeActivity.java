/*
 * Edits a house's booking rules: stay length, check-in hours, advance booking days and an optional
 * cancellation policy. initContentView binds the fields and prefills them from a BookingNoticeInfo
 * extra, turning stored seconds into whole hours. Hour and day fields are filled through a list
 * picker dialog. submit checks the required fields, converts hours back to seconds and sends
 * saveRequirementByHouse. A successful reply in onTaskPost returns RESULT_OK with hasModification
 * set and then calls back().
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.BookingNoticeInfo;
import com.velralio.android.youfang.request.BookNoticeReq;
import com.velralio.android.youfang.ui.SlipSwitchButton;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.InputFilterUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 
 * 编辑入住规则信息
 *
 */
public class BookNoticeActivity extends
		BaseVolleyActivity<IResponse<?>> implements
		View.OnClickListener {

	private EditText minDaysEdit; // 最短入住天数
	private EditText maxDaysEdit; // 最长入住时间
	/**
	 * Time fields hold whole hours as text, e.g. 14, while the request and BookingNoticeInfo use
	 * seconds.
	 */
	private EditText bookedBeginEdit; // 预订入住起始时间
	private EditText bookedEndEdit; // 预订入住结束时间
	private EditText advanceDaysEdit; // 至少提前预定天数
	private EditText freeCancelDaysEdit; // 可免费取消提前天数
	private EditText freeCancelTimeEdit; // 提前取消截止时间 24小时制


	// 取消政策
	private SlipSwitchButton allowCancelSwitch;
	/**
	 * Shown only while cancellation is allowed; fillForm sets its visibility from CancelType.
	 */
	LinearLayout cancelRulesLayout; // toggle之后展示的布局
	EditText notAllowedCancelTimeEdit; // 规定时间内不允许取消
	EditText chargeTimeEdit; // 收取部分预定费用截止时间
	private EditText chargePercentEdit; // 收取的比例

	/**
	 * Built on the first click and reused for every hour picker.
	 */
	private ArrayList<String> timeList;

	/**
	 * Loaded from array resources in initContentView; each picker gets its own list copy.
	 */
	private String[] dayOptions;
	private String[] timeOptions;

	// 数据
	private Long publisherUid; // 房东账号
	/**
	 * 0 means cancellation is not allowed and 1 that it is; submit sends it as CancelType and
	 * reads the cancel fields only for 1.
	 */
	Byte cancelType;
	private BookingNoticeInfo bookingNotice;
	/**
	 * 保存按钮
	 */
	private TextView saveButton;

	/**
	 * Created on the first submit and reused, so fields set by an earlier submit stay on it.
	 */
	private BookNoticeReq request;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reports the page open under the same page key used for the save and back events.
		EventReportTools.sendPageOpenEvent("youfangBookNoticePage");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_calendar_setting);
		setHeader(R.string.title_setting);
		
		// Views are bound before fillForm so it can write into them.
		bindViews();
		
		dayOptions = getResources().getStringArray(R.array.day_list);
		timeOptions = getResources().getStringArray(R.array.time_list);

		// Long.parseLong throws NumberFormatException if the account's user id is not numeric.
		publisherUid = Long.parseLong(Account.getInstance().getUserId());
		// Stays 0 unless fillForm finds CancelType 1.
		cancelType = 0; // 默认不允许取消
		
		// May be null when the caller passes no rule; fillForm then leaves the form empty.
		bookingNotice = (BookingNoticeInfo) getIntent().getSerializableExtra("modifyHouseBookNotice");

		fillForm(bookingNotice);
	}
	
	private void bindViews() {
		minDaysEdit = (EditText) findViewById(R.id.et_min_day);
		maxDaysEdit = (EditText) findViewById(R.id.et_max_day);
		bookedBeginEdit = (EditText) findViewById(R.id.et_booked_begin_time);
		bookedEndEdit = (EditText) findViewById(R.id.et_booked_end_time);
		advanceDaysEdit = (EditText) findViewById(R.id.et_advance_days);
		// 允许取消预定
		freeCancelDaysEdit = (EditText) findViewById(R.id.et_cancel_time_free_day);
		freeCancelTimeEdit = (EditText) findViewById(R.id.et_cancel_time_free_time);
		chargeTimeEdit = (EditText) findViewById(R.id.et_cancel_time_charge_time);
		chargePercentEdit = (EditText) findViewById(R.id.et_charge_percent);
		notAllowedCancelTimeEdit = (EditText) findViewById(R.id.et_not_allowed_cancel_time); // 不允许取消的时间
		allowCancelSwitch = (SlipSwitchButton) findViewById(R.id.switch_is_allowed_cancel);

		// 取消政策
		cancelRulesLayout = (LinearLayout) findViewById(R.id.layout_cancel_rules);
		saveButton = (TextView) findViewById(R.id.save_tv);

		bookedBeginEdit.setOnClickListener(this);
		bookedEndEdit.setOnClickListener(this);
		freeCancelDaysEdit.setOnClickListener(this);
		chargeTimeEdit.setOnClickListener(this);
		freeCancelTimeEdit.setOnClickListener(this);
		notAllowedCancelTimeEdit.setOnClickListener(this); // 不能取消的时间
		saveButton.setOnClickListener(this);
		// 默认关闭
		allowCancelSwitch.setChecked(false);
		// Dragging the switch is turned off; SlipSwitchListener receives its changes.
		allowCancelSwitch.setSupportDrag(false);
		allowCancelSwitch.setOnChangedListener(new SlipSwitchListener(this));

		InputFilterUtils.setNumberRegion(chargePercentEdit, 100, 0);
		InputFilterUtils.setNumberRegion(maxDaysEdit, 180, 1);
		InputFilterUtils.setNumberRegion(minDaysEdit, 180, 1);
		InputFilterUtils.setNumberRegion(advanceDaysEdit, 180, 0);
	}

	private void fillForm(
			BookingNoticeInfo bookingNotice) {
		// An Id of 0 counts as no saved rule, so the form stays blank and cancelType stays 0.
		if (bookingNotice != null && bookingNotice.Id != 0) {
			minDaysEdit.setText(bookingNotice.MinStayDays + "");
			maxDaysEdit.setText(bookingNotice.MaxStayDays + "");
			// Seconds become hours by integer division: 50400 shows as 14, and 52200 also shows as
			// 14, dropping the half hour.
			bookedBeginEdit.setText((bookingNotice.CheckInTimeStart / 3600)
					+ "");
			bookedEndEdit
					.setText((bookingNotice.CheckInTimeEnd / 3600) + "");
			advanceDaysEdit.setText(bookingNotice.AdvanceBookingDays + "");

			if (bookingNotice.CancelType == 1) {
				allowCancelSwitch.setChecked(true);
				cancelRulesLayout.setVisibility(View.VISIBLE);
				freeCancelDaysEdit
						.setText(bookingNotice.AdvanceCancelDays + "");
				freeCancelTimeEdit
						.setText((bookingNotice.AdvanceCancelDaysTime / 3600)
								+ "");
				chargeTimeEdit
						.setText((bookingNotice.CheckInDayCancelTimeEnd / 3600)
								+ "");
				notAllowedCancelTimeEdit
						.setText(bookingNotice.CheckInDayCancelTimeEnd / 3600
								+ "");
				chargePercentEdit.setText(bookingNotice.CancelCharge + "");
				cancelType = 1;
			} else {
				// 不支持取消
				allowCancelSwitch.setChecked(false);
				cancelRulesLayout.setVisibility(View.GONE);
				cancelType = 0;
			}
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		super.onClick(view);
		// Built once here, before the switch, so every hour picker shares it.
		if (timeList == null) {
			timeList = getTimeOptions();
		}
		switch (view.getId()) {
		case R.id.save_tv:
			EventReportTools.sendPageSpotEvent("youfangBookNoticePage", "save");
			submit();
			break;
		case R.id.et_booked_begin_time:
			showPicker(timeList, bookedBeginEdit);
			break;
		case R.id.et_booked_end_time:
			showPicker(timeList, bookedEndEdit);
			break;
		case R.id.et_cancel_time_free_day:
			// getDayOptions builds a new list on each click.
			showPicker(getDayOptions(), freeCancelDaysEdit);
			break;
		case R.id.et_cancel_time_free_time:
			showPicker(timeList, freeCancelTimeEdit);
			break;
		case R.id.et_cancel_time_charge_time:
			showPicker(timeList, chargeTimeEdit);
			break;
		case R.id.et_not_allowed_cancel_time:
			// Falls through to default, which only breaks.
			showPicker(timeList, notAllowedCancelTimeEdit);
		default:
			break;
		}
	}

	private void submit() {

		String minDays = minDaysEdit.getText().toString();
		String maxDays = maxDaysEdit.getText().toString();
		String checkInTimeStart = bookedBeginEdit.getText().toString();
		String checkInTimeEnd = bookedEndEdit.getText().toString();
		String advanceBookingDays = advanceDaysEdit.getText().toString();

		// All five fields must be filled before they are parsed below.
		if (StringUtils.isEmpty(minDays)
				|| StringUtils.isEmpty(maxDays)
				|| StringUtils.isEmpty(checkInTimeStart)
				|| StringUtils.isEmpty(checkInTimeEnd)
				|| StringUtils
				.isEmpty(advanceBookingDays)) {
			// Nothing is sent and the typed values stay in the form.
			Toast.makeText(this, getString(R.string.book_rule_tip),
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (request == null) {
			request = new BookNoticeReq();
		}

		// Without a prefilled rule, HouseId is left as it already is on the request.
		if (bookingNotice != null) {
			request.HouseId = bookingNotice.HouseId;
		}
		request.PublisherUid = publisherUid;
		// Integer.parseInt throws NumberFormatException on text that is not a plain integer.
		request.MinStayDays = Integer.parseInt(minDays);
		request.MaxStayDays = Integer.parseInt(maxDays);
		// Hours become seconds: 14 gives 14 * 60 * 60 = 50400, the inverse of the division by 3600
		// in fillForm.
		request.CheckInTimeStart = Integer.parseInt(checkInTimeStart) * 60 * 60;
		request.CheckInTimeEnd = Integer.parseInt(checkInTimeEnd) * 60 * 60;
		request.AdvanceBookingDays = Integer.parseInt(advanceBookingDays);
		request.CancelType = cancelType; // 取消预定方式，1允许取消

		// The cancel fields are checked and sent only when cancellation is allowed, and an empty
		// one there also stops the submit.
		if (cancelType == 1) {
			String advanceCancelDays = freeCancelDaysEdit.getText().toString();
			String cancelDaysTime = freeCancelTimeEdit.getText().toString();
			String cancelCharge = chargePercentEdit.getText().toString();
			String daysEndTime = notAllowedCancelTimeEdit.getText().toString();
			if (StringUtils.isEmpty(advanceCancelDays)
					|| StringUtils.isEmpty(cancelDaysTime)
					|| StringUtils.isEmpty(cancelCharge)
					|| StringUtils.isEmpty(daysEndTime)) {
				Toast.makeText(this, getString(R.string.cancel_rule_tip),
						Toast.LENGTH_SHORT).show();
				return;
			}
			request.AdvanceCancelDays = Integer.parseInt(advanceCancelDays);
			request.AdvanceCancelDaysTime = Integer.parseInt(cancelDaysTime) * 60 * 60;
			// The charge percentage is sent as the raw typed string.
			request.CancelCharge = cancelCharge;
			request.CheckInDayCancelTimeEnd = Integer.parseInt(daysEndTime) * 60 * 60;
		}

		// The reply comes back to onTaskPost under the saveRequirementByHouse key.
		requestHttp(request, ApartmentAPI.saveRequirementByHouse, StringResponse.class, true);

	}

	private void showPicker(final ArrayList<String> list,
			final EditText dialogButton) {
		
		final View contentView = getLayoutInflater().inflate(
				R.layout.dialog_listview, null);
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		
		// show comes before setContentView because AlertDialog installs its own content when first
		// shown, which would replace a view set earlier.
		dialog.show();
		dialog.setContentView(contentView);

		Window window = dialog.getWindow();
		
		window.setWindowAnimations(R.style.popoutwindow_animation);
		
		WindowManager.LayoutParams wl = window.getAttributes();
		
		Display d = getWindowManager().getDefaultDisplay();
		
		// Two thirds of the display width, e.g. 720 px on a 1080 px screen; lists of more than 8
		// items also get four fifths of the height.
		wl.width = d.getWidth() * 2 / 3;
		if (list.size() > 8) {
			wl.height = d.getHeight() * 4 / 5;
		}
		window.setAttributes(wl);
		window.setGravity(Gravity.CENTER);

		TextView title = (TextView) contentView
				.findViewById(R.id.dialog_title);
		// The shared dialog layout has a title, hidden for this picker.
		title.setVisibility(View.GONE); 
		
		ListView listView = (ListView) contentView.findViewById(R.id.dialog_list);
		listView.setAdapter(new ArrayAdapter(this, R.layout.item_array_list, list));
		
		// The listener is given the target field and the dialog it was opened from.
		listView.setOnItemClickListener(new PickerItemListener(this, dialogButton, dialog));
	}

	/**
	 * Copies the resource array into a new list on each call.
	 */
	public ArrayList<String> getDayOptions() {
		ArrayList<String> list = new ArrayList<String>();
		for (String day : dayOptions) {
			list.add(day);
		}
		return list;
	}

	public ArrayList<String> getTimeOptions() {
		ArrayList<String> list = new ArrayList<String>();
		for (String time : timeOptions) {
			list.add(time);
		}
		return list;
	}

	@Override
	public void onTaskPost(ElongRequest requestTask,
			IResponse<?> bodyIResponse) {
		super.onTaskPost(requestTask, bodyIResponse);
		// A null response is ignored; a body that does not parse is logged and dropped.
		if (bodyIResponse != null) {

			JSONObject json;
			try {

				json = (JSONObject) JSONObject
						.parse(((StringResponse) bodyIResponse)
								.getContent());

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// Only a parsed body that handleIsError does not flag reaches the API switch.
			if (json != null && !handleIsError(requestTask, json)) {
				ApartmentAPI api = (ApartmentAPI) requestTask.getRequestOption()
						.getHusky();
				switch (api) {
				// Only the save reply acts; other API keys are ignored.
				case saveRequirementByHouse:
					finishWithSaved();
					break;
				default:
					break;
				}
			}
		}
	}

	private void finishWithSaved() {
		// Always flags a change, since this runs only after a confirmed save.
		Intent intents = new Intent();
		intents.putExtra("hasModification", true); // 标记更新过
		setResult(RESULT_OK, intents);
		back();
	}

	@Override
	public void back() {
		// Every back path, including the one after a save, reports the back event first.
		EventReportTools.sendPageSpotEvent("youfangBookNoticePage", "back");
		super.back();
	}

}
