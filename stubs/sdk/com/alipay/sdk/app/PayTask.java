// Stand-in for the Alipay SDK's payment call. No payment is ever made: pay() answers the result
// text of a payment the user cancelled, "resultStatus={6001};memo={...};result={}".
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
