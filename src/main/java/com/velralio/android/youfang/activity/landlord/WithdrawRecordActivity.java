/*
 * Lists the landlord's withdrawal records page by page in a SuperListView and opens a detail
 * screen for a tapped row. initViews builds the list and adapter, fills a GetBalanceRecordReq with
 * the user id and a page size of 20, and requests the first page. onTaskPost replaces the
 * adapter's data for the first page and appends it for later pages. On an error, a cancel or a
 * response flagged by handleResponse, currentPage steps back by one if it had moved past the first
 * page.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.entity.response.BalanceItem;
import com.velralio.android.youfang.request.GetBalanceRecordReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * 房东提现记录列表页
 */
public class WithdrawRecordActivity extends
		BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {
	private static final String TAG = WithdrawRecordActivity.class.getSimpleName();
	
	SuperListView listView;
	/**
	 * Pages count from 1; currentPage is the page most recently requested, and onTaskPost uses it
	 * to choose between replacing and appending data.
	 */
	int firstPage = 1;
	int currentPage = firstPage;
	int totalNum;
	Resources resources;
	private BaseListAdapter<BalanceItem> adapter;
	private List<BalanceItem> balanceItems;	// 提现列表项数据
	private GetBalanceRecordReq recordReq;	// 获取提现列表请求对象

	@Override
	protected void initViews() {
		setContentView(R.layout.act_income);
		listView = (SuperListView) findViewById(R.id.lv_all_bills);
		resources = this.getResources();
		setupListView();
		// 初始化提现列表查询请求参数
		initRequest();
		// 请求提现记录
		requestRecords(true, currentPage);
	}
	
	// 初始化提现列表查询请求参数
	private void initRequest() {
		recordReq = new GetBalanceRecordReq();
		recordReq.CardNo = Account.getInstance().getUserId();
		recordReq.PageSize = 20;
	}

	/**
	 * When first is true, currentPage is reset to 1; otherwise it is incremented. The index
	 * actually sent is the pageIndex argument, not currentPage.
	 */
	private void requestRecords(boolean first, int pageIndex){
		if(first) 
			currentPage = firstPage;
		else 
			currentPage++;
		
		recordReq.PageIndex = pageIndex;
		request(recordReq, ApartmentAPI.getBalanceRecord, StringResponse.class);
	}
	
	@Override
	public void onTaskPost(RequestTask task, IResponse<?> rawResponse) {
		super.onTaskPost(task, rawResponse);
		String content = ((StringResponse) rawResponse).getContent();
		JSONObject response = JSONObject.parseObject(content);
		// 处理通用错误信息
		boolean isError = handleResponse(task, response);
		// Both loading indicators are cleared before the error check, so a flagged response does
		// not leave them showing.
		listView.onLoadMoreComplete();
		listView.onRefreshComplete();
		if (isError) {
			// Example: a failed load of page 3 moves currentPage back to 2, while a failed first
			// page stays at 1.
			if(currentPage > firstPage)
				currentPage--;
			return;
		}

		ApartmentAPI husky = (ApartmentAPI) task.getRequestOption().getHusky();
		switch (husky) {
		case getBalanceRecord:
			totalNum = response.getIntValue("TotalNum");
			// A missing or null List leaves the adapter untouched.
			balanceItems = JSONArray.parseArray(response.getString("List") , BalanceItem.class);
			if (balanceItems != null) {
				if(currentPage>firstPage){
					adapter.appendData(balanceItems);
				}else{
					adapter.replaceData(balanceItems);	
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onTaskError(RequestTask task, NetFrameworkError error) {
		super.onTaskError(task, error);
		// Applies the same step-back as a flagged response in onTaskPost, but only for record
		// requests.
		switch ((ApartmentAPI)task.getRequestOption().getHusky()) {
		case getBalanceRecord:
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			if(currentPage>firstPage)
				currentPage--;
			break;
		default:
			break;
		}
	}

	@Override
	public void onTaskCancel(RequestTask task) {
		super.onTaskCancel(task);
		switch ((ApartmentAPI)task.getRequestOption().getHusky()) {
		case getBalanceRecord:
			listView.onLoadMoreComplete();
			listView.onRefreshComplete();
			if(currentPage>firstPage)
				currentPage--;
			break;
		default:
			break;
		}
	}

	private void setupListView() {
		// balanceItems is still null at this point.
		adapter = new BalanceRecordAdapter(this, this, R.layout.item_my_account_record, balanceItems);
		// Adds a row above the data rows, which onItemClick accounts for in its offset of 2.
		listView.addHeaderView(createHeaderView());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(new LoadMoreListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
	}
	
	/**
	 * 创建提现列表头
	 */
	private View createHeaderView() {
		return LayoutInflater.from(this).inflate(R.layout.withdraw_record_header, listView, false);
	}

	private static final String WITHDRAW_AMOUNT_PREFIX = "￥";
	
	/**
	 * Returns null for empty input. Otherwise it puts the yuan sign before the amount and sets
	 * only that first character to 12sp; for example, "100" becomes "￥100" with a smaller sign.
	 */
	private SpannableString buildAmountText(String amount) {
		if (TextUtils.isEmpty(amount)) {
			return null;
		}
		String withdrawAmount = WITHDRAW_AMOUNT_PREFIX + amount;
		SpannableString tempStr = new SpannableString(withdrawAmount);
		int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
		tempStr.setSpan(new AbsoluteSizeSpan(textSize, false), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return tempStr;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below 2 are not data rows. Position 2 maps to adapter item 0.
		if(position-2>=0 && position-2<adapter.getCount()){
			Intent intent = new Intent(this, WithdrawCashDetailActivity.class);
			intent.putExtra("BalanceItem", (BalanceItem) adapter.getItem(position-2));
			startActivity(intent);
		}
	}
}
