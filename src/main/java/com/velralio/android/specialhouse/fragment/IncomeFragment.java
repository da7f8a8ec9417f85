/*
 * Shows the landlord's withdrawable balance in a list header and pages through settled bills below
 * it, 15 at a time. createView builds the list and its header before firing the balance and
 * first-page requests, because both callbacks write to views the header creates. One shared
 * request object is reused for every page, and currentPageIndex and totalNum, updated only on
 * success, decide the next page number and whether more remain. The balance from the last reply,
 * kept in amount, gates the withdraw flow. The withdraw flow then asks for the identity state and
 * either opens the withdraw screen or explains why not.
 */
package com.velralio.android.specialhouse.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.WithdrawCashActivity;
import com.velralio.android.specialhouse.dialog.DialogUtils;
import com.velralio.android.specialhouse.ui.xlistview.BaseListAdapter;
import com.velralio.android.specialhouse.ui.xlistview.ViewHolder;
import com.velralio.android.specialhouse.ui.xlistview.XListView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.GetAuthStateHandler;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.money.Bills;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceResp;
import com.velralio.android.youfang.mvp.data.repository.money.GetBillsHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetBillsReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetBillsResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

/**
 * 账单页的收入页: the balance with the withdraw button above a paged list of settled bills.
 * Requests go straight through the money handlers, so there is no presenter.
 */
public class IncomeFragment extends BaseMvpFragment {

    /**
     * 账单每页条数
     */
    private static final int PAGE_SIZE_OF_BILLS = 15;
    /**
     * 已结算的账单
     */
    private static final int BILL_STATUS_SETTLED = 1;
    /**
     * A balance under this cannot be withdrawn.
     */
    private static final double MIN_WITHDRAW_AMOUNT = 6;
    /**
     * Page number the server counts from; a refresh always asks for this page.
     */
    private int DEFAULT_START_PAGE_INDEX = 1;

    private XListView lvBills;
    private BillAdapter mAdapter;
    private Button mWithdrawButton;
    private TextView tvAmount;

    /**
     * One request reused for every page: the fields set in createView stay, and only PageNo
     * changes between calls.
     */
    private GetBillsReq req;
    /**
     * Total bill count from the last successful reply, compared with the adapter's count to decide
     * whether another page exists.
     */
    private int totalNum;
    /**
     * Last page loaded; advanced only on success, so a failed load-more retries the same next
     * page.
     */
    private int currentPageIndex = DEFAULT_START_PAGE_INDEX;
    /**
     * The balance of the last answer; null until one arrives.
     */
    private Double amount;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupListView must run before requestBalance, as the header it inflates assigns tvAmount
        // and mWithdrawButton, which the balance callback writes to.
        View rootView = inflater.inflate(R.layout.fragment_income, container, false);
        lvBills = (XListView) rootView.findViewById(R.id.lv_all_bills);
        setupListView();
        req = new GetBillsReq();
        req.landLordId = Account.getInstance().getUserId();
        req.billStatus = BILL_STATUS_SETTLED;
        req.PageSize = PAGE_SIZE_OF_BILLS;
        // Balance and first page are requested side by side; each callback touches only its own
        // views.
        requestBalance();
        requestGetBills(true);
        return rootView;
    }

    private void requestBalance() {
        new GetBalanceHandler().execute(new BaseCallBack<GetBalanceResp>() {
            @Override
            public void onSuccess(GetBalanceResp response) {
                // Kept before the sign check, so a negative value is stored even though the button
                // that would read it is hidden.
                amount = response.Amount;
                // A negative balance is an error on the server's side: amount and button stay
                // hidden.
                boolean valid = response.Amount >= 0;
                tvAmount.setText(valid ? String.valueOf(response.Amount) : "");
                tvAmount.setVisibility(valid ? View.VISIBLE : View.GONE);
                mWithdrawButton.setVisibility(valid ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    /**
     * @param isRefresh 是否是下拉刷新: page 1 replaces the list, a later page is appended.
     */
    private void requestGetBills(final boolean isRefresh) {
        // After page 2 loaded, load-more asks for page 3; a refresh always asks for page 1 and on
        // success resets the index to 1.
        final int pageNo = isRefresh ? DEFAULT_START_PAGE_INDEX : (currentPageIndex + 1);
        // Set on the shared request just before it is handed to the handler.
        req.PageNo = pageNo;
        new GetBillsHandler(req).execute(new BaseCallBack<GetBillsResponse>() {
            @Override
            public void onSuccess(GetBillsResponse response) {
                currentPageIndex = pageNo;
                totalNum = response.TotalNum;
                if (isRefresh) {
                    mAdapter.setList(response.List);
                    lvBills.stopRefresh();
                } else {
                    mAdapter.addList(response.List);
                }
                // With totalNum 32: page 1 gives 15 rows (more remain), page 2 gives 30, page 3
                // gives 32 and the footer switches to no-more.
                if (mAdapter.getCount() >= totalNum) {
                    lvBills.stopLoadMoreNoMore();
                } else {
                    lvBills.stopLoadMoreNormal();
                }
            }

            @Override
            public void onError(Exception e) {
                // A failure leaves the rows and page index as they were; only the matching pull or
                // load-more indicator is reset.
                if (isRefresh) {
                    lvBills.stopRefresh();
                } else {
                    lvBills.stopLoadMoreFail();
                }
            }
        });
    }

    private void setupListView() {
        mAdapter = new BillAdapter();
        lvBills.addHeaderView(getHeaderView());
        lvBills.setAdapter(mAdapter);
        lvBills.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the balance as well as the first page.
                requestGetBills(true);
                requestBalance();
            }

            @Override
            public void onLoadMore() {
                // When every bill is already shown, no request is made and the footer is just set
                // to no-more.
                if (mAdapter.getCount() < totalNum) {
                    requestGetBills(false);
                } else {
                    lvBills.stopLoadMoreNoMore();
                }
            }
        });
    }

    private View getHeaderView() {
        // Inflated against lvBills for its layout params but not attached; addHeaderView attaches
        // it.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_income, lvBills, false);
        mWithdrawButton = (Button) headerView.findViewById(R.id.btn_withdrawal);
        mWithdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickWithdrawBtn();
            }
        });
        tvAmount = (TextView) headerView.findViewById(R.id.tv_withdrawal_money);
        return headerView;
    }

    /**
     * A balance under 6 only gets the too-little dialog; otherwise the landlord's identity check
     * decides whether the withdraw screen opens.
     */
    private void onClickWithdrawBtn() {
        // The balance has not arrived yet, so a tap does nothing.
        if (amount == null) {
            return;
        }
        // With the minimum of 6: a balance of 5.99 gets the dialog, 6 goes on to the identity
        // check.
        if (amount < MIN_WITHDRAW_AMOUNT) {
            DialogUtils.showInfo(getActivity(), null, getString(R.string.withdraw_crash_amount_too_little));
        } else {
            requestAuthState();
        }
    }

    private void requestAuthState() {
        GetAuthStateReq authStateReq = new GetAuthStateReq();
        authStateReq.Uid = Account.getInstance().getLongUserId();
        // The handler's own callback stores the state, real name and ID number in Account first.
        new GetAuthStateHandler(authStateReq).execute(new BaseCallBack<GetAuthStateResponse>() {
            @Override
            public void onSuccess(GetAuthStateResponse response) {
                // The reply can arrive after the fragment has left its activity; the toast and
                // dialogs below need one.
                if (getActivity() == null) {
                    return;
                }
                String state = response.IdentityPass;
                // Any state other than the three constants falls to the last branch and is treated
                // as never submitted, with no detail text.
                if (GetAuthStateResponse.AUTH_STATE_PASSED.equals(state)) {
                    gotoWithdrawCashActivity();
                } else if (GetAuthStateResponse.AUTH_STATE_DOING.equals(state)) {
                    Toast.makeText(getActivity(), "身份审核中，请等待", Toast.LENGTH_SHORT).show();
                } else if (GetAuthStateResponse.AUTH_STATE_FAIL.equals(state)) {
                    // A failed check shows the server's reason as the dialog body.
                    showAuthDialog(false, response.IdentityPassDecription);
                } else {
                    showAuthDialog(true, "");
                }
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
            }
        });
    }

    private void gotoWithdrawCashActivity() {
        Intent intent = new Intent(getActivity(), WithdrawCashActivity.class);
        // amount is not null here, since this path is reached only after the null check in
        // onClickWithdrawBtn; it is passed as a primitive double.
        intent.putExtra(WithdrawCashActivity.KEY_CAN_BE_EXTRACTED, amount.doubleValue());
        startActivity(intent);
    }

    private void showAuthDialog(boolean isNotSubmit, String content) {
        // Both cases offer the same go-to-auth button; isNotSubmit only picks the title.
        DialogUtils.showInfoWithCustomText(getActivity(),
                getString(isNotSubmit ? R.string.landlord_auth_no_submited : R.string.landlord_auth_failed),
                content,
                R.string.go_to_auth,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Named by string, as the landlord screens are opened from this layer.
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(IntentAction.PACKAGE_NAME,
                                "com.velralio.android.specialhouse.activity.landlord.LandlordAuthActivity"));
                        startActivity(intent);
                    }
                });
    }

    /**
     * Only the leading "￥" is shrunk to 12sp; the amount keeps the TextView's own size.
     */
    private SpannableString getPriceText(String price) {
        // For "128" the text is "￥128", and the span over index 0 to 1 covers the sign alone.
        SpannableString priceSpn = new SpannableString("￥" + price);
        // 12sp is turned into pixels with the current display metrics, since AbsoluteSizeSpan with
        // dip false takes pixels.
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, getResources().getDisplayMetrics());
        priceSpn.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return priceSpn;
    }

    /**
     * A row is inflated only when no recycled view is passed in; every field is set on each call
     * so a reused row keeps no old values.
     */
    private class BillAdapter extends BaseListAdapter<Bills> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                Context context = parent.getContext();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_account_income, parent, false);
            }
            // An empty BillAmount clears the price text instead of showing a lone "￥".
            Bills item = getItem(position);
            ((TextView) ViewHolder.get(convertView, R.id.tv_house_name_type)).setText(item.ApartmentName);
            ((TextView) ViewHolder.get(convertView, R.id.tv_total_price)).setText(
                    TextUtils.isEmpty(item.BillAmount) ? null : getPriceText(item.BillAmount));
            ((TextView) ViewHolder.get(convertView, R.id.tv_order_num_value)).setText(item.OrderId);
            // The night count is added when both check-in and check-out dates are given (yyyy-MM-dd).
            String dates = item.ArriveDate + "一" + item.LeaveDate;
            // The range shows ArriveDate and LeaveDate, while the night count is taken from
            // CheckInDate and CheckOutDate.
            if (!TextUtils.isEmpty(item.CheckInDate) && !TextUtils.isEmpty(item.CheckOutDate)) {
                // Two dates two days apart append "(共2晚)".
                dates += "(共" + DateTimeUtils.getIntervalDays(item.CheckInDate, item.CheckOutDate, "yyyy-MM-dd") + "晚)";
            }
            ((TextView) ViewHolder.get(convertView, R.id.tv_check_in_date_value)).setText(dates);
            return convertView;
        }
    }
}
