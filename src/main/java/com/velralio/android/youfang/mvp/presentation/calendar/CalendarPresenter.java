/*
 * Builds and drives the date picker's list model. initData turns the param into day-precision
 * start, check-in and check-out dates. initList then lays out month titles and week rows from the
 * start month through the month holding start plus range, and indexes each Day by its yyyy-MM-dd
 * key. getCalendar writes prices into those same Day objects through the key index. Every
 * selection change reruns renderAll, which restamps each Day's state and pushes the list, tips and
 * date texts to the view. initData must run before initList and getCalendar, which read mParam and
 * mStartDate.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.CalendarDayPrice;
import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.GetCalendarResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Date picker. The first tap chooses check-in, a later day chooses check-out and returns both.
 * Days before the start day and after the range can't be chosen. With the price calendar, a full
 * night can't be a check-in day and a stay can't run through one (the tapped day becomes the new
 * check-in then).
 */
public class CalendarPresenter extends BasePresenter<ICalendarView> {

    /**
     * Used when the param's dateRange is zero or negative.
     */
    static final int DEFAULT_RANGE = 180;
    static final int DAWN_HOUR = 6;

    private GetCalendarInteractor mInteractor;
    private ApartmentDatepickerParam mParam;
    private Calendar mStartDate;
    private Calendar mCheckIn;
    private Calendar mCheckOut;
    /**
     * mList holds rows in display order and mDays holds the same Day objects by date key, so a
     * change made through the map shows in the list.
     */
    private List<CalendarModel> mList = new ArrayList<>();
    private Map<String, CalendarModel.Day> mDays = new HashMap<>();

    public CalendarPresenter(GetCalendarInteractor interactor) {
        mInteractor = interactor;
    }

    /**
     * A missing param means today onwards with no dates chosen.
     */
    public void initData(ApartmentDatepickerParam param) {
        // A null param is replaced by a fresh one, which is also the object later passed to
        // backWithData.
        mParam = param == null ? new ApartmentDatepickerParam() : param;
        // dayOf clears the time, so before and after compare whole days.
        mStartDate = dayOf(mParam.startDate != null ? mParam.startDate : today());
        if (mParam.dateRange <= 0) {
            mParam.dateRange = DEFAULT_RANGE;
        }
        mCheckIn = mParam.checkInDate == null ? null : dayOf(mParam.checkInDate);
        mCheckOut = mParam.checkOutDate == null ? null : dayOf(mParam.checkOutDate);
        // A check-in before the start day is dropped together with its check-out.
        if (mCheckIn != null && mCheckIn.before(mStartDate)) {
            mCheckIn = null;
            mCheckOut = null;
        }
    }

    public void initList() {
        mList.clear();
        mDays.clear();
        Calendar end = (Calendar) mStartDate.clone();
        // Example: range 180 puts end 180 days after the start; the outer loop covers each month
        // from the start's month through end's month, since a first-of-month is never after end
        // within that month.
        end.add(Calendar.DAY_OF_MONTH, mParam.dateRange);
        Calendar month = (Calendar) mStartDate.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(end)) {
            String monthKey = CalendarUtils.formatCalendar(month, "yyyy-MM");
            CalendarModel title = new CalendarModel(CalendarModel.TYPE_MONTH, monthKey);
            title.title = CalendarUtils.formatCalendar(month, "yyyy年M月");
            mList.add(title);
            Calendar day = (Calendar) month.clone();
            CalendarModel week = null;
            while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                // DAY_OF_WEEK runs Sunday = 1, so column 0 is Sunday; a month starting on a
                // Wednesday puts its 1st in column 3 and leaves columns 0 to 2 null.
                int column = day.get(Calendar.DAY_OF_WEEK) - 1;
                // A new row starts at each Sunday and at each month's first day.
                if (week == null || column == 0) {
                    week = new CalendarModel(CalendarModel.TYPE_WEEK, monthKey);
                    week.days = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        week.days.add(null);
                    }
                    mList.add(week);
                }
                CalendarModel.Day d = new CalendarModel.Day((Calendar) day.clone());
                // end is inclusive, so range 180 enables 181 days; days outside are still drawn,
                // but disabled.
                d.enable = !day.before(mStartDate) && !day.after(end);
                week.days.set(column, d);
                mDays.put(key(day), d);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            month.add(Calendar.MONTH, 1);
        }
        renderAll();
        if (isAttached()) {
            // Scrolls to the check-in's month, or the start's month when nothing is chosen.
            getView().scrollToPos(positionOfMonth(CalendarUtils.formatCalendar(mCheckIn != null ? mCheckIn : mStartDate, "yyyy-MM")));
        }
    }

    /**
     * Loads the house's day prices and full nights over the shown range.
     */
    public void getCalendar() {
        // Asks for dateRange + 1 days from the start, the same span that initList enables.
        mInteractor.getCalendar(mParam.houseId, CalendarUtils.formatCalendar(mStartDate, "yyyy-MM-dd"), mParam.dateRange + 1,
                new ProductRepository.DataCallback<GetCalendarResp>() {
                    @Override
                    public void onDataLoaded(GetCalendarResp data) {
                        applyPrices(data.Calendar);
                    }

                    @Override
                    public void onError(ErrorBundle error) {
                        handleError(error);
                    }
                });
    }

    void applyPrices(List<CalendarDayPrice> prices) {
        if (prices == null) {
            return;
        }
        for (CalendarDayPrice price : prices) {
            // Prices are matched on the yyyy-MM-dd key, so dates outside the built list are
            // ignored.
            CalendarModel.Day day = mDays.get(price.Date);
            if (day != null) {
                day.hasPrice = true;
                day.price = price.Price;
                // Inventory of zero or less marks the night full.
                day.inStock = price.Inventory > 0;
            }
        }
        // A preset stay that now runs through a full night is cleared.
        if (mCheckIn != null && (!isFree(mCheckIn, mCheckOut == null ? null : mCheckOut))) {
            mCheckIn = null;
            mCheckOut = null;
        }
        renderAll();
    }

    public void setSelectMonth(String selectMonth) {
        int pos = positionOfMonth(selectMonth);
        // An unknown month gives -1 and no scroll.
        if (pos >= 0 && isAttached()) {
            getView().scrollToPos(pos);
        }
    }

    /**
     * A tap on a day of the picker.
     */
    public void onDayClick(CalendarModel.Day day) {
        if (day == null || !day.enable) {
            return;
        }
        Calendar date = day.date;
        // A new check-in starts when none is set, when a full stay is already chosen, or when the
        // tapped day is on or before the check-in.
        if (mCheckIn == null || mCheckOut != null || !date.after(mCheckIn)) {
            if (!day.inStock) {
                showToast("该日已满房，请选择其他入住日期");
                return;
            }
            mCheckIn = (Calendar) date.clone();
            mCheckOut = null;
            renderAll();
            return;
        }
        // Example: check-in on the 10th and a tap on the 25th is 15 nights, which is rejected when
        // longestStay is 14.
        if (DateTimeUtils.getIntervalDays(mCheckIn, date) > mParam.longestStay) {
            showToast("最多可连续入住" + mParam.longestStay + "晚");
            return;
        }
        // Checks the nights from check-in up to the day before the tap, so the check-out day
        // itself may be full.
        if (!isFree(mCheckIn, date)) {
            // The tapped day starts a new stay instead.
            showToast("所选日期内有满房日期，请重新选择");
            // A full tapped day leaves the check-in unchanged.
            if (day.inStock) {
                mCheckIn = (Calendar) date.clone();
                renderAll();
            }
            return;
        }
        mCheckOut = (Calendar) date.clone();
        renderAll();
        // The chosen dates are written into the same param object that initData received before it
        // is handed back.
        mParam.checkInDate = mCheckIn;
        mParam.checkOutDate = mCheckOut;
        if (isAttached()) {
            getView().backWithData(mParam);
        }
    }

    /**
     * Every night from check-in up to (not including) check-out is free; with no check-out, the
     * check-in night alone.
     */
    boolean isFree(Calendar checkIn, Calendar checkOut) {
        // The do-while always checks the check-in night, even with no check-out.
        Calendar night = (Calendar) checkIn.clone();
        do {
            CalendarModel.Day day = mDays.get(key(night));
            if (day != null && !day.inStock) {
                return false;
            }
            // Example: check-in on the 10th and check-out on the 13th checks the nights of the
            // 10th, 11th and 12th; days missing from mDays count as free.
            night.add(Calendar.DAY_OF_MONTH, 1);
        } while (checkOut != null && night.before(checkOut));
        return true;
    }

    private void renderAll() {
        // Every Day is reset first, so no state from a previous selection remains.
        for (CalendarModel.Day day : mDays.values()) {
            day.state = CalendarModel.Day.STATE_NONE;
            if (mCheckIn != null && sameDay(day.date, mCheckIn)) {
                day.state = CalendarModel.Day.STATE_CHECK_IN;
            } else if (mCheckOut != null && sameDay(day.date, mCheckOut)) {
                day.state = CalendarModel.Day.STATE_CHECK_OUT;
            } else if (mCheckIn != null && mCheckOut != null && day.date.after(mCheckIn) && day.date.before(mCheckOut)) {
                day.state = CalendarModel.Day.STATE_BETWEEN;
            }
        }
        if (!isAttached()) {
            return;
        }
        getView().renderList(mList);
        // Outside the dawn hours the tip is an empty string.
        getView().renderDawnTips(isDawn() ? "当前已过零点，今天凌晨6点前入住请选择昨天为入住日期" : "");
        getView().renderInDate(mCheckIn == null ? null : CalendarUtils.formatCalendar(mCheckIn, "M月d日"), getInDesc(mCheckIn));
        getView().renderOutDate(mCheckOut == null ? null : CalendarUtils.formatCalendar(mCheckOut, "M月d日"), getOutDesc(mCheckOut));
        // Zero nights until both dates are set.
        getView().renderTotalNights(mCheckIn != null && mCheckOut != null ? DateTimeUtils.getIntervalDays(mCheckIn, mCheckOut) : 0);
    }

    /**
     * Before 06:00 yesterday's night is still bookable; checking in on it reads "今天凌晨".
     */
    public static String getInDesc(Calendar checkIn) {
        if (checkIn == null) {
            return null;
        }
        // today() is midnight, so yesterday is the previous midnight and sameDay compares by date
        // text.
        Calendar yesterday = today();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isDawn() && sameDay(checkIn, yesterday)) {
            return "今天凌晨";
        }
        return DateTimeUtils.getDayDesc(checkIn);
    }

    public static String getOutDesc(Calendar checkOut) {
        if (checkOut == null) {
            return null;
        }
        // Before 06:00 a check-out dated today gets its own label instead of the day description.
        if (isDawn() && sameDay(checkOut, today())) {
            return "今天中午";
        }
        return DateTimeUtils.getDayDesc(checkOut);
    }

    static boolean isDawn() {
        // Uses the device's local time, so hours 0 to 5 count as dawn.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < DAWN_HOUR;
    }

    private int positionOfMonth(String month) {
        for (int i = 0; i < mList.size(); i++) {
            // Only title rows are matched, giving the index of the month's header row.
            if (mList.get(i).type == CalendarModel.TYPE_MONTH && mList.get(i).month.equals(month)) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar today() {
        return dayOf(Calendar.getInstance());
    }

    private static Calendar dayOf(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return key(a).equals(key(b));
    }

    /**
     * The same key format indexes mDays and matches the server's price dates.
     */
    private static String key(Calendar day) {
        return CalendarUtils.formatCalendar(day, "yyyy-MM-dd");
    }
}
