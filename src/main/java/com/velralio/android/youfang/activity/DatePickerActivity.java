/*
 * Shows a scrollable month-by-month calendar from which the user picks a check-in and a check-out
 * day, and hands the chosen dates back to the caller. The ApartmentDatepickerParam read from the
 * intent is the shared state: createMonthView paints every day from its startDate, dateRange,
 * checkInDate and checkOutDate, and onClick writes the new dates back into it. Each day cell
 * carries two tags, its time in millis and a base state code under R.id.tag_state, and setDayState
 * repaints a cell for a given code. The reset and highlight passes use the stored code to restore
 * a cell's base look after temporary check-in or check-out marking. Taps alternate between a
 * check-in step and a check-out step, and finishing the check-out step, or pressing back, returns
 * the param with RESULT_OK.
 */
package com.velralio.android.youfang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.util.CalendarUtils;
import com.velralio.android.youfang.util.DateUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DatePickerActivity extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener {

    private TextView titleView;
    private ScrollView scrollView;
    FrameLayout calendarContainer;
    /**
     * One cell per walked day in calendar order, filled by createMonthView at the index equal to
     * the cell id; the reset and highlight loops read it from 0 to dayCount − 1.
     */
    private ArrayList<LinearLayout> dayCells = new ArrayList<LinearLayout>();
    private SimpleDateFormat dateFormat;
    private int dayCount;

    /**
     * startDate plus dateRange minus one, set in createMonthView; tapping this day in the check-in
     * step closes the picker.
     */
    private Calendar lastSelectableDate;
    private ApartmentDatepickerParam datePickerParam = null;
    /**
     * Cell last painted as check-in by setDayState with state 5.
     */
    private LinearLayout checkInView;
    /**
     * True while the next tap chooses a check-in, false while it chooses a check-out.
     */
    private boolean selectingCheckIn = true;

    /**
     * Finishes at once when the extra is missing, of another type, or throws while deserializing;
     * everything below assumes datePickerParam is non-null. Before 6:00 the earliest selectable
     * day is replaced by DateUtils.getStartDate() and a tip is shown. The holiday and special-day
     * tables are loaded here because setDayState and createMonthView read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 数据有效性预判断
        try {
            Serializable serializable = getIntent().getSerializableExtra("ApartmentDatepickerParam");
            if (serializable instanceof ApartmentDatepickerParam) {
                datePickerParam = (ApartmentDatepickerParam) serializable;
            } else {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
            return;
        }
        if (isEarlyMorning()) {
            datePickerParam.startDate = DateUtils.getStartDate();
            showMorningTip();
        }
        // The title starts as the night count of the incoming stay, using the same select_days
        // format that markCheckOutCell uses after a new pick.
        int days = DateUtils.daysBetween(datePickerParam.checkInDate, datePickerParam.checkOutDate);
        titleView.setText(String.format(getString(R.string.select_days), days));
        holidayNames = DateUtils.getHolidays();
        specialDays = DateUtils.getSpecialDays();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        showLoading();
        new PreloadTask(this).start();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_datepicker);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        calendarContainer = (FrameLayout) findViewById(R.id.flCalendar);
        titleView = (TextView) findViewById(R.id.common_head_title);
    }

    /**
     * Builds one vertical view holding, for each month from startDate's month through the month of
     * lastSelectableDate, a year/month header followed by week rows of seven cells, Sunday first.
     * It walks a calendar day by day from the 1st of the first month to the last day of the last
     * month, so dayCells covers whole months, including days before startDate and after the range,
     * which end up disabled. It also sets lastSelectableDate and dayCount, which onClick and the
     * reset loops depend on.
     */
    final LinearLayout createMonthView() {

        LinearLayout monthView = new LinearLayout(this);
        monthView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        monthView.setOrientation(LinearLayout.VERTICAL);
        monthView.setBackgroundColor(0xfff7f7f7);
        monthView.setPadding(10, 0, 10, 10);

        Calendar calendar = (Calendar) datePickerParam.startDate.clone();

        int columnCount = 7;
        // Days between the 1st of the month and startDate; these leading days are drawn too, so
        // they are added to dayCount. Example: startDate on the 10th gives 9.
        int firstDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        calendar.set(Calendar.DATE, 1);

        // Example: startDate March 10 with dateRange 30 gives April 8.
        lastSelectableDate = (Calendar) datePickerParam.startDate.clone();
        lastSelectableDate.add(Calendar.DATE, datePickerParam.dateRange - 1);

        // Cells to walk = leading days + range + trailing days to the end of the last month.
        // Continuing the example: 9 + 30 + (30 − 8) = 61, exactly March (31) plus April (30).
        dayCount = datePickerParam.dateRange + firstDayOfMonth;
        int lastDayOfMonth = lastSelectableDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                - lastSelectableDate.get(Calendar.DATE);
        dayCount += lastDayOfMonth;

        LinearLayout container = null;
        int actualMonth = 0;

        for (int i = 0; i < dayCount; i++) {

            // On the 1st, the row being filled (the previous month's last week) is appended before
            // the new month's header, so headers and rows come out in order; the new first row
            // then has its cells before the 1st's weekday blanked.
            if (calendar.get(Calendar.DATE) == 1) {// create month view
                if (container != null) {
                    monthView.addView(container);
                }

                container = createWeekRow();

                actualMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                LinearLayout monthHead = (LinearLayout) LinearLayout.inflate(this,
                        R.layout.header_datepicker_calendar, null);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                monthView.addView(monthHead, layoutParams);

                setMonthHeader(monthHead, calendar);

                // first column
                int firstDayInWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // DAY_OF_WEEK is 1 for Sunday, so the 1st's column is DAY_OF_WEEK − 1 and the
                // columns before it get the empty state 4. Example: a 1st on Wednesday (4) blanks
                // columns 0 to 2.
                for (int d = 0; d < firstDayInWeek; d++) {
                    LinearLayout box = (LinearLayout) container.getChildAt(d);
                    setDayState(box, 4);
                    box.setTag(R.id.tag_state, 4);
                }

            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {// create week row
                // A Sunday that is not the 1st starts a new row; the full previous row is appended
                // first.
                if (container != null) {
                    monthView.addView(container);
                }
                container = createWeekRow();
            }

            // last column
            if (calendar.get(Calendar.DATE) == actualMonth) {
                // On the month's last day, the columns after its own (index DAY_OF_WEEK − 1) up to
                // Saturday are blanked. Example: a last day on Thursday (5) blanks 7 − 5 = 2
                // cells, indices 5 and 6.
                int lastDayInWeek = columnCount - calendar.get(Calendar.DAY_OF_WEEK);
                for (int d = 0; d < lastDayInWeek; d++) {
                    LinearLayout box = (LinearLayout) container
                            .getChildAt(calendar.get(Calendar.DAY_OF_WEEK) + d);
                    setDayState(box, 4);
                    box.setTag(R.id.tag_state, 4);
                }
            }

            // The cell is picked by weekday column from the current row. Its plain tag holds the
            // day's millis, which setDayState and onClick read back; its id and its index in
            // dayCells are the loop counter, so dayCells.get(i) is the i-th walked day.
            LinearLayout dayCell = (LinearLayout) container.getChildAt(
                    calendar.get(Calendar.DAY_OF_WEEK) - 1);
            TextView dayView = (TextView) dayCell.findViewById(R.id.day);
            dayView.setText(String.valueOf(calendar.get(Calendar.DATE)));
            dayCell.setTag(calendar.getTimeInMillis());
            dayCell.setId(i);
            dayCells.add(i, dayCell);
            // State codes are applied in layers and a later test may repaint the cell: base 1,
            // weekend 7, special-day rules, range, today, check-in, check-out. Only some layers
            // also write R.id.tag_state, which is what later resets restore.
            setDayState(dayCell, 1);
            dayCell.setTag(R.id.tag_state, 1);

            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
                setDayState(dayCell, 7);
                dayCell.setTag(R.id.tag_state, 7);
            }

            // Every rule matching the day is applied in list order; a special rule paints it as 7
            // and stops the scan, while a non-special one forces it back to the normal state 1,
            // e.g. a weekend turned into a working day.
            for (int n = 0; n < specialDays.size(); n++) {
                DateUtils.DateRule rule = specialDays.get(n);
                if (DateUtils.compareDate(calendar, rule.getDate()) == 0) {
                    if (rule.isSpecial()) {
                        setDayState(dayCell, 7);
                        dayCell.setTag(R.id.tag_state, 7);
                        break;
                    } else {
                        setDayState(dayCell, 1);
                        dayCell.setTag(R.id.tag_state, 1);
                    }
                }
            }

            // disable dates before startDate
            if (DateUtils.compareDate(calendar, datePickerParam.startDate) == -1) {
                // Days before startDate become disabled (3). Otherwise a day within the incoming
                // stay, both ends included, is shown selected with state 1 but keeps its stored
                // tag_state; since this test comes before the after-range test, such a day is not
                // disabled by it.
                setDayState(dayCell, 3);
                dayCell.setTag(R.id.tag_state, 3);
            } else if (DateUtils.compareDate(calendar, datePickerParam.checkInDate) != -1
                    && DateUtils.compareDate(calendar, datePickerParam.checkOutDate) != 1) {
                setDayState(dayCell, 1);
                dayCell.setSelected(true);
            } else if (DateUtils.compareDate(calendar, lastSelectableDate) == 1) { // after last selectable date
                setDayState(dayCell, 3);
                dayCell.setTag(R.id.tag_state, 3);
            }

            // today
            if (DateUtils.compareDate(calendar, CalendarUtils.now()) == 0) {
                // Today is labelled with the today string instead of its number and stored as
                // state 2, so later resets keep that label.
                setDayState(dayCell, 2);
                dayCell.setTag(R.id.tag_state, 2);
            }

            // checkin date
            if (DateUtils.compareDate(calendar, datePickerParam.checkInDate) == 0) {
                // Check-in and check-out labels are drawn without touching tag_state, so reset
                // passes repaint these cells from their underlying state. Painting state 5 also
                // records the cell in checkInView.
                setDayState(dayCell, 5);
            }
            // checkout date
            if (DateUtils.compareDate(calendar, datePickerParam.checkOutDate) == 0) {
                setDayState(dayCell, 6);
            }
            calendar.add(Calendar.DATE, 1);
        }
        // The final month's last row is never appended inside the loop, so it is added here.
        if (container != null) {
            monthView.addView(container);
        }

        return monthView;
    }

    private boolean isEarlyMorning() {
        // True from midnight until 5:59 by CalendarUtils.now().
        return CalendarUtils.now().get(Calendar.HOUR_OF_DAY) < 6;
    }

    /**
     * Fills the tip with today's day of month and the day of month six hours earlier, which before
     * 6:00 is always the previous day. Example: at 02:00 on the 15th the text joins 15,
     * morning_tip, 14 and morning_tip2.
     */
    private void showMorningTip() {
        TextView tipView = (TextView) findViewById(R.id.morning_info);
        Calendar now = CalendarUtils.now();
        Calendar sixHoursAgo = (Calendar) now.clone();
        sixHoursAgo.add(Calendar.HOUR_OF_DAY, -6);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(now.get(Calendar.DATE) + getString(R.string.morning_tip)
                + sixHoursAgo.get(Calendar.DATE) + getString(R.string.morning_tip2));
    }

    /**
     * Repaints one cell for a state code (1 normal, 2 today, 3 not selectable, 4 empty, 5
     * check-in, 6 check-out, 7 weekend or holiday); it never writes R.id.tag_state, callers do
     * that. The day number and any holiday name come from the cell's millis tag, so untagged empty
     * cells get empty strings. The state-dependent background is set first, and states 3 and 4
     * then swap it for plain white and disable the cell.
     */
    private void setDayState(LinearLayout dayCell, int status) {
        TextView dayView = (TextView) dayCell.findViewById(R.id.day);
        TextView priceView = (TextView) dayCell.findViewById(R.id.price);
        String dayString = "";
        String priceStr = "";
        if (dayCell.getTag() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((Long) dayCell.getTag());
            dayString = String.valueOf(calendar.get(Calendar.DATE));
            priceStr = getHolidayName(calendar);
        }

        dayCell.setBackgroundDrawable(CalendarUtils.createBackground(0xffffffff, 0xfff8a645));

        switch (status) {
        case 1: // normal day
            dayView.setText(dayString);
            dayView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            priceView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            break;
        case 2: // today
            dayView.setTextColor(CalendarUtils.createColorStates(0xffff6600, 0xffffffff));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            priceView.setTextColor(CalendarUtils.createColorStates(0xffff6600, 0xffffffff));
            dayView.setText(getString(R.string.today));
            break;
        case 3: // not selectable
            dayCell.setBackgroundColor(0xffffffff);
            dayView.setTextColor(0xffbcbcbc);
            priceView.setVisibility(View.GONE);
            dayCell.setEnabled(false);
            break;
        case 4: // empty cell outside the month
            dayCell.setBackgroundColor(0xffffffff);
            dayView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            dayCell.setEnabled(false);
            break;
        case 5: // check-in day
            dayView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            priceView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            dayView.setText(getString(R.string.checkin));
            // Remembered so onClick can restore this cell when another check-in is picked.
            checkInView = dayCell;
            break;
        case 6: // check-out day
            dayView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            priceView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            dayView.setText(getString(R.string.checkout));
            break;
        case 7: // weekend or holiday
            // A holiday name replaces the number in smaller text; without one the day number is
            // shown.
            if (TextUtils.isEmpty(priceStr)) {
                dayView.setText(dayString);
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                dayView.setText(priceStr);
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            }

            dayView.setTextColor(CalendarUtils.createColorStates(0xff4ca06f, 0xffffffff));
            priceView.setTextColor(CalendarUtils.createColorStates(0xff555555, 0xffffffff));
            break;
        default:
            break;
        }
    }

    /**
     * Builds a row of seven equal-width, 58dp-high cells from layout_calendar_cell, each clicking
     * into this activity. The row's grey background with 0.5dp bottom padding shows beneath the
     * cells as a separator line.
     */
    private LinearLayout createWeekRow() {
        LinearLayout week = new LinearLayout(this);
        week.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        week.setBackgroundColor(0xffcccccc);
        week.setPadding(0, 0, 0, dpToPx(0.5F));
        for (int i = 0; i < 7; i++) {
            LinearLayout layout = (LinearLayout) LinearLayout.inflate(this,
                    R.layout.layout_calendar_cell, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(58), 1);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(layoutParams);

            layout.addStatesFromChildren();
            layout.setGravity(Gravity.CENTER_HORIZONTAL);

            layout.setOnClickListener(this);
            week.addView(layout, i);
        }
        return week;
    }

    /**
     * Converts dp to pixels for the current display and truncates; e.g. 0.5dp at density 1.5 gives
     * 0.75, cast to 0.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void setMonthHeader(LinearLayout layout, Calendar calendar) {
        TextView year = (TextView) layout.findViewById(R.id.tvYear);
        TextView month = (TextView) layout.findViewById(R.id.tvMonth);
        year.setText(Integer.toString(calendar.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based, so 1 is added for display.
        month.setText(Integer.toString(calendar.get(Calendar.MONTH) + 1));
    }

    /**
     * Only dated cells carry a millis tag, so other views get only the base handling. In the
     * check-in step, tapping lastSelectableDate ends the pick at once with a one-night stay; any
     * other day becomes the check-in and the step switches to check-out. In the check-out step,
     * tapping the check-in again cancels it, an earlier day becomes the new check-in, and a later
     * day becomes the check-out, has the days between highlighted and is returned to the caller.
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        super.onClick(v);
        if (v.getTag() != null) {
            // now() only supplies a Calendar instance; its time is replaced at once by the tapped
            // day's millis.
            Calendar calendar = CalendarUtils.now();
            calendar.setTimeInMillis((Long) v.getTag());
            LinearLayout dayCell = (LinearLayout) v;

            if (selectingCheckIn) {
                // 选择最后一天
                if (DateUtils.compareDate(calendar, lastSelectableDate) == 0) {
                    datePickerParam.checkInDate = calendar;
                    final Calendar checkOutDate = (Calendar) calendar.clone();
                    checkOutDate.add(Calendar.DATE, 1);
                    datePickerParam.checkOutDate = checkOutDate;
                    showToast(getString(R.string.lastday_tip));
                    onBackPressed();
                } else {
                    // The old check-in cell is restored before the new one is painted;
                    // resetCheckInCell sets selectingCheckIn back to true, so the flag is set to
                    // false only afterwards.
                    if (checkInView != null) {
                        resetCheckInCell(checkInView);
                    }
                    datePickerParam.checkInDate = calendar;
                    selectingCheckIn = false;
                    markCheckInCell(dayCell);
                    clearSelectionExcept(calendar);
                }
            } else {
                if (DateUtils.compareDate(calendar, datePickerParam.checkInDate) == 0) {
                    // resetCheckInCell returns to the check-in step, so the next tap picks a
                    // check-in again.
                    resetCheckInCell(dayCell);
                    resetDayStates();
                } else if (DateUtils.compareDate(calendar, datePickerParam.checkInDate) == -1) {
                    if (checkInView != null) {
                        resetCheckInCell(checkInView);
                    }
                    datePickerParam.checkInDate = calendar;
                    selectingCheckIn = false;
                    markCheckInCell(dayCell);
                    clearSelectionExcept(calendar);
                } else {
                    datePickerParam.checkOutDate = calendar;
                    selectingCheckIn = true;
                    markCheckOutCell(dayCell);
                    highlightRange(datePickerParam.checkInDate, calendar);
                    onBackPressed();
                }
            }
        }
    }

    /**
     * Re-enables every walked day and repaints it from its stored tag_state, treating a missing
     * one as normal (1).
     */
    private void resetDayStates() {
        for (int i = 0; i < dayCount; i++) {
            LinearLayout day = dayCells.get(i);
            Calendar calendar = CalendarUtils.now();
            calendar.setTimeInMillis((Long) day.getTag());
            Object tagState = day.getTag(R.id.tag_state);
            day.setEnabled(true);
            setDayState(day, tagState == null ? 1 : (Integer) tagState);
        }
    }

    /**
     * Deselects, re-enables and repaints every day except currDate, removing the old range
     * highlight while keeping the new check-in marking.
     */
    private void clearSelectionExcept(Calendar currDate) {
        for (int i = 0; i < dayCount; i++) {
            LinearLayout day = dayCells.get(i);
            Calendar calendar = CalendarUtils.now();
            calendar.setTimeInMillis((Long) day.getTag());
            if (DateUtils.compareDate(calendar, currDate) != 0) {
                day.setSelected(false);
                day.setEnabled(true);
                Object tagState = day.getTag(R.id.tag_state);
                setDayState(day, tagState == null ? 1 : (Integer) tagState);
            }
        }
    }

    /**
     * Leaves the two end cells as painted by the check-in and check-out marking, repaints all
     * others from tag_state, and selects only days strictly between start and end whose stored
     * state is not 3. Example: start on the 5th and end on the 8th selects the 6th and 7th.
     */
    private void highlightRange(Calendar start, Calendar end) {
        for (int i = 0; i < dayCount; i++) {
            LinearLayout day = dayCells.get(i);
            Calendar calendar = CalendarUtils.now();
            calendar.setTimeInMillis((Long) day.getTag());
            if (DateUtils.compareDate(calendar, start) == 0
                    || DateUtils.compareDate(calendar, end) == 0) {
                continue;
            }

            day.setEnabled(true);
            Object tagState = day.getTag(R.id.tag_state);
            setDayState(day, tagState == null ? 1 : (Integer) tagState);
            if (DateUtils.compareDate(calendar, start) > 0
                    && DateUtils.compareDate(calendar, end) < 0) {
                Integer state = (Integer) day.getTag(R.id.tag_state);
                if (state == 3) {
                    day.setSelected(false);
                } else {
                    day.setSelected(true);
                }
            } else {
                day.setSelected(false);
            }

        }
    }

    /**
     * State 5 also stores this cell in checkInView; the title then asks for the check-out.
     */
    private void markCheckInCell(LinearLayout dayCell) {
        setDayState(dayCell, 5);
        dayCell.setSelected(true);
        titleView.setText(R.string.hotel_select_checkout);
    }

    /**
     * Undoes a check-in marking: returns to the check-in step, repaints from tag_state and
     * deselects.
     */
    private void resetCheckInCell(LinearLayout lastCheckIn) {
        selectingCheckIn = true;
        Object tagState = lastCheckIn.getTag(R.id.tag_state);
        setDayState(lastCheckIn, tagState == null ? 1 : (Integer) tagState);
        lastCheckIn.setSelected(false);
        titleView.setText(R.string.hotel_select_checkin);
    }

    /**
     * Must run after checkOutDate is stored, since the night count in the title is computed from
     * the param.
     */
    private void markCheckOutCell(LinearLayout dayCell) {
        setDayState(dayCell, 6);
        dayCell.setSelected(true);
        int days = DateUtils.daysBetween(datePickerParam.checkInDate, datePickerParam.checkOutDate);
        titleView.setText(String.format(getString(R.string.select_days), days));
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        // Centred horizontally near the top, pushed down by a quarter of the screen height.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, getResources()
                .getDisplayMetrics().heightPixels / 4);
        toast.show();
    }

    /**
     * Every exit through here, the system back key included, reports RESULT_OK with the current
     * param written into the launching intent, so the caller gets the dates even when no new pick
     * was finished.
     */
    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        data.putExtra("ApartmentDatepickerParam", datePickerParam);
        setResult(RESULT_OK, data);
        super.back();
    }

    @Override
    protected void onDestroy() {
        // dayCells is null afterwards, so nothing may touch it once the activity is destroyed.
        dayCells.clear();
        dayCells = null;
        scrollView.removeAllViews();
        super.onDestroy();
    }

    /**
     * Holiday names keyed by date, filled in onCreate from DateUtils.getHolidays() and read by
     * setDayState through getHolidayName.
     */
    private HashMap<Calendar, String> holidayNames;

    /**
     * Scans every entry and matches with DateUtils.compareDate instead of a map lookup, so keys
     * are matched by that comparison rather than by Calendar.equals; returns the empty string when
     * no key matches.
     */
    public String getHolidayName(Calendar date) {
        String value = "";
        for (Map.Entry<Calendar, String> entry : holidayNames.entrySet()) {
            Calendar key = entry.getKey();
            value = entry.getValue();
            if (DateUtils.compareDate(date, key) == 0) {
                return value;
            }
        }

        return "";
    }

    /**
     * Date rules from DateUtils.getSpecialDays(), checked in list order by createMonthView to mark
     * or unmark days as state 7.
     */
    private List<DateUtils.DateRule> specialDays;

}
