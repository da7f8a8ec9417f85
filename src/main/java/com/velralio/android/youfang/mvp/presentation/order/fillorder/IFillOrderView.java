/*
 * Declares the calls that fill in the order form screen: house summary, stay dates, room count and
 * remaining count, contact details, rules, price and discount, frequent travellers, plus the
 * outcomes of creating an order. Every value arrives as text, except the discount amount, which is
 * a double, and two boolean flags.
 */
package com.velralio.android.youfang.mvp.presentation.order.fillorder;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

/**
 * Description: 填写订单页контракт
 */
public interface IFillOrderView extends BaseView {

    void renderHouseInfo(String houseName, String houseType, String houseDesc, String imageUrl);

    void renderDate(String checkInDate, String checkOutDate, String nights, String checkInDow, String checkOutDow);

    void renderProductNum(String productNum);

    void renderLeaveProductNum(String leaveNum);

    void renderContactInfo(String phoneCodeText, String phoneText, String idType, String idCardNum);

    void renderCancelRule(String cancelRule, boolean isCancelable);

    void renderElongRule();

    void renderMaxCheckInPeopleNum(String maxPeopleNum, String maxInDays);

    void renderPriceDetail(String showPrice, String depositDesc);

    void renderDiscountPriceinfo(double totalDiscountPrice);

    void renderCreateOrderError(String msg, boolean isNeedRefresh);

    void renderFrequentTraveller();

    void renderCreateInterimOrder();

    void renderFullHouse(String fullMsg);
}
