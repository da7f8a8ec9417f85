package com.velralio.payment.paymethod.cmbpay;

import com.velralio.payment.dialogutil.PaymentWebViewActivity;

/**
 * 招商银行一网通支付：在页面中打开一网通的支付地址（extras "url"、"title"），返回时以 RESULT_CANCELED 结束
 */
public class CMBPayActivity extends PaymentWebViewActivity {
}
