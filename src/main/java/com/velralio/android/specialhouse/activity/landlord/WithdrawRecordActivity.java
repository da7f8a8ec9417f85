/*
 * Shows the signed-in user's withdrawal records as a paged, pull-to-refresh list, and opens a
 * detail screen when a record is tapped. initContentView builds the list and its adapter, prepares
 * one reusable request for the user with pages of 20, and loads page 1. Each request updates
 * currentPageIndex before it is sent. The response callbacks use that value to tell a first page,
 * which replaces the rows, from a later page, which is appended. Failed, rejected or cancelled
 * loads step the counter back, so the next load-more asks for the same page again.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.BalanceItem;
import com.velralio.android.specialhouse.request.GetBalanceRecordReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 提现记录页面
 */
@NBSInstrumented
public class WithdrawRecordActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,
        TraceFieldInterface {
    /**
     * Intent extra key under which a tapped BalanceItem is passed to the detail screen.
     */
    public final static String WITHDRAW_RECORD_BALANCE_ITEM_KEY = "BalanceItem";
    private final static String TAG = WithdrawRecordActivity.class.getSimpleName();

    private SuperListView lvRecord;
    /**
     * Pages are numbered from 1. The value is also the threshold that separates replacing rows
     * from appending them.
     */
    private int DEFAULT_START_PAGE_INDEX = 0X01;
    /**
     * Page of the latest request. It is advanced before sending and moved back on failure, so it
     * runs ahead of the loaded data only while a request is in flight.
     */
    private int currentPageIndex = DEFAULT_START_PAGE_INDEX;
    private PowerAdapter<BalanceItem> mAdapter;
    private GetBalanceRecordReq req;
    private List<BalanceItem> mRecords;
    /**
     * Record count reported by the server. Load-more stops once the adapter holds this many rows.
     */
    private int totalNum;
    private Resources mResources;

    /**
     * Order matters here. The adapter must exist before the first response arrives, and the
     * request object must be built before requestGetRecord writes PageIndex into it.
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.act_income);
        lvRecord = (SuperListView) findViewById(R.id.lv_all_bills);
        mResources = getResources();
        setupListView();
        getBalanceRecordReq();
        requestGetRecord(true, currentPageIndex);
    }


    /**
     * Builds the one request object reused for every page. Only PageIndex changes between calls.
     */
    private void getBalanceRecordReq() {
        req = new GetBalanceRecordReq();
        this.req.CardNo = Account.getInstance().getUserId();
        this.req.PageSize = 20;
    }


    /**
     * currentPageIndex is set here rather than in the callbacks, so the success handler sees the
     * page just requested. For load-more the caller passes currentPageIndex + 1 and the counter is
     * incremented, so the two agree; for example, from page 2 both the request and the counter
     * become 3.
     */
    private void requestGetRecord(boolean isFirst, int pageIndex) {
        if (isFirst)
            currentPageIndex = DEFAULT_START_PAGE_INDEX;
        else currentPageIndex = ++currentPageIndex;
        req.PageIndex = pageIndex;
        requestHttp(req, ApartmentAPI.getBalanceRecord, StringResponse.class);
    }

    @Override
    public void onTaskPostSuccess(ElongRequest tag, JSONObject resultObj) {
        super.onTaskPostSuccess(tag, resultObj);


        // Both spinners are stopped on every successful response, whichever gesture started it.
        lvRecord.onLoadMoreComplete();
        lvRecord.onRefreshComplete();
        switch ((ApartmentAPI) tag.getRequestOption().getHusky()) {
            case getBalanceRecord:
                // Worked example: with TotalNum 45 and pages of 20, pages 1 and 2 give 40 rows, so
                // load-more asks for page 3. After that page the adapter holds 45 rows, and
                // load-more only shows the end-of-list toast.
                totalNum = resultObj.getIntValue("TotalNum");
                mRecords = JSONArray.parseArray(resultObj.getString("List"), BalanceItem.class);
                // A response without a List leaves the rows untouched. An empty List on page 1
                // clears them through replaceAll.
                if (mRecords != null) {
                    if (currentPageIndex > DEFAULT_START_PAGE_INDEX) {
                        mAdapter.addAll(mRecords);
                    } else {
                        mAdapter.replaceAll(mRecords);
                    }
                }
                break;
        }
    }

    /**
     * Unlike the two handlers below, this one acts on any request tag, not just the balance-record
     * call.
     */
    @Override
    public void onTaskPostError(ElongRequest tag, JSONObject resultObj) {
        super.onTaskPostError(tag, resultObj);
        lvRecord.onLoadMoreComplete();
        lvRecord.onRefreshComplete();
        // Undoes the increment from requestGetRecord so the failed page is requested again. The
        // counter never drops below the start page.
        if (currentPageIndex > DEFAULT_START_PAGE_INDEX)
            currentPageIndex = --currentPageIndex;
    }

    @Override
    public void onTaskError(ElongRequest tag, NetFrameworkError error) {
        super.onTaskError(tag, error);
        switch ((ApartmentAPI) tag.getRequestOption().getHusky()) {
            case getBalanceRecord:
                lvRecord.onLoadMoreComplete();
                lvRecord.onRefreshComplete();
                if (currentPageIndex > DEFAULT_START_PAGE_INDEX)
                    currentPageIndex = --currentPageIndex;
                break;
        }
    }

    @Override
    public void onTaskCancel(ElongRequest tag) {
        super.onTaskCancel(tag);
        switch ((ApartmentAPI) tag.getRequestOption().getHusky()) {
            case getBalanceRecord:
                lvRecord.onLoadMoreComplete();
                lvRecord.onRefreshComplete();
                if (currentPageIndex > DEFAULT_START_PAGE_INDEX)
                    currentPageIndex = --currentPageIndex;
                break;
        }
    }

    private void setupListView() {

        // mRecords is still unset when the adapter is created. Rows arrive later through
        // replaceAll and addAll.
        mAdapter = new PowerAdapter<BalanceItem>(this, R.layout.item_my_account_record, mRecords) {


            @Override
            protected void convert(BaseViewHolder holder, BalanceItem item) {
                // A Date with exactly three '-'-separated parts is shown as those parts followed
                // by 年, 月 and 日. Any other shape is shown unchanged.
                if (!TextUtils.isEmpty(item.Date)) {
                    String[] dateTime = item.Date.split("-");
                    if (dateTime != null && dateTime.length == 3) {
                        holder.setText(R.id.record_date_time, dateTime[0] + "年" + dateTime[1] + "月" + dateTime[2] + "日");
                    } else {
                        holder.setText(R.id.record_date_time, item.Date);
                    }

                }

                // Only the first status entry decides the label and its colour. Codes other than
                // the three listed fall to the processing label.
                List<BalanceItem.StatusItem> statusItemList = item.getStatusItemList();
                if (statusItemList != null && !statusItemList.isEmpty()) {
                    BalanceItem.StatusItem statusItem = statusItemList.get(0);
                    if (statusItem != null) {
                        switch (statusItem.getNodeStatusCode()) {
                            case "01":
                                holder.setText(R.id.state, "已完成");
                                holder.setTextColor(R.id.state, mResources.getColor(R.color.theme_orange));
                                break;
                            case "00":
                                holder.setText(R.id.state, "提现失败");
                                holder.setTextColor(R.id.state, mResources.getColor(R.color.theme_red));
                                break;
                            case "11":
                                holder.setText(R.id.state, "已申请");
                                holder.setTextColor(R.id.state, mResources.getColor(R.color.theme_green_dark));
                                break;
                            default:
                                holder.setText(R.id.state, "处理中");
                                holder.setTextColor(R.id.state, mResources.getColor(R.color.theme_green_dark));
                                break;
                        }
                    }
                }

                if (!TextUtils.isEmpty(item.Account) && !TextUtils.isEmpty(item.BankName)) {
                    // Keeps the last four characters of the account. A 16-character number shows
                    // characters 12 to 15, and a value shorter than four is shown whole.
                    String shortAccount = item.Account.length() < 4 ? item.Account : item.Account.substring(item.Account.length() - 4, item.Account.length());
                    holder.setText(R.id.record_card_tv, item.BankName + "  (尾号" + shortAccount + ")");
                }
                if (!TextUtils.isEmpty(item.Amount)) {
                    holder.setText(R.id.tv_total_price, getPriceText(item.Amount));
                    // Status 1 draws the amount in the dark text colour; any other status uses the
                    // light one.
                    if(item.Status == 1){
                        holder.setTextColor(R.id.tv_total_price,mResources.getColor(R.color.theme_text_dark));
                    }else{
                        holder.setTextColor(R.id.tv_total_price,mResources.getColor(R.color.theme_text_light));
                    }
                }

            }
        };
        lvRecord.addHeaderView(getHeaderView());
        lvRecord.setAdapter(mAdapter);
        lvRecord.setOnItemClickListener(this);
        lvRecord.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches the next page only while fewer rows are loaded than TotalNum. Otherwise
                // the footer spinner is stopped at once and a toast says the end was reached.
                if (mAdapter.getCount() < totalNum) {
                    requestGetRecord(false, currentPageIndex + 1);
                } else {
                    lvRecord.onLoadMoreComplete();
                    Toast.makeText(WithdrawRecordActivity.this, "已经到底了", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lvRecord.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, and the success handler then replaces every
                // row.
                requestGetRecord(true, DEFAULT_START_PAGE_INDEX);
            }
        });

    }

    /**
     * Inflated with the list as parent but not attached, so its layout params come from the list.
     * addHeaderView does the attaching.
     */
    private View getHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.withdraw_record_header, lvRecord, false);
    }

    /**
     * Returns null for empty text, although convert only calls it with a non-empty amount.
     */
    private SpannableString getPriceText(String priceText) {
        SpannableString priceTextSP = null;
        if (TextUtils.isEmpty(priceText)) {
            return priceTextSP;
        }
        String amount = "￥" + priceText;
        priceTextSP = new SpannableString(amount);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        // The span covers index 0 only, so just the currency sign is drawn at 12sp while the
        // digits keep the view's own size.
        priceTextSP.setSpan(new AbsoluteSizeSpan(textSize, false), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceTextSP;

    }


    /**
     * 跳转到提现详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Every exit path calls onItemClickExit to close the trace opened by onItemClickEnter.
        if (mAdapter.getCount() == 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // The first two list positions are not records; position 2 maps to adapter index 0.
        if (position - 2 < 0 || position - 2 >= mAdapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        Intent intent = new Intent(this, WithdrawCashDetailActivity.class);
        intent.putExtra(WITHDRAW_RECORD_BALANCE_ITEM_KEY, mAdapter.getItem(position - 2));
        startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
