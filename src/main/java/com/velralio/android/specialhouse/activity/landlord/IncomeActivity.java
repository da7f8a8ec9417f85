/*
 * Shows a landlord's wallet balance and a paged list of bills, and leads to withdrawal once the
 * landlord's identity check has passed. initContentView builds the request template and the list
 * with its header, then fires the balance and first-page bill requests. Every response arrives in
 * onTaskPostSuccess, where the API tag picks the handler. A withdraw tap goes through a
 * minimum-amount check and then an auth-info request, and onGetAuthInfo either opens
 * WithdrawCashActivity or shows the auth prompt. currentPageIndex is shared by the bill request,
 * the error handler and the adapter's choice between appending and replacing.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.dialog.DialogUtils;
import com.velralio.android.specialhouse.entity.Bill;
import com.velralio.android.specialhouse.entity.response.AuthClosingInfo;
import com.velralio.android.specialhouse.request.GetBillsReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

/**
 * 房东收入
 */
@NBSInstrumented
public class IncomeActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener,TraceFieldInterface {

    /**
     * Values matched against AuthClosingInfo.IdentityState in onGetAuthInfo.
     */
    public static final int IDENTITY_STATE_EXAMINING                      = 1;       //待审核（审核中，不能提现）
    public static final int IDENTITY_STATE_NO_PASS                        = 0;       //失败  （身份信息不一致导致身份审核未通过）
    public static final int IDENTITY_STATE_PASSED                         = 2;       //审核通过（可以提现）
    public static final int IDENTITY_STATE_UNEXAMINE                      = 3;       //未提交（未提交身份审核）

    private static final String  TAG = IncomeActivity.class.getSimpleName();

    private SuperListView                lvAllBills;
    /**
     * Holds only the most recent page parsed from a bill response, not the whole list. It is still
     * null when it is handed to the adapter in setupListView.
     */
    private List<Bill>                   mBills;
    /**
     * Built once and reused for every page request; only PageNo changes between requests.
     */
    private GetBillsReq                  getBillsReq;
    private PowerAdapter<Bill>           mAdapter;
    private Button                       mWithdrawButton;       //提现按钮
    private TextView                     tvAmount;
    /**
     * Starts at 1. It is advanced before a load-more request and rolled back in onTaskPostError if
     * that request fails.
     */
    private int currentPageIndex;                               //当前的页码
    private int DEFAULT_START_PAGE_INDEX = 1;                   //默认开始的页码
    /**
     * TotalNum from the latest bill response, used by the load-more listener to decide whether
     * more pages exist.
     */
    private int                          totalNum;
    private int                          mIdentityState;        //房主身份审核状态
    /**
     * Raw Amount string from the balance response, parsed again each time the withdraw path runs.
     */
    private String amount;
    /**
     * Last parsed auth entry. It is not cleared when a later response has no entry.
     */
    private AuthClosingInfo              mAuthClosingInfo;

    public IncomeActivity() {
        // DEFAULT_START_PAGE_INDEX is an instance field initialised before this constructor body
        // runs, so the page starts at 1.
        currentPageIndex = DEFAULT_START_PAGE_INDEX;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_income);
        getBillsReq = getBillsReq();
        lvAllBills = (SuperListView) findViewById(R.id.lv_all_bills);
        // Must run before the requests below, because it creates mAdapter and, through
        // getHeaderView, tvAmount and mWithdrawButton, which the response handlers write to.
        setupListView();
        requestGetBalanceSum();
        requestGetBills(true, currentPageIndex);
    }

    /**
     * Sends an empty option; the response is handled under getBalanceSum.
     */
    private void requestGetBalanceSum() {
        RequestOption req = new RequestOption();
        requestHttp(req, ApartmentAPI.getBalanceSum, StringResponse.class);
    }

    /**
     * 请求获取个人钱包账单
     *
     * @param isRefresh
     * @param pageIndex
     */
    private void requestGetBills(boolean isRefresh, int pageIndex) {
        // A refresh resets to page 1 and a load-more steps the counter forward. The counter, not
        // the argument, ends up in PageNo. For example, from page 2 a load-more sends PageNo 3.
        if (isRefresh)
            currentPageIndex = DEFAULT_START_PAGE_INDEX;
        else
            ++currentPageIndex;
        getBillsReq.PageNo = currentPageIndex;
        requestHttp(getBillsReq, ApartmentAPI.getBillsByType, StringResponse.class);
    }

    @Override
    public void onTaskPostSuccess(ElongRequest request, JSONObject result) {
        super.onTaskPostSuccess(request, result);
        // Both list indicators are stopped for every response, whichever request it answers.
        lvAllBills.onLoadMoreComplete();
        lvAllBills.onRefreshComplete();
        switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
            case getBillsByType:
                totalNum = result.getIntValue("TotalNum");
                mBills = JSONArray.parseArray(result.getString("List"), Bill.class);
                if (mBills != null) {
                    // A page above 1 is appended and page 1 replaces the list, so a
                    // pull-to-refresh clears old rows. If the List field is absent or unparsable
                    // to null, the adapter is left untouched.
                    if (currentPageIndex > DEFAULT_START_PAGE_INDEX) {
                        mAdapter.addAll(mBills);
                    } else {
                        mAdapter.replaceAll(mBills);
                    }
                }
                break;
            case  getBalanceSum:
                amount = result.getString("Amount");
                // The amount and the withdraw button show only when Amount is non-empty and at
                // least zero. For example, "12.50" shows both, while "" or "-1" hides both.
                if(!TextUtils.isEmpty(amount) && Double.parseDouble(amount) >= 0) {
                    tvAmount.setText("" + amount);
                    mWithdrawButton.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.VISIBLE);
                } else {
                    mWithdrawButton.setVisibility(View.GONE);       //余额错误，隐藏提现按钮
                    tvAmount.setVisibility(View.GONE);
                }
                break;
            case getAuthInfoList:
                onGetAuthInfo(result);
                break;
            default:
                break;
        }
    }


    @Override
    public void onTaskPostError(ElongRequest request, JSONObject result) {
        super.onTaskPostError(request, result);
        lvAllBills.onLoadMoreComplete();
        lvAllBills.onRefreshComplete();
        // Only a failed bill request steps back, so the next load-more asks for the same page
        // again; it never goes below page 1.
        if (request.getRequestOption().getHusky() == ApartmentAPI.getBillsByType
                && currentPageIndex > DEFAULT_START_PAGE_INDEX) {
            --currentPageIndex;
        }
    }


    /**
     * Template for bill requests: the current user's id, page 1, 15 rows a page and billStatus 1.
     */
    private GetBillsReq getBillsReq() {
        GetBillsReq getBillsReq = new GetBillsReq();
        getBillsReq.landLordId = Account.getInstance().getUserId();
        getBillsReq.PageNo = DEFAULT_START_PAGE_INDEX;
        getBillsReq.PageSize = 15;
        getBillsReq.billStatus = 1;

        return getBillsReq;
    }

    private void setupListView() {
        mAdapter = new PowerAdapter<Bill>(this, R.layout.item_my_account_income, mBills) {
            @Override
            protected void convert(BaseViewHolder holder,final Bill item) {
                // Binds one bill row: the apartment name, the price with a smaller currency sign,
                // and the order id.
                holder.setText(R.id.tv_house_name_type, item.ApartmentName);
                //设置总价和房间总价字体大小
                holder.setText(R.id.tv_total_price, getPriceText(item.BillAmount));
                holder.setText(R.id.tv_order_num_value, item.OrderId);
                // The night count is added only when both CheckInDate and CheckOutDate are set;
                // both are parsed as yyyy-MM-dd.
                if(TextUtils.isEmpty(item.CheckInDate) || TextUtils.isEmpty(item.CheckOutDate)) {
                    // Arrival and leave dates are always shown. Only the night count depends on
                    // the check-in and check-out fields.
                    holder.setText(R.id.tv_check_in_date_value,item.ArriveDate + "一" + item.LeaveDate);
                } else {
                    holder.setText(R.id.tv_check_in_date_value,item.ArriveDate + "一" + item.LeaveDate + "(共" + DateTimeUtils.getIntervalDays(item.CheckInDate, item.CheckOutDate,"yyyy-MM-dd")+ "晚)");
                }

            }
        };
        // The header has to be added before setAdapter. It also sets up tvAmount and
        // mWithdrawButton.
        lvAllBills.addHeaderView(getHeaderView());
        lvAllBills.setAdapter(mAdapter);
        lvAllBills.setOnItemClickListener(this);
        lvAllBills.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e(TAG,"current item count  " + lvAllBills.getAdapter().getCount());
                // Asks for the next page while the adapter count minus 3 is below totalNum. For
                // example, a count of 18 with totalNum 30 gives 15 < 30, so a request goes out.
                // Otherwise the footer is stopped and an end-of-list toast is shown.
                if(lvAllBills.getAdapter().getCount() - 3 < totalNum) {
                    requestGetBills(false, currentPageIndex);
                } else {
                    lvAllBills.onLoadMoreComplete();
                    Toast.makeText(IncomeActivity.this, "已经到底了",Toast.LENGTH_SHORT).show();
                }
            }
        });
        lvAllBills.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh reloads page 1 and the balance together.
                requestGetBills(true,DEFAULT_START_PAGE_INDEX);
                requestGetBalanceSum();
            }
        });

    }

    /**
     * 获取列表的Header
     *
     * @return Header
     */
    private View getHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_income,  lvAllBills, false);
        mWithdrawButton = (Button) headerView.findViewById(R.id.btn_withdrawal);
        mWithdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracing enter and exit calls wrap the real click handling.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                onClickWithdrawBtn();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tvAmount = (TextView) headerView.findViewById(R.id.tv_withdrawal_money);

        return headerView;
    }

    private void onClickWithdrawBtn() {
        try {
            // If amount is null or not numeric, parseDouble throws and the empty catch makes the
            // tap do nothing. Below 6, for example "5.5", an info dialog is shown. From 6 up, for
            // example "6", the auth status is requested.
            if (Double.parseDouble(amount) < 6) {
                DialogUtils.showInfo(this, null, getString(R.string.withdraw_crash_amount_too_little));
            } else {
                requestAuthInfo();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reached only when the identity state is PASSED. Any parse failure here is swallowed and
     * nothing opens.
     */
    private void gotoWithDrawCrashActivity() {
        try {
            if( Double.parseDouble(amount) >= 0) {
                Intent intent = new Intent(this, WithdrawCashActivity.class);
                // Passes the displayed Amount as the number WithdrawCashActivity reads.
                intent.putExtra("keyCanBeExtracted", Double.parseDouble(tvAmount.getText().toString()));
                startActivity(intent);
            }
        }catch (Exception e) {

        }
    }

    /**
     * 设置价格
     * @param price
     * @return
     */
    private SpannableString getPriceText(String price) {
        // Builds "￥" plus the price and sizes only index 0, the currency sign, to 12sp, so the
        // digits keep the TextView's own size. For example, "120" gives "￥120", with the span
        // covering only "￥".
        String text = "￥" + price;
        SpannableString span = new SpannableString(text);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        span.setSpan(new AbsoluteSizeSpan(size, false), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 获取房东身份审核状态
     */
    private void requestAuthInfo() {
        // Queries the auth info for the current user id; the response is handled under
        // getAuthInfoList.
        JSONObject json = new JSONObject();
        RequestOption req = new RequestOption();
        json.put("Uids", Account.getInstance().getUserId());
        req.setJsonParam(json);
        requestHttp(req, ApartmentAPI.getAuthInfoList, StringResponse.class, true);
    }

    /**
     * 房东身份审核信息
     *
     * @param result
     */
    private void onGetAuthInfo(JSONObject result) {
        // Only the first entry is used. A missing or empty array ends the method silently, with no
        // toast or dialog.
        JSONArray jsonArray = result.getJSONArray("VerifyClosingInfos");
        if (jsonArray != null && jsonArray.size() > 0) {//找到当前的审核实体
            JSONObject jo = (JSONObject) jsonArray.get(0);
            if (jo != null) {
                mAuthClosingInfo = JSON.parseObject(jo.toJSONString(), AuthClosingInfo.class);
                mIdentityState = mAuthClosingInfo.IdentityState;
            } else {
                // A null first entry counts as never submitted, which leads to the submit prompt.
                mIdentityState = IDENTITY_STATE_UNEXAMINE;
            }

            // A state outside the four constants falls through with no action.
            switch (mIdentityState) {
                case IDENTITY_STATE_EXAMINING:
                    Toast.makeText(this,"身份审核中，请等待",Toast.LENGTH_SHORT).show();
                    break;
                case IDENTITY_STATE_PASSED:
                    // The verified name and ID number are stored on Account before withdrawal
                    // opens.
                    Account.getInstance().setRealName(mAuthClosingInfo.RealName);
                    Account.getInstance().setIdCardNumber(mAuthClosingInfo.IdNumber);
                    gotoWithDrawCrashActivity();
                    break;
                case IDENTITY_STATE_NO_PASS:
                    showAuthDialog(false, mAuthClosingInfo.Message);
                    break;
                case IDENTITY_STATE_UNEXAMINE:
                    // 用户未提交过身份证件资料
                    showAuthDialog(true, "");
                    break;

            }

        }
    }

    /**
     * 去审核
     *
     * @param isNotSubmit
     * @param content
     */
    private void showAuthDialog(boolean isNotSubmit, String content) {
        // The flag picks the title, "not submitted" or "failed". content is the server's failure
        // message, or empty. The single button opens LandlordAuthActivity.
        DialogUtils.showInfoWithCustomText(this,
                isNotSubmit ? getResources().getString(R.string.landlord_auth_no_submited) : getResources().getString(R.string
                        .landlord_auth_failed),
                content,
                R.string.go_to_auth,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToLandlordAuthPage();
                    }
                });
    }

    /**
     * 跳到房东认证提交页
     */
    private void goToLandlordAuthPage() {
        Intent intent = new Intent(this, LandlordAuthActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tracing hooks run; tapping a bill row does nothing else.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override below calls a tracing hook and the superclass method.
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
