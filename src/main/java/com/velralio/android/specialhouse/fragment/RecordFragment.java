/*
 * Shows the current user's balance records in a paged pull-to-refresh list and opens a detail
 * screen when a row is tapped. createView builds one request object holding the user's card number
 * and a page size of 15, and every later fetch reuses it, changing only the page index.
 * requestGetRecord sends that request. Its callback either replaces or appends to the adapter's
 * list, stores the page just loaded and the server's total count, and switches the footer to "no
 * more" once the adapter holds that many rows. The adapter renders each record's date, status,
 * bank card tail and amount.
 */
package com.velralio.android.specialhouse.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.landlord.WithdrawCashDetailActivity;
import com.velralio.android.specialhouse.ui.xlistview.BaseListAdapter;
import com.velralio.android.specialhouse.ui.xlistview.ViewHolder;
import com.velralio.android.specialhouse.ui.xlistview.XListView;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.BalanceItem;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceRecordHandler;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceRecordReq;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceRecordResponse;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;

public class RecordFragment extends BaseMvpFragment implements AdapterView.OnItemClickListener {

    /**
     * 记录查询每页加载条数
     */
    private static final int PAGE_SIZE_OF_BALANCE_RECORD = 15;
    private static final String TAG = RecordFragment.class.getSimpleName();
    /**
     * 记录查询默认起始页码
     */
    private int DEFAULT_START_PAGE_INDEX = 1;

    private XListView lvRecord;
    private MyAdapter mAdapter;

    private GetBalanceRecordReq req;
    /**
     * Total record count last reported by the server. It is compared with the adapter count to
     * decide whether more pages exist.
     */
    private int totalNum;

    private Resources mResources;
    /**
     * 保存当前页码(供页面查问使用)
     */
    private int currentPageIndex = DEFAULT_START_PAGE_INDEX;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this fragment calls the request handler directly.
        return null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_income, container, false);
        lvRecord = (XListView) rootView.findViewById(R.id.lv_all_bills);
        mResources = getResources();
        setupListView();
        req = new GetBalanceRecordReq();
        req.CardNo = Account.getInstance().getUserId();
        req.PageSize = PAGE_SIZE_OF_BALANCE_RECORD;
        // The first load is a refresh, so it asks for page 1.
        requestGetRecord(true);
        return rootView;
    }

    /**
     * 查询历史记录
     *
     * @param isRefresh 是否是下拉刷新
     */
    private void requestGetRecord(final boolean isRefresh) {
        // A refresh restarts at page 1, while a load-more asks for the page after the last one
        // that succeeded. With pages 1 and 2 loaded, the next request is page 3.
        int requestIndex = isRefresh ? DEFAULT_START_PAGE_INDEX : (currentPageIndex + 1);
        req.PageIndex = requestIndex;
        new GetBalanceRecordHandler(req).execute(new BaseCallBack<GetBalanceRecordResponse>() {
            // The page index is read back from the shared request. currentPageIndex advances only
            // here on success, so a failed load-more leaves it unchanged and the next attempt asks
            // for the same page again.
            @Override
            public void onSuccess(GetBalanceRecordResponse response) {
                // 存储当前已加载的页码
                currentPageIndex = req.PageIndex;
                // 初始化记录总数
                totalNum = response.TotalNum;
                // 加载更多的列表或是下拉刷新的列表
                List<BalanceItem> newBills = response.List;
                if (isRefresh) {
                    mAdapter.setList(newBills);
                } else {
                    mAdapter.addList(newBills);
                }
                if (isRefresh) {
                    lvRecord.stopRefresh();
                    // With a total of 32 and 15 rows per page, the list holds 15, 30 and then 32
                    // rows. Only after the third page does the count equal the total and the
                    // footer switch to "no more".
                    if (mAdapter.getCount() == totalNum) {
                        lvRecord.stopLoadMoreNoMore();
                    } else {
                        lvRecord.stopLoadMoreNormal();
                    }
                } else {
                    if (mAdapter.getCount() == totalNum) {
                        lvRecord.stopLoadMoreNoMore();
                    } else {
                        lvRecord.stopLoadMoreNormal();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Only the indicator of the action that started this request is stopped, and the
                // list contents stay as they were.
                if (isRefresh) {
                    lvRecord.stopRefresh();
                } else {
                    lvRecord.stopLoadMoreFail();
                }
            }
        });
    }

    private void setupListView() {
        mAdapter = new MyAdapter();
        lvRecord.addHeaderView(getHeaderView());
        lvRecord.setAdapter(mAdapter);
        lvRecord.setOnItemClickListener(this);
        lvRecord.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                requestGetRecord(true);
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer rows are shown than the server's
                // total. Otherwise the footer is just marked as finished.
                boolean hasNext = mAdapter.getCount() < totalNum;
                if (hasNext) {
                    requestGetRecord(false);
                } else {
                    lvRecord.stopLoadMoreNoMore();
                }
            }
        });
    }

    private Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    private View getHeaderView() {
        return LayoutInflater.from(getApplicationContext()).inflate(R.layout.withdraw_record_header, lvRecord, false);
    }

    /**
     * Returns null for an empty amount. Otherwise it prefixes the yuan sign and shrinks just that
     * first character.
     */
    private SpannableString getPriceText(String price) {
        SpannableString priceSpn = null;
        if (TextUtils.isEmpty(price)) {
            priceSpn = null;
        } else {
            String priceText = "￥" + price;
            priceSpn = new SpannableString(priceText);
            // AbsoluteSizeSpan is built with dip set to false, so its size is in pixels, and 12sp
            // is converted here using the screen's display metrics.
            int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    12, getResources().getDisplayMetrics());
            priceSpn.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return priceSpn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 do not map to adapter rows, and position 2 is item 0. A tap at
        // position 5 opens item 3, and taps past the last item are ignored.
        if (mAdapter.getCount() > 0 && position >= 2 && position - 2 < mAdapter.getCount()) {
            Intent intent = new Intent(getApplicationContext(), WithdrawCashDetailActivity.class);
            intent.putExtra("BalanceItem", mAdapter.getItem(position - 2));
            startActivity(intent);
            // 打开对应的提现记录详情页面
        }
    }

    private class MyAdapter extends BaseListAdapter<BalanceItem> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every text field below is cleared before being set. Otherwise
            // a reused row would keep the previous record's text.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_my_account_record,
                        parent, false);
            }
            BalanceItem item = getItem(position);

            // 时间
            TextView recordDateTime = ViewHolder.get(convertView, R.id.record_date_time);
            recordDateTime.setText("");
            if (!TextUtils.isEmpty(item.Date)) {
                // A date with exactly two hyphens is rewritten with 年, 月 and 日 after its three
                // parts. Any other shape is shown as received.
                String[] dateTime = item.Date.split("-");
                if (dateTime != null) {
                    if (dateTime.length == 3) {
                        recordDateTime.setText(dateTime[0] + "年" + dateTime[1] + "月" + dateTime[2] + "日");
                    } else {
                        recordDateTime.setText(item.Date);
                    }
                }
            }

            // 状态
            TextView state = ViewHolder.get(convertView, R.id.state);
            state.setText("");

            // Only the first status item decides the label. Codes "11", "01" and "00" get their
            // own text and color, and any other code is shown as 处理中.
            List<BalanceItem.StatusItem> statusItemList = item.getStatusItemList();
            if (statusItemList != null && !statusItemList.isEmpty()) {
                BalanceItem.StatusItem statusItem = statusItemList.get(0);
                if (statusItem != null) {
                    String statusCode = statusItem.getNodeStatusCode();
                    switch (statusCode) {
                        // 已申请
                        case "11":
                            state.setText("已申请");
                            state.setTextColor(mResources.getColor(R.color.theme_green_dark));
                            break;
                        // 已完成
                        case "01":
                            state.setText("已完成");
                            state.setTextColor(mResources.getColor(R.color.theme_orange));
                            break;
                        // 提现失败
                        case "00":
                            state.setText("提现失败");
                            state.setTextColor(mResources.getColor(R.color.theme_red));
                            break;
                        // 处理中
                        default:
                            state.setText("处理中");
                            state.setTextColor(mResources.getColor(R.color.theme_green_dark));
                            break;
                    }
                }
            }


            TextView recordCardTv = ViewHolder.get(convertView, R.id.record_card_tv);
            recordCardTv.setText("");
            if (!TextUtils.isEmpty(item.Account) && !TextUtils.isEmpty(item.BankName)) {

                String cardTail = null;
                // Shows the last four characters of the account, so a 16-character account gives
                // substring(12, 16) and one shorter than four is shown whole. The line stays empty
                // unless both the account and the bank name are present.
                if (item.Account.length() < 4) {
                    cardTail = item.Account;
                } else {
                    cardTail = item.Account.substring(item.Account.length() - 4, item.Account.length());
                }
                recordCardTv.setText(item.BankName + "  (尾号" + cardTail + ")");

            }

            //对应的钱数
            TextView totalPrice = ViewHolder.get(convertView, R.id.tv_total_price);
            totalPrice.setText("");
            if (!TextUtils.isEmpty(item.Amount)) {
                totalPrice.setText(getPriceText(item.Amount));
                // Amounts with Status 1 use the dark text color, and any other status uses the
                // light one.
                if (item.Status == 1) {

                    totalPrice.setTextColor(mResources.getColor(R.color.theme_text_dark));
                } else {

                    totalPrice.setTextColor(mResources.getColor(R.color.theme_text_light));
                }
            }
            return convertView;
        }
    }
}
