/*
 * Base screen for one order's details, with a pull-down refresh header placed above the scrolling
 * content. initViews sets the shared layout, builds the header, looks up the result views and then
 * calls initSubclassViews so subclasses can fill differentLayout and wire the buttons. Subclasses
 * set orderId before requestOrderDetail sends the detail request. They set orderDetail before
 * calling updateOrderFlow and updateCancelRules, which both check it for null first. The header's
 * look is driven by headerState through updateHeaderState, and onRefreshComplete returns it to the
 * collapsed state.
 */
package com.velralio.android.youfang.activity;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.CancelRulesForOrder;
import com.velralio.android.youfang.entity.response.OrderDetail;
import com.velralio.android.youfang.request.GetOrderDetailRequest;
import com.velralio.android.youfang.ui.CancelRuleView;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @class OrderDetailActivity [预订订单页面]
 */
public abstract class OrderDetailActivity extends BaseVolleyActivity<IResponse<?>> {
    // 数据参数

	protected String orderId;
    /**
     * Parsed detail of the current order; while it is null, updateOrderFlow does nothing and
     * updateCancelRules hides the rule block.
     */
    protected OrderDetail orderDetail;

    // 界面元素

    // header

    ScrollView scrollView;
    /**
     * Pull header inflated from listview_header and inserted as the first child of globalLayout; a
     * negative top padding equal to its own height keeps it out of sight.
     */
    LinearLayout headerView;
    /**
     * Read and cleared only in the state 1 branch of updateHeaderState, where a true value plays
     * the arrow's rotate-down animation once.
     */
    boolean isFlipped;
    private TextView headTipsView;

    private TextView lastUpdatedView;

    private ImageView arrowImage;

    private ProgressBar progressBar;

    /**
     * Selects the header look in updateHeaderState: 0 shows the rotated-up arrow prompt, 1 the
     * pull prompt, 2 the progress bar with the header fully shown, and 3 the collapsed header. It
     * starts at 3 so the header begins hidden.
     */
    int headerState = 3;

    private LayoutInflater inflater;
    private LinearLayout globalLayout;

    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;
    /**
     * Measured header height in pixels, set once in initHeaderView and reused by state 3 to hide
     * the header again.
     */
    int headerHeight;
    /**
     * Current top padding of the header: minus headerHeight when collapsed, 0 while refreshing.
     * With a 120 px header it is -120, so the whole header sits above the visible area.
     */
    int headerPaddingTop;

    //结果页view

    protected TextView orderNumberView;       //订单号
    protected TextView orderStateView;        //订单状态
    protected TextView houseNameView;         //房源名称
    protected ImageView acceptTypeImage;
    protected TextView checkinTimeView;       //入住日期
    protected TextView orderPriceView;        //订单总价
    protected TextView checkinPeopleView;     //入住人 : xxx
    protected TextView checkinPeopleNumView;  //入住人数
    protected ViewGroup cancelRuleLayout;     //取消规则
    protected TextView cancelRuleView;        //取消规则
    protected TextView goToOrderDetailView;   //查看订单详情
    protected LinearLayout bottomButtonLayout;
    protected LinearLayout differentLayout;
    protected TextView negativeButton;
    protected TextView button1;
    protected TextView goToPayButton;

    //订单详情
    private LinearLayout orderDetailLayout;

    /**
     * Builds the screen in a fixed order: layout, header, shared result views, then the subclass
     * hook.
     */
    @Override
    protected void initViews() {

        // The content view must be set before initHeaderView, because the header is attached to
        // views looked up from this layout.
        setContentView(R.layout.act_order_detail_activity);

        initHeaderView();

        orderNumberView = (TextView) findViewById(R.id.tv_order_number);
        orderStateView = (TextView) findViewById(R.id.tv_order_state);
        houseNameView = (TextView) findViewById(R.id.tv_house_name);
        checkinTimeView = (TextView) findViewById(R.id.tv_checkin_time);
        orderPriceView = (TextView) findViewById(R.id.tv_order_price);
        checkinPeopleView = (TextView) findViewById(R.id.tv_checkin_people);
        acceptTypeImage = (ImageView) findViewById(R.id.tv_acceptType);
        checkinPeopleNumView = (TextView) findViewById(R.id.tv_checkin_people_num);
        cancelRuleView = (TextView) findViewById(R.id.cancel_rule_tv);
        goToOrderDetailView = (TextView) findViewById(R.id.tv_go_to_order_detail);
        // The bottom button bar and the order detail block both start GONE; showDetailLayout
        // reveals the detail block.
        bottomButtonLayout = (LinearLayout) findViewById(R.id.ly_bottom_button);
        bottomButtonLayout.setVisibility(View.GONE);
        differentLayout = (LinearLayout) findViewById(R.id.different_layout); //根据不同activity加入的layout
        orderDetailLayout = (LinearLayout) findViewById(R.id.order_detail_layout);
        orderDetailLayout.setVisibility(View.GONE);
        negativeButton = (TextView) findViewById(R.id.btn_order_detail_negative);
        button1 = (TextView) findViewById(R.id.btn_order_detail_btn1);
        goToPayButton = (TextView) findViewById(R.id.btn_go_to_pay);
        cancelRuleLayout = (ViewGroup) findViewById(R.id.ll_cancel_rule);
        // Called last so the subclass hook can rely on every view field above being assigned.
        initSubclassViews();
    }

    /**
     * Hook for subclasses to look up and wire their own views, run at the end of initViews.
     */
    protected abstract void initSubclassViews();

    // 初始化header
    private void initHeaderView() {
        // Builds the hidden pull header, puts it above the scroll content in globalLayout and
        // prepares the two arrow animations; the scroll view's touch listener is attached last.
        globalLayout = (LinearLayout) findViewById(R.id.globleLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the header has no layout params yet; measureView falls
        // back to wrap-content for that case.
        headerView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);

        arrowImage = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        headTipsView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        // 设置下拉刷新文本

        lastUpdatedView.setText(getString(R.string.last_update_time) + getCurrentTime());

        // 预先测量header，以获取其高度
        measureView(headerView);
        // No layout pass has run at this point, so measuring by hand is how the header height
        // becomes known here.
        headerHeight = headerView.getMeasuredHeight();
        // A top padding of minus the full height pushes all header content above its own bounds,
        // hiding it while it stays in the layout.
        headerPaddingTop = -1 * headerHeight;
        headerView.setPadding(0, headerPaddingTop, 0, 0);
        headerView.invalidate();

        // 初始化时作为子组件添加到linearLayout中
        globalLayout.addView(headerView, 0);

        // These minimums are raw pixels, not dp.
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);

        // Turns the arrow from 0 to -180 degrees around its centre over 250 ms; setFillAfter keeps
        // it at the end angle once the animation finishes.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateUpAnimation.setDuration(250);

        rotateUpAnimation.setFillAfter(true);

        // Reverse turn from -180 back to 0 degrees, slightly faster at 200 ms, also holding its
        // end angle.
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateDownAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation.setDuration(200);

        rotateDownAnimation.setFillAfter(true);


        // Attached only after headerHeight and the hidden padding are in place.
        scrollView.setOnTouchListener(new PullTouchListener(this));
    }

    // 预先测量View的宽度和高度
    private void measureView(View child) {
        // Measures a view that has no parent yet; with no layout params it assumes wrap-content in
        // both directions.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is an unspecified spec with no size, so a wrap-content header is not
        // bounded by any parent width and gets its natural width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is used exactly; wrap-content and match-parent are negative
        // constants, so they take the unconstrained branch and the view reports its natural
        // height.
        if (lpHeight > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Applies the look for the current headerState; it changes only views and header padding,
     * never headerState itself, so callers must set the state first.
     */
    private void updateHeaderState() {

        switch (headerState) {
            case 0:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                headTipsView.setVisibility(View.VISIBLE);
                lastUpdatedView.setVisibility(View.VISIBLE);

                arrowImage.clearAnimation();
                // clearAnimation first makes the up-turn restart from 0 degrees instead of from
                // whatever angle an earlier animation left.
                arrowImage.startAnimation(rotateUpAnimation);

                headTipsView.setText(R.string.remind_pull);
                break;

            case 1:
                if (isFlipped) {
                    isFlipped = false;
                    arrowImage.startAnimation(rotateDownAnimation);
                    headTipsView.setText(R.string.pull_down);
                }
                headTipsView.setText(R.string.pull_down);
                break;

            case 2:
                // Padding 0 shows the full header while the progress bar spins.
                headerPaddingTop = 0;
                headerView.setPadding(0, headerPaddingTop, 0, 0);
                headerView.invalidate();
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();

                // INVISIBLE rather than GONE keeps the arrow's space, so the header height does
                // not change while refreshing.
                arrowImage.setVisibility(View.INVISIBLE);

                headTipsView.setText(R.string.reflasing);

                lastUpdatedView.setVisibility(View.VISIBLE);

                break;
            case 3:

                // Collapses the header back above the visible area using the height measured in
                // initHeaderView.
                headerPaddingTop = -1 * headerHeight;
                headerView.setPadding(0, headerPaddingTop, 0, 0);
                headerView.invalidate();

                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();

                arrowImage.setVisibility(View.VISIBLE);

                headTipsView.setText(R.string.reflash_done);

                lastUpdatedView.setVisibility(View.VISIBLE);
                break;
            // Any other value leaves the header as it is.
            default:
                break;
        }
    }

    /**
     * Runs a new RefreshTask with an empty parameter array; an AsyncTask instance is launched
     * through NBSAsyncTaskInstrumentation.execute instead of its own execute.
     */
    private void startRefreshTask() {
        RefreshTask refreshTask = new RefreshTask(this);
        Void[] params = new Void[0];
        if (!(refreshTask instanceof AsyncTask)) {
            refreshTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) refreshTask, params);
        }
    }

    /**
     * Ends a refresh by stamping the current time into the header and collapsing it through state
     * 3.
     */
    public void onRefreshComplete() {

        headerState = 3;
        lastUpdatedView.setText(getString(R.string.last_update_time) + getCurrentTime());
        updateHeaderState();

    }

    /**
     * Formats now as year, month and day followed by 24-hour hours and minutes, with Chinese unit
     * characters, in the default locale and time zone; each call makes a new formatter.
     */
    private String getCurrentTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        return dateFormat.format(new Date());
    }

    /**
     * 获取订单详情数据
     */
    protected void requestOrderDetail() {
        // Builds the detail request from orderId, which the subclass must already have set.
        GetOrderDetailRequest orderDetailRequest = new GetOrderDetailRequest();
        orderDetailRequest.GorderId = orderId;
        // UserType is 0 when the current account is a customer and 1 for any other account.
        if (Account.getInstance().currentIsCustomer())
            orderDetailRequest.UserType = 0;
        else
            orderDetailRequest.UserType = 1;
        orderDetailRequest.TagType = 7;
        request(orderDetailRequest, ApartmentAPI.orderDetail, StringResponse.class, true);
    }

    //显示订单详情
    protected void showDetailLayout() {
        // Only reveals the block hidden in initViews; no data is filled here.
        orderDetailLayout.setVisibility(View.VISIBLE);
    }

    //订单流程
    protected void updateOrderFlow() {
        // Picks one of three looks for the flow area: status 5 hides it all, an empty
        // payEndTimeDesc shows the four-step flow, and any other value shows only the end time
        // text.
        if (orderDetail != null) {
            View orderFloat_split = findViewById(R.id.v_split_line);
            TextView endTime = (TextView) findViewById(R.id.tv_order_end_time);
            LinearLayout orderFloat = (LinearLayout) findViewById(R.id.lyt_order_state_flow);

            if (5 == orderDetail.OrderStatus.intValue()) {

                orderFloat_split.setVisibility(View.GONE);
                orderFloat.setVisibility(View.GONE);
                endTime.setVisibility(View.GONE);

            } else {
                orderFloat_split.setVisibility(View.VISIBLE);
                // TextUtils.isEmpty treats null and an empty string alike, so both lead to the
                // flow display.
                if (TextUtils.isEmpty(orderDetail.payEndTimeDesc)) {
                    // The four step labels come from OrderProcess indexes 0 to 3, so the list
                    // needs at least four entries; when the list is null, the flow and end time
                    // views keep their earlier visibility.
                    if (orderDetail.OrderProcess != null) {
                        ((TextView) findViewById(R.id.tv_order_state_submit_order)).setText(orderDetail.OrderProcess
                                .get(0));
                        ((TextView) findViewById(R.id.tv_order_state_accept_or_pay_succeed))
                                .setText(orderDetail.OrderProcess.get(1));
                        ((TextView) findViewById(R.id.tv_order_state_book_succeed)).setText(orderDetail.OrderProcess
                                .get(2));
                        ((TextView) findViewById(R.id.tv_order_state_has_check_in)).setText(orderDetail.OrderProcess
                                .get(3));
                    /*
                     * 1已下单 2已受理/已支付 3已预订 4已入住/已取消/已关闭
					 */
                        orderFloat.setVisibility(View.VISIBLE);
                        endTime.setVisibility(View.GONE);

                        boolean isFinish = false;
                        // Statuses 6 and 10 mark the last step as reached. For example, status 6
                        // colours the last connector green, swaps the images of the third and
                        // fourth circles and darkens the last label, while any other status leaves
                        // the last step grey.
                        if (6 == orderDetail.OrderStatus.intValue() || 10 == orderDetail.OrderStatus.intValue())
                            isFinish = true;
                        else
                            isFinish = false;

                        ImageView finish_ImageView = (ImageView) findViewById(R.id.iv_order_state_has_check_in);
                        findViewById(R.id.v_order_state_has_check_in).setBackgroundResource(
                                isFinish ? R.color.theme_green_circle : R.color.theme_text_light);
                        ((ImageView) findViewById(R.id.iv_order_state_book_succeed)).setImageResource(isFinish ? R.drawable.circle_green_mid
                                : R.drawable.icon_circle_green_mid);
                        finish_ImageView
                                .setImageResource(isFinish ? R.drawable.icon_circle_green_mid : R.drawable.circle_grey_mid);

                        ((TextView) findViewById(R.id.tv_order_state_has_check_in)).setTextColor(getResources()
                                .getColor(isFinish ? R.color.theme_text_dark : R.color.theme_text_light));
                    }
                } else {
                    // A non-empty pay deadline replaces the flow with that text.
                    orderFloat.setVisibility(View.GONE);
                    endTime.setVisibility(View.VISIBLE);
                    endTime.setText(orderDetail.payEndTimeDesc);
                }
            }
        }


    }

    //取消规则
    protected void updateCancelRules() {
        // Clearing first makes each call rebuild the rows from orderDetail, so repeated calls do
        // not stack duplicate rows.
        cancelRuleLayout.removeAllViews();
        if (orderDetail == null) {
            cancelRuleLayout.setVisibility(View.GONE);
            return;
        }
        // With no rules from the server the block shows a fixed set: the header text, the green
        // first rule and a grey row from after_payed_can_not_cancel.
        if (orderDetail.CancelRulesForOrder == null || orderDetail.CancelRulesForOrder.isEmpty()) {
            cancelRuleLayout.addView(cancelRuleView);
            CancelRuleView firstRycr = new CancelRuleView(this, null);
            firstRycr.setContent("", getResources().getString(R.string.cancel_rule_first), R.drawable.icon_circle_green, true,
                    R.color.theme_text_dark, -1);
            cancelRuleLayout.addView(firstRycr);
            CancelRuleView nonRefundRycr = new CancelRuleView(this, null);
            nonRefundRycr.setContent("", getResources().getString(R.string.after_payed_can_not_cancel),
                    R.drawable.icon_circle_gray, false, R.color.theme_text_light, -1);
            cancelRuleLayout.addView(nonRefundRycr);
            cancelRuleLayout.setVisibility(View.VISIBLE);
        } else {
            // The header text and the green first rule always lead; after them come rows built
            // from the first one, two or three server rules, depending on the list size.
            cancelRuleLayout.addView(cancelRuleView);
            CancelRuleView firstRycr = new CancelRuleView(this, null);
            firstRycr.setContent("", getResources().getString(R.string.cancel_rule_first), R.drawable.icon_circle_green, true,
                    R.color.theme_text_dark, -1);
            cancelRuleLayout.addView(firstRycr);
            // The size picks the colouring: 1 gives a single grey row, 2 gives orange then grey,
            // and 3 or more gives green, orange and grey from indexes 0 to 2, with later entries
            // not shown.
            int size = orderDetail.CancelRulesForOrder.size();
            switch (size) {
                case 1:
                    CancelRulesForOrder cancelRulesForOrder = orderDetail.CancelRulesForOrder
                            .get(0);
                    String iconUrl1 = "";
                    String title1 = "";
                    // A rule adds a row only when both Title and Detail are non-empty, with Detail
                    // passed as setContent's first argument; a null entry or a blank field drops
                    // just that row.
                    if (cancelRulesForOrder != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder.Title)) {
                            title1 = cancelRulesForOrder.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder.Detail)) {
                            iconUrl1 = cancelRulesForOrder.Detail;
                        }
                        if (!TextUtils.isEmpty(title1) && !TextUtils.isEmpty(iconUrl1)) {

                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl1, title1, R.drawable.icon_circle_gray, false,
                                    R.color.theme_text_light, -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }
                    break;
                case 2:
                    String iconUrl3 = "";
                    String title3 = "";
                    CancelRulesForOrder cancelRulesForOrder3 = orderDetail.CancelRulesForOrder
                            .get(0);
                    if (cancelRulesForOrder3 != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder3.Title)) {
                            title3 = cancelRulesForOrder3.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder3.Detail)) {
                            iconUrl3 = cancelRulesForOrder3.Detail;
                        }
                        if (!TextUtils.isEmpty(title3) && !TextUtils.isEmpty(iconUrl3)) {
                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl3, title3, R.drawable.icon_circle_orange, true, R.color.theme_orange,
                                    -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }

                    String iconUrl4 = "";
                    String title4 = "";
                    CancelRulesForOrder cancelRulesForOrder4 = orderDetail.CancelRulesForOrder
                            .get(1);
                    if (cancelRulesForOrder4 != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder4.Title)) {
                            title4 = cancelRulesForOrder4.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder4.Detail)) {
                            iconUrl4 = cancelRulesForOrder4.Detail;
                        }
                        if (!TextUtils.isEmpty(title4) && !TextUtils.isEmpty(iconUrl4)) {
                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl4, title4, R.drawable.icon_circle_gray, false,
                                    R.color.theme_text_light, -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }

                    break;
                default:
                    String iconUrl5 = "";
                    String title5 = "";
                    CancelRulesForOrder cancelRulesForOrder5 = orderDetail.CancelRulesForOrder
                            .get(0);
                    if (cancelRulesForOrder5 != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder5.Title)) {
                            title5 = cancelRulesForOrder5.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder5.Detail)) {
                            iconUrl5 = cancelRulesForOrder5.Detail;
                        }
                        if (!TextUtils.isEmpty(title5) && !TextUtils.isEmpty(iconUrl5)) {
                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl5, title5, R.drawable.icon_circle_green, true, R.color.theme_green,
                                    -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }

                    String iconUrl6 = "";
                    String title6 = "";
                    CancelRulesForOrder cancelRulesForOrder6 = orderDetail.CancelRulesForOrder
                            .get(1);
                    if (cancelRulesForOrder6 != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder6.Title)) {
                            title6 = cancelRulesForOrder6.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder6.Detail)) {
                            iconUrl6 = cancelRulesForOrder6.Detail;
                        }
                        if (!TextUtils.isEmpty(title6) && !TextUtils.isEmpty(iconUrl6)) {
                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl6, title6, R.drawable.icon_circle_orange, true,
                                    R.color.theme_orange, -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }

                    String iconUrl7 = "";
                    String title7 = "";
                    CancelRulesForOrder cancelRulesForOrder7 = orderDetail.CancelRulesForOrder
                            .get(2);
                    if (cancelRulesForOrder7 != null) {
                        if (!TextUtils.isEmpty(cancelRulesForOrder7.Title)) {
                            title7 = cancelRulesForOrder7.Title;
                        }
                        if (!TextUtils.isEmpty(cancelRulesForOrder7.Detail)) {
                            iconUrl7 = cancelRulesForOrder7.Detail;
                        }
                        if (!TextUtils.isEmpty(title7) && !TextUtils.isEmpty(iconUrl7)) {
                            CancelRuleView cancelRuleView = new CancelRuleView(this, null);
                            cancelRuleView.setContent(iconUrl7, title7, R.drawable.icon_circle_gray, false,
                                    R.color.theme_text_light, -1);
                            cancelRuleLayout.addView(cancelRuleView);
                        }
                    }


                    break;
            }

            // Made visible in every non-null case, even if all server rows were skipped for blank
            // fields, since the header and first rule are always added.
            cancelRuleLayout.setVisibility(View.VISIBLE);
        }
    }
}
