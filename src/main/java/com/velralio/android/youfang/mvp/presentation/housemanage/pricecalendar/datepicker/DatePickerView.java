/*
 * Lays out the days from a min to a max date in a seven-column grid, with leading blank cells so
 * the first day falls under its weekday. A tap goes through onItemClick, which updates the
 * selection in selectStart and selectEnd and reports it to the listener. Then every cell is
 * redrawn by DayAdapter, which reads the selection through isSelected and the per-day extras from
 * extendMap. setRangePickerParams must run first: until then the grid is empty and taps are
 * ignored because no listener is set. All date comparisons go through dayIndex, so the time of day
 * never matters.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month-by-month day grid from a min to a max date. A tap picks one day; a tap on a later day then
 * picks the range between them; a tap on the picked day unpicks it. Each day shows the extra
 * entity (price, rooms left, open or closed, instant confirm) set for its yyyy-MM-dd key.
 */
public class DatePickerView extends GridView implements AdapterView.OnItemClickListener {
    /**
     * Keys built here must match the yyyy-MM-dd strings the caller uses in extendMap, or no extras
     * show.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * One entry per grid position; null marks a leading blank cell.
     */
    private final List<Calendar> cells = new ArrayList<>();
    /**
     * Never null, because setExtendMap swaps a null map for an empty one.
     */
    private Map<String, ExtendEntity> extendMap = new HashMap<>();
    private OnDatePickerListener listener;
    /**
     * Only start set means one day is picked; start and end both set means an inclusive range. End
     * is only set while start is set.
     */
    private Calendar selectStart;
    private Calendar selectEnd;
    private final DayAdapter adapter = new DayAdapter();

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setRangePickerParams(Calendar minDate, Calendar maxDate, Calendar startDate, Calendar endDate,
                                     String startLabel, String endLabel, OnDatePickerListener listener) {
        this.listener = listener;
        cells.clear();
        // Blank cells before the first day, so each day sits under its weekday (Sunday first).
        for (int i = Calendar.SUNDAY; i < minDate.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add(null);
        }
        // minDate is cloned so the caller's object is not moved forward, and each cell gets its
        // own clone because day keeps changing. maxDate is included, and no days are added if
        // minDate is after maxDate.
        Calendar day = (Calendar) minDate.clone();
        while (!isAfterDay(day, maxDate)) {
            cells.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
        // The caller's Calendar objects are kept as given, not cloned.
        selectStart = startDate;
        selectEnd = endDate;
        adapter.notifyDataSetChanged();
    }

    public void setExtendMap(Map<String, ExtendEntity> map) {
        extendMap = map == null ? new HashMap<String, ExtendEntity>() : map;
        adapter.notifyDataSetChanged();
    }

    public void clearSelectDate() {
        selectStart = null;
        selectEnd = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Calendar day = cells.get(position);
        // Without a listener a tap changes nothing, not even the highlight.
        if (day == null || listener == null) {
            return;
        }
        // A fresh single pick happens when nothing is picked, when a range is already complete, or
        // when the tap is earlier than the start.
        if (selectStart == null || selectEnd != null || isBeforeDay(day, selectStart)) {
            selectStart = day;
            selectEnd = null;
            listener.onDatePicked((Calendar) day.clone());
        } else if (!isAfterDay(day, selectStart)) {
            selectStart = null;
            listener.onDatePicked(null);
        } else if (listener.onDateRangePicked((Calendar) selectStart.clone(), (Calendar) day.clone())) {
            selectEnd = day;
        }
        // The grid is redrawn even when the listener refused the range.
        adapter.notifyDataSetChanged();
    }

    /**
     * With only a start, only that day is highlighted. With a range, both ends are included.
     */
    private boolean isSelected(Calendar day) {
        if (selectStart == null) {
            return false;
        }
        if (selectEnd == null) {
            return !isBeforeDay(day, selectStart) && !isAfterDay(day, selectStart);
        }
        return !isBeforeDay(day, selectStart) && !isAfterDay(day, selectEnd);
    }

    /**
     * DAY_OF_YEAR is at most 366, below 400, so the index orders by year and then by day. Example:
     * 2024-12-31 gives 809600+366 = 809966, and 2025-01-01 gives 810000+1 = 810001.
     */
    private static int dayIndex(Calendar c) {
        return c.get(Calendar.YEAR) * 400 + c.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean isAfterDay(Calendar a, Calendar b) {
        return dayIndex(a) > dayIndex(b);
    }

    private static boolean isBeforeDay(Calendar a, Calendar b) {
        return dayIndex(a) < dayIndex(b);
    }

    /**
     * The range callback's return value decides whether onItemClick keeps the range.
     */
    public interface OnDatePickerListener {
        /**
         * 选中一天；null 表示取消选中
         */
        void onDatePicked(Calendar calendar);

        /**
         * 选中一段日期；返回 true 时保留这段选择
         */
        boolean onDateRangePicked(Calendar startCalendar, Calendar endCalendar);
    }

    private class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep their old text and colors, so every property is set again below,
            // including for blank cells.
            TextView tv = convertView == null ? new TextView(getContext()) : (TextView) convertView;
            tv.setGravity(Gravity.CENTER);
            tv.setMinLines(4);
            Calendar day = cells.get(position);
            if (day == null) {
                tv.setText(null);
                tv.setBackgroundColor(Color.TRANSPARENT);
                return tv;
            }
            StringBuilder sb = new StringBuilder();
            // The month label goes on the 1st, on the first cell, and on the first day after the
            // blanks. position == 0 is checked first so index -1 is never read. MONTH is 0-based,
            // so March gives 2+1, which shows as 3月.
            if (day.get(Calendar.DAY_OF_MONTH) == 1 || position == 0 || cells.get(position - 1) == null) {
                sb.append(day.get(Calendar.MONTH) + 1).append("月");
            }
            sb.append(day.get(Calendar.DAY_OF_MONTH));
            ExtendEntity entity = extendMap.get(keyFormat.format(day.getTime()));
            if (entity != null) {
                sb.append("\n").append(entity.price);
                // A closed day (state false) shows 关 in place of the rooms left.
                sb.append("\n").append(entity.state ? entity.remaining : "关");
                if (entity.isConfirm) {
                    sb.append("\n").append("闪");
                }
            }
            tv.setText(sb.toString());
            // Closed days are grayed out. Days without an entity use the normal color.
            tv.setTextColor(entity != null && !entity.state ? Color.GRAY : Color.DKGRAY);
            tv.setBackgroundColor(isSelected(day) ? 0xFFFFD9C8 : Color.TRANSPARENT);
            return tv;
        }
    }
}
