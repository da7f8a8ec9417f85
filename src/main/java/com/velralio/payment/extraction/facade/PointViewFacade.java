/*
 * Drives the point-deduction row of a payment counter screen: it finds the row's views, requests
 * point settings, turns the parsed settings into deduction amounts and labels, and reacts to the
 * user's point switch. State is shared through a PaymentDataBus that must be set before any click,
 * response or refresh runs. Choosing or clearing a deduction rewrites the remaining cash amount on
 * the bus and pushes the new state to the bus's cash facade. Settings changes are broadcast to the
 * service controller, which is registered as this object's only observer in the constructor.
 */
package com.velralio.payment.extraction.facade;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.GetPointConfigsResp;
import com.velralio.payment.entity.NotifyFacadeChange;
import com.velralio.payment.entity.OrderPointConfigResponse;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.request.GetPointConfigsReq;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.paymethod.pointpay.PointPayUtil;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Observable;

/**
 * Acts both as the click listener for the point switch and as an Observable whose single observer
 * is the service controller.
 */
public class PointViewFacade extends Observable implements View.OnClickListener {

    private AbsPaymentCounterActivity paymentActivity;

    private LinearLayout payment_use_point_tip_container;

    private TextView payment_useca_tip_tag;

    private TextView payment_point_total_price_desc;

    private ImageView iv_switch_point;

    /**
     * Parent layout of the switch icon; clicks land here, not on the icon itself, and onClick
     * matches on this view's id.
     */
    private View ivSwitchPointParent;

    private View bottomLine;

    private Intent orderInfoIntent;

    /**
     * Not set by the constructor; setPaymentDataBus must run first or every click, response and
     * refresh throws on null.
     */
    private PaymentDataBus paymentDataBus;

    private PaymentServiceController serviceController;

    public PointViewFacade(AbsPaymentCounterActivity paymentActivity, PaymentServiceController serviceController) {
        this.paymentActivity = paymentActivity;
        this.orderInfoIntent = paymentActivity.getIntent();
        this.serviceController = serviceController;
        // Registering here means every later updateChange call reaches the controller without
        // further wiring.
        addObserver(serviceController);
    }

    /**
     * Must run before any other method touches a view, since the view fields stay null until it
     * does.
     */
    public void initPointView() {
        payment_use_point_tip_container = (LinearLayout) paymentActivity.findViewById(R.id.payment_use_point_tip_container);
        payment_useca_tip_tag = (TextView) payment_use_point_tip_container.findViewById(R.id.payment_useca_tip_tag);
        payment_point_total_price_desc = (TextView) payment_use_point_tip_container
                .findViewById(R.id.payment_point_total_price_desc);
        iv_switch_point = (ImageView) payment_use_point_tip_container.findViewById(R.id.iv_switch_point);
        ivSwitchPointParent = payment_use_point_tip_container.findViewById(R.id.ll_iv_switch_parent);
        bottomLine = payment_use_point_tip_container.findViewById(R.id.view_bottom_line);

        // The row starts hidden; only processPointInoFromAPI or setPointContainerVisible shows it
        // again.
        payment_use_point_tip_container.setVisibility(View.GONE);

        ivSwitchPointParent.setOnClickListener(this);
        bottomLine.setVisibility(View.GONE);

        // Notifies the controller once with no payload, as soon as the views are ready.
        updateChange(null);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the counter window is locked, so the switch and the amounts do
        // not change mid-operation.
        if (paymentActivity.isWindowLocked()) {
            return;
        }
        if (v != null) {
            int id = v.getId();
            if (id == R.id.ll_iv_switch_parent) {// 积分抵扣开关

                // Setting this flag stops processPointConfigResponse from switching points back on
                // after the user has made a choice.
                paymentDataBus.hasClickPointSwitch = true;// 记录已点击过积分开关
                boolean isSeleced = iv_switch_point.isSelected();
                // Inverts the switch's current selected state: selected becomes off, unselected
                // becomes on.
                pointSelectAction(isSeleced ? false : true);
            }
        }
    }

    /**
     *
     * @Description:点击积分开关被选择
     */
    private void pointSelectAction(boolean isChecked) {
        iv_switch_point.setSelected(isChecked);// 改变积分开关状态
        paymentDataBus.pointOpen = isChecked;
        // Falls back to 0 when the intent has no PrePayAmount extra, so only the point and cash
        // parts are subtracted from the total.
        double PrePayAmount = paymentActivity.getIntent().getDoubleExtra("PrePayAmount", 0);
        if (isChecked) {
            // Total price is cast to int before the lookup, so 99.9 is passed as 99.
            BigDecimal pointAmountBigdecimal = PointPayUtil.getPointAmountByPointConfig(paymentDataBus.orderPointConfigResponse,
                    (int) paymentDataBus.getTotalPrice());

            // Clamps the deduction to what is still payable in cash. For example, config 30,
            // payable 20, lower limit 10: the amount drops to 20 and the flow continues; with
            // payable 5 it is refused.
            if (pointAmountBigdecimal.doubleValue() > paymentDataBus.getCaProCash()) {
                OrderPointConfigResponse orderPointConfigResponse = paymentDataBus.orderPointConfigResponse;
                Integer order_deduct_lower_limit = orderPointConfigResponse.order_deduct_lower_limit;
                pointAmountBigdecimal = new BigDecimal(paymentDataBus.getCaProCash());
                // intValue truncates, so a payable of 9.9 against a limit of 10 counts as 9 and is
                // refused.
                if (pointAmountBigdecimal.intValue() < order_deduct_lower_limit) {// 当使用积分所抵扣的金额及大于了剩余应付金额
                                                                                  // 此时提示用户需至少支付若干元
                    paymentDataBus.pointAmount = 0;
                    paymentDataBus.pointOpen = false;
                    iv_switch_point.setVisibility(View.GONE);
                    payment_point_total_price_desc.setText("剩余支付金额不足" + order_deduct_lower_limit + "元");
                    payment_point_total_price_desc.setTextColor(paymentActivity.getResources().getColor(R.color.pm_payment_common_black));

                    paymentDataBus.point4PointPay = null;
                    iv_switch_point.setSelected(false);// 改变积分开关状态
                    paymentDataBus.setInputedPwd(false);
                    return;
                }
            } else {
                pointAmountBigdecimal = PointPayUtil.getPointAmountByPointConfig(paymentDataBus.orderPointConfigResponse,
                        (int) paymentDataBus.getTotalPrice());
            }
            pointAmountBigdecimal.setScale(2, BigDecimal.ROUND_DOWN);
            paymentDataBus.pointAmountForUI = pointAmountBigdecimal.doubleValue();

            if (paymentDataBus.orderPointConfigResponse != null && paymentDataBus.orderPointConfigResponse.ratio != null) {
                // Points shown are the deducted money times the ratio, truncated to a whole
                // number: 12.5 yuan at ratio 100 shows 1250 points.
                paymentDataBus.usedPoint4UIShow = (long) (paymentDataBus.pointAmountForUI * paymentDataBus.orderPointConfigResponse.ratio
                        .intValue());
            }
            paymentDataBus.pointAmount = pointAmountBigdecimal.doubleValue();

            Point point = new Point();
            point.point_member_card_no = UserClientUtil.getCardNo();
            // US symbols force a dot as the decimal separator so parseDouble can read the text
            // back in any locale; 0.5 formats as ".50" and parses to 0.5.
            point.point_amt = Double.parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(paymentDataBus.pointAmount));
            paymentDataBus.point4PointPay = point;

            // Remaining cash is the total minus prepaid, point and cash-account parts: 100 − 0 −
            // 20 − 30 leaves 50.
            paymentDataBus.setCaProCash(paymentDataBus.getTotalPrice() - PrePayAmount - paymentDataBus.pointAmountForUI
                    - paymentDataBus.getCaPayAmount());

            // Splits the label into two colours, black for the point count and red for the money
            // amount.
            PointPayUtil.setTextViewDiffColor(
                    payment_point_total_price_desc,
                    "已使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣",
                    new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元",
                    paymentActivity.getResources().getColor(R.color.pm_payment_common_black),
                    paymentActivity.getResources().getColor(R.color.pm_color_FF5555));
        } else {
            // Switching off clears the deduction but keeps pointAmountForUI and usedPoint4UIShow,
            // so the grey label still offers the same amount.
            paymentDataBus.pointAmount = 0.0;
            paymentDataBus.point4PointPay = null;
            // Remaining cash no longer subtracts a point part: 100 − 0 − 30 leaves 70.
            paymentDataBus.setCaProCash(paymentDataBus.getTotalPrice() - PrePayAmount - paymentDataBus.getCaPayAmount());
            payment_point_total_price_desc.setTextColor(paymentActivity.getResources().getColor(R.color.pm_color_b2b2b2));
            payment_point_total_price_desc.setText("使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣"
                    + new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元");

        }
        // Both branches that reach here sync the cash facade's switch and pass it the new point
        // state and the cash switch state.
        paymentDataBus.cashViewFacade.setSwitch(paymentDataBus.isCAOpen());
        paymentDataBus.cashViewFacade.updateChange(new NotifyFacadeChange(isChecked, paymentDataBus.isCAOpen()));
    }

    /**
     * Must be called before initPointView's first click or any response, since most methods
     * dereference this field.
     */
    public void setPaymentDataBus(PaymentDataBus paymentDataBus) {
        this.paymentDataBus = paymentDataBus;
    }

    /**
     *
     * @Description:获得积分配置信息
     */
    public void getPointConfigReq() {
        GetPointConfigsReq pointConfigReq = new GetPointConfigsReq();

        // Business type is derived from the bus's biz type; card number comes from the signed-in
        // user.
        pointConfigReq.businessType = PointPayUtil.getPointBizType(this.paymentDataBus.getBizType());
        pointConfigReq.cardNo = UserClientUtil.getCardNo();
        pointConfigReq.language = 7801;
        pointConfigReq.channelType = PaymentConstants.CHANNEL_TYPE;
        // Only sends the request; processPointConfigResponse expects a response body that parses
        // as GetPointConfigsResp.
        PointPayUtil.requestGetPointConfigsReq(paymentActivity, pointConfigReq);

    }

    public void processPointConfigResponse(IResponse<?> response) {
        if (response != null) {
            try {
                // The response's string form is parsed as JSON; a body that does not match throws
                // into the catch below.
                GetPointConfigsResp pointConfigsResp = JSON.parseObject(response.toString(), GetPointConfigsResp.class);
                if (pointConfigsResp != null) {
                    // 是否开启会员使用积分功能
                    paymentDataBus.available = pointConfigsResp.available;
                    // 是否展示积分抵扣
                    paymentDataBus.pointAvailable = pointConfigsResp.pointAvailable;
                    // A missing ratio is replaced with 0, so later multiplications unbox safely
                    // and show 0 points.
                    if (pointConfigsResp.pointConfig.ratio == null) {
                        pointConfigsResp.pointConfig.ratio = 0;
                    }
                    paymentDataBus.orderPointConfigResponse = pointConfigsResp.pointConfig;
                    // Only recomputes the offered amount when no deduction is active, so an amount
                    // chosen earlier is not overwritten.
                    if (paymentDataBus.pointAmount <= 0) {
                        BigDecimal pointAmountBigdecimal = PointPayUtil.getPointAmountByPointConfig(
                                paymentDataBus.orderPointConfigResponse, (int) paymentDataBus.getTotalPrice());
                        paymentDataBus.pointAmountForUI = pointAmountBigdecimal.doubleValue();
                    }
                    if (paymentDataBus.orderPointConfigResponse.ratio != null) {
                        paymentDataBus.usedPoint4UIShow = (long) (paymentDataBus.pointAmountForUI * paymentDataBus.orderPointConfigResponse.ratio
                                .intValue());
                    }
                    // Applies a preselected point deduction once, unless the user has already
                    // tapped the switch.
                    if (!paymentDataBus.hasClickPointSwitch && paymentDataBus.pointSelected) {
                        pointSelectAction(true);
                    }
                    // Tells the controller that the point settings have changed.
                    updateChange(null);
                }
            } catch (Exception e) {
                // Any failure, including a missing pointConfig, is only logged; bus fields set
                // before the failure stay changed and observers are not notified.
                Log.e("积分抵扣接口", e.toString());
            }
        }
    }

    /**
     *
     * @Description:对从api请求过来的数据的积分信息进行处理
     *
     */
    public void processPointInoFromAPI() {
        // A server-side deduction takes priority: the row shows it as already used and hides the
        // switch so it cannot be changed.
        if (paymentDataBus.pointAmountFromServer > 0) {// 服务器返回的积分使用金额大于0，直接展示已使用的积分抵扣
            payment_use_point_tip_container.setVisibility(View.VISIBLE);
            iv_switch_point.setVisibility(View.GONE);
            payment_point_total_price_desc.setText("已使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣"
                    + new DecimalFormat("#.00").format(paymentDataBus.pointAmountFromServer) + "元");
            payment_point_total_price_desc.setTextColor(paymentActivity.getResources().getColor(R.color.pm_payment_common_black));
        } else {// 服务器返回的积分使用金额为0，根据积分配置信息展示
            // Both the member-level flag and the display flag must be true for the row to offer
            // points.
            if (paymentDataBus.pointAvailable && paymentDataBus.available) {
                payment_use_point_tip_container.setVisibility(View.VISIBLE);

                if (paymentDataBus.pointAmountFromServer > 0) {
                    payment_use_point_tip_container.setVisibility(View.VISIBLE);

                    iv_switch_point.setVisibility(View.GONE);

                    PointPayUtil.setTextViewDiffColor(
                            payment_point_total_price_desc,
                            "已使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣",
                            new DecimalFormat("#.00").format(paymentDataBus.pointAmountFromServer) + "元",
                            paymentActivity.getResources().getColor(R.color.pm_payment_common_black),
                            paymentActivity.getResources().getColor(R.color.pm_color_FF5555));
                } else {

                    // The row and switch appear only when there is a positive amount to offer; the
                    // label colour follows the current switch state.
                    if (paymentDataBus.pointAmountForUI > 0) {
                        payment_use_point_tip_container.setVisibility(View.VISIBLE);
                        // 可抵扣金额大于0则提示用户使用积分
                        iv_switch_point.setVisibility(View.VISIBLE);
                        if (paymentDataBus.pointOpen) {
                            PointPayUtil.setTextViewDiffColor(
                                    payment_point_total_price_desc,
                                    "已使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣",
                                    new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元",
                                    paymentActivity.getResources().getColor(R.color.pm_payment_common_black),
                                    paymentActivity.getResources().getColor(R.color.pm_color_FF5555));
                        } else {
                            payment_point_total_price_desc.setText("使用" + paymentDataBus.usedPoint4UIShow
                                    + "积分抵扣"
                                    + new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元");
                            payment_point_total_price_desc.setTextColor(paymentActivity.getResources().getColor(R.color.pm_color_b2b2b2));

                        }
                    } else {
                        payment_use_point_tip_container.setVisibility(View.GONE);// 可抵扣金额不大于0则隐藏提示栏
                    }
                    // Recomputes the configured deduction to check it against the cash still
                    // payable; if it fits, nothing below changes.
                    BigDecimal pointAmountBigdecimal = PointPayUtil.getPointAmountByPointConfig(
                            paymentDataBus.orderPointConfigResponse, (int) paymentDataBus.getTotalPrice());

                    if (pointAmountBigdecimal.doubleValue() > paymentDataBus.getCaProCash()) {// 当使用积分抵扣的金额大于全现金支付的金额，则使用积分更新UI使用积分的金额
                        OrderPointConfigResponse orderPointConfigResponse = paymentDataBus.orderPointConfigResponse;
                        Integer order_deduct_lower_limit = orderPointConfigResponse.order_deduct_lower_limit;
                        pointAmountBigdecimal = new BigDecimal(paymentDataBus.getCaProCash());
                        // Uses the full double here, so 9.9 against a limit of 10 is refused.
                        if (paymentDataBus.getCaProCash() < order_deduct_lower_limit.intValue()) {// 当使用积分所抵扣的金额及大于了剩余应付金额
                                                                                                  // 此时提示用户需至少支付若干元
                            paymentDataBus.pointAmount = 0;
                            paymentDataBus.pointOpen = false;
                            payment_use_point_tip_container.setVisibility(View.VISIBLE);
                            iv_switch_point.setVisibility(View.GONE);
                            payment_point_total_price_desc.setText("剩余支付金额不足" + order_deduct_lower_limit + "元");
                            payment_point_total_price_desc.setTextColor(paymentActivity.getResources().getColor(R.color.pm_payment_common_black));
                            paymentDataBus.point4PointPay = null;
                            iv_switch_point.setSelected(false);// 改变积分开关状态
                            paymentDataBus.setInputedPwd(false);

                        }

                        // The complement of the check above; when the payable amount reaches the
                        // limit, the whole payable amount becomes the offered deduction.
                        if (order_deduct_lower_limit.intValue() <= paymentDataBus.getCaProCash()) {
                            // The deduction only applies while the switch is on; otherwise the
                            // amount is still offered but not charged.
                            paymentDataBus.pointAmount = paymentDataBus.pointOpen ? paymentDataBus.getCaProCash() : 0;
                            paymentDataBus.pointAmountForUI = paymentDataBus.getCaProCash();
                            // 剩余应付金额满足最低抵扣则提示用户使用积分
                            payment_use_point_tip_container.setVisibility(View.VISIBLE);
                            if (paymentDataBus.orderPointConfigResponse.ratio != null) {
                                paymentDataBus.usedPoint4UIShow = (long) (paymentDataBus.pointAmountForUI * paymentDataBus.orderPointConfigResponse.ratio
                                        .intValue());
                            }

                            Point point = new Point();
                            point.point_member_card_no = UserClientUtil.getCardNo();
                            point.point_amt = Double.parseDouble(new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)).format(paymentDataBus.pointAmount));
                            // A Point is built either way but only stored for payment while points
                            // are switched on.
                            paymentDataBus.point4PointPay = paymentDataBus.pointOpen ? point : null;
                            iv_switch_point.setVisibility(View.VISIBLE);
                            if (paymentDataBus.pointOpen) {
                                PointPayUtil.setTextViewDiffColor(
                                        payment_point_total_price_desc,
                                        "使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣",
                                        new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元",
                                        paymentActivity.getResources().getColor(R.color.pm_payment_common_black),
                                        paymentActivity.getResources().getColor(R.color.pm_color_FF5555));
                            } else {
                                payment_point_total_price_desc.setText("使用" + paymentDataBus.usedPoint4UIShow + "积分抵扣"
                                        + new DecimalFormat("#.00").format(paymentDataBus.pointAmountForUI) + "元");
                                payment_point_total_price_desc.setTextColor(paymentActivity.getResources()
                                        .getColor(R.color.pm_color_b2b2b2));

                            }
                        }

                    }
                }
            } else {
                payment_use_point_tip_container.setVisibility(View.GONE);// 积分不可用则隐藏提示栏
            }
        }
    }

    /**
     * setChanged is required first; without it, notifyObservers returns without notifying anyone.
     */
    private void updateChange(Object data) {
        setChanged();
        notifyObservers(data);
    }

    /**
     * After this, any method that reads the bus or the cleared views fails on null; the other view
     * fields keep their references.
     */
    public void release() {
        payment_use_point_tip_container = null;

        iv_switch_point = null;
        orderInfoIntent = null;
        paymentDataBus = null;
        serviceController = null;
        PaymentUtil.releaseActivity(paymentActivity);
    }

    public void setPointContainerVisible(boolean isVisible) {
        // The null check lets this run before initPointView or after release without touching a
        // view.
        if (payment_use_point_tip_container != null)
            payment_use_point_tip_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
