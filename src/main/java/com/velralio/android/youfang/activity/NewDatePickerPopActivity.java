/*
 * Shows a popup calendar where the user picks a check-in and a check-out day for a rental listing,
 * and hands the chosen dates back to the caller inside the same parameter object it was launched
 * with. onCreate reads the ApartmentDatepickerParam extra, shows a loading indicator and starts a
 * PriceLoadThread. buildCalendar lays out every day cell and records it in dayCells. requestPrices
 * fetches per-day data, and onTaskPost and applyCalendarInfos turn the reply into the price,
 * bookable, confirmed and remaining maps and repaint the cells. Each day cell carries its day's
 * millis as its plain tag and a base state code under R.id.tag_state; applyState only paints, so
 * the other methods restore cells from that stored code after temporary marks. onClick switches
 * between picking check-in and check-out through selectingCheckIn and closes through onBackPressed
 * once a stay is fixed.
 */
package com.velralio.android.youfang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.entity.response.CalendarInfor;
import com.velralio.android.youfang.request.GetPriceReq;
import com.velralio.android.youfang.util.DateUtils.DateRule;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewDatePickerPopActivity extends BaseVolleyActivity<IResponse<?>>
        implements View.OnClickListener {
    /**
     * Static, so the value is shared by every instance of this activity and outlives it; a
     * RentalTypeCode outside 0 to 2 keeps whatever suffix an earlier launch set. It is appended to
     * the remaining count shown in each cell.
     */
    private static String unitSuffix = "套";
    /**
     * Comes in through the intent extra and is changed in place as dates are picked; onBackPressed
     * returns this same object as the result.
     */
    private ApartmentDatepickerParam datePickerParam = null;
    /**
     * 保存所有的日期控件
     */
    private ArrayList<LinearLayout> dayCells = new ArrayList<LinearLayout>();
    /**
     * True while the next tap picks a check-in day, false while it picks the check-out; onClick
     * and clearCheckIn flip it.
     */
    private boolean selectingCheckIn = true;

    /**
     * 最晚离店日期
     */
    private Calendar lastDate;
    /**
     * 保存节日名称
     */
    private HashMap<Calendar, String> holidayNames;
    /**
     * 查询日期间所有日期
     */
    private int dayCount;
    /**
     * 保存自定义的休息日与工作日
     */
    private List<DateRule> dayInfos;
    /**
     * 日期格式化
     */
    private SimpleDateFormat dateFormat;

    /**
     * Stay limits read from the launch parameter. updateRangeAfter applies shortestStay only above
     * 1 and longestStay only below 180, so 1, or 180 and more, mean no limit.
     */
    private int shortestStay;
    private int longestStay;
    private int maxAdvanceDays;
    /**
     * buildCalendar applies this only when it is positive.
     */
    private int minAdvanceDays;

    /**
     * 保存返回的价格、可预订状态、已确认状态
     */
    private HashMap<String, String> priceByDate = new HashMap<String, String>();
    /**
     * All four maps are keyed by the yyyy-MM-dd text that dateFormat produces, which must match
     * the first ten characters of each CalendarTime in the reply; a false value in bookableByDate
     * marks a day that cannot be booked.
     */
    private HashMap<String, Boolean> bookableByDate = new HashMap<String, Boolean>();
    private HashMap<String, Boolean> confirmedByDate = new HashMap<String, Boolean>();
    /**
     * Only counts above zero are written into a cell, followed by unitSuffix.
     */
    private HashMap<String, Integer> remainingByDate = new HashMap<String, Integer>();

    /**
     * 入住日期控件
     */
    private LinearLayout checkInCell;

    FrameLayout calendarContainer;

    private ScrollView calendarScroll;

    /**
     * Closes with finish() when the extra is missing, is not an ApartmentDatepickerParam, or when
     * parsing RentalTypeCode throws; the null check below then returns before anything that needs
     * the parameter runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the popup window 80 narrower and 200 shorter than the screen width and height
        // returned by CityIdResolver.
        getWindow().setLayout(com.velralio.android.youfang.util.CityIdResolver.getScreenWidth(this) - 80, com.velralio.android.youfang.util.CityIdResolver.getScreenHeight(this) - 200);
        try {
            Serializable extra = getIntent().getSerializableExtra(
                    "ApartmentDatepickerParam");
            if (extra instanceof ApartmentDatepickerParam) {
                datePickerParam = (ApartmentDatepickerParam) extra;
                shortestStay = datePickerParam.shortestStay;
                longestStay = datePickerParam.longestStay;
                minAdvanceDays = datePickerParam.MinAdvanceBookingDays;
                maxAdvanceDays = datePickerParam.MaxAdvanceBookingDays;
            } else
                finish();
            // Picks the unit word shown after the remaining count. Codes 0, 1 and 2 each map to
            // their own word, and a non-numeric or null code throws, which lands in the catch
            // below.
            switch (Integer.parseInt(datePickerParam.RentalTypeCode)) {
                case 0:
                    unitSuffix = "套";
                    break;
                case 1:
                    unitSuffix = "间";
                    break;
                case 2:
                    unitSuffix = "位";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

            finish();
        }
        if (datePickerParam == null) {
            return;
        }
        // Before 06:00 the start date is replaced with DateUtils.getEarlyMorningStartDate and
        // showMorningTip reveals a banner; this must happen before buildCalendar reads startDate.
        if (isEarlyMorning()) {
            datePickerParam.startDate = com.velralio.android.youfang.util.DateUtils
                    .getEarlyMorningStartDate();
            showMorningTip();
        }

        // The title starts with the night count of the incoming range, the same text
        // selectCheckOut writes after a new pick.
        int days = com.velralio.android.youfang.util.DateUtils.getDaysBetween(datePickerParam.checkInDate,
                datePickerParam.checkOutDate);
        titleView.setText(String.format(getString(R.string.select_days), days));
        // Holiday names and custom rest-day or work-day rules must be loaded before the calendar
        // is built, because buildCalendar and applyStateWithConfirm read them for every cell.
        holidayNames = com.velralio.android.youfang.util.DateUtils.getHolidayNames();
        dayInfos = com.velralio.android.youfang.util.DateUtils.getDateRules();
        // This pattern is the key format for every per-day map, so it must stay in step with the
        // ten-character substring taken in applyCalendarInfos.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The loading indicator goes up first; PriceLoadThread is handed this activity and runs on
        // its own thread.
        showLoading();
        new PriceLoadThread(this).start();
    }

    @Override
    protected void initContentView() {
        this.setContentView(R.layout.act_new_pop_datepicker);
        calendarScroll = (ScrollView) findViewById(R.id.scrollView);
        calendarContainer = (FrameLayout) findViewById(R.id.flCalendar);
        titleView = (TextView) findViewById(R.id.common_head_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        // Taps on the cancel text reach onClick, where R.id.tv_cancel closes the popup without the
        // result that onBackPressed sets.
        cancelView.setOnClickListener(this);

    }

    /**
     * 初始化整个日历控件，动态Build日历控件
     */
    final LinearLayout buildCalendar() {
        // Builds one vertical column of month headers and week rows that covers whole months, from
        // the 1st of startDate's month to the end of lastDate's month; each real day cell is
        // stored in dayCells at its walk index.
        LinearLayout llCalendar = new LinearLayout(this);
        llCalendar.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        llCalendar.setOrientation(LinearLayout.VERTICAL);
        llCalendar.setBackgroundColor(0xFFF7F7F7);
        llCalendar.setPadding(10, 0, 10, 10);

        Calendar date = (Calendar) datePickerParam.startDate.clone();

        // Zero-based position of startDate within its month. The walk then begins on day 1, so
        // these earlier days are drawn too and are later marked expired.
        int startDPos = date.get(Calendar.DAY_OF_MONTH) - 1;
        date.set(Calendar.DATE, 1);

        // 保存最后一个离店日期
        lastDate = (Calendar) datePickerParam.startDate.clone();
        // lastDate is the last selectable day, startDate plus dateRange minus one. For example, a
        // start on the 15th of a 30-day month with dateRange 30 ends on the 14th of the next
        // month.
        lastDate.add(Calendar.DAY_OF_MONTH, datePickerParam.dateRange - 1);

        // dayCount is the number of days walked: dateRange, plus the leading days of the first
        // month, plus the tail of lastDate's month. In the example above that is 30 + 14 = 44, and
        // with a 31-day next month 44 + 31 - 14 = 61, which is exactly both months in full.
        dayCount = datePickerParam.dateRange + startDPos;

        // 显示到最后一个离店日期所在月份的月底
        dayCount = dayCount
                + lastDate.getActualMaximum(Calendar.DAY_OF_MONTH)
                - lastDate.get(Calendar.DAY_OF_MONTH);

        // The week row being filled. It is added to llCalendar only when a new row replaces it or
        // after the loop, so the final row needs the add at the end.
        LinearLayout rowLayout = null;
        // Length of the current month, set on each 1st; it is used to spot the month's last day so
        // the trailing blanks can be filled.
        int lastDay = 0;
        for (int i = 0; i < dayCount; i++) {
            // 如果是某个月的1号
            if (date.get(Calendar.DATE) == 1) {
                // 如果控件不为空则add到llContainer(父容器)上
                if (rowLayout != null)
                    llCalendar.addView(rowLayout);

                // 每个月的跨度按照自然月1号开始至月底
                rowLayout = createWeekRow();
                // 获取最后一天
                lastDay = date.getActualMaximum(Calendar.DATE);

                // region 某个月的月名称-比如：八月
                LinearLayout monthHeader = (LinearLayout) View.inflate(this,
                        R.layout.header_datepicker_calendar, null);
                // The header is added before this month's first row, because that row is only
                // added once the next row replaces it.
                llCalendar.addView(monthHeader, LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                bindMonthHeader(monthHeader, date);
                // endregion

                // 走到这里date.get(Calendar.DATE)=1,表示有效的日历运算从1号开始
                // 显然当日期不是周日的时候、我们页面显示的第一行有空白的部分提供给1号往后填充
                // 按照填充后的结果来看 date.get(Calendar.DAY_OF_WEEK)-1 == startPos
                // 重设置不需要画的格
                int startPos = date.get(Calendar.DAY_OF_WEEK) - 1;

                // DAY_OF_WEEK is 1 for Sunday and rows start on Sunday, so a month that begins on
                // a Wednesday (4) leaves cells 0 to 2 blank.
                for (int k = 0; k < startPos; k++) {
                    LinearLayout llDayCell = (LinearLayout) rowLayout
                            .getChildAt(k);
                    // Blank cells get state 4, which disables them. They never receive a millis
                    // tag, so onClick ignores them, and they are never put into dayCells.
                    applyState(llDayCell, 4);
                    llDayCell.setTag(R.id.tag_state,
                            Integer.valueOf(4));
                }
            } else {
                // 周日开始新的一行
                if (date.get(Calendar.DAY_OF_WEEK) == 1) {
                    if (rowLayout != null)
                        llCalendar.addView(rowLayout);
                    rowLayout = createWeekRow();
                }
            }
            // 把一个月最后一天后面的填充上
            if (date.get(Calendar.DAY_OF_MONTH) == lastDay) {
                // The last day sits at index DAY_OF_WEEK - 1, so the blanks fill indexes
                // DAY_OF_WEEK to 6. For example, a month ending on a Thursday (5) blanks indexes 5
                // and 6.
                int dailyPos = 7 - date.get(Calendar.DAY_OF_WEEK);
                for (int k = 0; k < dailyPos; k++) {
                    LinearLayout llDayCell = (LinearLayout) rowLayout
                            .getChildAt(date.get(Calendar.DAY_OF_WEEK) + k);
                    applyState(llDayCell, 4);
                    llDayCell.setTag(R.id.tag_state,
                            Integer.valueOf(4));
                }
            }

            // A day's cell is picked by weekday, with column 0 being Sunday.
            LinearLayout llDayCell = (LinearLayout) rowLayout
                    .getChildAt(date.get(Calendar.DAY_OF_WEEK) - 1);
            TextView tvDay = (TextView) llDayCell.findViewById(R.id.day);
            tvDay.setText(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            // The plain tag holds the day's millis, which onClick, applyState and the update loops
            // read back to recover the date; setId and the position in dayCells both follow the
            // walk index i.
            llDayCell.setTag(Long.valueOf((date.getTimeInMillis())));
            llDayCell.setId(i);
            dayCells.add(i, llDayCell);

            // 先设置可选的
            applyState(llDayCell, 1);
            // The R.id.tag_state tag is the base state that later resets fall back to. The checks
            // below may overwrite it, so the last check that stores a state wins.
            llDayCell.setTag(R.id.tag_state,
                    Integer.valueOf(1));
            // 先判断周六周日
            int dayOfWeek = date.get(Calendar.DAY_OF_WEEK);
            // Saturdays and Sundays start as state 7; a matching custom rule below can turn a
            // weekend back into a work day or a weekday into a rest day.
            if (dayOfWeek == Calendar.SATURDAY
                    || dayOfWeek == Calendar.SUNDAY) {
                applyState(llDayCell, 7);
                llDayCell.setTag(R.id.tag_state,
                        Integer.valueOf(7));
            }
            // 再判断自定义周六周天
            for (int n = 0; n < dayInfos.size(); n++) {
                DateRule rule = dayInfos.get(n);
                // 如果是自定义周六周天
                if (com.velralio.android.youfang.util.DateUtils.compareDate(date, rule.getDate()) == 0) {
                    // A rest-day rule ends the scan, while a work-day rule keeps scanning, so a
                    // later rest-day rule for the same date still wins.
                    if (rule.isRestDay()) {
                        applyState(llDayCell, 7);
                        llDayCell.setTag(R.id.tag_state,
                                Integer.valueOf(7));
                        break;
                    }
                    // 设置为普通工作日
                    else {
                        applyState(llDayCell, 1);
                        llDayCell.setTag(R.id.tag_state,
                                Integer.valueOf(1));
                    }
                }
            }

            // 不满足判断条件
            if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.startDate) == -1) {
                // Days earlier than startDate, the leading days of the first month, become expired
                // and disabled.
                applyState(llDayCell, 3);
                llDayCell.setTag(R.id.tag_state,
                        Integer.valueOf(3));
                // 判断入住日期和离店日期
            } else if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkInDate) != -1
                    && com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkOutDate) != 1) {
                // Days from check-in to check-out inclusive are shown selected; only their look
                // and selection change, and the stored state stays as computed above.
                applyState(llDayCell, 1);
                llDayCell.setSelected(true);

                // 如果超过最晚离店日期
            } else if (com.velralio.android.youfang.util.DateUtils.compareDate(date, lastDate) == 1) {
                // Days after lastDate, in the tail of the last month, are expired like the leading
                // ones.
                applyState(llDayCell, 3);
                llDayCell.setTag(R.id.tag_state,
                        Integer.valueOf(3));
            }
            // 在此今天单独处理
            if (com.velralio.android.youfang.util.DateUtils.compareDate(date, com.velralio.android.youfang.util.CalendarUtils.getNow()) == 0) {
                // Today replaces the earlier state with state 2 and the today label.
                applyState(llDayCell, 2);
                llDayCell.setTag(R.id.tag_state,
                        Integer.valueOf(2));
            }

            // 如果是入住. day 显示 “入住”
            if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkInDate) == 0) {
                // The check-in and check-out labels are only painted, not stored in tag_state, so
                // a later reset restores the underlying state; painting state 5 also records the
                // cell in checkInCell.
                applyState(llDayCell, 5);
            }
            // 如果是离店. day 显示“离店”
            if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkOutDate) == 0) {
                applyState(llDayCell, 6);
            }
            // With a positive minAdvanceDays, days whose getDaysBetween from now is below that
            // value become state 9 and are disabled; this check runs last, so it overrides today,
            // check-in and check-out.
            if (minAdvanceDays > 0 && com.velralio.android.youfang.util.DateUtils.getDaysBetween(date, com.velralio.android.youfang.util.CalendarUtils.getNow()) < minAdvanceDays) {
                applyState(llDayCell, 9);
                llDayCell.setTag(R.id.tag_state,
                        Integer.valueOf(9));
            }

            // The walk always moves one calendar day forward, and Calendar handles month rollover.
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
        // 如果有新增父布局则加载到父容器中
        if (rowLayout != null)
            llCalendar.addView(rowLayout);
        return llCalendar;
    }

    private boolean isEarlyMorning() {
        Calendar now = com.velralio.android.youfang.util.CalendarUtils.getNow();
        // Hours 0 to 5 count as early morning.
        return now.get(Calendar.HOUR_OF_DAY) < 6;
    }

    private void showMorningTip() {
        TextView morningTips = (TextView) findViewById(R.id.morning_info);
        Calendar today = com.velralio.android.youfang.util.CalendarUtils.getNow();
        Calendar yesday = (Calendar) today.clone();
        // Going back six hours from an early-morning now always lands on the previous day, so the
        // tip shows today's and yesterday's day numbers.
        yesday.add(Calendar.HOUR_OF_DAY, -6);
        morningTips.setVisibility(View.VISIBLE);
        morningTips
                .setText(today.get(Calendar.DAY_OF_MONTH) + getString(R.string.morning_tip) + yesday.get(Calendar.DAY_OF_MONTH)
                        + getString(R.string.morning_tip2));
    }

    /**
     * 根据不同的状态显示不同颜色和不同文本 1：正常 2：今日 3：过期 4：空白 5：入住 6：离店 7：周六周天或非工作日 8：不可预订 9：不可选 默认或传1：初始化日期填充时
     */
    private void applyState(LinearLayout layout, int state) {
        // The confirm icon follows confirmedByDate for the cell's day; blank cells without a
        // millis tag, and days missing from the reply, get no icon.
        boolean confirm = false;
        // 底部确认对号图标
        if (layout.getTag() != null) {
            String value = dateFormat.format(new Date((Long) layout.getTag()));
            if (confirmedByDate.get(value) != null)
                confirm = confirmedByDate.get(value);
        }
        applyStateWithConfirm(layout, state, confirm);
    }

    private void applyStateWithConfirm(LinearLayout layout, int state,
                                       boolean confirm) {
        TextView tvDay = (TextView) layout.findViewById(R.id.day);
        TextView tvPrice = (TextView) layout.findViewById(R.id.price);
        TextView tvRemaining = (TextView) layout.findViewById(R.id.remaining);
        ImageView imageView = (ImageView) layout.findViewById(R.id.confirm);

        if (confirm) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        String dayText = "";
        String holidayText = "";
        // dayText and holidayText stay empty for cells without a millis tag.
        if (layout.getTag() != null) {
            Calendar curDate = Calendar.getInstance();
            curDate.setTimeInMillis((Long) layout.getTag());
            dayText = String.valueOf(curDate.get(Calendar.DAY_OF_MONTH));
            holidayText = getHolidayName(curDate);
        }

        // Every call first resets the background to the white/orange selector, so states that need
        // a flat color set it after this line. States 1, 2, 5, 6 and 7 keep the selector.
        layout.setBackgroundDrawable(com.velralio.android.youfang.util.CalendarUtils.createBackgroundSelector(0xFFFFFFFF, 0xFFF8A645));

        switch (state) {
            // 空白 前后月份不出现当月日期占位用
            case 4:
                // Hides all text and disables the cell, so it cannot be tapped.
                layout.setBackgroundColor(0xFFFFFFFF);
                tvDay.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                tvRemaining.setVisibility(View.GONE);
                layout.setEnabled(false);

                break;
            // 过期
            case 3:
                // States 3 and 9 only grey out and disable the cell and leave the day text as it
                // was. No state re-enables a cell, so the reset loops call setEnabled(true) before
                // restoring.
                layout.setBackgroundColor(0xFFFFFFFF);
                tvDay.setTextColor(0xFFBCBCBC);
                tvPrice.setVisibility(View.GONE);
                tvRemaining.setVisibility(View.GONE);
                layout.setEnabled(false);
                break;

            // 初始化日期填充时或者可预订取消
            case 1:
                // State 1 rewrites the plain day number, which undoes a today, check-in, check-out
                // or holiday label left by an earlier paint.
                tvDay.setText(dayText);
                tvDay.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF555555, 0xFFFFFFFF));
                tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvPrice.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setVisibility(View.VISIBLE);
                break;
            // 今日
            case 2:
                tvDay.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFFFF6600, 0xFFFFFFFF));
                tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tvPrice.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFFFF6600, 0xFFFFFFFF));
                tvRemaining.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFFFF6600, 0xFFFFFFFF));
                tvDay.setText(getString(R.string.today));
                tvRemaining.setVisibility(View.VISIBLE);
                break;
            // 不可选
            case 9:
                layout.setBackgroundColor(0xFFFFFFFF);
                tvDay.setTextColor(0xFFBCBCBC);
                tvPrice.setTextColor(0xFFBCBCBC);
                tvRemaining.setTextColor(0xFFBCBCBC);
                imageView.setVisibility(View.GONE);
                layout.setEnabled(false);
                break;
            // 非工作日
            case 7:
                // A holiday name replaces the day number in the smaller size; otherwise the plain
                // number is shown.
                if (TextUtils.isEmpty(holidayText)) {
                    tvDay.setText(dayText);
                    tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    tvDay.setText(holidayText);
                    tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
                tvDay.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF4CA06F, 0xFFFFFFFF));
                tvPrice.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setVisibility(View.VISIBLE);
                break;
            // 不可预订
            case 8:

                tvDay.setText(dayText);
                // Unbookable days stay enabled and can be tapped. onClick refuses them as check-in
                // by reading tag_state 8 but accepts them as check-out. INVISIBLE hides the price
                // while keeping its space.
                layout.setBackgroundColor(0xFFBCBCBC);
                tvDay.setTextColor(0xFFFFFFFF);
                tvRemaining.setTextColor(0xFFFFFFFF);
                tvRemaining.setText(getString(R.string.rented));
                tvRemaining.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.GONE);
                break;
            // 入住
            case 5:
                tvDay.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF555555, 0xFFFFFFFF));
                tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvPrice.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                // The remaining count is hidden on the chosen ends. The cell is kept in
                // checkInCell so that the next check-in pick can clear it.
                tvDay.setText(getString(R.string.checkin));
                tvRemaining.setVisibility(View.GONE);
                // 把入住日期按钮对象放入成员变量中以便后使用
                checkInCell = layout;
                break;
            // 离店
            case 6:
                tvDay.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF555555, 0xFFFFFFFF));
                tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tvPrice.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvRemaining.setTextColor(com.velralio.android.youfang.util.CalendarUtils.createTextColorSelector(0xFF999999, 0xFFFFFFFF));
                tvDay.setText(getString(R.string.checkout));
                tvRemaining.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }


    /**
     * 获取某一天的假期名称
     */
    public String getHolidayName(Calendar day) {
        // Matches with DateUtils.compareDate rather than a map lookup, because Calendar keys with
        // different times are not equal; returns the empty string when no holiday matches.
        for (Map.Entry<Calendar, String> me : holidayNames.entrySet()) {
            Calendar key = me.getKey();
            String value = me.getValue();
            if (com.velralio.android.youfang.util.DateUtils.compareDate(day, key) == 0)
                return value;
        }
        return "";
    }

    /**
     * 创建一行-比如：周一到周日
     */
    private LinearLayout createWeekRow() {
        LinearLayout row = new LinearLayout(NewDatePickerPopActivity.this);
        row.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The grey row background shows through the 0.5 dp bottom padding as a divider line under
        // each week.
        row.setBackgroundColor(0xFFCCCCCC);
        row.setPadding(0, 0, 0, dpToPx(0.5f));
        for (int i = 0; i < 7; i++) {
            LinearLayout cell = (LinearLayout) View.inflate(this,
                    R.layout.layout_calendar_cell, null);
            // Each of the seven cells has weight 1, so they share the row width equally, and a
            // fixed height of 58 dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, dpToPx(58), 1);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(lp);
            // The cell's drawable state includes its children's states, and every cell sends its
            // clicks to onClick.
            cell.addStatesFromChildren();
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setOnClickListener(NewDatePickerPopActivity.this);
            row.addView(cell, i);
        }
        return row;
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 设置每个月份的月名称-比如：八月
     */
    private void bindMonthHeader(LinearLayout layout, Calendar date) {
        TextView tvYear = (TextView) layout.findViewById(R.id.tvYear);
        TextView tvMonth = (TextView) layout.findViewById(R.id.tvMonth);

        tvYear.setText(Integer.toString(date.get(Calendar.YEAR)));
        // Calendar.MONTH is zero-based, hence the + 1.
        tvMonth.setText(Integer.toString(date.get(Calendar.MONTH) + 1));
    }

    /**
     * Day cells are told apart from the cancel button by their millis tag. In check-in mode, a tap
     * on lastDate fixes a one-night stay and closes, and a tap on any other day not stored as 8
     * becomes check-in. In check-out mode, tapping the check-in day cancels it, an earlier day
     * becomes the new check-in, and a later day becomes check-out and closes with the result.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        super.onClick(view);
        if (view.getTag() != null) {
            // getNow only supplies a Calendar instance; its time is replaced by the cell's millis.
            Calendar date = com.velralio.android.youfang.util.CalendarUtils.getNow();
            date.setTimeInMillis((Long) view.getTag());
            LinearLayout cell = (LinearLayout) view;
            // 如果当前选中的代表为入住日期
            if (selectingCheckIn) {

                // 如果入住日期=最晚离店日期的时候
                if (com.velralio.android.youfang.util.DateUtils.compareDate(date, lastDate) == 0) {
                    // 设置入住日期
                    datePickerParam.checkInDate = date;
                    // 设置离店日期=入住日期+1
                    Calendar lastDate = (Calendar) date.clone();
                    // This local lastDate shadows the field, which still holds the last selectable
                    // day; the check-out set here is the day after it.
                    lastDate.add(Calendar.DATE, 1);
                    datePickerParam.checkOutDate = lastDate;
                    showToast(getString(R.string.lastday_tip));
                    // onBackPressed stores datePickerParam as the result and closes.
                    onBackPressed();
                } else {
                    // 不是不可预订状态
                    if (cell.getTag(R.id.tag_state)
                            == null
                            || (Integer) cell.getTag(R.id.tag_state) != 8) {
                        // 如果已经有入住日期，则清楚旧入住日期
                        if (null != checkInCell)
                            clearCheckIn(checkInCell);
                        // 设置入住日期
                        datePickerParam.checkInDate = date;
                        // 更改选中状态代表为选中退房日期
                        selectingCheckIn = false;
                        // 将当前选中日期设为入住状态
                        selectCheckIn(cell);
                        // 更新入住日期后面的日期
                        updateRangeAfter(date);

                    }
                }
            } else {// 如果当前代表选中退房日期
                // 如果选中的日期就是入住日期-取消
                if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkInDate) == 0) {
                    // Tapping check-in again undoes it. The mode returns to check-in, and
                    // resetCellStates repaints every cell, including those updateRangeAfter had
                    // disabled.
                    clearCheckIn(cell);
                    resetCellStates();
                } else if (com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkInDate) == -1) {// 如果选中日期小于当前入住日期-修改入住日期
                    // 不是不可预订状态
                    if (cell.getTag(R.id.tag_state)
                            == null
                            || (Integer) cell.getTag(R.id.tag_state) != 8) {
                        // 如果已经有入住日期，则清楚旧入住日期
                        if (null != checkInCell)
                            clearCheckIn(checkInCell);
                        // 设置入住日期
                        datePickerParam.checkInDate = date;
                        // 更改选中状态代表为选中退房日期
                        selectingCheckIn = false;
                        // 将当前选中日期设为入住状态
                        selectCheckIn(cell);
                        // 更新入住日期后面的日期
                        updateRangeAfter(date);

                    }
                } else {// 如果是选中日期大于入住日期-退房日期
                    // 设置离店日期
                    datePickerParam.checkOutDate = date;
                    // 更改选中状态代表为选中入住日期
                    selectingCheckIn = true;
                    // 将当前选中日期改为已选状态
                    selectCheckOut(cell);
                    // The days between the two ends are highlighted before the popup closes.
                    updateSelectedRange(datePickerParam.checkInDate, date);
                    // 选择退房日期后自动返回
                    onBackPressed();
                }
            }
        } else if (view.getId() == R.id.tv_cancel) {
            backSlideDownOut();
        }
    }

    private TextView titleView;
    private TextView cancelView;

    /**
     * 重新设置所有日期为常规状态
     */
    private void resetCellStates() {
        // Repaints all dayCount day cells from their stored tag_state, defaulting to 1, after
        // re-enabling them; cells stored as 3 or 9 are disabled again by the repaint.
        for (int i = 0; i < dayCount; i++) {
            LinearLayout cell = dayCells.get(i);
            Object tag = cell.getTag(R.id.tag_state);
            cell.setEnabled(true);
            applyState(cell, tag == null ? 1 : (Integer) tag);
        }
    }

    /**
     * 更新入住日期后续日期可用状态
     */
    private void updateRangeAfter(Calendar cin) {
        // date is the first day after check-in that the reply marks unbookable, or null. Each pass
        // first restores every cell except check-in, so marks from an earlier check-in never
        // linger.
        Calendar date = findNextAvailableDate(cin);
        // 对范围内日期进行重新设定
        for (int i = 0; i < dayCount; i++) {
            LinearLayout cell = dayCells.get(i);
            Calendar curDate = com.velralio.android.youfang.util.CalendarUtils.getNow();
            curDate.setTimeInMillis((Long) cell.getTag());
            // 不处理当前更新日期

            if (com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cin) != 0) {
                cell.setSelected(false);
                cell.setEnabled(true);
                Object tag = cell.getTag(R.id.tag_state);
                // Restoring first lets the checks below lay state 9 over a cell without touching
                // tag_state. For example, with shortestStay 3, days for which getDaysBetween(cin,
                // day) is 1 or 2 become state 9; with longestStay 30, any day beyond 30 does too.
                applyState(cell, tag == null ? 1 : (Integer) tag);
                // 只处理入住日后日期
                if (com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cin) <= 0)
                    continue;
                // 第一个不可预订日期之后不可用
                if (date != null) {
                    // Days past the first unbookable day become state 9. That day itself is
                    // painted as state 1 so it can be picked as check-out, because the check-out
                    // branch of onClick does not reject tag_state 8.
                    if (com.velralio.android.youfang.util.DateUtils.compareDate(curDate, date) > 0)
                        applyState(cell, 9);
                    else if (com.velralio.android.youfang.util.DateUtils.compareDate(curDate, date) == 0)
                        applyState(cell, 1);
                }
                // 最短入住限制
                if (shortestStay > 1
                        && com.velralio.android.youfang.util.DateUtils.getDaysBetween(cin, curDate) < shortestStay)
                    applyState(cell, 9);
                // 最长入住限制
                if (longestStay < 180
                        && com.velralio.android.youfang.util.DateUtils.getDaysBetween(cin, curDate) > longestStay)
                    applyState(cell, 9);

            }
        }
    }

    /**
     * 更新入住与离店日期之间的日期设置
     */
    private void updateSelectedRange(Calendar cin, Calendar cout) {
        // Repaints every cell except the two chosen ends from its stored state, and marks as
        // selected only those strictly between check-in and check-out whose stored state is not 3.
        for (int i = 0; i < dayCount; i++) {
            LinearLayout cell = dayCells.get(i);
            Calendar curDate = com.velralio.android.youfang.util.CalendarUtils.getNow();
            curDate.setTimeInMillis((Long) cell.getTag());
            // 不处理选中日期
            if (com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cin) == 0 || com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cout) == 0)
                continue;
            // 确保消除上个次选择状态
            cell.setEnabled(true);
            Object tag = cell.getTag(R.id.tag_state);
            applyState(cell, tag == null ? 1 : (Integer) tag);
            cell.setSelected(com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cin) > 0
                    && com.velralio.android.youfang.util.DateUtils.compareDate(curDate, cout) < 0
                    && (Integer) cell.getTag(R.id.tag_state)
                    != 3);
        }
    }

    /**
     * 查询入住日期之后第一个不可预订的日期
     */
    private Calendar findNextAvailableDate(Calendar cin) {
        // Returns the first day after cin and before lastDate that the reply marks as not
        // bookable. It returns null when no reply data has arrived or none is found; lastDate
        // itself is never checked because the loop stops once the two are equal.
        if (bookableByDate.isEmpty())
            return null;
        Calendar date = (Calendar) cin.clone();
        date.add(Calendar.DAY_OF_YEAR, 1);
        while (date.compareTo(lastDate) == -1) {
            String day = dateFormat.format(new Date(date.getTimeInMillis()));
            if (bookableByDate.get(day) != null
                    && !bookableByDate.get(day)) {
                return date;
            }
            date.add(Calendar.DAY_OF_YEAR, 1);
        }
        return null;
    }

    /**
     * 选取入住日期
     */
    private void selectCheckIn(LinearLayout cell) {
        // Paints state 5 without storing it, so clearCheckIn can later restore the cell's own
        // state.
        applyState(cell, 5);
        cell.setSelected(true);
        titleView.setText(R.string.hotel_select_checkout);
    }

    /**
     * 清除入住日期标志，退回初始状态
     */
    private void clearCheckIn(LinearLayout cell) {
        // Also runs when a new check-in replaces an old one; in that case onClick sets
        // selectingCheckIn back to false right afterwards.
        selectingCheckIn = true;
        Object tag = cell.getTag(R.id.tag_state);
        applyState(cell, tag == null ? 1 : (Integer) tag);
        cell.setSelected(false);
        titleView.setText(R.string.hotel_select_checkin);
    }

    /**
     * 选取退房日期
     */
    private void selectCheckOut(LinearLayout cell) {

        applyState(cell, 6);
        cell.setSelected(true);
        int days = com.velralio.android.youfang.util.DateUtils.getDaysBetween(datePickerParam.checkInDate,
                datePickerParam.checkOutDate);
        titleView.setText(String.format(getString(R.string.select_days), days));
    }

    /**
     * 显示一个短暂的toast
     */
    private void showToast(final String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        // Places the toast at the top, a quarter of the screen height down.
        toast.setGravity(
                Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                0,
                getResources().getDisplayMetrics().heightPixels / 4);
        toast.show();
    }


    /**
     * 请求截止日期内所有日期的日期安排
     */
    final void requestPrices() {
        GetPriceReq req = new GetPriceReq();
        // Only ids from the launch parameter are set on the request; the reply's days are matched
        // to cells by their date text.
        if (com.velralio.android.youfang.util.CityIdResolver.isNotNull(datePickerParam)) {
            req.HouseId = datePickerParam.houseId;
            req.ChannelId = datePickerParam.ChannelId;
            req.RateplanId = datePickerParam.RateplanId;
            req.RoomTypeId = datePickerParam.RoomTypeId;
            req.HotelId = datePickerParam.HotelId;
        }

        // The reply comes back to onTaskPost as a StringResponse.
        requestHttp(req, ApartmentAPI.getTenantCalendar, StringResponse.class, true);
    }

    @Override
    public void onTaskPost(ElongRequest task, IResponse<?> response) {
        super.onTaskPost(task, response);
        StringResponse stringResponse = (StringResponse) response;
        // The body is parsed with fastjson, and handleIsError decides from it whether the reply is
        // an error; only a non-error reply with a non-empty Calendar array changes the maps.
        com.alibaba.fastjson.JSONObject jsonObj = (com.alibaba.fastjson.JSONObject) com.alibaba.fastjson.JSONObject.parse(stringResponse
                .getContent());
        boolean result = handleIsError(task, jsonObj);
        if (!result) {
            String calendarString = jsonObj.getString("Calendar");
            List<CalendarInfor> list = JSONArray.parseArray(calendarString, CalendarInfor.class);
            if (list != null && list.size() > 0) {
                applyCalendarInfos(list);
            }
        }
    }

    /**
     * Fills the four per-day maps, then walks dayCells to repaint confirmed and unbookable days
     * and write prices and remaining counts. If a day appears twice, the later entry overwrites
     * the earlier one.
     */
    private void applyCalendarInfos(List<CalendarInfor> infos) {
        for (int i = 0; i < infos.size(); i++) {
            CalendarInfor calendarInfo = infos.get(i);
            // CalendarTime must start with yyyy-MM-dd to line up with dateFormat's keys; a string
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            priceByDate.put(calendarInfo.getCalendarTime()
                            .substring(0, 10),
                    calendarInfo.getBasePrice());
            bookableByDate.put(calendarInfo.getCalendarTime().substring(0, 10),
                    calendarInfo.getState());
            // Only an IsConfirm of exactly 1 counts as confirmed.
            confirmedByDate.put(
                    calendarInfo.getCalendarTime().substring(0, 10),
                    calendarInfo.getIsConfirm() == 1);
            remainingByDate.put(
                    calendarInfo.getCalendarTime().substring(0, 10),
                    calendarInfo.getRemaining());

        }
        // 根据网络返回数据刷新日历
        for (int i = 0; i < dayCount; i++) {
            LinearLayout cell = dayCells.get(i);

            // 当前日期
            String day = dateFormat.format(new Date((Long) cell.getTag()));

            // 已确认日期
            if (confirmedByDate.get(day) != null
                    && confirmedByDate.get(day)) {
                // Confirmed days are repainted with the icon on top of their stored state, except
                // that check-in and check-out keep their labels through states 5 and 6.
                Object tag = cell.getTag(R.id.tag_state);
                int state = tag == null ? 1 : (Integer) tag;
                Calendar date = com.velralio.android.youfang.util.CalendarUtils.getNow();
                date.setTimeInMillis((Long) cell.getTag());
                if (datePickerParam.checkInDate != null
                        && com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkInDate) == 0)
                    state = 5;
                if (datePickerParam.checkOutDate != null
                        && com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkOutDate) == 0)
                    state = 6;
                applyStateWithConfirm(cell, state, true);
            }

            // 不可预订日
            if (bookableByDate.get(day) != null && !bookableByDate.get(day)) {
                // An unbookable day is painted as state 8 unless it is the current check-out,
                // which keeps its label. Its tag_state becomes 8 either way, so onClick refuses it
                // as a later check-in and resets paint it as rented.
                Calendar date = com.velralio.android.youfang.util.CalendarUtils.getNow();
                date.setTimeInMillis((Long) cell.getTag());
                if (datePickerParam.checkOutDate != null
                        && com.velralio.android.youfang.util.DateUtils.compareDate(date, datePickerParam.checkOutDate) == 0)
                    applyState(cell, 6);
                else
                    applyState(cell, 8);
                cell.setTag(R.id.tag_state,
                        Integer.valueOf(8));
            }
            // 这个时候显示 “价格”
            if (priceByDate.get(day) != null
                    && !priceByDate.get(day).equals("")) {
                TextView tvPrice = (TextView) cell.findViewById(R.id.price);
                // Empty or missing prices leave the price text untouched.
                tvPrice.setText("¥" + priceByDate.get(day));
            }
            // 这个时候显示 剩余多少间
            if (remainingByDate.get(day) != null
                    && remainingByDate.get(day) > 0) {
                TextView tvRemaining = (TextView) cell
                        .findViewById(R.id.remaining);
                // For example, a remaining count of 2 with RentalTypeCode 1 shows the count
                // followed by the suffix set for code 1.
                tvRemaining.setText(String.valueOf(remainingByDate.get(day))+unitSuffix);
            }
        }
    }

    /**
     * Reached from the selection paths in onClick. The same parameter object, now carrying the
     * chosen dates, is put back into the launching intent as the result.
     */
    @Override
    public void onBackPressed() {
        // 设置返回值
        setResult(RESULT_OK, getIntent().putExtra("ApartmentDatepickerParam", datePickerParam));
        backSlideDownOut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and closes through backSlideDownOut, without the setResult
        // in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backSlideDownOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Drops the cell references and the scroll view's children on destroy; no method that
        // reads dayCells may run after this point.
        dayCells.clear();
        dayCells = null;
        calendarScroll.removeAllViews();
        super.onDestroy();
    }
}
