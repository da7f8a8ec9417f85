/*
 * Shows the details of one withdrawal record passed in through the launching Intent as a
 * serialized BalanceItem. onCreate reads the item, binds the views and calls initView. initView
 * inflates a list header holding a three-step progress strip and the amount, receiver, bank and
 * card fields, then fills a ListView with the record's status entries. Step states come from flags
 * collected over all status codes, while step times are read by list index, with index 0 as the
 * newest entry. Each row's timeline line, dot and background are restyled in the adapter's convert
 * callback, and only the first row is highlighted.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.WithdrawDetailsTxtView;
import com.velralio.android.specialhouse.ui.WithdrawStatusView;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.withdraw.WithdrawCashUtil;
import com.velralio.android.youfang.mvp.data.repository.money.BalanceItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WithdrawCashDetailActivity extends BaseMvpActivity{
    private static final String TAG = "WithdrawCashDetail";
    /**
     * Extra key under which callers must put the BalanceItem; onCreate reads it with
     * getSerializableExtra.
     */
    public static final String WITHDRAW_RECORD_BALANCE_ITEM_KEY = "BalanceItem";
    @BindView(R.id.common_head_back)
    ImageView commonHeadBack;
    @BindView(R.id.common_head_title)
    AutoAdjustTextView commonHeadTitle;
    @BindView(R.id.ll_common_head_title)
    LinearLayout llCommonHeadTitle;
    @BindView(R.id.common_search)
    ImageView commonSearch;
    @BindView(R.id.common_message)
    MsgImageView commonMessage;
    @BindView(R.id.common_head_container)
    RelativeLayout commonHeadContainer;
    @BindView(R.id.withdraw_log_lv)
    ListView withdrawLogLv;
    /**
     * Null when the Intent lacks the extra, in which case initView shows nothing beyond the title.
     */
    private BalanceItem mBalanceItem;
    /**
     * Kept as a field so resetItemStyle can compare a row's position against the list size.
     */
    private List<BalanceItem.StatusItem> mStatusItemList;
    /**
     * These header views are not bound by ButterKnife; they stay null until getHeaderView assigns
     * them from the inflated header.
     */
    WithdrawStatusView firstStatus;
    WithdrawStatusView secondStatus;
    WithdrawStatusView thirdStatus;
    WithdrawDetailsTxtView withdrawCashTv;
    WithdrawDetailsTxtView withdrawReceiverNameTv;
    WithdrawDetailsTxtView withdrawBankTv;
    WithdrawDetailsTxtView withdrawCardTv;
    TextView withdrawDetailLogTitleTv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mBalanceItem = (BalanceItem) intent.getSerializableExtra(WITHDRAW_RECORD_BALANCE_ITEM_KEY);
        }
        MsLog.d(TAG, "mBalanceItem = " + mBalanceItem);
        setContentView(R.layout.activity_withdraw_cash_detail);
        // Binding must come before initView, which uses withdrawLogLv, and before the title is set
        // on commonHeadTitle.
        ButterKnife.bind(this);
        commonHeadTitle.setText("提现详情");
        initView();
    }

    private void initView() {
        if (mBalanceItem != null) {
            MsLog.d(TAG, "mBalanceItem = " + mBalanceItem.toString());
            mStatusItemList = mBalanceItem.getStatusItemList();
            // With no status entries it returns before the header is added, so neither the steps
            // nor the amount, receiver, bank or card fields are shown.
            if (mStatusItemList == null || mStatusItemList.isEmpty()) {
                return;
            }
            int statusSize = mStatusItemList.size();
            // getHeaderView has to run here, before any step or detail view is touched, because it
            // is what assigns those fields.
            withdrawLogLv.addHeaderView(getHeaderView());
            withdrawDetailLogTitleTv.setVisibility(statusSize > 0 ? View.VISIBLE : View.GONE);
            boolean hasApplied = false;
            boolean isHandling = false;
            boolean isDone = false;
            boolean isFialed = false;
            // Any entry can raise a flag and flags are never cleared, so several can be true
            // together; null entries are skipped. Example: codes 00, 05, 11 set isFialed,
            // isHandling and hasApplied.
            for (BalanceItem.StatusItem statusItem : mStatusItemList) {
                if (statusItem == null) {
                    continue;
                }
                // Every code other than 01, 11 and 00 counts as handling.
                switch (statusItem.getNodeStatusCode()) {
                    case "01": //提现完成
                        isDone = true;
                        break;
                    case "11": //提交审核
                        hasApplied = true;
                        break;
                    case "00": //提现失败
                        isFialed = true;
                        break;
                    default:
                        isHandling = true;
                        break;
                }
            }

            //第一步： 提交审核
            String timeAndDate = "";
            // The submission time is taken from the last entry, the oldest one; with 3 entries
            // that is index 2.
            if (hasApplied && statusSize > 0) {
                BalanceItem.StatusItem statusItem = mStatusItemList.get(statusSize - 1);
                if (statusItem != null && !TextUtils.isEmpty(statusItem.getTime())) {
                    timeAndDate = statusItem.getTime();
                }
            }
            // The first step gets the green icon only while no later state exists; otherwise -1 is
            // passed in place of a drawable id.
            firstStatus.initData("提交申请",
                    timeAndDate,
                    hasApplied,
                    (!isHandling && !isDone && !isFialed) ? R.drawable.icon_circle_green_mid : -1,
                    false, true, false, isHandling
            );
            // A failed withdrawal greys out the first step's dot, its right line and both of its
            // texts.
            if (isFialed) {
                firstStatus.setCirclImgEnableState(false);
                firstStatus.setRightLineEnable(false);
                firstStatus.setStatusDesTextColor(getResources().getColor(R.color.theme_text_light));
                firstStatus.setDateTimeTextColor(getResources().getColor(R.color.theme_text_light));
            }

            //第二步： 处理中
            timeAndDate = "";
            if (isHandling) {
                // If a terminal entry exists, it sits at index 0 and the handling entry at index
                // 1, which needs at least 2 items. Example: [failed, handling, submitted] gives
                // index 1. Otherwise the handling entry is taken as the newest one, index 0.
                if ((isDone || isFialed) && statusSize > 1) {
                    timeAndDate = mStatusItemList.get(1).getTime();
                } else if (statusSize > 1) {
                    timeAndDate = mStatusItemList.get(0).getTime();
                }
            }
            // The second step's icon follows the same rule: green only while neither terminal flag
            // is set.
            secondStatus.initData("处理中",
                    timeAndDate,
                    isHandling,
                    (!isDone && !isFialed) ? R.drawable.icon_circle_green_mid : -1,
                    true, true, isHandling, isDone || isFialed);
            // On failure the second step's dot, both of its lines and both texts are greyed.
            if (isFialed) {
                secondStatus.setCirclImgEnableState(false);
                secondStatus.setLeftLineEnable(false);
                secondStatus.setRightLineEnable(false);
                secondStatus.setStatusDesTextColor(getResources().getColor(R.color.theme_text_light));
                secondStatus.setDateTimeTextColor(getResources().getColor(R.color.theme_text_light));
            }

            if (isDone || isFialed) {
                //第三步： 提现完成
                timeAndDate = "";
                // The terminal time is read from index 0 only when all three kinds of entry were
                // seen and there are at least 3 entries; otherwise the step shows no time.
                if (hasApplied && isHandling && (isDone || isFialed) && statusSize >= 3) {
                    timeAndDate = mStatusItemList.get(0).getTime();
                }
                // isDone is checked first, so a record with both a done and a failed entry shows
                // completion.
                if (isDone) {
                    thirdStatus.initData("提现完成",
                            timeAndDate,
                            true,
                            R.drawable.icon_circle_green_mid,
                            true, false, true, false);

                } else if (isFialed) {
                    //第三步： 提现失败
                    thirdStatus.initData("提现失败",
                            timeAndDate,
                            true,
                            R.drawable.icon_circle_red,
                            true, false, true, false);
                    // The failed step is drawn in red and its left line is turned off.
                    thirdStatus.setStatusDesTextColor(getResources().getColor(R.color.theme_red));
                    thirdStatus.setDateTimeTextColor(getResources().getColor(R.color.theme_red));
                    thirdStatus.setLeftLineEnable(false);
                }
            } else {
                // Without a terminal entry the third step is shown as not yet reached, with no
                // time and -1 for the icon.
                thirdStatus.initData("提现完成",
                        "",
                        false,
                        -1,
                        true, false, false, false);
            }
            // Each detail field is set only when its value is non-empty; the amount gets a 元
            // suffix and the account number goes through WithdrawCashUtil.disposeCardNum before
            // display.
            if (!TextUtils.isEmpty(mBalanceItem.getAmount())) {
                withdrawCashTv.setContent(mBalanceItem.getAmount() + "元");
            }
            if (!TextUtils.isEmpty(mBalanceItem.getBankAccountName())) {
                withdrawReceiverNameTv.setContent(mBalanceItem.getBankAccountName());
            }
            if (!TextUtils.isEmpty(mBalanceItem.getBankName())) {
                withdrawBankTv.setContent(mBalanceItem.getBankName());
            }
            if (!TextUtils.isEmpty(mBalanceItem.getAccount())) {
                withdrawCardTv.setContent(WithdrawCashUtil.disposeCardNum(mBalanceItem.getAccount()));
            }

            // Rows follow the order of mStatusItemList, so the newest entry is on top; convert
            // ignores null entries.
            PowerAdapter<BalanceItem.StatusItem> adapter = new PowerAdapter<BalanceItem.StatusItem>(this, R.layout.withdraw_log_list_item_layout, mStatusItemList) {
                @Override
                protected void convert(BaseViewHolder holder, BalanceItem.StatusItem item) {
                    if (item != null) {
                        holder.getPosition();
                        // 重新设定轴线和端点，以及圆点和底图的色彩
                        resetItemStyle(holder, item);
                        //设置时间
                        showOperateTime(holder, item.getTime());
                        // 设置流程状态描述
                        if (!TextUtils.isEmpty(item.getNodeDesc())) {
                            holder.setText(R.id.tv_detail, item.getNodeDesc());
                            // Only the row at position 0 gets the dark description colour.
                            if (holder.getPosition() == 0) {
                                holder.setTextColor(R.id.tv_detail, WithdrawCashDetailActivity.this.getResources().getColor(R.color.theme_text_dark));
                            }
                        }
                    }
                }
            };
            // A zero divider height leaves no gap between rows.
            withdrawLogLv.setDividerHeight(0);
            withdrawLogLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    private View getHeaderView() {
        // Inflated against withdrawLogLv without attaching, since addHeaderView is what adds it to
        // the list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.withdraw_cash_detail_list_header_layout, withdrawLogLv, false);
        firstStatus = (WithdrawStatusView) headerView.findViewById(R.id.first_status);
        secondStatus = (WithdrawStatusView) headerView.findViewById(R.id.second_status);
        thirdStatus = (WithdrawStatusView) headerView.findViewById(R.id.third_status);

        withdrawCashTv = (WithdrawDetailsTxtView) headerView.findViewById(R.id.withdraw_cash_tv);
        withdrawReceiverNameTv = (WithdrawDetailsTxtView) headerView.findViewById(R.id.withdraw_receiver_name_tv);
        withdrawBankTv = (WithdrawDetailsTxtView) headerView.findViewById(R.id.withdraw_bank_tv);
        withdrawCardTv = (WithdrawDetailsTxtView) headerView.findViewById(R.id.withdraw_card_tv);
        withdrawDetailLogTitleTv = (TextView) headerView.findViewById(R.id.withdraw_detail_log_title_tv);
        return headerView;
    }

    /**
     * Parses the entry's time as yyyy-MM-dd HH:mm:ss and shows it as hour, minute and second
     * followed by month and day, with single-digit hours and months unpadded, e.g. 09:05:03
     * becomes 9:05:03. Empty input leaves the row's time view untouched, and a ParseException is
     * only logged.
     */
    private void showOperateTime(BaseViewHolder holder, String opTime) {
        if (!TextUtils.isEmpty(opTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date respDate = sdf.parse(opTime);
                /**
                 * 时间格式: 23:17:20 8月22日
                 */
                SimpleDateFormat sdf2 = new SimpleDateFormat("H:mm:ss M月dd日", Locale.CHINA);
                String timeDate = sdf2.format(respDate);
                if (!TextUtils.isEmpty(opTime)) {
                    holder.setText(R.id.tv_time_date, timeDate);
                }
            } catch (ParseException e) {
                MsLog.d(TAG, "showOperateTime exception = " + e.toString());
            }
        }
    }

    /**
     * Layout params are set on every bind because ListView recycles rows, so a row that was once
     * last could otherwise keep its bottom margin.
     */
    private void resetItemStyle(BaseViewHolder holder, BalanceItem.StatusItem item) {
        // 最后一条数据的轴线底部留出边距，其他的轴线占满整个item
        if (mStatusItemList.size() -1 == holder.getPosition()) {
            // 使最后一个item显示路径终点
            resetLeftLine(holder, true);
        } else {
            resetLeftLine(holder, false);
        }

        /**
         * 重新设置item的圆点和背景图片
         */
        resetCircleAndBgStyle(holder, item);
    }

    /**
     * Builds new FrameLayout params on each call: 2dp wide, full height, centred, with a 75dp
     * bottom margin only for the last row. On a density-3 screen that is 6 px wide with a 225 px
     * margin.
     */
    private void resetLeftLine(BaseViewHolder holder, boolean isLastItem) {
        View leftLine = holder.getView(R.id.v_line_left);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());                                                       // 宽度
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT);
        if (isLastItem) {
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, getResources().getDisplayMetrics());                                  // 底部边距
        } else {
            params.bottomMargin = 0;
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        leftLine.setLayoutParams(params);
    }
    /**
     * Only the row at position 0 is coloured, red when its code is 00 and green otherwise; every
     * other row gets the small grey dot and grey background. Both resources are set on every bind,
     * so a recycled row drops the colours of an earlier row.
     */
    private void resetCircleAndBgStyle(BaseViewHolder holder, BalanceItem.StatusItem item) {
        boolean rejected = false;
        int circleImgRes = R.drawable.icon_circle_grey_small;
        int bgImgRes = R.drawable.bg_order_log_grey;
        ImageView circle = (ImageView) holder.getView(R.id.iv_circle);
        FrameLayout bg = (FrameLayout) holder.getView(R.id.fl_bg_order_log);
        boolean isFirstItem = holder.getPosition() == 0;

        if (item != null) {
            if ("00".equals(item.getNodeStatusCode())) { //提现失败
                rejected = true;
            }
        }

        if (rejected) {
            circle.setImageResource(isFirstItem ? R.drawable.icon_circle_red : circleImgRes);
            bg.setBackgroundResource(isFirstItem ? R.drawable.bg_order_log_red : bgImgRes);
        } else {
            circle.setImageResource(isFirstItem ? R.drawable.icon_circle_green_big : circleImgRes);
            bg.setBackgroundResource(isFirstItem ? R.drawable.bg_order_log_green : bgImgRes);
        }
    }

    /**
     * Bound to the header's back button through the generated binding; it performs the normal back
     * navigation.
     */
    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        super.onBackPressed();
    }

}
