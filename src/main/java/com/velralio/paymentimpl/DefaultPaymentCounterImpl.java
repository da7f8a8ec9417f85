/*
 * A payment counter that sets business type 1001, takes its total price label from a string
 * resource, and shows the intent's footInfo1 extra in foot1.
 */
package com.velralio.paymentimpl;

import com.velralio.android.payment.R;

/**
 * 酒店收银台：H5 页面通过 JS 调起，订单和支付凭证由调用方传入
 */
public class DefaultPaymentCounterImpl extends DefaultBasePaymentCounterImpl {

    @Override
    protected void setBizType() {
        bizType = 1001;
    }

    @Override
    protected String getTotalPriceTag() {
        return getString(R.string.payment_order_totalprice_tag);
    }

    @Override
    protected void setFootViewStyle() {
        // The base styling runs first, so the extra text set below replaces whatever foot1 held.
        super.setFootViewStyle();
        if (foot1 != null) {
            foot1.setText(getIntent().getStringExtra("footInfo1"));
        }
    }
}
