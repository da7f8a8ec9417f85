/*
 * Loads the price calendar for one house id through the house-manage repository. The calendar
 * response or an error is relayed to the caller's callback through the calendarCallback bridge.
 */
package com.velralio.android.youfang.mvp.domain.interactor.housemanage;

import com.velralio.android.youfang.mvp.data.entity.housemanage.PriceCalendarResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.HouseManageRepository;

/**
 * 价格日历
 */
public class PriceCalendarInteractor {

    public interface Callback {
        void onGetPriceCalendar(PriceCalendarResp resp);
        void onError(ErrorBundle error);
    }

    private HouseManageRepository repository;
    private PriceCalendarInteractor.Callback callback;

    public PriceCalendarInteractor(HouseManageRepository repository) {
        this.repository = repository;
    }

    public  void getPriceCalendar (long houseId, PriceCalendarInteractor.Callback callback) {
        // Set before the repository call because calendarCallback reads this field when
        // delivering. Calling again before a result arrives sends that result to the new callback.
        this.callback = callback;
        this.repository.getPriceCalendar(houseId,calendarCallback);
    }


    final HouseManageRepository.CalendarCallback calendarCallback = new HouseManageRepository.CalendarCallback() {

        @Override
        public void onGetPriceCalendar(PriceCalendarResp resp) {
            callback.onGetPriceCalendar(resp);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };


}
