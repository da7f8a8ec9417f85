/*
 * Holds one visibility flag per guest bottom button. A new instance has every flag false, and the
 * presenter uses that when the reply has no block.
 */
package com.velralio.android.youfang.mvp.presentation.orderdetails.customer.entity;

import java.io.Serializable;

/**
 * 客人端订单详情底部按钮的显示状态
 */
public class OrderBtnStatusInfo implements Serializable {

    public boolean IsComment;
    public boolean ConfirmCheckInBttn;
    public boolean PayBttn;
    public boolean ReBookingBttn;
    public boolean OtherInfoBttn;
    public boolean IsRefund;
    public boolean UrgeBttn;
    public boolean IsCanCancel;
}
