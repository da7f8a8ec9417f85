/*
 * Builds a scrollable month-by-month grid of day cells, from the first of the current month
 * through the end of the month that holds the 180th day, and paints each cell's price, remaining
 * count, availability and confirmation for one house. The house list is fetched page by page; the
 * first house's calendar is then requested and written into four per-date maps keyed by
 * yyyy-MM-dd, which drive the cell states. An edit button sets editMode and enables cells, two
 * taps pick a range of cell ids, and a confirm button sends a request or opens the price page.
 * Every response returns through onTaskPost, which repaints the selected cells from the values
 * sent and resets to view mode. dayCells, selectedCellIds and the maps are shared by all these
 * steps.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.activity.SettingPriceActivity;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.CalendarInfor;
import com.velralio.android.youfang.entity.response.HouseManagerListVo;
import com.velralio.android.youfang.entity.response.PageSizeVo;
import com.velralio.android.youfang.request.GetHouseManagerListReq;
import com.velralio.android.youfang.request.GetPriceReq;
import com.velralio.android.youfang.request.UpdateInventoryConfirmReq;
import com.velralio.android.youfang.request.UpdateInventoryStateReq;
import com.velralio.android.youfang.request.UpdatePriceReq;
import com.velralio.android.specialhouse.ui.AddSubView;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.youfang.ui.SlipSwitchButton;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.util.CalendarUtils;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.android.youfang.util.DateUtils.DateRule;
import com.velralio.android.youfang.util.KeyValueStore;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activity is its own click listener for the toolbar, the edit and confirm buttons, and every
 * day cell, and all request results are routed back through onTaskPost.
 */
public class CalendarManagerActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {
	// 未选择日期时的剩余数占位值
	private static final int MAX_REMAINING_NUMBER = 100;

	/**
	 * IsConfirm from the last calendar response; when it is 1 the confirm edit button is visible
	 * and the guide page may open.
	 */
	private int confirmFlag;

	private ScrollView contentScrollView;

	FrameLayout calendarContainer;

	private TextView confirmStateHint;

	private LinearLayout editMenuLayout;

	private LinearLayout editStateLayout;

	private LinearLayout editPriceLayout;

	private LinearLayout editConfirmLayout;

	private TextView stateCancelButton;

	private TextView stateConfirmButton;

	private TextView priceCancelButton;

	private TextView priceConfirmButton;

	private TextView confirmCancelButton;

	private TextView confirmConfirmButton;

	private MsgImageView messageIcon;

	private ImageView popListButton;

	private Button editPriceButton;

	private Button editStateButton;

	private Button editConfirmButton;

	/**
	 * Grows with each page of the house list; the house at position 0 is the one loaded after the
	 * first page.
	 */
	private List<HouseManagerListVo> houseList = new ArrayList<HouseManagerListVo>();

	/**
	 * Holds only real day cells, in date order, with no blank padding; each cell's position here
	 * equals its view id, and selectedCellIds stores those ids.
	 */
	ArrayList<LinearLayout> dayCells = new ArrayList<LinearLayout>();

	private int imgTagType = 7;

	private PageSizeVo pageSizeInfo;

	/**
	 * The next page to request; it starts at 1 and goes up after each successful house-list
	 * response.
	 */
	private int pageIndex = 1;

	/**
	 * Size of dayCells as set by createCalendarView; every loop over the cells uses it as its
	 * bound.
	 */
	int cellCount;

	/**
	 * Day of the first tap in the current range; resetSelectionState sets it back to null.
	 */
	private Calendar startDate;

	private Calendar endDate;

	/**
	 * 编辑模式: 0表示设置状态，1表示设置价格，2表示不可编辑，3表示设置确认
	 */
	private int editMode;

	/** 用户选择的日历id列表 **/
	private ArrayList<Integer> selectedCellIds = new ArrayList<Integer>();

	/**
	 * When true, a house-list response is added to the dropdown as an extra page instead of being
	 * treated as the first load.
	 */
	boolean loadingMore;

	/**
	 * These four maps share yyyy-MM-dd keys; they are filled from the calendar response and
	 * updated after each successful state or confirm edit.
	 */
	private HashMap<String, String> priceMap = new HashMap<String, String>();

	private HashMap<String, Boolean> stateMap = new HashMap<String, Boolean>();

	private HashMap<String, Boolean> confirmMap = new HashMap<String, Boolean>();

	private HashMap<String, Integer> remainingMap = new HashMap<String, Integer>();

	/**
	 * Must be set before createCalendarView runs, because markDayState loops over this map and
	 * holidayList for every cell.
	 */
	private HashMap<Calendar, String> specialDateNotes;

	private List<DateRule> holidayList;

	/**
	 * True while the next tap starts a new range, false while it would close the range that
	 * startDate opened.
	 */
	private boolean selectingStart = true;

	private AddSubView remainingCountView;

	private SlipSwitchButton stockSwitch;

	PopupWindow dropdownPopup;

	SuperListView dropdownList;

	LinearLayout hintLayout;

	private BaseListAdapter<HouseManagerListVo> houseAdapter;

	/**
	 * Id of the house on display; it stays 0 until the first house-list page arrives, and the edit
	 * buttons refuse to enter a mode while it is 0.
	 */
	long houseId;

	/**
	 * Static, so the suffix last chosen by setUnitSuffix carries over to later instances of this
	 * activity, and it is appended to every remaining-count label.
	 */
	private static String unitSuffix = "\u5957";

	LinearLayout remainingCountLayout;

	/**
	 * Set when the price page opens so onResume reloads the calendar once on return.
	 */
	private boolean pendingPriceRefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("youfangCalendarPage");

		houseList = new ArrayList<HouseManagerListVo>();
		// Mode 2 makes cell taps fall through to the button switch, so days cannot be selected
		// until an edit button is pressed.
		editMode = 2;
		// The date tables are loaded here, before the loader starts, because building the cells
		// reads them.
		specialDateNotes = DateUtils.getSpecialDates();
		holidayList = DateUtils.getHolidayRules();
		showLoading();
		new CalendarLoader(this).start();
	}

	private void showGuidePageIfNeeded() {
		// The flag is only read here, never written, so the guide opens each time while the stored
		// value stays true.
		KeyValueStore sp = new KeyValueStore(this);
		boolean shouldShow = sp.getBoolean("shouldShowGuidePage", true);
		if (shouldShow) {
			Intent intent = new Intent(this, PriceGuideActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			launchActivity(intent);
		}
	}

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_calendar_manage);
		initViews();
	}

	private void initViews() {
		popListButton = (ImageView) findViewById(R.id.common_poplist);
		messageIcon = (MsgImageView) findViewById(R.id.common_message);
		contentScrollView = (ScrollView) findViewById(R.id.scrollView);
		calendarContainer = (FrameLayout) findViewById(R.id.flCalendar);
		editMenuLayout = (LinearLayout) findViewById(R.id.layout_edit_menu);
		editStateLayout = (LinearLayout) findViewById(R.id.layout_edit_state);
		editPriceLayout = (LinearLayout) findViewById(R.id.layout_edit_price);
		editConfirmLayout = (LinearLayout) findViewById(R.id.layout_edit_confirm);
		editStateButton = (Button) findViewById(R.id.btn_edit_state);
		editPriceButton = (Button) findViewById(R.id.btn_edit_price);
		editConfirmButton = (Button) findViewById(R.id.btn_edit_confirm);
		stateCancelButton = (TextView) findViewById(R.id.btn_state_cancel);
		stateConfirmButton = (TextView) findViewById(R.id.btn_state_confirm);
		priceCancelButton = (TextView) findViewById(R.id.btn_price_cancel);
		priceConfirmButton = (TextView) findViewById(R.id.btn_price_confirm);
		confirmCancelButton = (TextView) findViewById(R.id.btn_confirm_cancel);
		confirmConfirmButton = (TextView) findViewById(R.id.btn_confirm_confirm);
		confirmStateHint = (TextView) findViewById(R.id.tv_confirm_state_hint);

		popListButton.setOnClickListener(this);
		messageIcon.setOnClickListener(this);
		editStateButton.setOnClickListener(this);
		editPriceButton.setOnClickListener(this);
		editConfirmButton.setOnClickListener(this);
		stateCancelButton.setOnClickListener(this);
		stateConfirmButton.setOnClickListener(this);
		priceCancelButton.setOnClickListener(this);
		priceConfirmButton.setOnClickListener(this);
		confirmCancelButton.setOnClickListener(this);
		confirmConfirmButton.setOnClickListener(this);

		// The menu starts visible; the three edit panels appear only through the edit buttons.
		editMenuLayout.setVisibility(View.VISIBLE);

		remainingCountLayout = (LinearLayout) findViewById(R.id.ll_edit_remaining_count);
		remainingCountView = (AddSubView) findViewById(R.id.add_sub_view_remaining);
		stockSwitch = (SlipSwitchButton) findViewById(R.id.btn_switch);
		stockSwitch.setOnCheckedChangeListener(new StockSwitchListener(this));
	}

	final LinearLayout createCalendarView() {
		LinearLayout calLayout = new LinearLayout(this);
		calLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		calLayout.setOrientation(LinearLayout.VERTICAL);
		calLayout.setBackgroundColor(0xfff7f7f7);
		calLayout.setPadding(10, 0, 10, 10);

		// cal1 is moved back to the 1st so the grid always opens on a whole month, and today keeps
		// the number of days before today's date.
		Calendar cal1 = CalendarUtils.getToday();
		int today = cal1.get(Calendar.DAY_OF_MONTH) - 1;
		cal1.set(Calendar.DAY_OF_MONTH, 1);
		Calendar cal2 = Calendar.getInstance();
		cal2.add(Calendar.DAY_OF_MONTH, 179);
		// 从本月1日起到第180天所在月的月末
		cellCount = today + 180;
		// Worked example: today is the 10th, so today is 9; the 180th day falls on the 8th of a
		// 31-day month, adding 23; cellCount is 9 + 180 + 23 = 212 cells.
		cellCount += cal2.getActualMaximum(Calendar.DAY_OF_MONTH) - cal2.get(Calendar.DAY_OF_MONTH);
		LinearLayout monthLayout = null;
		int count = 0;
		for (int i = 0; i < cellCount; i++) {
			// On the 1st the previous week row is flushed, a header is added, and count is set to
			// this month's length. Because cal1 starts on a 1st, count is set before its first
			// use.
			if (cal1.get(Calendar.DAY_OF_MONTH) == 1) {
				if (monthLayout != null) {
					calLayout.addView(monthLayout);
				}
				monthLayout = createWeekRow();
				count = cal1.getActualMaximum(Calendar.DAY_OF_MONTH);
				// month header
				LinearLayout viewSeparator = (LinearLayout) View.inflate(this,
						R.layout.header_datepicker_calendar, null);
				calLayout.addView(viewSeparator, LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				updateHeader(viewSeparator, cal1);

				// Columns run Sunday first (DAY_OF_WEEK 1). A month starting on Wednesday (4) gets
				// 3 blank state-4 cells in columns 0 to 2.
				int offset = cal1.get(Calendar.DAY_OF_WEEK) - 1;
				for (int j = 0; j < offset; j++) {
					LinearLayout singleCell = (LinearLayout) monthLayout.getChildAt(j);
					setCellState(singleCell, 4, "");
					singleCell.setTag(R.id.tag_state, 4);
				}
			} else if (cal1.get(Calendar.DAY_OF_WEEK) == 1) {
				if (monthLayout != null) {
					calLayout.addView(monthLayout);
				}
				monthLayout = createWeekRow();
			}
			// On the month's last day the rest of the row is blanked: a Thursday (5) end blanks 7
			// − 5 = 2 cells, at columns 5 and 6.
			if (cal1.get(Calendar.DAY_OF_MONTH) == count) {
				int offset = 7 - cal1.get(Calendar.DAY_OF_WEEK);
				for (int j = 0; j < offset; j++) {
					LinearLayout singleCell = (LinearLayout) monthLayout.getChildAt(cal1
							.get(Calendar.DAY_OF_WEEK) + j);
					setCellState(singleCell, 4, "");
					singleCell.setTag(R.id.tag_state, 4);
				}
			}
			// The cell's column is DAY_OF_WEEK − 1, matching the blank offsets above.
			LinearLayout singleCell = (LinearLayout) monthLayout.getChildAt(cal1
					.get(Calendar.DAY_OF_WEEK) - 1);
			TextView tv = (TextView) singleCell.findViewById(R.id.day);
			tv.setText(String.valueOf(cal1.get(Calendar.DAY_OF_MONTH)));
			// The plain tag holds the day's millis and the view id holds the index i. Every later
			// step finds the date and list position through these two values.
			singleCell.setTag(cal1.getTimeInMillis());
			singleCell.setId(i);
			dayCells.add(i, singleCell);

			// Each day starts as normal (1); markDayState may then give it another state, and
			// tag_state always records the last one applied.
			setCellState(singleCell, 1, "");
			singleCell.setTag(R.id.tag_state, 1);
			// mark month day state
			markDayState(singleCell, cal1);
			// next day
			cal1.add(Calendar.DAY_OF_MONTH, 1);

		}
		// The last partial week has no following 1st or Sunday to flush it, so it is added here.
		if (monthLayout != null) {
			calLayout.addView(monthLayout);
		}
		return calLayout;
	}

	/**
	 * Checks run in a fixed order and each match repaints the cell, so later ones win: today,
	 * special date, weekend, holiday rule, then out of range. A weekend that is also a listed
	 * workday ends as 1, and any day before today or after today + 179 always ends as 3.
	 */
	private void markDayState(LinearLayout cell, Calendar cal) {
		// today
		if (DateUtils.compareDay(cal, CalendarUtils.getToday()) == 0) {
			setCellState(cell, 2, "");
			cell.setTag(R.id.tag_state, 2);
		}

		// specialDates
		for (Map.Entry<Calendar, String> entry : specialDateNotes.entrySet()) {
			Calendar key = entry.getKey();
			String name = entry.getValue();
			if (DateUtils.compareDay(cal, key) == 0) {
				setCellState(cell, 5, name);
				cell.setTag(R.id.tag_state, 5);
			}
		}

		// weekend
		int week = cal.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Saturday as 7 and Sunday as 1.
		if (week == 7 || week == 1) {
			setCellState(cell, 6, "");
			cell.setTag(R.id.tag_state, 6);
		}

		// special holiday
		for (int i = 0; i < holidayList.size(); i++) {
			DateRule dl = holidayList.get(i);
			if (DateUtils.compareDay(cal, dl.getDate()) == 0) {
				// A holiday match stops the loop. A workday match sets the state back to 1 and
				// keeps scanning, so a later holiday rule for the same day still wins.
				if (dl.isHoliday()) {
					setCellState(cell, 6, "");
					cell.setTag(R.id.tag_state, 6);
					break;
				} else {// 调整的上班日
					setCellState(cell, 1, "");
					cell.setTag(R.id.tag_state, 1);
				}
			}
		}

		// date out of now~180
		Calendar today = CalendarUtils.getToday();
		// maxDay is today + 179, the same last bookable day used for cellCount.
		Calendar maxDay = Calendar.getInstance();
		maxDay.add(Calendar.DAY_OF_MONTH, 179);
		if (DateUtils.compareDay(cal, today) == -1) {
			setCellState(cell, 3, "");
			cell.setTag(R.id.tag_state, 3);
		} else if (DateUtils.compareDay(cal, maxDay) == 1) {
			setCellState(cell, 3, "");
			cell.setTag(R.id.tag_state, 3);
		}
	}

	/**
	 * A row holds seven equal-weight cells, each 58dp high with 1px left and top margins. The
	 * row's grey background shows through those gaps as grid lines, and every cell sends clicks to
	 * onClick.
	 */
	private LinearLayout createWeekRow() {
		LinearLayout weekRow = new LinearLayout(this);
		weekRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		weekRow.setBackgroundColor(0xffcccccc);
		int padding = dpToPx(1);
		weekRow.setPadding(0, 0, padding, 0);

		for (int index = 0; index < 7; index++) {

			LinearLayout singleCell = (LinearLayout) View.inflate(this,
					R.layout.layout_calendar_cell, null);

			LinearLayout.LayoutParams cellLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(58), 1);
			cellLayout.setMargins(1, 1, 0, 0);
			singleCell.setOrientation(LinearLayout.VERTICAL);
			singleCell.setLayoutParams(cellLayout);
			singleCell.addStatesFromChildren();
			singleCell.setGravity(Gravity.CENTER_HORIZONTAL);
			singleCell.setOnClickListener(this);

			weekRow.addView(singleCell, index);
		}
		return weekRow;
	}

	/**
	 * The float result is truncated, so 1.5px becomes 1.
	 */
	private int dpToPx(float dp) {
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
		return (int) px;
	}

	private void updateHeader(LinearLayout view, Calendar cal) {
		TextView tvYear = (TextView) view.findViewById(R.id.tvYear);
		TextView tvMonth = (TextView) view.findViewById(R.id.tvMonth);
		CharSequence year = Integer.toString(cal.get(Calendar.YEAR));
		tvYear.setText(year);
		// Calendar.MONTH is zero-based, so 1 is added for display.
		CharSequence month = Integer.toString(cal.get(Calendar.MONTH) + 1);
		tvMonth.setText(month);
	}

	/**
	 * 1普通, 2今天, 3不可选, 4空白, 5特殊日期, 6节假日/周末, 8不可用, 9已确认
	 */
	private void setCellState(LinearLayout cell, int state, String baseInfo) {
		TextView tvTitle = (TextView) cell.findViewById(R.id.day);
		TextView tvPrice = (TextView) cell.findViewById(R.id.price);
		ImageView ivConfirm = (ImageView) cell.findViewById(R.id.confirm);
		TextView tvRemaining = (TextView) cell.findViewById(R.id.remaining);

		// Every call first sets a white background and disables the cell, so painting a cell also
		// takes it out of tap handling until applyEditModeStyles enables it again. Only cases 2
		// and 5 replace the title text; the other cases keep whatever text is already there.
		cell.setBackgroundColor(Color.WHITE);
		cell.setEnabled(false);
		switch (state) {
		case 1:
			tvTitle.setTextColor(CalendarUtils.createTextColors(0xff555555, Color.WHITE));
			tvPrice.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvPrice.setVisibility(View.VISIBLE);
			ivConfirm.setVisibility(View.GONE);
			tvRemaining.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvRemaining.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvTitle.setTextColor(CalendarUtils.createTextColors(0xffff6600, Color.WHITE));
			tvPrice.setTextColor(CalendarUtils.createTextColors(0xffff6600, Color.WHITE));
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			tvTitle.setText(getString(R.string.today));
			tvPrice.setVisibility(View.VISIBLE);
			ivConfirm.setVisibility(View.GONE);
			tvRemaining.setTextColor(CalendarUtils.createTextColors(0xffff6600, Color.WHITE));
			tvRemaining.setVisibility(View.VISIBLE);
			break;
		case 3:
			cell.setBackgroundColor(0xffffffff);
			tvTitle.setTextColor(0xffbcbcbc);
			tvPrice.setVisibility(View.INVISIBLE);
			tvRemaining.setVisibility(View.INVISIBLE);
			ivConfirm.setVisibility(View.GONE);
			cell.setEnabled(false);
			break;
		case 4:
			cell.setBackgroundColor(0xffffffff);
			tvTitle.setVisibility(View.GONE);
			tvPrice.setVisibility(View.GONE);
			tvRemaining.setVisibility(View.GONE);
			ivConfirm.setVisibility(View.GONE);
			cell.setEnabled(false);
			break;
		case 5:
			tvTitle.setTextColor(CalendarUtils.createTextColors(0xff555555, Color.WHITE));
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			tvTitle.setText(baseInfo);
			tvPrice.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvPrice.setVisibility(View.VISIBLE);
			ivConfirm.setVisibility(View.GONE);
			tvRemaining.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvRemaining.setVisibility(View.VISIBLE);
			break;
		case 6:
			tvTitle.setTextColor(CalendarUtils.createTextColors(0xff4ca06f, Color.WHITE));
			tvPrice.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvPrice.setVisibility(View.VISIBLE);
			tvRemaining.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvRemaining.setVisibility(View.VISIBLE);
			ivConfirm.setVisibility(View.GONE);
			break;
		// State 8 greys the cell and replaces the remaining label with the disable string.
		case 8:
			cell.setBackgroundColor(0xffb3b3b3);
			tvTitle.setTextColor(0xffffffff);
			tvPrice.setVisibility(View.INVISIBLE);
			tvRemaining.setTextColor(0xffffffff);
			tvRemaining.setText(getString(R.string.disable));
			ivConfirm.setVisibility(View.GONE);
			break;
		case 9:
			cell.setBackgroundColor(0xffffffff);
			tvTitle.setTextColor(CalendarUtils.createTextColors(0xff555555, Color.WHITE));
			tvPrice.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvPrice.setVisibility(View.VISIBLE);
			tvRemaining.setTextColor(CalendarUtils.createTextColors(0xff999999, Color.WHITE));
			tvRemaining.setVisibility(View.VISIBLE);
			ivConfirm.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		// Day cells carry a Long tag and buttons do not. A cell tap is treated as a date only
		// outside mode 2; any other tap goes to the id switch.
		if (v.getTag() != null && editMode != 2) {
			Calendar startCal = CalendarUtils.getToday();
			startCal.setTimeInMillis((Long) v.getTag());
			LinearLayout cell = (LinearLayout) v;
			handleDateSelection(cell, startCal);
		} else
			switch (v.getId()) {
			case R.id.common_poplist:
				showHouseDropdown();
				break;
			case R.id.btn_edit_state:
				if (houseId == 0) {
					ToastUtils.show(R.string.no_published_house);
				} else {
					editMode = 0;
					editStateLayout.setVisibility(View.VISIBLE);
					// State mode opens with the switch on and a count of 1, and
					// refreshRemainingCount overwrites the count after the first tap.
					stockSwitch.setChecked(true);
					remainingCountView.setCount(1);
					editMenuLayout.setVisibility(View.GONE);
					editPriceLayout.setVisibility(View.GONE);
					editConfirmLayout.setVisibility(View.GONE);
					// Enables the cells this mode allows, so they start receiving taps.
					applyEditModeStyles();
				}
				break;
			case R.id.btn_edit_price:
				if (houseId == 0) {
					ToastUtils.show(R.string.no_published_house);
				} else {
					editMode = 1;
					editPriceLayout.setVisibility(View.VISIBLE);
					editMenuLayout.setVisibility(View.GONE);
					editStateLayout.setVisibility(View.GONE);
					editConfirmLayout.setVisibility(View.GONE);
					applyEditModeStyles();
				}
				break;
			case R.id.btn_edit_confirm:
				if (houseId == 0) {
					ToastUtils.show(R.string.no_published_house);
				} else {
					editMode = 3;
					editConfirmLayout.setVisibility(View.VISIBLE);
					editMenuLayout.setVisibility(View.GONE);
					editStateLayout.setVisibility(View.GONE);
					editPriceLayout.setVisibility(View.GONE);
					applyEditModeStyles();
				}
				break;
			case R.id.btn_state_cancel:
				cancelSelection();
				break;
			case R.id.btn_state_confirm:
				submitStateUpdate();
				break;
			case R.id.btn_price_cancel:
				cancelSelection();
				break;
			case R.id.btn_price_confirm:
				openPriceSettingPage();
				break;
			case R.id.btn_confirm_cancel:
				cancelSelection();
				break;
			case R.id.btn_confirm_confirm:
				submitConfirmation();
				break;
			case R.id.common_message:
				EventReportTools.sendPageSpotEvent("youfangCalendarPage", "message");
				break;
			default:
				break;
			}
	}

	/**
	 * Two-tap range selection. A first tap starts a range, tapping the start again clears it, and
	 * tapping an earlier day restarts from that day. A later day closes the range. Each branch
	 * then refreshes the count in mode 0 or the hint in mode 3.
	 */
	private void handleDateSelection(LinearLayout v, Calendar cal) {
		if (selectingStart) {
			selectedCellIds.clear();
			selectedCellIds.add(v.getId());
			startDate = cal;
			selectingStart = false;
			v.setSelected(true);
			for (int i = 0; i < cellCount; i++) {
				LinearLayout singleCell = dayCells.get(i);
				Calendar localCal = CalendarUtils.getToday();
				localCal.setTimeInMillis((Long) singleCell.getTag());
				if (DateUtils.compareDay(localCal, startDate) != 0) {
					singleCell.setSelected(false);
				}
			}
			if (editMode == 0) {
				refreshRemainingCount();
			}
			if (editMode == 3) {
				updateConfirmHint();
			}
		} else if (DateUtils.compareDay(cal, startDate) == 0) {
			// Tapping the start again empties the selection and waits for a new start.
			selectedCellIds.clear();
			v.setSelected(false);
			selectingStart = true;
			if (editMode == 0) {
				refreshRemainingCount();
			}
			if (editMode == 3) {
				updateConfirmHint();
			}
		} else if (DateUtils.compareDay(cal, startDate) == -1) {
			// An earlier day becomes the new start, and other cells are deselected as in the first
			// branch.
			selectedCellIds.clear();
			selectedCellIds.add(v.getId());
			startDate = cal;
			selectingStart = false;
			v.setSelected(true);
			for (int i = 0; i < cellCount; i++) {
				LinearLayout singleCell = dayCells.get(i);
				Calendar localCal = CalendarUtils.getToday();
				localCal.setTimeInMillis((Long) singleCell.getTag());
				if (DateUtils.compareDay(localCal, startDate) != 0) {
					singleCell.setSelected(false);
				}
			}
			if (editMode == 0) {
				refreshRemainingCount();
			}
			if (editMode == 3) {
				updateConfirmHint();
			}
		} else {
			// Cells after the start up to and including the end are highlighted, but only enabled
			// ones are added. Example: start on the 3rd, tap the 6th, with the 5th disabled: the
			// 4th, 5th and 6th look selected, but only the ids of the 3rd, 4th and 6th are kept.
			endDate = cal;
			selectingStart = true;
			for (int i = 0; i < cellCount; i++) {
				LinearLayout singleCell = dayCells.get(i);
				Calendar localCal = CalendarUtils.getToday();
				localCal.setTimeInMillis((Long) singleCell.getTag());
				if ((endDate != null && DateUtils.compareDay(localCal, startDate) == 1 && DateUtils
						.compareDay(localCal, endDate) != 1) || v.getId() == singleCell.getId()) {
					singleCell.setSelected(true);
					if (singleCell.isEnabled()) {
						selectedCellIds.add(singleCell.getId());
					}
				}

			}
			if (editMode == 0) {
				refreshRemainingCount();
			}
			if (editMode == 3) {
				updateConfirmHint();
			}
		}

	}

	private void refreshRemainingCount() {
		// Takes the smallest remaining value across the selected dates, and a date missing from
		// remainingMap counts as 0. Example: 3, 5 and a missing date give 0, while 3 and 5 give 3.
		// An empty selection always ends as 0.
		int count = MAX_REMAINING_NUMBER;
		if (!selectedCellIds.isEmpty()) {
			count = Integer.MAX_VALUE;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			for (int i : selectedCellIds) {
				LinearLayout singleCell = dayCells.get(i);
				String calTime = format.format(new Date((Long) singleCell.getTag()));
				int tmpCount = remainingMap.get(calTime) != null ? remainingMap.get(calTime) : 0;
				if (tmpCount < count) {
					count = tmpCount;
				}
			}
		}
		if (selectedCellIds.isEmpty()) {
			count = 0;
		}
		remainingCountView.setCount(count);
	}

	private void updateConfirmHint() {
		if (allSelectedConfirmed()) {
			confirmStateHint.setText(getString(R.string.edit_cancel_confirm_hint));
		} else {
			confirmStateHint.setText(getString(R.string.edit_set_confirm_hint));
		}
	}

	/**
	 * True only for a non-empty selection in which every cell with a state tag is 9; cells without
	 * a tag are skipped. This result decides both the hint text and whether submitConfirmation
	 * sets or clears the confirmation.
	 */
	private boolean allSelectedConfirmed() {
		boolean alreadyConfirmed = true;
		if (!selectedCellIds.isEmpty()) {
			for (int i : selectedCellIds) {
				LinearLayout singleCell = dayCells.get(i);
				if (singleCell.getTag(R.id.tag_state) != null) {
					if (!singleCell.getTag(R.id.tag_state).equals(9)) {
						return false;
					}
				}
			}
		} else {
			alreadyConfirmed = false;
		}
		return alreadyConfirmed;
	}

	private void submitStateUpdate() {
		if (selectedCellIds.isEmpty()) {
			Toast.makeText(this, getString(R.string.no_date_pick), Toast.LENGTH_SHORT).show();
			return;
		}
		UpdateInventoryStateReq req = new UpdateInventoryStateReq();
		req.HouseId = houseId;
		// Long.parseLong throws NumberFormatException if the stored user id is not numeric.
		req.OperateUid = Long.parseLong(Account.getInstance().getUserId());
		ArrayList<String> dateMap = new ArrayList<String>();
		for (int i : selectedCellIds) {
			LinearLayout singleCell = dayCells.get(i);
			Calendar localCal = CalendarUtils.getToday();
			localCal.setTimeInMillis((Long) singleCell.getTag());
			dateMap.add(DateUtils.format(localCal, "yyyy-MM-dd"));
		}
		req.Date = dateMap;
		int remaining = remainingCountView.getCount();
		// State 1 is sent only when the switch is on and the count is above 0. Example: switch on
		// with count 0 sends State 0 and Remaining 0, the same as switching off.
		if (stockSwitch.isChecked() && remaining > 0) {
			req.State = 1;
			req.Remaining = remaining;
		} else {
			req.State = 0;
			req.Remaining = 0;
		}
		// The request keeps State and Remaining, and applyDayStatus later repaints from these
		// fields instead of the response body.
		requestHttp(req, ApartmentAPI.updateInventoryState, StringResponse.class, true);
	}

	private void openPriceSettingPage() {

		if (selectedCellIds.isEmpty()) {
			Toast.makeText(this, getString(R.string.no_date_pick), Toast.LENGTH_SHORT).show();
			return;
		}
		UpdatePriceReq req = new UpdatePriceReq();
		req.HouseId = houseId;
		req.OperateUid = Long.parseLong(Account.getInstance().getUserId());
		ArrayList<String> dateMap = new ArrayList<String>();
		for (int i : selectedCellIds) {
			LinearLayout singleCell = dayCells.get(i);
			Calendar localCal = CalendarUtils.getToday();
			localCal.setTimeInMillis((Long) singleCell.getTag());
			dateMap.add(DateUtils.format(localCal, "yyyy-MM-dd"));
		}
		req.Date = dateMap;
		// The API key is stored on the request so the price page can send it. The calendar is
		// reloaded when this activity resumes.
		req.setHusky(ApartmentAPI.updatePrice);
		pendingPriceRefresh = true;
		Intent intent = new Intent(this, SettingPriceActivity.class);
		intent.putExtra("modifyHouseInfoKey", req);
		startActivity(intent);
	}

	private void submitConfirmation() {
		if (selectedCellIds.isEmpty()) {
			Toast.makeText(this, getString(R.string.no_date_pick), Toast.LENGTH_SHORT).show();
			return;
		}
		UpdateInventoryConfirmReq req = new UpdateInventoryConfirmReq();
		req.HouseId = houseId;
		req.OperateUid = Long.parseLong(Account.getInstance().getUserId());
		ArrayList<String> dateMap = new ArrayList<String>();
		for (int i : selectedCellIds) {
			LinearLayout singleCell = dayCells.get(i);
			Calendar localCal = CalendarUtils.getToday();
			localCal.setTimeInMillis((Long) singleCell.getTag());
			dateMap.add(DateUtils.format(localCal, "yyyy-MM-dd"));
		}
		req.Date = dateMap;
		// Toggles the whole range: if every selected day is already confirmed it sends 0,
		// otherwise 1.
		if (allSelectedConfirmed()) {
			req.IsConfirm = 0;
		} else {
			req.IsConfirm = 1;
		}
		requestHttp(req, ApartmentAPI.updateInventoryConfirm, StringResponse.class, true);
	}

	/**
	 * Enabled cells lose their highlight, and their selector background is swapped back to plain
	 * white, or grey for state 8. Then all cells are disabled and the selection fields reset.
	 */
	private void cancelSelection() {
		for (int i = 0; i < cellCount; i++) {
			LinearLayout singleCell = dayCells.get(i);
			if (singleCell.isEnabled()) {
				singleCell.setSelected(false);
				singleCell.setBackgroundColor(Color.WHITE);
				if (singleCell.getTag(R.id.tag_state) != null) {
					if (singleCell.getTag(R.id.tag_state).equals(8)) {
						singleCell.setBackgroundColor(0xffb3b3b3);
					}
				}
			}
		}
		disableAllCells();
		resetSelectionState();
	}

	/**
	 * Resets the fields and panels only; callers handle cell visuals.
	 */
	final void resetSelectionState() {
		selectedCellIds.clear();
		editMode = 2;
		startDate = null;
		endDate = null;
		selectingStart = true;
		editMenuLayout.setVisibility(View.VISIBLE);
		editPriceLayout.setVisibility(View.GONE);
		editStateLayout.setVisibility(View.GONE);
		editConfirmLayout.setVisibility(View.GONE);
	}

	private void applyEditModeStyles() {
		for (int i = 0; i < cellCount; i++) {
			LinearLayout singleCell = dayCells.get(i);
			if (singleCell.getTag(R.id.tag_state) != null) {
				Object obj = singleCell.getTag(R.id.tag_state);
				// States 3 (out of range) and 4 (blank) are never enabled, so those days cannot be
				// tapped in any mode. Once enabled, a cell stays enabled until disableAllCells or
				// setCellState.
				if (obj.equals(1) || obj.equals(2) || obj.equals(5) || obj.equals(6)
						|| obj.equals(8) || obj.equals(9)) {
					singleCell.setEnabled(true);
				}
			}
			if (singleCell.isEnabled()) {
				switch (editMode) {
				case 0:
				case 1:
					singleCell.setBackgroundDrawable(CalendarUtils.createCellBackground(Color.WHITE, 0xfff8a645));
					if (singleCell.getTag(R.id.tag_state) != null) {
						if (singleCell.getTag(R.id.tag_state).equals(8)) {
							singleCell.setBackgroundDrawable(CalendarUtils.createCellBackground(0xffb3b3b3,
									0xfff8a645));
						}
					}
					break;
				case 3:
					singleCell.setBackgroundDrawable(CalendarUtils.createCellBackground(Color.WHITE, 0xfff8a645));
					if (singleCell.getTag(R.id.tag_state) != null) {
						// In confirm mode, unavailable (8) days are turned back to plain grey and
						// disabled, so they cannot join a confirmation range.
						if (singleCell.getTag(R.id.tag_state).equals(8)) {
							singleCell.setBackgroundColor(0xffb3b3b3);
							singleCell.setEnabled(false);
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

	final void disableAllCells() {
		for (int i = 0; i < cellCount; i++) {
			LinearLayout singleCell = dayCells.get(i);
			singleCell.setEnabled(false);
		}
	}

	final void loadHouseList() {
		GetHouseManagerListReq req = new GetHouseManagerListReq();
		req.PublisherUid = Long.parseLong(Account.getInstance().getUserId());
		req.HouseStatus = "2";
		// Pages hold 5 houses, and pageIndex only advances when a response succeeds.
		req.PageSize = 5;
		req.PageIndex = pageIndex;
		req.ImgTagType = imgTagType;
		// The last flag is false when loading a further page and true for the first load.
		requestHttp(req, ApartmentAPI.getHouseAdminList, StringResponse.class, !(loadingMore));
	}

	private void loadCalendar(boolean showLoadingAnim) {
		GetPriceReq req = new GetPriceReq();
		req.HouseId = houseId;
		requestHttp(req, ApartmentAPI.getLandlordCalendar, StringResponse.class, showLoadingAnim);
	}

	@Override
	public void onTaskPost(ElongRequest requestTask, IResponse<?> response) {
		super.onTaskPost(requestTask, response);

		JSONObject jsonObj;
		try {
			// A body that is not valid JSON is dropped without any message.
			jsonObj = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
		} catch (JSONException e) {
			return;
		}
		if (handleIsError(requestTask, jsonObj)) {
			return;
		}

		// The API key set on the request decides how the parsed body is handled.
		ApartmentAPI apiHusky = (ApartmentAPI) requestTask.getRequest().getHusky();
		switch (apiHusky) {
		case getLandlordCalendar:
			confirmFlag = jsonObj.getIntValue("IsConfirm");
			if (confirmFlag == 1) {
				showGuidePageIfNeeded();
			}
			editConfirmButton.setVisibility(confirmFlag == 1 ? View.VISIBLE
					: View.GONE);
			// 月历信息
			List<CalendarInfor> calendars = JSONArray.parseArray(jsonObj.getString("Calendar"),
					CalendarInfor.class);
			if (calendars != null && calendars.size() > 0) {
				// Cells for dates absent from the Calendar array keep the look markDayState gave
				// them.
				applyCalendarInfo(calendars);
			}
			break;
		case updateInventoryState:
			UpdateInventoryStateReq stateReq = (UpdateInventoryStateReq) requestTask.getRequest();
			applyDayStatus(stateReq.State, stateReq.Remaining);
			break;
		case updateInventoryConfirm:
			UpdateInventoryConfirmReq confirmReq = (UpdateInventoryConfirmReq) requestTask.getRequest();
			applyConfirmStatus(confirmReq.IsConfirm);
			break;
		case getHouseAdminList:
			// pageIndex advances before the count check, so an empty result also moves to the next
			// page number.
			pageIndex++;
			pageSizeInfo = jsonObj.getObject("PageSize", PageSizeVo.class);
			if (pageSizeInfo.Count > 0) {
				List<HouseManagerListVo> itemList = JSON.parseArray(
						jsonObj.getJSONArray("HouseList").toJSONString(), HouseManagerListVo.class);
				if (itemList != null && itemList.size() > 0) {
					houseList.addAll(itemList);
				}
				if (loadingMore) {
					dropdownList.onLoadMoreComplete();
					if (itemList != null && itemList.size() > 0) {
						houseAdapter.addData(itemList);
					}
				} else {
					// Only the first load picks a house: the title, unit suffix and houseId come
					// from the first entry, then its calendar is requested.
					setHeader(houseList.get(0).ApartmentTitle);
					popListButton.setVisibility(View.VISIBLE);
					houseId = houseList.get(0).Id;
					setUnitSuffix(houseList.get(0).RentalType);
					loadCalendar(false);
				}
			} else {
				showHint(R.string.no_published_house);
				popListButton.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 0表示整套, 1表示按间, 2表示按床
	 */
	private void setUnitSuffix(int rentalType) {
		// A rental type outside 0 to 2 leaves the previous suffix unchanged.
		switch (rentalType) {
		case 0:
			unitSuffix = "\u5957";
			break;
		case 1:
			unitSuffix = "\u95f4";
			break;
		case 2:
			unitSuffix = "\u4f4d";
			break;

		default:
			break;
		}
	}

	@Override
	protected void setHeader(String title) {
		// Example: a 14-character title shows its first 10 characters followed by "...".
		if (title.length() > 10) {
			title = title.substring(0, 10) + "...";
		}
		super.setHeaderTitle(title);
	}

	private void applyDayStatus(Integer stateCode, Integer remaining) {
		for (int i : selectedCellIds) {
			LinearLayout singleCell = dayCells.get(i);
			singleCell.setSelected(false);
			Calendar localCal = CalendarUtils.getToday();
			localCal.setTimeInMillis((Long) singleCell.getTag());
			String dateKey = DateUtils.format(localCal, "yyyy-MM-dd");
			// Remaining is stored for every selected date, but the label text changes only when
			// the value is above 0.
			remainingMap.put(dateKey, remaining);
			if (remainingMap.get(dateKey) != null && remainingMap.get(dateKey) > 0) {
				TextView tvRemaining = (TextView) singleCell.findViewById(R.id.remaining);
				tvRemaining.setText(String.valueOf(remainingMap.get(dateKey)) + unitSuffix);
			}
			// State 0 greys the day. State 1 restores confirmed (9) if confirmMap says so,
			// otherwise normal, and then re-runs markDayState so today, weekend, holiday and range
			// styling return.
			if (stateCode == 0) {
				stateMap.put(dateKey, false);
				setCellState(singleCell, 8, "");
				singleCell.setTag(R.id.tag_state, 8);
			} else if (stateCode == 1) {
				stateMap.put(dateKey, true);
				if (confirmMap.get(dateKey) != null && confirmMap.get(dateKey)) {
					setCellState(singleCell, 9, "");
					singleCell.setTag(R.id.tag_state, 9);
				} else {
					setCellState(singleCell, 1, "");
					singleCell.setTag(R.id.tag_state, 1);
					markDayState(singleCell, localCal);
				}
			}
		}
		// The selected cells were repainted and so disabled, and the mode returns to 2.
		resetSelectionState();
	}

	/**
	 * Mirrors applyDayStatus for confirmation: 1 marks days 9, and 0 restores normal styling
	 * through markDayState.
	 */
	private void applyConfirmStatus(Integer confirmCode) {
		Calendar localCal;
		for (int i : selectedCellIds) {
			LinearLayout singleCell = dayCells.get(i);
			singleCell.setSelected(false);
			localCal = CalendarUtils.getToday();
			localCal.setTimeInMillis((Long) singleCell.getTag());
			String dateKey = DateUtils.format(localCal, "yyyy-MM-dd");
			if (confirmCode == 1) {
				confirmMap.put(dateKey, true);
				setCellState(singleCell, 9, "");
				singleCell.setTag(R.id.tag_state, 9);
			} else if (confirmCode == 0) {
				confirmMap.put(dateKey, false);
				setCellState(singleCell, 1, "");
				singleCell.setTag(R.id.tag_state, 1);
				markDayState(singleCell, localCal);
			}
		}
		resetSelectionState();
	}

	private void applyCalendarInfo(List<CalendarInfor> calendars) {
		CalendarInfor cell;
		for (int i = 0; i < calendars.size(); i++) {
			cell = calendars.get(i);
			// Keys use the first 10 characters of CalendarTime, so it must start with a yyyy-MM-dd
			// date to match the cell keys; a shorter string throws
			// StringIndexOutOfBoundsException.
			String calTime = cell.getCalendarTime().substring(0, 10);
			priceMap.put(calTime, cell.getBasePrice());
			stateMap.put(calTime, cell.getState());
			confirmMap.put(calTime, cell.getIsConfirm() == 1);
			remainingMap.put(calTime, cell.getRemaining());
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		LinearLayout singleCell;
		String calTime;
		for (int i = 0; i < cellCount; i++) {
			singleCell = dayCells.get(i);
			calTime = format.format(new Date((Long) singleCell.getTag()));

			// Order matters here: confirmed (9) is applied first, and a remaining value of 0 or
			// less or a false state then overrides it with unavailable (8).
			if (confirmMap.get(calTime) != null && confirmMap.get(calTime)) {
				setCellState(singleCell, 9, "");
				singleCell.setTag(R.id.tag_state, 9);
			}

			// A null or empty price leaves the label unchanged.
			if (priceMap.get(calTime) != null && !priceMap.get(calTime).equals("")) {
				TextView tvPrice = (TextView) singleCell.findViewById(R.id.price);

				tvPrice.setText("\u00a5" + priceMap.get(calTime));
			}
			if (remainingMap.get(calTime) != null) {
				int remaining = remainingMap.get(calTime);
				if (remaining > 0) {
					TextView tvRemaining = (TextView) singleCell.findViewById(R.id.remaining);
					tvRemaining.setText(remaining + unitSuffix);
				} else {
					setCellState(singleCell, 8, "");
					singleCell.setTag(R.id.tag_state, 8);
				}
			}
			if (stateMap.get(calTime) != null && !stateMap.get(calTime)) {
				setCellState(singleCell, 8, "");
				singleCell.setTag(R.id.tag_state, 8);
			}
		}
	}

	/**
	 * A layout is inflated on every call, but the list and the popup keep using the first one. The
	 * adapter is rebuilt each time over the shared houseList.
	 */
	private void showHouseDropdown() {
		View menuLay = LayoutInflater.from(this).inflate(
				R.layout.layout_calendar_dropdown_list, null);
		if (dropdownList == null) {
			dropdownList = (SuperListView) menuLay.findViewById(R.id.dropdown_list);
		}
		houseAdapter = new HouseDropdownAdapter(this, this, R.layout.item_array_drop_list, houseList);
		dropdownList.setAdapter(houseAdapter);
		dropdownList.onRefreshComplete();
		dropdownList.setOnLoadMoreListener(new LoadMoreListener2(this));

		// On the very first call the popup is created and shown here. The check below then sees it
		// as showing and only calls update.
		if (dropdownPopup == null) {
			dropdownPopup = new PopupWindow(menuLay, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			dropdownPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
					R.color.transparent)));
			dropdownPopup.setOutsideTouchable(true);
			dropdownPopup.setWindowLayoutMode(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownPopup.showAsDropDown(popListButton, 0, 0);
		}
		if (dropdownPopup.isShowing()) {
			dropdownPopup.update();
		} else {
			dropdownPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			dropdownPopup.showAsDropDown(popListButton, 0, 0);
		}
	}

	@Override
	protected int getHeaderStyle() {
		return 100;
	}

	/**
	 * Example: Count 12 with 10 houses loaded returns true; a missing page count or a count of 0
	 * returns false.
	 */
	public boolean hasMoreHouses() {
		if (houseList == null || pageSizeInfo == null || pageSizeInfo.Count <= 0) {
			return false;
		}
		int houseListSize = houseList.size();
		return pageSizeInfo.Count > houseListSize;
	}

	@Override
	protected void onDestroy() {
		// Drops the cell references and clears the scroll content before the base class tears
		// down.
		dayCells.clear();
		dayCells = null;
		contentScrollView.removeAllViews();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs once after returning from the price page: it reloads with loading shown, clears the
		// selection, and lowers the flag so later resumes skip the reload.
		if (pendingPriceRefresh) {
			loadCalendar(true);
			cancelSelection();
			pendingPriceRefresh = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false here without calling super.onKeyDown; every other key goes to
		// the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
