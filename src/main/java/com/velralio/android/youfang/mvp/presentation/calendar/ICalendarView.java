/*
 * Screen side of the date picker: CalendarPresenter pushes the rows, dawn tip, date texts and
 * night count through these methods, asks to scroll to a row index and hands back the chosen
 * dates.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.calendar.entity.CalendarModel;

import java.util.List;

public interface ICalendarView extends BaseView {

    /**
     * Gets an empty string outside the dawn hours.
     */
    void renderDawnTips(String dawnTips);

    void renderInDate(String checkInDate, String checkInDesc);

    void renderOutDate(String checkOutDate, String checkOutDesc);

    /**
     * Zero until both dates are chosen.
     */
    void renderTotalNights(int totalNights);

    void renderList(List<CalendarModel> list);

    void backWithData(ApartmentDatepickerParam data);

    void scrollToPos(int scrollPos);
}
