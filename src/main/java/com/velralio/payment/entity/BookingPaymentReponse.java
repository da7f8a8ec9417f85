/*
 * Response entity, extending BaseEntity, that carries a history card count, a list of tip infos
 * and a list of historic cards.
 */
package com.velralio.payment.entity;

import java.util.List;

public class BookingPaymentReponse extends BaseEntity {

    /**
     * Held apart from cardHistoryList, so its value need not equal that list's size, and it
     * defaults to 0.
     */
    private int bankCardHistoryCount;
    private List<BookingTipInfo> tipList;
    private List<BookingCardInfo> cardHistoryList;

    public int getBankCardHistoryCount() {
        return bankCardHistoryCount;
    }

    public void setBankCardHistoryCount(int bankCardHistoryCount) {
        this.bankCardHistoryCount = bankCardHistoryCount;
    }

    public List<BookingCardInfo> getCardHistoryList() {
        return cardHistoryList;
    }

    public void setCardHistoryList(List<BookingCardInfo> cardHistoryList) {
        this.cardHistoryList = cardHistoryList;
    }

    public List<BookingTipInfo> getTipList() {
        return tipList;
    }

    public void setTipList(List<BookingTipInfo> tipList) {
        this.tipList = tipList;
    }

}
