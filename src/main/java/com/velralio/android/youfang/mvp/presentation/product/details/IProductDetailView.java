/*
 * View contract for the house detail screen. The presenter pushes the header (title, price text,
 * images), the list rows, the collect state and the booking bar, and asks for a login when one is
 * needed.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;

import java.util.List;

public interface IProductDetailView extends BaseView {

    void renderHeader(String title, String priceDesc, List<DetailHouseImage> images);

    void renderList(List<DetailBaseData> list);

    void renderCollect(boolean isCollected);

    /**
     * @param canBook the chosen dates can be booked
     */
    void renderBook(boolean canBook, String totalPrice);

    void gotoLogin();
}
