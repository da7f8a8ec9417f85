package com.velralio.payment.paymethod.creditcard;

import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseNetActivity;

/**
 * 旧版信用卡支付页。收银台已改用历史卡支付状态和添加新卡页，此页只作为埋点中的页面类型保留。
 */
public class CreditCardPayDefaultActivity extends BaseNetActivity<IResponse<?>> {
}
