/*
 * Builds a calendar request for one house over a span of days and hands it to the
 * ProductRepository; the GetCalendarResp comes back through the DataCallback.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.GetCalendarReq;
import com.velralio.android.youfang.mvp.data.repository.product.entity.calendar.GetCalendarResp;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;

/**
 * Day prices and free nights of one house.
 */
public class GetCalendarInteractor {

    private ProductRepository mRepository;

    public GetCalendarInteractor(ProductRepository repository) {
        mRepository = repository;
    }

    /**
     * Fields are copied unchanged with no range check, so an unparsed date string and zero or
     * negative days reach the repository as they are.
     */
    public void getCalendar(long houseId, String startDate, int days, ProductRepository.DataCallback<GetCalendarResp> callback) {
        GetCalendarReq req = new GetCalendarReq();
        req.HouseId = houseId;
        req.StartDate = startDate;
        req.Days = days;
        mRepository.getCalendar(req, callback);
    }
}
