/*
 * Lets a landlord load, edit and save booking and cancellation rules. Setup binds the fields,
 * loads the day and time arrays from resources and asks for the current rule. onTaskPost then
 * fills the fields, turning seconds into hours, and sets cancelType and the switch. Tapping a day
 * or time field opens a list dialog for picking a value, and save checks the required fields,
 * turns hours back into seconds and posts them. cancelType is shared: the loaded rule sets it, and
 * save reads it to decide whether to send the cancellation fields.
 */
package com.velralio.android.youfang.activity.landlord;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.velralio.android.youfang.entity.response.GetCalendarRuleResp;
import com.velralio.android.youfang.request.GetCalendarRuleReq;
import com.velralio.android.youfang.request.SetCalendarRuleReq;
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
 * 我的行事历
 */
public class CalendarSettingActivity extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener {
	private EditText minDaysEdit;// 最少入住
	private EditText maxDaysEdit;// 最多入住
	private EditText bookedBeginTimeEdit;// 预定开始时间
	private EditText bookedEndTimeEdit;// 预定结束时间
	private EditText advanceDaysEdit;// 提前预定天数

	private EditText cancelFreeDayEdit;// 提前免费取消天数
	private EditText cancelFreeTimeEdit;// 免费取消截至时间
	EditText cancelChargeTimeEdit;// 扣费取消截至时间
	private EditText chargePercentEdit;// 扣费百分比
	EditText notAllowedCancelTimeEdit;// 入住当天不可取消截至时间
	private SlipSwitchButton allowCancelSwitch;// 是否可以取消
	LinearLayout cancelRulesLayout;
	private TextView saveTextView;
	/**
	 * Raw resource arrays; getDayList and getTimeList copy them into a new list for each dialog.
	 */
	private String[] dayList;
	private String[] timeList;
	/**
	 * Parsed from the account's user id once, then sent with both the load and the save request.
	 */
	private Long publisherUid;
	/**
	 * 1 means cancellation rules are sent on save, 0 means they are not; it starts at 0 and
	 * follows the loaded rule.
	 */
	Byte cancelType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangCalendarSettingPage");
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_calendar_setting);
		setHeader(R.string.title_setting);
		bindViews();
		dayList = getResources().getStringArray(R.array.day_list);
		timeList = getResources().getStringArray(R.array.time_list);
		// parseLong throws on a non-numeric id, so the screen fails here before any request is
		// sent.
		publisherUid = Long.parseLong(Account.getInstance().getUserId());
		// Reset to 0 so a save made before the load answers sends no cancellation fields.
		cancelType = 0;
		GetCalendarRuleReq req = new GetCalendarRuleReq();
		req.PublisherUid = publisherUid;
		// The answer arrives in onTaskPost under getCalendarSet and fills the form.
		requestHttp(req, ApartmentAPI.getCalendarSet, StringResponse.class, true);
	}

	/***
	 * 绑定view
	 */
	private void bindViews() {
		minDaysEdit = (EditText) findViewById(R.id.et_min_day);
		maxDaysEdit = (EditText) findViewById(R.id.et_max_day);
		bookedBeginTimeEdit = (EditText) findViewById(R.id.et_booked_begin_time);
		bookedEndTimeEdit = (EditText) findViewById(R.id.et_booked_end_time);
		advanceDaysEdit = (EditText) findViewById(R.id.et_advance_days);

		cancelFreeDayEdit = (EditText) findViewById(R.id.et_cancel_time_free_day);
		cancelFreeTimeEdit = (EditText) findViewById(R.id.et_cancel_time_free_time);
		cancelChargeTimeEdit = (EditText) findViewById(R.id.et_cancel_time_charge_time);
		chargePercentEdit = (EditText) findViewById(R.id.et_charge_percent);
		notAllowedCancelTimeEdit = (EditText) findViewById(R.id.et_not_allowed_cancel_time);

		allowCancelSwitch = (SlipSwitchButton) findViewById(R.id.switch_is_allowed_cancel);
		cancelRulesLayout = (LinearLayout) findViewById(R.id.layout_cancel_rules);

		saveTextView = (TextView) findViewById(R.id.save_tv);

		bookedBeginTimeEdit.setOnClickListener(this);
		bookedEndTimeEdit.setOnClickListener(this);
		cancelFreeDayEdit.setOnClickListener(this);
		cancelFreeTimeEdit.setOnClickListener(this);
		cancelChargeTimeEdit.setOnClickListener(this);
		notAllowedCancelTimeEdit.setOnClickListener(this);

		saveTextView.setOnClickListener(this);

		// The switch starts off; a loaded rule with CancelType 1 turns it on.
		allowCancelSwitch.setChecked(false);
		allowCancelSwitch.setOnChangedListener(new CancelSwitchListener(this));
		// 限制输入数值范围
		InputFilterUtils.setNumberRegion(chargePercentEdit, 100, 0);
		// Day counts are held between the bounds 360 and 1, like the 100 and 0 bounds on the
		// percentage above.
		InputFilterUtils.setNumberRegion(maxDaysEdit, 360, 1);
		InputFilterUtils.setNumberRegion(minDaysEdit, 360, 1);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		// Only save and the six picker fields do work here; any other id falls through.
		switch (v.getId()) {
		// Only the analytics event is sent here; this method does nothing else for the back click.
		case R.id.common_head_back:
			EventReportTools.sendPageSpotEvent("youfangCalendarSettingPage", "back");
			break;
		case R.id.save_tv:
			EventReportTools.sendPageSpotEvent("youfangCalendarSettingPage", "save");
			saveCalendarRule();
			break;
		case R.id.et_booked_begin_time:// 预定开始时间
			showPickerDialog(getTimeList(), bookedBeginTimeEdit);
			break;
		case R.id.et_booked_end_time:// 预定结束时间
			showPickerDialog(getTimeList(), bookedEndTimeEdit);
			break;
		case R.id.et_cancel_time_free_day:// 免费取消天数
			showPickerDialog(getDayList(), cancelFreeDayEdit);
			break;
		case R.id.et_cancel_time_free_time:// 免费取消截至时间
			showPickerDialog(getTimeList(), cancelFreeTimeEdit);
			break;
		case R.id.et_cancel_time_charge_time:// 扣费取消截至时间
			showPickerDialog(getTimeList(), cancelChargeTimeEdit);
			break;
		case R.id.et_not_allowed_cancel_time:// 入住当天不可取消截至时间
			showPickerDialog(getTimeList(), notAllowedCancelTimeEdit);
			break;
		}
	}

	/** 返回键统计 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			EventReportTools.sendPageSpotEvent("youfangCalendarSettingPage", "back");
			back();
			// Returning true consumes the key, so the default back handling does not also run
			// after back().
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 储存设置
	 */
	private void saveCalendarRule() {
		String minStayDays = minDaysEdit.getText().toString();
		String maxStayDays = maxDaysEdit.getText().toString();
		String checkInStartTime = bookedBeginTimeEdit.getText().toString();
		String checkInEndTime = bookedEndTimeEdit.getText().toString();
		String advanceBookingTime = advanceDaysEdit.getText().toString();

		// Min, max and advance days and both check-in times must be filled in before anything is
		// sent.
		if (StringUtils.isEmpty(minStayDays) || StringUtils.isEmpty(maxStayDays)
				|| StringUtils.isEmpty(checkInStartTime)
				|| StringUtils.isEmpty(checkInEndTime)
				|| StringUtils.isEmpty(advanceBookingTime)) {
			Toast.makeText(this, getString(R.string.book_rule_tip),
					Toast.LENGTH_SHORT).show();
			return;
		} else {
			SetCalendarRuleReq req = new SetCalendarRuleReq();
			req.PublisherUid = publisherUid;
			// Each field must hold integer text; the checks above only reject empty fields.
			req.MinStayDays = Integer.parseInt(minStayDays);
			req.MaxStayDays = Integer.parseInt(maxStayDays);
			// The picker holds hours but the request wants seconds, so a pick of 14 is sent as
			// 14*60*60 = 50400.
			req.CheckInTimeStart = Integer.parseInt(checkInStartTime) * 60 * 60;
			req.CheckInTimeEnd = Integer.parseInt(checkInEndTime) * 60 * 60;
			req.AdvanceBookingDays = Integer.parseInt(advanceBookingTime);
			// CancelType is always sent; when it is 0 the cancellation fields stay null.
			req.CancelType = cancelType;
			if (cancelType == 1) {
				String advanceCancelDays = cancelFreeDayEdit.getText()
						.toString();
				String advanceCancelDaysTime = cancelFreeTimeEdit.getText()
						.toString();
				String cancelCharge = chargePercentEdit.getText().toString();
				String checkInDayCancelTimeEnd = notAllowedCancelTimeEdit
						.getText().toString();
				// These four fields are only required when cancellation is allowed, and an empty
				// one stops the save.
				if (StringUtils.isEmpty(advanceCancelDays)
						|| StringUtils.isEmpty(advanceCancelDaysTime)
						|| StringUtils.isEmpty(cancelCharge)
						|| StringUtils.isEmpty(checkInDayCancelTimeEnd)) {
					Toast.makeText(this, getString(R.string.cancel_rule_tip),
							Toast.LENGTH_SHORT).show();
					return;
				}
				req.AdvanceCancelDays = Integer.parseInt(advanceCancelDays);
				req.AdvanceCancelDaysTime = Integer
						.parseInt(advanceCancelDaysTime) * 60 * 60;
				// The percentage is sent as the typed text without parsing.
				req.CancelCharge = cancelCharge;
				req.CheckInDayCancelTimeEnd = Integer
						.parseInt(checkInDayCancelTimeEnd) * 60 * 60;
			}
			// On success onTaskPost closes the screen through back().
			requestHttp(req, ApartmentAPI.saveCalendarSet, StringResponse.class, true);
		}
	}

	/**
	 * 弹出列表选择框，选中项写入editView
	 */
	private void showPickerDialog(final ArrayList<String> dataList,
			final EditText editView) {
		View view = getLayoutInflater().inflate(R.layout.dialog_listview, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The custom view is set after show(), once the alert's own layout exists.
		dialog.show();
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.popoutwindow_animation);
		WindowManager.LayoutParams wl = window.getAttributes();
		Display d = getWindowManager().getDefaultDisplay();
		// The dialog is two-thirds of the screen width, for example 720 px on a 1080 px wide
		// display.
		wl.width = 2 * d.getWidth() / 3;
		// Lists longer than 8 items get 4/5 of the screen height, for example 1536 px of 1920;
		// shorter lists keep the default height.
		if(dataList.size()>8){
			wl.height = 4 * d.getHeight() / 5;
		}
		window.setAttributes(wl);
		window.setGravity(Gravity.CENTER);
		TextView textView = (TextView) view.findViewById(R.id.dialog_title);
		textView.setVisibility(View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.dialog_list);
		// 为列表设置Adapter,即为表设置显示的内容
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.item_array_list, dataList);
		listView.setAdapter(adapter);
		// The listener gets the target field and the dialog so a tap can write the value into that
		// field.
		listView.setOnItemClickListener(new PickerItemClickListener(this, editView, dialog));
	}

	public ArrayList<String> getDayList() {
		// A new list on each call, so the adapter never touches the shared array.
		ArrayList<String> list = new ArrayList<String>();
		for (String item : dayList) {
			list.add(item);
		}

		return list;
	}

	public ArrayList<String> getTimeList() {
		ArrayList<String> list = new ArrayList<String>();
		for (String item : timeList) {
			list.add(item);
		}

		return list;
	}

	@Override
	public void onTaskPost(ElongRequest support, IResponse<?> response) {
		super.onTaskPost(support, response);
		// Both requests ask for StringResponse, so the cast holds and the body is parsed as JSON.
		JSONObject jsonObject = (JSONObject) JSONObject
				.parse(((StringResponse) response).getContent());

		// For an error response the inherited handler decides, and nothing below runs.
		if (handleIsError(support, jsonObject)) {
			return;
		}
		// The API key of the finished request picks between filling the form and closing the
		// screen.
		switch ((ApartmentAPI) support.getRequestOption().getHusky()) {
		case getCalendarSet:
			GetCalendarRuleResp getCalendarRuleResp = JSONObject.parseObject(
					jsonObject.toJSONString(), GetCalendarRuleResp.class);
			// A null Id means no rule is stored yet, so the fields stay empty and the switch stays
			// off.
			if (getCalendarRuleResp != null && getCalendarRuleResp.Id != null) {
				minDaysEdit.setText(getCalendarRuleResp.MinStayDays.toString());
				maxDaysEdit.setText(getCalendarRuleResp.MaxStayDays.toString());
				// Seconds become hours by integer division, for example 50400 to 14; any part hour
				// is dropped.
				bookedBeginTimeEdit
						.setText(""
								+ getCalendarRuleResp.CheckInTimeStart
										.intValue() / 60 / 60);
				bookedEndTimeEdit.setText(""
						+ getCalendarRuleResp.CheckInTimeEnd.intValue() / 60
						/ 60);
				advanceDaysEdit.setText(getCalendarRuleResp.AdvanceBookingDays
						.toString());
				if (getCalendarRuleResp.CancelType == 1) {
					allowCancelSwitch.setChecked(true);
					cancelRulesLayout.setVisibility(View.VISIBLE);
					cancelFreeDayEdit
							.setText(getCalendarRuleResp.AdvanceCancelDays
									.toString());
					cancelFreeTimeEdit
							.setText(""
									+ getCalendarRuleResp.AdvanceCancelDaysTime
											.intValue() / 60 / 60);
					cancelChargeTimeEdit
							.setText(""
									+ getCalendarRuleResp.CheckInDayCancelTimeEnd
											.intValue() / 60 / 60);
					notAllowedCancelTimeEdit
							.setText(""
									+ getCalendarRuleResp.CheckInDayCancelTimeEnd
											.intValue() / 60 / 60);
					chargePercentEdit
							.setText(getCalendarRuleResp.CancelCharge);
					// This mirrors the loaded rule, so a later save sends the cancellation fields
					// again.
					cancelType = 1;
				} else {
					allowCancelSwitch.setChecked(false);
					cancelRulesLayout.setVisibility(View.GONE);
					cancelType = 0;
				}

			}

			break;
		case saveCalendarSet:
			// A successful save leaves the screen.
			back();
			break;
		}
	}
}
