/*
 * Mutable bean holding what is needed to open an order detail: a context, the order number, which
 * app shows the detail, and whether to go back home.
 */
package com.velralio.lib.common.entity.teflight;

import android.content.Context;

public class GoToOrderDetail {
    /**
     * Holds a Context reference, so the context stays reachable as long as this object is.
     */
    private Context context;
    private String orderNo;
    //订单详情在哪个APP中展示
    private boolean internal;
    private boolean goBackHome;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public boolean isGoBackHome() {
        return goBackHome;
    }

    public void setGoBackHome(boolean goBackHome) {
        this.goBackHome = goBackHome;
    }
}
