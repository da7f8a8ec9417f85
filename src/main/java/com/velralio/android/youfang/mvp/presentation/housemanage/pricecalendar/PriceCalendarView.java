/*
 * Lists the screen updates the price calendar presenter can request: redraw day cells from a map,
 * clear the picker selection, and show or hide the confirm control and the action buttons.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.ExtendEntity;

import java.util.Map;

public interface PriceCalendarView extends BaseView {
    void renderCalendar(Map<String, ExtendEntity> map);

    void clearSelectDate();

    void showIsConfirm(boolean flag);

    void showButton(boolean isShow);
}
