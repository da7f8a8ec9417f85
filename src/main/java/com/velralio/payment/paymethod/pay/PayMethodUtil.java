/*
 * Collects static helpers for the payment-method screens: sizing and styling views, building the
 * cash-account (现金账户) labels and the notice about which methods can't be combined with it,
 * checking WeChat through its open SDK, and showing the pop-up for changing payment method. The
 * methods share no state and work only on what they are passed. getPayMethodSupportTips reads the
 * isSupportPayWithCA flags that updateSupportCAInfo clears, so the tip reflects every earlier
 * updateSupportCAInfo call on the same map.
 */
package com.velralio.payment.paymethod.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a.a.a.a_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.PaymentUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

public class PayMethodUtil
{
    /**
     * 设置控件的margin
     * 
     * @param view
     * @param margin
     */
    public static void setViewMarginTop(View view, int margin)
    {
        // The cast needs the view to carry LinearLayout.LayoutParams, so the view must sit in a
        // LinearLayout; margin is taken in dp and converted to pixels, and setLayoutParams is
        // called again so the new margin takes effect in layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = PaymentUtil.dip2px(view.getContext(), margin);
        view.setLayoutParams(params);
    }

    /**
     * 填充CA显示文字
     * 
     * @param useAmount
     * @param using
     */
    public static String setCAbalance(double useAmount, boolean using)
    {
        // While the cash account is in use the label reads 现金账户 (￥<amount>); otherwise it reads
        // 现金账户已支付￥<amount>, with the amount text from PaymentUtil.doubleFormat in both cases.
        return using ? "现金账户" + " (￥" + PaymentUtil.doubleFormat(useAmount) + ")" : "现金账户已支付￥"
                + PaymentUtil.doubleFormat(useAmount);
    }

    public static void setPromotionText(TextView view, String normalText, String promotionText)
    {
        // The two parts are styled separately: the normal style covers [0, normalText.length())
        // and the promotion style the rest, so a 3-character normal text plus a 4-character
        // promotion gives spans 0–3 and 3–7.
        String text = normalText + promotionText;
        SpannableString spanStr = new SpannableString(text);
        spanStr.setSpan(new TextAppearanceSpan(view.getContext(), a_2.i.payment_paymethod_text), 0,
                normalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new TextAppearanceSpan(view.getContext(), a_2.i.payment_paymethod_promotion_text),
                normalText.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spanStr, TextView.BufferType.SPANNABLE);
    }

    /**
     * 判断微信是否可用
     */
    public static boolean weixinUsable(Context context)
    {
        // A new IWXAPI is created and registered with PaymentConfig.WEIXIN_APPID on every call,
        // before the supported API level is read.
        IWXAPI weixinAPI = WXAPIFactory.createWXAPI(context, PaymentConfig.WEIXIN_APPID);
        weixinAPI.registerApp(PaymentConfig.WEIXIN_APPID);
        // Usable means the value from getWXAppSupportAPI() is at or above this fixed threshold,
        // which is stricter than just being installed.
        if (weixinAPI.getWXAppSupportAPI() >= 0x22000001)
        {
            return true;
        }
        return false;
    }

    /**
     * 判断微信是够已安装
     */
    public static boolean weixinisInstall(Context context)
    {
        // Same setup as weixinUsable, but this only reports whether the WeChat app is installed,
        // whatever its API level.
        IWXAPI weixinAPI = WXAPIFactory.createWXAPI(context, PaymentConfig.WEIXIN_APPID);
        weixinAPI.registerApp(PaymentConfig.WEIXIN_APPID);
        return weixinAPI.isWXAppInstalled();
    }

    /**
     * 弹出更换支付方式信息
     * 
     * @param activity 请求活动
     * @param title 标题
     * @param adapter 数据适配器
     */
    @SuppressLint("InflateParams")
    public static void popupPayMethodExchangeWindow(AbsPaymentCounterActivity activity, String title,
            PayMethodAdapter adapter)
    {
        // The soft keyboard is hidden first so it doesn't stay over the pop-up.
        PaymentUtil.hideSoftKeyboard(activity);
        // Inflated with no parent root, which the InflateParams suppression covers; the window is
        // then made MATCH_PARENT (-1) in both directions and focusable.
        View contentView = LayoutInflater.from(activity).inflate(a_2.g.payment_popup_exchange_paymethod, null);
        final PopupWindow window = new PopupWindow(contentView, -1, -1, true);
        window.setAnimationStyle(a_2.i.payment_popoutwindow_animation);
        window.setBackgroundDrawable(new ColorDrawable(0x09900000));// 设置非pop部分背景颜色
        // 设置标题信息
        if (!PaymentUtil.isEmptyString(title))
        {
            // The title is set only when it is non-empty and the view found is a TextView;
            // otherwise the layout's own title text stays.
            View titleView = contentView.findViewById(a_2.f.payment_popup_paymethods_title);
            if (titleView != null && titleView instanceof TextView)
            {
                ((TextView) titleView).setText(title);
            }
        }
        // 设置主题数据
        if (!PaymentUtil.isEmptyString(adapter))
        {
            ListView container = (ListView) contentView.findViewById(a_2.f.payment_popup_paymethods_container);
            // An adapter is attached only when the list has none yet; the list is then sized from
            // its children through PaymentUtil, and the adapter receives this window.
            if (container != null && container.getAdapter() == null)
            {
                container.setAdapter(adapter);
                PaymentUtil.setListViewHeightBasedOnChildren(container, 4);
                adapter.setWindow(window);
            }
        }
        // Tapping the outer container closes the pop-up; the isShowing() check avoids dismissing a
        // window that is already closed.
        contentView.findViewById(a_2.f.payment_exchange_paymethod_container).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);
                if (window != null && window.isShowing())
                {
                    window.dismiss();
                }
            }
        });
        window.setOutsideTouchable(true);// 触屏外面可以被关闭
        // Anchored to the activity's decor view and centred, so the full-size pop-up covers the
        // activity.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置进入CA标签使用时支付方式提示信息内容
     *
     * @param PayMethods
     */
    public static String getPayMethodSupportTips(Map<PayMethodType, PayMethodBean> PayMethods)
    {
        String tips = "";
        // Returns an empty string when isEmptyString rejects the map or the map has no entries.
        if (PaymentUtil.isEmptyString(PayMethods) || PayMethods.size() == 0)
        {
            return tips;
        }

        // Unsupported methods are appended in a fixed order (credit, WeChat, Alipay, debit), each
        // followed by 、; methods missing from the map add nothing.
        if (PayMethods.containsKey(PayMethodType.CREDIT))
        {
            if (!PayMethods.get(PayMethodType.CREDIT).isSupportPayWithCA())
            {
                tips += "信用卡、";
            }
        }

        if (PayMethods.containsKey(PayMethodType.WEIXIN))
        {
            if (!PayMethods.get(PayMethodType.WEIXIN).isSupportPayWithCA())
            {
                tips += "微信、";
            }
        }

        if (PayMethods.containsKey(PayMethodType.ALIPAY))
        {
            if (!PayMethods.get(PayMethodType.ALIPAY).isSupportPayWithCA())
            {
                tips += "支付宝、";
            }
        }
        if (PayMethods.containsKey(PayMethodType.DEBIT))
        {
            if (!PayMethods.get(PayMethodType.DEBIT).isSupportPayWithCA())
            {
                tips += "储蓄卡、";
            }
        }
        // For example, with credit and Alipay unsupported, tips is 信用卡、支付宝、; the last 、 is dropped
        // and the result is 现金账户不能与信用卡、支付宝同时使用. If every method present supports the cash account,
        // an empty string is returned.
        if (!PaymentUtil.isEmptyString(tips))
        {
            if (tips.endsWith("、"))
            {
                tips = tips.substring(0, tips.length() - 1);
            }
            tips = "现金账户不能与" + tips + "同时使用";
        }
        return tips;
    }

    /**
     * 更新PayMethods中CA支持列表状态信息
     *
     * @param PayMethods
     * @param payMethodType
     * @param suport
     */
    public static void updateSupportCAInfo(Map<PayMethodType, PayMethodBean> PayMethods, PayMethodType payMethodType,
            boolean suport)
    {
        // Nothing happens when isEmptyString rejects the map or when the map lacks the type.
        if (PaymentUtil.isEmptyString(PayMethods))
        {
            return;
        }

        if (!PayMethods.containsKey(payMethodType))
        {
            return;
        }

        // Only a false value is written, so support can be cleared here but never set back to
        // true, and repeated calls can only narrow the methods allowed with the cash account.
        if (!suport)
        {
            PayMethods.get(payMethodType).setSupportPayWithCA(suport);
        }
    }
}
