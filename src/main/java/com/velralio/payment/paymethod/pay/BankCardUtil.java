/*
 * Static helpers for card payments: they normalise and encrypt typed card numbers, build the
 * request objects for card history, new-card checks, last-four checks and CVV checks, and send
 * them through the given BaseNetActivity's requestHttp with StringResponse. Results come back
 * through that activity's own response handling, not through return values. Every request helper
 * except requestVerifyBankCardNum catches exceptions and shows an error message on the activity.
 * The remaining helpers build a verification response marked valid from local data and format
 * numbers in groups of four.
 */
package com.velralio.payment.paymethod.pay;

import android.util.Log;
import android.widget.EditText;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.Bankcard;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.PaymentProductAttribute;
import com.velralio.payment.entity.ValidCreditCardReq;
import com.velralio.payment.entity.VerifyCreditCardForNewResponse;
import com.velralio.payment.entity.VerifyCreditCardReq;
import com.velralio.payment.entity.request.BankcardHistoryReqeust;
import com.velralio.payment.entity.request.VerifyCreditCardForNewReq;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

/**
 * 
 * 
 * 类描述：信用卡历史的number的加密解码工具类 网络请求
 * 
 */
public class BankCardUtil {

    private static final String TAG = "BankCardUtil";

    /**
     * 输入信用卡号输入加密处理
     * 
     * @return
     */
    public static String getCreditcardNumber(EditText etCreditCardNumber) {
        // The typed text is copied into a mutable buffer so that spaces can be removed in place.
        StringBuffer sb = new StringBuffer(etCreditCardNumber.getText()
                .toString());
        int i = 0;
        // i is not advanced after a deletion, so runs of spaces are all removed; for example "4111
        // 1111" becomes "41111111". Only the space character is removed.
        while (i < sb.length()) {
            char c = sb.charAt(i);
            if (c == ' ') {
                sb.deleteCharAt(i);
                continue;
            }
            i++;
        }
        // Only the digit string without spaces is encrypted and encoded.
        return PaymentUtil.encryptAndEncoding(sb.toString());
    }

    /**
     * 历史信用卡列表
     */
    public static void getBankcardHistory(
            BaseNetActivity<IResponse<?>> activity, int bizType) {
        // Any exception while building or sending the request shows a card-list error message
        // instead of propagating.
        try {
            BankcardHistoryReqeust request = new BankcardHistoryReqeust();
            // These request fields are fixed; only bizType and the member card number vary.
            request.memberSource = 0;
            request.channelType = 9103;
            request.language = 7801;
            request.cardNo = String.valueOf(UserClientUtil.getCardNo());
            request.bizType = bizType;
            activity.requestHttp(request,
                    PaymentApi.payment_get_bankcard_history,
                    StringResponse.class, true);
        } catch (Exception e) {
            if (PaymentConstants.DEBUG) {
                Log.e(TAG, "requestCreditCardList():" + e.getMessage());
            }
            PaymentUtil.showInfo(activity,
                    activity.getString(R.string.payment_get_cardlist_error));
        }
    }

    /**
     * 服务端判断新输入的的信用卡是否可用
     */
    public static void requestVerifyBankCardNum(
            BaseNetActivity<IResponse<?>> activity, int bizType,
            int channelType, int language, String bankcardNo, String cardNo,
            long cardHistoryId, int cardHistoryType) {
        // There is no try/catch here, so any exception reaches the caller.
        VerifyCreditCardForNewReq request = new VerifyCreditCardForNewReq();
        request.setBizType(bizType);
        request.setChannelType(channelType);
        request.setLanguage(language);
        request.setBankcardNo(bankcardNo);
        request.setCardNo(cardNo);
        request.setCardHistoryId(cardHistoryId);
        request.setCardHistoryType(cardHistoryType);
        activity.requestHttp(request,
                PaymentApi.payment_VerifyCreditCardForNew, StringResponse.class,
                true);
    }

    /**
     * new request valid credit card number
     * 
     * @param activity
     * @param type
     * @param mCreditCardInfo
     * @param creditCardNumber
     */
    public static void requestVerifyLastFourNum(
            BaseNetActivity<IResponse<?>> activity, int type,
            CreditCardInfo mCreditCardInfo, String creditCardNumber) {
        // Empty input returns early: no request is sent and no message is shown.
        if (PaymentUtil.isEmptyString(creditCardNumber)) {
            return;
        }
        try {
            ValidCreditCardReq request = new ValidCreditCardReq();
            request.setCreditCardHistoryId(mCreditCardInfo.Id);
            request.setBusinessType(String.valueOf(type));
            request.setMemberCardNo(String.valueOf(UserClientUtil.getCardNo()));
            // The number is rebuilt from the first 12 characters of the decrypted stored number
            // plus the four digits the user typed; if the decrypted value is shorter than 12,
            // substring throws and the catch below shows the error message.
            String mCardNumber = mCreditCardInfo.CreditCardNumber;
            mCardNumber = PaymentUtil.decodingAndDecrypt(mCardNumber);
            request.setFirstTwelveNum(mCardNumber.substring(0, 12));
            request.setLastFourNum(creditCardNumber);
            // The card type is always sent as "1".
            request.setCardType(String.valueOf(1));
            request.setCreditCardTypeId(mCreditCardInfo.CreditCardType.Id);
            activity.requestHttp(request, PaymentApi.payment_ValidCreditCard,
                    StringResponse.class, true);
        } catch (Exception e) {
            if (PaymentConstants.DEBUG) {
                Log.e(TAG, "requestVerifyLastFourNum():" + e.getMessage());
            }
            PaymentUtil.showInfo(activity,
                    activity.getString(R.string.payment_get_verifycard_error));
        }
    }

    /**
     * request valid CVV
     * 
     * @param activity
     * @param info
     * @param cvv
     */
    public static void requestVerifyCVVCode(
            BaseNetActivity<IResponse<?>> activity, CreditCardInfo info,
            String cvv, int cardHistoryType) {
        try {
            VerifyCreditCardReq verifyCreditCardRequest = new VerifyCreditCardReq();
            verifyCreditCardRequest.setCreditCardCategory(Integer
                    .valueOf(info.CreditCardType.getId()));
            // The stored number is sent as stored, without the decryption used in
            // requestVerifyLastFourNum.
            verifyCreditCardRequest.setCreditCardNo(info.CreditCardNumber);
            verifyCreditCardRequest.setVerifyCode(cvv);
            verifyCreditCardRequest.setBankCardType(info.BankCardType);
            verifyCreditCardRequest.setCardHistoryType(cardHistoryType);
            activity.requestHttp(verifyCreditCardRequest,
                    PaymentApi.payment_verifyCreditCard, StringResponse.class,
                    true);
        } catch (Exception e) {
            if (PaymentConstants.DEBUG) {
                Log.e(TAG, "requestVerifyCVVCode():" + e.getMessage());
            }
            PaymentUtil.showInfo(activity,
                    activity.getString(R.string.payment_get_verifycard_error));
        }
    }

    /**
     * Makes a response that reports a valid card (validResult 1) from data already on the client,
     * with no request: card fields come from bankcard and product fields from pa.
     */
    public static VerifyCreditCardForNewResponse convertProductAttribute2ValidResponse(
            PaymentProductAttribute pa, Bankcard bankcard) {
        VerifyCreditCardForNewResponse response = new VerifyCreditCardForNewResponse();
        response.setValidResult(1);
        response.setCardCategoryId(bankcard.getCardCategoryId());
        response.setBankcardType(bankcard.getBankcardType());
        response.setPaymentProductId(pa.getPaymentProductId());
        response.setPaymentTypeId(pa.getPaymentTypeId());
        response.setPaymentTagsId(pa.getPaymentTagsId());
        response.setProductCode(pa.getProductCode());
        response.setProductSubCode(pa.getProductSubCode());
        response.setNeedCvv(pa.getNeedCvv());
        response.setNeedCertificateNo(pa.getNeedCertificateNo());
        response.setNeedCardHolders(pa.getNeedCardHolders());
        response.setNeedExpireDate(pa.getNeedExpireDate());
        response.setSupportCa(pa.getSupportCa());
        response.setNeedCardHoldersPhone(pa.getNeedCardholdersPhone());
        return response;
    }

    /**
     * 商旅卡号显示，每四个数字后一个空格
     * 
     * @param cardNumber
     * @return
     */
    public static String showMarkStr(String cardNumber) {
        // Input that PaymentUtil.isEmptyString reports as empty is returned unchanged.
        if (!PaymentUtil.isEmptyString(cardNumber) && cardNumber.length() > 0) {
            StringBuilder newStr = new StringBuilder();
            char[] c = cardNumber.toCharArray();
            for (int i = 0; i < c.length; i++) {
                newStr.append(c[i]);
                // A space follows every fourth character, including the last one: "12345678"
                // becomes "1234 5678 " and "123456" becomes "1234 56".
                if ((i + 1) % 4 == 0) {
                    newStr.append(' ');
                }
            }
            cardNumber = newStr.toString();
        }
        return cardNumber;
    }
}
