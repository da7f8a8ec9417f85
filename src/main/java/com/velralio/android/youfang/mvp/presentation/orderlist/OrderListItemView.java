/*
 * Renders one order as a row in an order list and forwards taps on its action buttons to a
 * listener. A caller builds the view, which inflates its layout and binds the child views. The
 * caller may register an OrderItemClickListener and then calls setData for each item. setData
 * stores the item and fills in, in this order, the price and dates, the status badge, the
 * countdown hint and the button row. The boolean given to setData picks the customer side or the
 * landlord side, which differ in status codes, colors, hint texts and delete rules. Each click
 * handler passes the last item given to setData to the listener, and does nothing when no listener
 * is set.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.utils.CalendarUtils;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.orderlist.entity.OrderListItem;

import java.util.Calendar;

/**
 * @数据说明 order_no_pay_no_accept: 订单待付款&待接单
 * <br></br>order_pay_success_no_accept: 订单已付款&待接单
 * <br></br>order_no_pay_accept_success: 订单待付款&已确认
 * <br></br>order_cancel: 订单已取消
 * <br></br>order_to_be_check_in: 订单待入住
 * <br></br>order_to_be_comment: 订单待评价(已出行)
 * <br></br>order_over: 订单(入住)完成
 * <br></br>order_refunding: 订单(取消)退款中
 */
public class OrderListItemView extends LinearLayout {

    /**
     * Child views that ButterKnife.bind fills in the three-argument constructor. They are null
     * until that call has run, so no other method may touch them before construction finishes.
     */
    @BindView(R.id.tv_order_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_status_hint)
    TextView tvOrderStatusHint;
    @BindView(R.id.tv_order_house_name)
    TextView tvHouseName;
    @BindView(R.id.tv_order_checkin_date)
    TextView tvCheckIn;
    @BindView(R.id.tv_order_checkout_date)
    TextView tvCheckOut;
    @BindView(R.id.tv_order_checkin_week)
    TextView tvCheckInWeek;
    @BindView(R.id.tv_order_checkout_week)
    TextView tvCheckOutWeek;
    @BindView(R.id.tv_order_total_days)
    TextView tvTotalDays;
    @BindView(R.id.tv_order_status)
    TextView tvStatus;
    @BindView(R.id.tv_landlord_order_cancel)
    TextView tvOrderCancel;
    /**
     * Badge that initOrderStatus shows only for landlord orders with status ORDER_CHECK_IN.
     * Tapping it calls onClick_balance_info, which receives no order.
     */
    @BindView(R.id.iv_landlord_order_balance)
    ImageView ivOrderBalance;
    /**
     * Container for every action button. initOrderBtns hides it when none of its buttons is
     * visible.
     */
    @BindView(R.id.view_btns)
    RelativeLayout rlViewBtns;
    @BindView(R.id.tv_order_contact)
    TextView tvBtnContact;
    @BindView(R.id.tv_order_confirm)
    TextView tvBtnConfirm;
    @BindView(R.id.tv_order_to_comment)
    TextView tvBtnComment;
    @BindView(R.id.tv_order_refuse)
    TextView tvBtnRefuse;
    @BindView(R.id.tv_order_accept)
    TextView tvBtnAccept;
    @BindView(R.id.tv_order_to_contact_customer)
    TextView tvBtnContactCustomer;
    @BindView(R.id.tv_order_book)
    TextView tvBtnBook;
    @BindView(R.id.tv_order_delete)
    TextView tvBtnDelete;
    @BindView(R.id.tv_order_to_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_order_navigation)
    TextView tvBtnNavi;
    @BindView(R.id.tv_order_reminder)
    TextView tvBtnReminder;

    /**
     * Status codes compared against OrderListItem.OrderStatusInfoType. According to the switch
     * comments, 1 to 9, 18 and 19 are customer-side states and 21 to 26 are landlord-side states.
     * ORDER_CHECK_IN (9) is checked only in the landlord branches.
     */
    private static final int ORDER_NO_PAY_NO_ACCEPT = 1;
    private static final int ORDER_PAY_SUCCESS_NO_ACCEPT = 2;
    private static final int ORDER_NO_PAY_ACCEPT_SUCCESS = 3;
    private static final int ORDER_CANCEL = 4;
    private static final int ORDER_TO_BE_CHECK_IN = 5;
    private static final int ORDER_TO_BE_COMMENT = 6;
    private static final int ORDER_OVER = 7;
    private static final int ORDER_REFUNDING = 8;
    private static final int ORDER_CHECK_IN = 9;
    private static final int ORDER_REFUNDED = 18;
    private static final int ORDER_APART_REFUNDED = 19;
    private static final int ORDER_LANDLORD_PAY_SUCCESS_NO_ACCEPT = 21;
    private static final int ORDER_LANDLORD_NO_PAY_ACCEPT_SUCCESS = 22;
    private static final int ORDER_LANDLORD_CANCEL = 23;
    private static final int ORDER_LANDLORD_TO_BE_CHECK_IN = 24;
    private static final int ORDER_LANDLORD_CHECKED_IN = 25;
    private static final int ORDER_LANDLORD_PAY_CLEARING = 26;

    /**
     * Context passed to the constructor. It is used only to look up formatted string resources.
     */
    private Context mContext;
    /**
     * Item from the most recent setData call, which every click handler passes to the listener. It
     * stays null until setData runs.
     */
    private OrderListItem mOrderData;

    public OrderListItemView(Context context) {
        this(context, null);
    }

    public OrderListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here with null attributes and a zero style.
     */
    public OrderListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates the row layout directly into this LinearLayout, because attachToRoot is true.
        // The inflated views therefore become children of this view.
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.order.R.layout.order_list_item, this, true);
        // Binding has to follow inflation, because the @BindView and @OnClick ids are looked up
        // among the children just inflated.
        ButterKnife.bind(this);
    }

    /**
     * Callback for the row's buttons. Every method except onClick_balance_info receives the bound
     * item, which may be null if a tap arrives before setData.
     */
    public interface OrderItemClickListener {
        /**
         * 点击事件，支付
         */
        void onClick_to_pay(OrderListItem orderListItem);

        /**
         * 点击事件，导航
         */
        void onClick_navi(OrderListItem orderListItem);

        /**
         * 点击事件，提醒接单
         */
        void onClick_reminder(OrderListItem orderListItem);

        /**
         * 点击事件，确认入住
         */
        void onClick_confirm(OrderListItem orderListItem);

        /**
         * 点击事件，联系房东
         */
        void onClick_contact_landlord(OrderListItem orderListItem);

        /**
         * 点击事件，去评价
         */
        void onClick_to_comment(OrderListItem orderListItem);

        /**
         * 点击事件，再订一单
         */
        void onClick_book(OrderListItem orderListItem);

        /**
         * 点击事件，拒绝接单
         */
        void onClick_refuse(OrderListItem orderListItem);

        /**
         * 点击事件，接单
         */
        void onClick_accept(OrderListItem orderListItem);

        /**
         * 点击事件，联系用户
         */
        void onClick_contact_customer(OrderListItem orderListItem);

        /**
         * 点击事件，订单结算信息
         */
        void onClick_balance_info();

        /**
         * 点击事件，删除订单
         */
        void onClick_delete(OrderListItem orderListItem);
    }

    /**
     * Stays null until setOnOrderClickListener is called. Each click handler checks it first, so
     * taps before registration are dropped.
     */
    private OrderItemClickListener mListener;

    public void setOnOrderClickListener(OrderItemClickListener listener){
        mListener = listener;
    }

    /**
     * @param customer  true ,此时为客人端
     */
    public void setData(OrderListItem item, boolean customer) {
        // Stored before any view is updated, so the click handlers always refer to the item now on
        // screen.
        mOrderData = item;

        initBaseInfo(item);

        // Step order matters. Each init method sets the visibility of every view it owns, which
        // lets a reused row drop the state left by a previous item. The exception is the two
        // landlord-only views in initOrderStatus, which the customer side leaves as they are.
        initOrderStatus(item, customer);

        initOrderStatusHint(item, customer);

        initOrderBtns(item, customer);
    }

    /**
     * 设置基础信息
     */
    private void initBaseInfo(OrderListItem item) {
        // Puts a currency sign in front of GorderAmount as it comes from the item, with no number
        // formatting.
        tvPrice.setText("¥" + item.GorderAmount);
        tvHouseName.setText(item.ApartmentName);
        String arriveDate = item.ArriveDate;
        String leaveDate = item.LeaveDate;

        // The one-argument date format is used by default. When isDateInOneYear reports that the
        // arrival and leave dates, parsed as yyyy-MM-dd, are not in one year, both dates are
        // reformatted to the full year-month-day pattern instead.
        String checkintime = DateTimeUtils.changeDateFormat(arriveDate);
        String leavetime = DateTimeUtils.changeDateFormat(leaveDate);
        if (!DateTimeUtils.isDateInOneYear(arriveDate, leaveDate, "yyyy-MM-dd")) {
            checkintime = DateTimeUtils.changeDateFormat(arriveDate, "yyyy-MM-dd", "yyyy年MM月dd日");
            leavetime = DateTimeUtils.changeDateFormat(leaveDate, "yyyy-MM-dd", "yyyy年MM月dd日");
        }
        tvCheckIn.setText(checkintime);
        tvCheckOut.setText(leavetime);

        // Both dates are parsed again as Calendars for the weekday labels and the night count.
        // They must therefore be in yyyy-MM-dd form.
        Calendar checkin = CalendarUtils.parseCalendar(arriveDate, "yyyy-MM-dd");
        Calendar checkout = CalendarUtils.parseCalendar(leaveDate, "yyyy-MM-dd");
        // The count of days between the check-in and check-out Calendars fills the total-days
        // label through the order_date_total string.
        int totalDays = DateTimeUtils.getIntervalDays(checkin, checkout);
        tvCheckInWeek.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_date_week, CalendarUtils.getWeek(checkin)));
        tvCheckOutWeek.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_date_week, CalendarUtils.getWeek(checkout)));
        tvTotalDays.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_date_total, totalDays));
    }

    /**
     * 设置订单状态相关
     */
    private void initOrderStatus(OrderListItem item, boolean customer) {
        // The badge text always comes from the server-side OrderStatusDesc. The switch below sets
        // only its colors.
        tvStatus.setText(item.OrderStatusDesc);

        //设置状态的背景颜色
        switch (item.OrderStatusInfoType) {
            // Cancelled and refund states on both sides share one color pair. Partial refund
            // shares it too, even though ORDER_APART_REFUNDED is not in the customer delete list.
            case ORDER_CANCEL://用户侧-订单已取消
            case ORDER_REFUNDING://用户侧-订单退款中
            case ORDER_REFUNDED://用户侧-订单已退款
            case ORDER_APART_REFUNDED://用户侧-订单部分退款
            case ORDER_LANDLORD_CANCEL://房东侧-订单已取消
                tvStatus.setTextColor(Color.parseColor("#333333"));
                tvStatus.setBackgroundColor(Color.parseColor("#e0e0e0"));
                break;
            // Finished states share the second color pair: awaiting a comment, completed, landlord
            // checked-in and landlord pay clearing.
            case ORDER_TO_BE_COMMENT://用户侧-订单待评价
            case ORDER_OVER://用户侧-订单完成
            case ORDER_LANDLORD_CHECKED_IN://房东侧-已入住
            case ORDER_LANDLORD_PAY_CLEARING: //房东侧-付款结算中
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                tvStatus.setBackgroundColor(Color.parseColor("#69c3b3"));
                break;
            // Every other code, including codes not listed among the constants, uses white text.
            // The background color then depends on whether the row is shown to a customer or a
            // landlord.
            default:
                tvStatus.setTextColor(Color.parseColor("#ffffff"));
                if (customer) {
                    tvStatus.setBackgroundColor(Color.parseColor("#ffb422"));
                } else {
                    tvStatus.setBackgroundColor(Color.parseColor("#ff7647"));
                }
                break;
        }

        //房间状态角标
        if (!customer) {
            // Only the landlord side sets the badge and the cancelled overlay. For example, a
            // landlord order with status 9 shows the badge and hides the overlay, and status 23
            // does the reverse.
            if (item.OrderStatusInfoType == ORDER_CHECK_IN) {
                ivOrderBalance.setVisibility(View.VISIBLE);
            } else {
                ivOrderBalance.setVisibility(View.GONE);
            }
            //房东端订单已取消视图
            if (item.OrderStatusInfoType == ORDER_LANDLORD_CANCEL) {
                tvOrderCancel.setVisibility(View.VISIBLE);
            } else {
                tvOrderCancel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置订单提示分类
     */
    private void initOrderStatusHint(OrderListItem item, boolean customer) {
        // The clock icon is set again on every call, because the awaiting-comment case swaps it
        // for the comment icon. Without this reset, a reused row could keep the wrong icon.
        tvOrderStatusHint.setCompoundDrawablesWithIntrinsicBounds(com.velralio.android.specialhouse.order.R.drawable.icon_order_time, 0, 0, 0);
        if (customer) {
            switch (item.OrderStatusInfoType) {
                // States 1 and 3 share the payment countdown. When RemainingTime is not positive,
                // the hint is hidden instead of showing zero.
                case ORDER_NO_PAY_NO_ACCEPT://1
                case ORDER_NO_PAY_ACCEPT_SUCCESS://3
                    if (item.RemainingTime > 0) {//倒计时剩余时间
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_status_hint_to_pay, getTime(item.RemainingTime)));
                        tvOrderStatusHint.setTextColor(Color.parseColor("#ff724c"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;
                // The acceptance countdown has the same rule: the hint appears only while
                // RemainingTime is above 0.
                case ORDER_PAY_SUCCESS_NO_ACCEPT://2
                    if (item.RemainingTime > 0) {//倒计时剩余时间
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_status_hint_to_accept, getTime(item.RemainingTime)));
                        tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;
                // The awaiting-comment hint is shown whatever the remaining time, and it swaps in
                // the comment icon.
                case ORDER_TO_BE_COMMENT://6
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.order_status_hint_finish));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    tvOrderStatusHint.setCompoundDrawablesWithIntrinsicBounds(com.velralio.android.specialhouse.order.R.drawable.icon_order_to_comment, 0, 0, 0);
                    break;
                default:
                    tvOrderStatusHint.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (item.OrderStatusInfoType) {
                // Landlord side. Status 9 shows a fixed check-in hint. States 21 and 22 show
                // countdowns only while RemainingTime is positive. Status 25 shows a fixed finish
                // hint.
                case ORDER_CHECK_IN://9
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.landlord_order_status_hint_checkin));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    break;
                case ORDER_LANDLORD_PAY_SUCCESS_NO_ACCEPT://21
                    if (item.RemainingTime > 0) {//倒计时剩余时间
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.landlord_order_status_hint_to_accept, getTime(item.RemainingTime)));
                        tvOrderStatusHint.setTextColor(Color.parseColor("#ff724c"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;
                case ORDER_LANDLORD_NO_PAY_ACCEPT_SUCCESS://22
                    if (item.RemainingTime > 0) {//倒计时剩余时间
                        tvOrderStatusHint.setVisibility(View.VISIBLE);
                        tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.landlord_order_status_hint_to_pay, getTime(item.RemainingTime)));
                        tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    } else {
                        tvOrderStatusHint.setVisibility(View.GONE);
                    }
                    break;
                case ORDER_LANDLORD_CHECKED_IN://25
                    tvOrderStatusHint.setVisibility(View.VISIBLE);
                    tvOrderStatusHint.setText(mContext.getString(com.velralio.android.specialhouse.order.R.string.landlord_order_status_hint_finish));
                    tvOrderStatusHint.setTextColor(Color.parseColor("#666666"));
                    break;
                default:
                    tvOrderStatusHint.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 倒计时拼接
     */
    private String getTime(long time ) {
        // Takes the time in seconds, scales it to milliseconds and splits it into hours, minutes
        // and seconds by integer division. For example, 3725 gives hour 1, minute 2 and second 5,
        // which returns 1小时2分钟5秒. A zero hour or minute part is left out, so 3605 gives 1小时5秒.
        // Seconds are always appended, so 0 gives 0秒. The shown callers pass only positive values.
        long hour, minute, second;
        hour = time * 1000 / (60 * 60 * 1000);
        minute = (time * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
        second = (time * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }
        sb.append(second).append("秒");
        return sb.toString();
    }

    /**
     * 操作按钮
     */
    private void initOrderBtns(OrderListItem item, boolean customer) {

        // Set to true as soon as any button becomes visible. At the end it decides whether the
        // whole button container shows.
        boolean isShowBtn = false;

        //按钮：去付款
        if (item.PayBttn) {
            isShowBtn = true;
            tvBtnPay.setVisibility(View.VISIBLE);
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }

        //按钮：导航
        if (item.NavigationBttn) {
            isShowBtn = true;
            tvBtnNavi.setVisibility(View.VISIBLE);
        } else {
            tvBtnNavi.setVisibility(View.GONE);
        }

        //按钮：催单提醒
        if (item.UrgeBttn) {
            isShowBtn = true;
            tvBtnReminder.setVisibility(View.VISIBLE);
        } else {
            tvBtnReminder.setVisibility(View.GONE);
        }

        //按钮：用户端确认入住
        if (item.ConfirmCheckInBttn) {
            isShowBtn = true;
            tvBtnConfirm.setVisibility(View.VISIBLE);
        } else {
            tvBtnConfirm.setVisibility(View.GONE);
        }

        //按钮：联系房东
        if (item.Contactlandlord == 1 || (item.Contactlandlord == 2 && !TextUtils.isEmpty(item.LandlordMobile))) {
            isShowBtn = true;
            tvBtnContact.setVisibility(View.VISIBLE);
        } else {
            tvBtnContact.setVisibility(View.GONE);
        }

        //按钮：客人端评价房东
        if (item.CommentBttn) {
            isShowBtn = true;
            tvBtnComment.setVisibility(View.VISIBLE);
        } else {
            tvBtnComment.setVisibility(View.GONE);
        }

        //按钮：再订一单
        if (item.ReBookingBttn) {
            isShowBtn = true;
            tvBtnBook.setVisibility(View.VISIBLE);
        } else {
            tvBtnBook.setVisibility(View.GONE);
        }

        //按钮：房东端接单
        if (item.AcceptBttn) {
            isShowBtn = true;
            tvBtnAccept.setVisibility(View.VISIBLE);
        } else {
            tvBtnAccept.setVisibility(View.GONE);
        }

        //按钮：房东端拒绝接单
        if (item.RefuseBttn) {
            isShowBtn = true;
            tvBtnRefuse.setVisibility(View.VISIBLE);
        } else {
            tvBtnRefuse.setVisibility(View.GONE);
        }

        //按钮：房东端联系客人
        if (item.ContactLodgerBttn) {
            isShowBtn = true;
            tvBtnContactCustomer.setVisibility(View.VISIBLE);
        } else {
            tvBtnContactCustomer.setVisibility(View.GONE);
        }

        //按钮：删除
        if (customer) {
            if (item.OrderStatusInfoType == ORDER_TO_BE_COMMENT
                    || item.OrderStatusInfoType == ORDER_OVER
                    || item.OrderStatusInfoType == ORDER_CANCEL
                    || item.OrderStatusInfoType == ORDER_REFUNDED) {
                isShowBtn = true;
                tvBtnDelete.setVisibility(View.VISIBLE);
            } else {
                tvBtnDelete.setVisibility(View.GONE);
            }
        } else {
            if (item.OrderStatusInfoType == ORDER_LANDLORD_CANCEL) {
                isShowBtn = true;
                tvBtnDelete.setVisibility(View.VISIBLE);
            } else {
                tvBtnDelete.setVisibility(View.GONE);
            }
        }

        // With no visible button, the whole bar collapses instead of leaving an empty row.
        if (isShowBtn) {
            rlViewBtns.setVisibility(View.VISIBLE);
        } else {
            rlViewBtns.setVisibility(View.GONE);
        }
    }

    //按钮：去支付
    @OnClick(R.id.tv_order_to_pay)
    void pay() {
        if (mListener!=null) {
            mListener.onClick_to_pay(mOrderData);
        }
    }

    //按钮：导航
    @OnClick(R.id.tv_order_navigation)
    void nav() {
        if (mListener!=null) {
            mListener.onClick_navi(mOrderData);
        }
    }

    //按钮：提醒接单
    @OnClick(R.id.tv_order_reminder)
    void reminder() {
        if (mListener!=null) {
            mListener.onClick_reminder(mOrderData);
        }
    }

    //按钮：确认入住
    @OnClick(R.id.tv_order_confirm)
    void confirm() {
        if (mListener!=null) {
            mListener.onClick_confirm(mOrderData);
        }
    }

    //按钮：联系房东
    @OnClick(R.id.tv_order_contact)
    void contact() {
        if (mListener!=null) {
            mListener.onClick_contact_landlord(mOrderData);
        }
    }

    //按钮：评价
    @OnClick(R.id.tv_order_to_comment)
    void comment() {
        if (mListener!=null) {
            mListener.onClick_to_comment(mOrderData);
        }
    }

    //按钮：再订一单
    @OnClick(R.id.tv_order_book)
    void book() {
        if (mListener!=null) {
            mListener.onClick_book(mOrderData);
        }
    }

    //按钮：拒绝
    @OnClick(R.id.tv_order_refuse)
    void refuse() {
        if (mListener!=null) {
            mListener.onClick_refuse(mOrderData);
        }
    }

    //按钮：接单
    @OnClick(R.id.tv_order_accept)
    void accept() {
        if (mListener!=null) {
            mListener.onClick_accept(mOrderData);
        }
    }

    //按钮：房东联系客人
    @OnClick(R.id.tv_order_to_contact_customer)
    void contactCustomer() {
        if (mListener!=null) {
            mListener.onClick_contact_customer(mOrderData);
        }
    }

    //订单房间状态角标
    @OnClick(R.id.iv_landlord_order_balance)
    void orderBalance() {
        if (mListener!=null) {
            mListener.onClick_balance_info();
        }
    }

    //按钮：删除
    @OnClick(R.id.tv_order_delete)
    void delete() {
        if (mListener!=null) {
            mListener.onClick_delete(mOrderData);
        }
    }

}
