/*
 * Serializable holder that pairs a list of booking card infos with an index.
 */
package com.velralio.payment.entity;

import java.io.Serializable;
import java.util.List;

public class BookingPaymentData implements Serializable {
    private List<BookingCardInfo> bookingCardInfoList;
    /**
     * Defaults to 0, and nothing ties it to the list's bounds or checks that the list is non-null.
     */
    private int index;


    public List<BookingCardInfo> getBookingCardInfoList() {
        return bookingCardInfoList;
    }

    public void setBookingCardInfoList(List<BookingCardInfo> bookingCardInfoList) {
        this.bookingCardInfoList = bookingCardInfoList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
