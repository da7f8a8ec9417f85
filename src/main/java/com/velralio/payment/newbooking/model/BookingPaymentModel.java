/*
 * Builds and sends the two booking-payment requests through the calling activity's requestHttp: a
 * card BIN check and the final pay-save. Replies come back through the activity, and its presenter
 * routes them by PaymentApi constant. In the add-card flow the check goes first, and the save is
 * sent only after the check passes.
 */
package com.velralio.payment.newbooking.model;

import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.entity.BookingEntity;
import com.velralio.payment.entity.request.BookingPaySaveRequest;
import com.velralio.payment.entity.request.ValidBookingCardBinReq;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

public class BookingPaymentModel {
    /**
     * Copies booking, card and form values into a BookingPaySaveRequest. The card number and
     * holder are sent exactly as passed in; the add-card presenter encrypts the number before it
     * calls here. Any exception while building is logged, and then no request goes out. Examples
     * are a non-numeric trade token in Long.parseLong or a missing part in the expiry split.
     */
    public static void bookingPaySave(BaseNetActivity baseNetActivity, BookingEntity bookingEntity, BookingCardInfo bookingCardInfo, boolean isCheck,
                                      String creditCardNo, String cardHolder, String expireDate, String verifyCode) {

        try {
            BookingPaySaveRequest bookingPaySaveReq = new BookingPaySaveRequest();
            bookingPaySaveReq.setBusinessType(bookingEntity.getBizType());
            bookingPaySaveReq.setNotifyUrl(bookingEntity.getNotifyUrl());
            bookingPaySaveReq.setTradeNo(Long.parseLong(bookingEntity.getTradeToken()));
            bookingPaySaveReq.setOrderId(bookingEntity.getOrderId());
            bookingPaySaveReq.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
            bookingPaySaveReq.setCreditCardNo(creditCardNo);
            bookingPaySaveReq.setCreditCardType(bookingCardInfo.getId());//信用卡类型
            bookingPaySaveReq.setCardHolder(cardHolder);

            String[] cardNoNeedSubArray = expireDate.split(" ");

            // Expiry arrives as month, a space, then a two-digit year. For example, "08 27" splits
            // to ["08","27"] and becomes "2027-08-01". Text without a space has no index 1, and
            // the catch below logs the exception.
            bookingPaySaveReq.setExpireDate("20" + cardNoNeedSubArray[1] + "-" + cardNoNeedSubArray[0] + "-01");
            bookingPaySaveReq.setVerifyCode(verifyCode);
            bookingPaySaveReq.setTotalAmt(String.valueOf(bookingEntity.getTotalPrice()));
            // The save-card choice maps to "1" when true and "0" otherwise.
            bookingPaySaveReq.setCardhistorySaveStatus(isCheck ? "1" : "0");
            baseNetActivity.requestHttp(bookingPaySaveReq, PaymentApi.bookingPaySave, StringResponse.class, true);
        } catch (Exception e) {
            PaymentLogWriter.logException("bookingPaySave", "", e);
        }

    }

    /**
     * Encrypts the raw number itself, unlike bookingPaySave. It has no try/catch, so exceptions
     * reach the caller.
     */
    public static void getValidBookingCardBinReq(BaseNetActivity baseNetActivity, String cardType, String cardNo) {
        ValidBookingCardBinReq requst = new ValidBookingCardBinReq();
        requst.creditCardType = cardType;
        requst.creditCardNo = PaymentUtil.encryptAndEncoding(cardNo);
        baseNetActivity.requestHttp(requst, PaymentApi.validBookingCardBin, StringResponse.class, true);
    }
}
