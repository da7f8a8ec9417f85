/*
 * Wires the host app into the payment module by filling the static PaymentConfig with app settings
 * and callback objects. initPayment sets payment channels, keys, debug and HTTPS switches, the API
 * URL and the callback clients; each callback forwards to the app's analytics, logging, plugin or
 * user classes. updateServerURL later changes only the API URL, and calling initPayment again
 * resets it to the default server address.
 */
package com.velralio.paymentimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.countly.EventReportTools;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.CAPwdResetClientUtil;
import com.velralio.payment.utils.NetConfigUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentLogWriter;
import com.velralio.payment.utils.UserClientUtil;
import com.velralio.utils.AppFlavorUtils;
import com.velralio.utils.MVTTools;

import java.util.Map;

public class PaymentHelper {

    public static void initPayment(Context context) {
        // No debug HTTP screen is registered; debug mode itself follows the app config.
        PaymentConfig.setWxPayActivity(AppFlavorUtils.getWXPayEntryActivityClass());
        PaymentConfig.setDebugHttpActivity(null);
        PaymentConfig.setDebugOn(IConfig.getDebugOn());
        // 微信支付
        PaymentConfig.setWxUseable(true);
        PaymentConfig.setWxAppKey(AppConstants.WEIXIN_APPID);
        PaymentConfig.setWXPaySubCode(AppConstants.WXPaySubCode);
        // Share-pay sub-code is a fixed number, unlike the regular sub-code taken from app
        // constants.
        PaymentConfig.setWXSharePaySubCode(4316);

        // QQ支付
        PaymentConfig.setQQPayUseable(true);
        PaymentConfig.setQQAppId("YOUR_QQ_APP_ID");
        // 招商一网通
        PaymentConfig.setCMBPayUseable(true);

        // Payment requests use HTTPS only when the app's HTTPS switch is on.
        PaymentConfig.useHttpsForPayment(AppConstants.isHttpsOpen);

        PaymentConfig.setPaymentChannel(AppConstants.CHANNEL_TYPE);

        PaymentConfig.setAutoTestOn(false);

        PaymentConfig.setAPIUrl(AppConstants.SERVER_URL);

        PaymentConfig.setNetConfigListener(new NetConfigUtil.NetConfigInitListener() {

            @Override
            public void initCallback() {

            }
        });

        PaymentConfig.setCAPwdResetClient(new CAPwdResetClientUtil.CAPwdResetClient() {

            @Override
            public Intent getCAPwdIntent(Activity activityContext) {
                Intent cashResetPwdIntent = null;
                try {
                    // Looks up the cash-password screen by fixed plugin package and activity
                    // names; returns null when the plugin package is not found, other exceptions
                    // propagate.
                    cashResetPwdIntent = Mantis.getPluginIntent(activityContext,
                            "com.velralio.android.myelong",
                            "MyElongCashSetPwdActivity");
                    return cashResetPwdIntent;
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }
        });
        PaymentConfig.setCountlyUtil(new PaymentCountlyUtils.CountlyClient() {
            @Override
            public void UserClientSpotClick(String actionName, String pageName) {
                // Click events go both to page-spot reporting and to the MVT click record.
                EventReportTools.sendPageSpotEvent(actionName, pageName);
                //自定义监测点
                MVTTools.recordClickEvent(actionName, pageName);
            }

            @Override
            public void UserClientPageOpen(String actionName, String pageName) {
                EventReportTools.sendPageOpenEvent(actionName, pageName);
                //自定义监测点
                MVTTools.recordShowEvent(actionName);
            }

            @Override
            public void UserClientPageInfo(String actionName, String pageName) {
                // This overload reports page info only, with no MVT record.
                EventReportTools.sendPageInfoEvent(actionName, pageName);
            }

            @Override
            public void UserClientPageInfo(String actionName, String pageName, Object params) {
                try {
                    //自定义监测点
                    if (params instanceof Map) {
                        InfoEvent ie = new InfoEvent();
                        ie.putAll((Map) params);
                        MVTTools.recordInfoEvent(actionName, pageName, ie);
                    }
                } catch (Exception e) {
                    LogWriter.logException(actionName, "", e);
                }
            }
        });

        // Both methods forward unchanged to the app's crash LogWriter.
        PaymentConfig.setLogWriter(new PaymentLogWriter.LogWriterClient() {
            @Override
            public void sendCrashLogToServer(Exception e, int sdkPackageName) {
                LogWriter.sendCrashLogToServer(e, sdkPackageName);
            }

            @Override
            public void logException(String paymentTypeName, String tag, Exception e) {
                LogWriter.logException(paymentTypeName, tag, e);
            }
        });

        // Each user query is read live from the User singleton on every call, so changes to the
        // logged-in user show up without reconfiguring.
        PaymentConfig.setUserClient(new UserClientUtil.UserClient() {
            @Override
            public boolean isHasSetPwdForCashAccount() {
                return User.getInstance().isHasSetPwdForCashAccount();
            }

            @Override
            public String getPassword() {
                // Always returns an empty string; no password is read from User.
                return "";
            }

            @Override
            public long getCardNo() {
                return User.getInstance().getCardNo();
            }

            @Override
            public String getProxy() {
                return User.getInstance().getProxyMsg();
            }

            @Override
            public void setHasSetPwdForCashAccount(boolean ishascashpwd) {
                // Writes through to User, so the payment module can record that a cash password
                // was just set.
                User.getInstance().setHasSetPwdForCashAccount(ishascashpwd);
            }

            @Override
            public boolean isLogin() {
                return User.getInstance().isLogin();
            }

            @Override
            public String getSessionToken() {
                return User.getInstance().getSessionToken();
            }
        });
    }

    /**
     * 支付更新接口
     */
    public static void updateServerURL(String serverURL) {
        // Replaces only the API URL; all other settings from initPayment stay as they were.
        PaymentConfig.setAPIUrl(serverURL);
    }
}
