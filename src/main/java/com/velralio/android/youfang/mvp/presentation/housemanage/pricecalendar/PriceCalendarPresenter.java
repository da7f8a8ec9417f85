/*
 * Keeps the house's calendar in a map keyed by day string and the user's current selection as a
 * list of day strings, and turns the selection plus user actions into update requests. getCalendar
 * loads the calendar and fills the map, and the two setSelectedDate overloads rebuild the
 * selection. setBookState, setPrice and setConfirm send the selection with the house id and
 * current user id. Each success callback patches map entries for the selected days, redraws, and
 * clears the picker selection, and every callback first checks that the view is still attached.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarItem;
import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.PriceCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.UpdateCalendarInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateConfirmReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateDayPriceReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.UpdateStateReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.ExtendEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PriceCalendarPresenter extends BasePresenter<PriceCalendarView> {
    private PriceCalendarInteractor interactor;
    private UpdateCalendarInteractor calendarInteractor;
    /**
     * Day strings in yyyy-MM-dd form; they also serve as keys into map.
     */
    private List<String> mSelectedDate = new ArrayList<>();
    /**
     * Per-day cell data, filled by the load and patched in place by the update callbacks; nothing
     * here ever clears it.
     */
    private Map<String, ExtendEntity> map = new HashMap<>();
    private long houseId;

    public PriceCalendarPresenter(PriceCalendarInteractor interactor, UpdateCalendarInteractor calendarInteractor) {
        this.interactor = interactor;
        this.calendarInteractor = calendarInteractor;
    }

    public void getCalendar(long houseId) {
        // Remembered because every later update request needs it.
        this.houseId = houseId;
        getView().showLoading();
        interactor.getPriceCalendar(houseId, calendarCallback);
    }

    public void setSelectedDate(Calendar calendar) {
        // A null date leaves the selection empty, which hides the action bar.
        mSelectedDate.clear();
        if (calendar != null) {
            mSelectedDate.add(CalendarUtils.formatCalendar(calendar, "yyyy-MM-dd"));
        }
        getView().showButton(!mSelectedDate.isEmpty());
    }

    public void setSelectedDate(Calendar startCalendar, Calendar endCalendar) {
        mSelectedDate.clear();
        Long startTIme = startCalendar.getTimeInMillis();
        Long endTime = endCalendar.getTimeInMillis();
        // Walks from start to end in steps of 24 hours, adding one formatted day per step.
        // Example: start on the 3rd and end on the 5th at the same time of day gives three
        // entries, the 3rd, 4th and 5th. If end is before start, the list stays empty and the bar
        // is hidden.
        Long oneDay = 1000 * 60 * 60 * 24L;

        Long time = startTIme;
        while (time <= endTime) {
            Date d = new Date(time);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            mSelectedDate.add(df.format(d));
            time += oneDay;
        }
        getView().showButton(!mSelectedDate.isEmpty());
    }

    public void setBookState(int state, int remaining) {
        UpdateStateReq updateStateReq = new UpdateStateReq();
        updateStateReq.HouseId = houseId;
        updateStateReq.OperateUid = Account.getInstance().getLongUserId();
        // The request is given the selection list itself; the success callback walks the same list
        // to patch the map.
        updateStateReq.Date = mSelectedDate;
        updateStateReq.State = state;
        updateStateReq.Remaining = remaining;
        getView().showLoading();
        calendarInteractor.updateInventoryState(updateStateReq, stateCallback);
    }

    public void setPrice(String price) {
        UpdateDayPriceReq updateDayPriceReq = new UpdateDayPriceReq();
        updateDayPriceReq.HouseId = houseId;
        updateDayPriceReq.OperateUid = Account.getInstance().getLongUserId();
        updateDayPriceReq.Date = mSelectedDate;
        updateDayPriceReq.NewDailyPrice = price;
        updateDayPriceReq.ExistWeekendPrice = (byte) 2;
        getView().showLoading();
        calendarInteractor.updatePrice(updateDayPriceReq, pricaCallback);
    }

    public void setConfirm() {
        UpdateConfirmReq updateConfirmReq = new UpdateConfirmReq();
        updateConfirmReq.HouseId = houseId;
        updateConfirmReq.OperateUid = Account.getInstance().getLongUserId();
        updateConfirmReq.Date = mSelectedDate;

        // toggle: switch off only when every selected day is already confirmed
        if(isAllImmediateConfirm()){
            updateConfirmReq.IsConfirm = 0;
        }else {
            updateConfirmReq.IsConfirm = 1;
        }
        getView().showLoading();
        calendarInteractor.updateInventoryConfirm(updateConfirmReq, confirmCallback);
    }

    /**
     * Returns false for an empty selection, returns false at the first day in the map that is
     * unconfirmed, and skips days absent from the map. Example: with A confirmed, B unknown and C
     * unconfirmed, selecting A, B and C gives false, while selecting only A and B gives true. A
     * selection made only of unknown days also counts as all confirmed.
     */
    private boolean isAllImmediateConfirm(){
        boolean flag = false;
        if (!mSelectedDate.isEmpty()) {
            ExtendEntity item;
            for (int i = 0; i < mSelectedDate.size(); i++) {
                item = map.get(mSelectedDate.get(i));
                if(item == null){
                    continue;
                }else {
                    if(!item.isConfirm){
                        return flag;
                    }
                }
            }
            flag = true;
            return flag;
        }
        return flag;
    }

    private PriceCalendarInteractor.Callback calendarCallback = new PriceCalendarInteractor.Callback() {
        @Override
        public void onGetPriceCalendar(PriceCalendarResp data) {
            if (isAttached()) {
                getView().hideLoading();
                // The house-level confirm flag decides whether the confirm button is offered at
                // all.
                getView().showIsConfirm(data.IsConfirm == 1);
                if (data.Calendar != null) {
                    for (int i = 0; i < data.Calendar.size(); i++) {
                        PriceCalendarItem item = data.Calendar.get(i);
                        ExtendEntity entity = new ExtendEntity();
                        // Price and room count are stored as display text, with a currency sign
                        // before the price and a room suffix after the count.
                        entity.price = "¥" + item.BasePrice;
                        entity.remaining = item.Remaining + "间";
                        // A day is bookable only when its state flag is set and rooms remain;
                        // State true with Remaining 0 shows as not bookable.
                        entity.state = item.State && item.Remaining > 0;
                        entity.isConfirm = item.IsConfirm == 1;
                        // Entries are replaced by day key, so a reload overwrites those days and
                        // keeps any day missing from the new response.
                        map.put(item.CalendarTime, entity);
                    }
                }
                getView().renderCalendar(map);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    private UpdateCalendarInteractor.InventoryStateCallback stateCallback = new UpdateCalendarInteractor.InventoryStateCallback() {
        @Override
        public void onSetInventoryState(int state, int remaining) {
            if (isAttached()) {
                getView().hideLoading();
                ExtendEntity item;
                for (int i = 0; i < mSelectedDate.size(); i++) {
                    item = map.get(mSelectedDate.get(i));
                    if (item != null) {
                        // Same rule as the load: only state 1 with a positive count is bookable.
                        // Closing sends state 0 with count 0, which turns the selected days off
                        // and shows zero rooms.
                        item.state = state == 1 && remaining > 0;
                        item.remaining = remaining + "间";
                    }
                    map.put(mSelectedDate.get(i), item);
                }
                getView().renderCalendar(map);
                // Clears the picker's selection after the redraw; mSelectedDate itself is not
                // emptied here.
                getView().clearSelectDate();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    private UpdateCalendarInteractor.PriceCallback pricaCallback = new UpdateCalendarInteractor.PriceCallback() {
        @Override
        public void onSetPrice(String price) {
            if (isAttached()) {
                getView().hideLoading();
                ExtendEntity item;
                for (int i = 0; i < mSelectedDate.size(); i++) {
                    item = map.get(mSelectedDate.get(i));
                    if (item != null) {
                        // Uses the same currency prefix as the load, so patched cells match loaded
                        // ones.
                        item.price = "¥" + price;
                    }
                    map.put(mSelectedDate.get(i), item);
                }
                getView().renderCalendar(map);
                getView().clearSelectDate();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    private UpdateCalendarInteractor.InventoryConfirmCallback confirmCallback = new UpdateCalendarInteractor.InventoryConfirmCallback() {
        @Override
        public void onSetInventoryConfirm(int isConfirm) {
            if (isAttached()) {
                getView().hideLoading();
                ExtendEntity item;
                for (int i = 0; i < mSelectedDate.size(); i++) {
                    item = map.get(mSelectedDate.get(i));
                    if (item != null) {
                        // Stores the flag carried by the result, so the next setConfirm toggles
                        // from this value.
                        item.isConfirm = isConfirm == 1;
                    }
                    map.put(mSelectedDate.get(i), item);
                }
                getView().renderCalendar(map);
                getView().clearSelectDate();
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };
}
