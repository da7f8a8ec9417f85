/*
 * A plain mutable request bean for booking initialization. It holds an order id, a list of bank
 * card types, a card number and two int codes, each reached through a getter and setter with no
 * checks. Unset fields keep Java defaults: null for the references and 0 for the ints.
 */
package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.payment.entity.BankCardType;

import java.util.List;

public class BookingInitInfoRequest extends RequestOption {

    private String orderId;

    /**
     * 绑定可用的分银行类
     */
    private List<BankCardType> banks;
    /**
     * This is only stored and returned, so any format rule has to be enforced by whoever sets it.
     */
    private String cardNo;
    /**
     * 旅行支票类, 28 自在行  26 红包
     */
    private int bizType;

    /**
     * 会员注册来源：用于机票
     */
    private int memberSource;

    public List<BankCardType> getBanks() {
        return banks;
    }

    public void setBanks(List<BankCardType> banks) {
        this.banks = banks;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getMemberSource() {
        return memberSource;
    }

    public void setMemberSource(int memberSource) {
        this.memberSource = memberSource;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
