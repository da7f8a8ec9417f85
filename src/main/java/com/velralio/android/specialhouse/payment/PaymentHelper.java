/*
 * Configures the static settings of the shared payment library. These cover the WeChat Pay
 * activity and app key, the channel and HTTPS flags, and the API address. It also installs a log
 * writer that forwards to the app's crash logger and a user client that answers login and account
 * questions from the Account singleton. updateServerURL replaces only the API address; calling
 * initPayment again afterwards resets it to Config.PAYMENT_URL.
 */
package com.velralio.android.specialhouse.payment;

import android.content.Context;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.youfang.wxapi.WXPayEntryActivity;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentHelper {
    /**
     * 初始化支付项目
     *
     * @param context 上下文对象
     */
    public static void initPayment(Context context) {
        //初始化支付框架
        PaymentConfig.setWxPayActivity(WXPayEntryActivity.class);
        PaymentConfig.setDebugHttpActivity(null);
        PaymentConfig.setDebugOn(false);
        PaymentConfig.setWxAppKey("YOUR_WX_APP_ID");
        PaymentConfig.setWxUseable(true);
        PaymentConfig.setWXPaySubCode(0x10e1);
        PaymentConfig.setAccountSystemUseable(false);
        PaymentConfig.useHttpsForPayment(true);
        PaymentConfig.setPaymentChannel(9124);
        PaymentConfig.setAPIUrl(Config.PAYMENT_URL);

        PaymentConfig.setAutoTestOn(false);
        // Both log callbacks pass their arguments straight to LogWriter unchanged.
        PaymentConfig.setLogWriter(new PaymentLogWriter.LogWriterClient() {
            @Override
            public void sendCrashLogToServer(Exception e, int requestCode) {
                LogWriter.sendCrashLogToServer(e, requestCode);
            }

            @Override
            public void logException(String traceInfo, String parameters,
                                     Exception ex) {
                LogWriter.logException(traceInfo, parameters, ex);
            }
        });

        // 设置支付会话的参数
        PaymentConfig.setUserClient(new UserClientUtil.UserClient() {

            @Override
            public void setHasSetPwdForCashAccount(boolean param) {
                Account.getInstance().setHasSetPwdForCashAccount(param);

            }

            @Override
            public boolean isLogin() {
                return Account.getInstance().isLogin();
            }

            @Override
            public boolean isHasSetPwdForCashAccount() {
                return Account.getInstance().isHasSetPwdForCashAccount();
            }

            @Override
            public String getProxy() {

                // Proxy and password are always reported as empty strings.
                return "";
            }

            @Override
            public String getSessionToken() {
                return Account.getInstance().getAccessToken();
            }

            @Override
            public String getPassword() {
                return "";
            }

            @Override
            public long getCardNo() {
                // Long.parseLong throws NumberFormatException if the stored card number is null,
                // empty or not a decimal number.
                return Long.parseLong(Account.getInstance().getCardNo());
            }
        });
    }

    /**
     * 更新服务器地址
     *
     * @param serverURL 服务器地址
     */
    public static void updateServerURL(String serverURL) {
        PaymentConfig.setAPIUrl(serverURL);
    }
}
