/*
 * Holds a single fixed URL constant for a payment web view.
 */
package com.velralio.payment.utils;

/**
 * 常量设置类
 */
public class PaymentConstantsUrl {
    public static final String TONG_TONG_BAO_WEB_VIEW = "https://payments.example/channel-web/elFinanceModule/elong/elb?media=ylzfsyt";
}
