/*
 * Shows the details of one cash withdrawal, which arrives through the launching Intent as a
 * serialized BalanceItem. initContentView sets the layout, binds the header and list views and
 * wires the back button; onCreate reads the item and calls showStatus. showStatus inflates a list
 * header that holds a three-step progress display and the amount, payee, bank and masked card
 * rows, and works out from the item's status log which steps were reached. It then fills the
 * ListView with one row per log entry, and bindLogItem and showOperateTime draw each row. Replies
 * to network tasks go to onTaskPost, which lets the base class handle them first.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sdk.base.log.util.ExceptionLogger;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.common.adapter.BaseListAdapter;
import com.velralio.android.youfang.common.adapter.ItemHolder;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.BalanceItem;
import com.velralio.android.youfang.ui.AutoAdjustTextView;
import com.velralio.android.youfang.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.WithdrawDetailsTxtView;
import com.velralio.android.youfang.ui.WithdrawStatusView;
import com.velralio.android.youfang.util.Logger;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WithdrawCashDetailActivity extends BaseVolleyActivity<IResponse<?>> {
    @Bind(R.id.common_head_back)
    ImageView commonHeadBack;
    @Bind(R.id.common_head_title)
    AutoAdjustTextView commonHeadTitle;
    @Bind(R.id.ll_common_head_title)
    LinearLayout llCommonHeadTitle;
    @Bind(R.id.common_search)
    ImageView commonSearch;
    @Bind(R.id.common_message)
    MsgImageView commonMessage;
    @Bind(R.id.common_head_container)
    RelativeLayout commonHeadContainer;
    @Bind(R.id.withdraw_log_lv)
    ListView withdrawLogLv;


    /**
     * These are found by createHeaderView rather than bound, so they stay null until showStatus
     * adds the header, which only happens for a non-null item with a non-empty log.
     */
    WithdrawStatusView firstStatusView;
    WithdrawStatusView secondStatusView;
    WithdrawStatusView thirdStatusView;
    WithdrawDetailsTxtView cashView;
    WithdrawDetailsTxtView receiverNameView;
    WithdrawDetailsTxtView bankView;
    WithdrawDetailsTxtView cardView;
    TextView logTitleView;

    /**
     * Null when the Intent lacks the extra, in which case showStatus does nothing and the screen
     * keeps its layout defaults.
     */
    private BalanceItem balanceItem;

    /**
     * The log entries of balanceItem. The code takes the submission time from the last entry and
     * treats position 0 as the highlighted row.
     */
    private List<BalanceItem.StatusItem> statusItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            balanceItem = (BalanceItem) intent.getSerializableExtra("BalanceItem");
        }
        Log.d("WithdrawCashDetail", "mBalanceItem = " + balanceItem);
        // showStatus uses withdrawLogLv, so it relies on initContentView having already bound the
        // views.
        showStatus();
    }

    private void initHeader() {
        // The activity itself is the listener, and onClick finishes the screen for this id.
        commonHeadBack.setOnClickListener(this);
        commonHeadTitle.setText("提现详情");
    }

    private void showStatus() {
        if (balanceItem != null) {
            Log.d("WithdrawCashDetail", "mBalanceItem = " + balanceItem.toString());
            statusItems = balanceItem.getStatusItemList();
            if (statusItems != null && !statusItems.isEmpty()) {
                int logSize = statusItems.size();
                // createHeaderView assigns every status and detail view field, so it must run
                // before any of them is touched below. The header is also added before setAdapter,
                // which older ListView versions require.
                withdrawLogLv.addHeaderView(createHeaderView());
                logTitleView.setVisibility(logSize > 0 ? View.VISIBLE : View.GONE);
                boolean hasSubmit = false;
                boolean hasProcess = false;
                boolean hasFail = false;
                boolean hasSuccess = false;
                // 状态码: "11" 提交申请, "01" 提现完成, "00" 提现失败, 其余为处理中
                for (BalanceItem.StatusItem item : statusItems) {
                    if (item != null) {
                        switch (item.getNodeStatusCode()) {
                            case "11":
                                hasSubmit = true;
                                break;
                            case "00":
                                hasFail = true;
                                break;
                            case "01":
                                hasSuccess = true;
                                break;
                            default:
                                hasProcess = true;
                                break;
                        }
                    }
                }

                String date;
                boolean showCircleTop;
                boolean showCircleBottom;
                boolean showLineRight;
                boolean showLineLeft;

                String time;
                int resource;
                boolean isOpen;
                boolean isGreen;

                time = "";
                // The submit time is read from the last entry, for example index 2 for a log of
                // success, processing and submit. It stays empty when no code 11 was seen or when
                // that entry has no time.
                if (hasSubmit) {
                    if (logSize > 0) {
                        BalanceItem.StatusItem statusItem = statusItems.get(logSize - 1);
                        if (statusItem != null && !TextUtils.isEmpty(statusItem.getTime())) {
                            time = statusItem.getTime();
                        }
                    }
                }
                showCircleTop = false;
                showCircleBottom = true;
                showLineRight = false;
                // The first step draws its connecting line only when a processing entry exists. It
                // is given the green drawable only when no processing, success or failure code was
                // seen, and -1 otherwise.
                showLineLeft = hasProcess;
                resource = !hasProcess&&!hasSuccess&&!hasFail ? R.drawable.icon_circle_green_mid : -1;
                firstStatusView.setStatus("提交申请", time, hasSubmit,
                        resource, showCircleTop, showCircleBottom, showLineRight, showLineLeft
                );
                // On failure the first step is greyed: its circle and right line are disabled and
                // both texts take the light theme colour.
                if (hasFail) {
                    isOpen = false;
                    firstStatusView.setCirclImgEnableState(isOpen);
                    firstStatusView.setRightLineEnable(isOpen);
                    firstStatusView.setStatusDesTextColor(getResources().getColor(R.color.theme_text_light));
                    firstStatusView.setDateTimeTextColor(getResources().getColor(R.color.theme_text_light));
                }

                date = "";
                // The processing time is picked by position. With a final success or failure and
                // more than two entries it comes from index 1, as in success, processing, submit.
                // Otherwise, with more than one entry, it comes from index 0, as in processing,
                // submit. With a single entry it stays empty.
                if (hasProcess) {
                    if ((hasSuccess || hasFail) && logSize > 2) {
                        date = statusItems.get(1).getTime();
                    } else if (logSize > 1) {
                        date = statusItems.get(0).getTime();
                    }
                }
                showCircleTop = true;
                showCircleBottom = true;
                showLineRight = hasProcess;
                showLineLeft = hasSuccess || hasFail;
                // Unlike the first step, this choice ignores hasProcess, so a log holding only a
                // submit entry gives the green drawable to both the first and the second step.
                resource = !(hasSuccess || hasFail) ? R.drawable.icon_circle_green_mid : -1;
                secondStatusView.setStatus("处理中", date, hasProcess,
                        resource, showCircleTop, showCircleBottom, showLineRight, showLineLeft
                );
                if (hasFail) {
                    isOpen = false;
                    secondStatusView.setCirclImgEnableState(isOpen);
                    secondStatusView.setLeftLineEnable(isOpen);
                    secondStatusView.setRightLineEnable(isOpen);
                    secondStatusView.setStatusDesTextColor(getResources().getColor(R.color.theme_text_light));
                    secondStatusView.setDateTimeTextColor(getResources().getColor(R.color.theme_text_light));
                }

                // Without a success or failure code, the last step shows the completion label with
                // no time, an unreached flag and a -1 drawable.
                if (!hasSuccess && !hasFail) {
                    thirdStatusView.setStatus("提现完成", "", false,
                            -1, true, false, false, false);
                } else {
                    date = "";
                    // The final time is read from index 0 only when all three phases were seen and
                    // there are at least three entries. A log that goes straight from submit to a
                    // final code shows no time here.
                    if (hasSubmit && hasProcess && (hasSuccess || hasFail)) {
                        if (logSize >= 3) {
                            date = statusItems.get(0).getTime();
                        }
                    }
                    showCircleTop = true;
                    showCircleBottom = false;
                    showLineLeft = false;
                    // hasSuccess is tested first, so success wins when both a success and a
                    // failure code are present.
                    if (hasSuccess) {
                        thirdStatusView.setStatus("提现完成",
                                date, true, R.drawable.icon_circle_green_mid,
                                showCircleTop, showCircleBottom, true, showLineLeft
                        );
                    } else if (hasFail) {
                        // Failure swaps in the failure label and the red drawable, colours both
                        // texts red and disables the left line.
                        isGreen = false;
                        thirdStatusView.setStatus("提现失败", date, true, R.drawable.icon_circle_red,
                                showCircleTop, showCircleBottom, true, showLineLeft
                        );
                        thirdStatusView.setStatusDesTextColor(getResources().getColor(R.color.theme_red));
                        thirdStatusView.setDateTimeTextColor(getResources().getColor(R.color.theme_red));
                        thirdStatusView.setLeftLineEnable(isGreen);
                    }
                }

                // Each detail row is filled only when its value is non-empty, so absent values
                // leave the layout's default text. The amount gets a yuan suffix.
                if (!TextUtils.isEmpty(balanceItem.getAmount())) {
                    cashView.setContent(balanceItem.getAmount() + "元");
                }

                if (!TextUtils.isEmpty(balanceItem.getBankAccountName())) {
                    receiverNameView.setContent(balanceItem.getBankAccountName());
                }

                if (!TextUtils.isEmpty(balanceItem.getBankName())) {
                    bankView.setContent(balanceItem.getBankName());
                }

                if (!TextUtils.isEmpty(balanceItem.getAccount())) {
                    // Only the masked form of the account reaches the view.
                    cardView.setContent(maskAccount(balanceItem.getAccount()));
                }

                // The adapter is built over the same statusItems list that bindLogItem uses for
                // its last-row check, so the row count and that check agree.
                BaseListAdapter<BalanceItem.StatusItem> adapter = new BaseListAdapter<BalanceItem.StatusItem>(
                        WithdrawCashDetailActivity.this, R.layout.withdraw_log_list_item_layout, statusItems) {
                    @Override
                    public void bindData(ItemHolder holder, BalanceItem.StatusItem statusItem) {
                        bindLogItem(holder, statusItem);
                        if (statusItem != null) {
                            showOperateTime(holder, statusItem.getTime());
                        }
                    }
                };
                // Rows draw their own connecting line, so the list divider is removed.
                withdrawLogLv.setDividerHeight(0);
                withdrawLogLv.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }
        }
    }


    // 隐藏卡号中间位数, 只保留前两位和末尾几位
    private String maskAccount(String account) {
        StringBuilder result = new StringBuilder();
        // A null or empty account returns an empty string before any substring call.
        if (TextUtils.isEmpty(account)) return "";
        int len = account.length();
        String prefix;
        String subfix;
        // Worked examples: the 16-character 1234567890123456 becomes 12** **** **** 3456. The
        // 19-character 1234567890123456789 becomes 12** **** **** ***6 789. Any other length keeps
        // the last four characters, as in the 16 case.
        prefix = account.substring(0, 2);
        if (len == 16) {
            // len - 1 - 3 equals len - 4, so the suffix is the last four characters.
            subfix = account.substring(len - 1 - 3, len);
            result.append(prefix)
                    .append("** **** **** ")
                    .append(subfix);
        } else if (len == 19) {
            // Here the suffix is the last three characters, and before is the single character
            // just ahead of them.
            subfix = account.substring(len - 1 - 2, len) ;
            String before = account.substring(len - 1 - 3, len - 1 - 2) ;
            result.append(prefix)
                    .append("** **** **** ***")
                    .append(before)
                    .append(" ")
                    .append(subfix);
        } else {
            subfix = account.substring(len - 1 - 3, len);
            result.append(prefix)
                    .append("** **** **** ")
                    .append(subfix);
        }


        return result.toString();
    }

    /**
     * The layout is inflated with false so that it is not attached, because addHeaderView attaches
     * it. The status and detail views are stored in fields that showStatus fills in afterwards.
     */
    private View createHeaderView() {
        View v = LayoutInflater.from(this).inflate(
                R.layout.withdraw_cash_detail_list_header_layout, withdrawLogLv, false);
        firstStatusView = (WithdrawStatusView) v.findViewById(R.id.first_status);
        secondStatusView = (WithdrawStatusView) v.findViewById(R.id.second_status);
        thirdStatusView = (WithdrawStatusView) v.findViewById(R.id.third_status);

        cashView = (WithdrawDetailsTxtView) v.findViewById(R.id.withdraw_cash_tv);
        receiverNameView = (WithdrawDetailsTxtView) v.findViewById(R.id.withdraw_receiver_name_tv);
        bankView = (WithdrawDetailsTxtView) v.findViewById(R.id.withdraw_bank_tv);
        cardView = (WithdrawDetailsTxtView) v.findViewById(R.id.withdraw_card_tv);
        logTitleView = (TextView) v.findViewById(R.id.withdraw_detail_log_title_tv);
        return v;
    }

    /**
     * Reformats a time from year-month-day 24-hour form into an hour without a leading zero, then
     * minutes and seconds, then the month and a two-digit day with Chinese unit characters. An
     * empty time or one that fails to parse leaves the row's time text unchanged.
     */
    private void showOperateTime(ItemHolder holder, String time) {
        if (!TextUtils.isEmpty(time)) {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared.
            // Locale.CHINA makes parsing independent of the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date;
            try {
                date = simpleDateFormat.parse(time);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("H:mm:ss M月dd日", Locale.CHINA);
                String dateFormat = simpleDateFormat2.format(date);
                if (!TextUtils.isEmpty(time)) {
                    holder.setText(R.id.tv_time_date, dateFormat);
                }
            } catch (ParseException e) {
                Logger.log("WithdrawCashDetail", "showOperateTime exception = " + e.toString());
            }
        }
    }

    /**
     * Only the row whose position equals the last index of statusItems gets the shortened line, so
     * the timeline stops at the final row.
     */
    private void bindLogItem(ItemHolder holder, BalanceItem.StatusItem statusItem) {
        if (statusItems.size() - 1 == holder.getPosition()) {
            setLeftLineVisible(holder, true);
        } else {
            setLeftLineVisible(holder, false);
        }
        setLogIcon(holder, statusItem);
    }

    /**
     * Passing true keeps the 2dp-wide, full-height line but adds a 75dp bottom margin, and false
     * removes the margin. New params are built on every call, so a recycled row never keeps an
     * earlier row's margin.
     */
    private void setLeftLineVisible(ItemHolder holder, boolean isGone) {
        View vLeftLine = holder.getView(R.id.v_line_left);
        int lineWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lineWidthPx, ViewGroup.LayoutParams.MATCH_PARENT);
        if (isGone)
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());
        else
            params.bottomMargin = 0;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        vLeftLine.setLayoutParams(params);
    }

    /**
     * Only position 0 gets a coloured icon and background: red when its code is 00 and green
     * otherwise. Every other row gets the small grey icon and the grey background whatever its
     * code.
     */
    private void setLogIcon(final ItemHolder holder, final BalanceItem.StatusItem statusItem) {
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_circle);
        FrameLayout flOrderLogBg = (FrameLayout) holder.getView(R.id.fl_bg_order_log);

        boolean isItemFirst = false;
        if (holder.getPosition() == 0) {
            isItemFirst = true;
        }
        if (statusItem != null && "00".equals(statusItem.getNodeStatusCode())) {
            ivIcon.setImageResource(isItemFirst ? R.drawable.icon_circle_red :
                    R.drawable.icon_circle_grey_small);
            flOrderLogBg.setBackgroundResource(isItemFirst ? R.drawable.bg_order_log_red :
                    R.drawable.bg_order_log_grey);
        } else {
            ivIcon.setImageResource(isItemFirst ? R.drawable.icon_circle_green_big :
                    R.drawable.icon_circle_grey_small);
            flOrderLogBg.setBackgroundResource(isItemFirst ? R.drawable.bg_order_log_green :
                    R.drawable.bg_order_log_grey);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_withdraw_cash_detail);
        ButterKnife.bind(this);

        initHeader();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Returns early when the base class says the click should be skipped; after that, only the
        // header back button is handled.
        if (shouldSkipClick()) {
            return;
        }
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            //头部左按钮点击时,关闭activity
            case R.id.common_head_back:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
        // The base class sees every reply before this screen does.
        super.onTaskPost(requestTask, iResponse);
        if (iResponse != null) {
            JSONObject response;
            // Any failure here is logged and the reply is dropped. That includes a response that
            // is not a StringResponse and content that does not parse to a JSON object.
            try {
                response = (JSONObject) JSONObject.parse(((StringResponse) iResponse).getContent());
            } catch (Exception e) {
                ExceptionLogger.logException("WithdrawCashDetail", "", e);
                e.printStackTrace();
                return;
            }

            // handleResponse from the base class gets the first chance to consume the parsed
            // reply.
            if (!handleResponse(requestTask, response)) {
                switch (((ApartmentAPI) requestTask.getRequestOption().getHusky())) {
                    default:
                }
            }
        }
    }

}
