/*
 * Shows the landlord's withdrawable balance in a list header above a paged list of bills, and
 * gates withdrawal on the amount and the identity state. Setup sends two requests, the balance and
 * page one of the bills, and every reply comes back through onTaskPost, which dispatches on the
 * API enum. A withdraw tap checks the balance and then asks for identity info; only an approved
 * identity opens the withdraw screen, while other states get a dialog or a toast. pageNo is
 * advanced before each bill request and stepped back when a later page fails.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.Bill;
import com.velralio.android.youfang.entity.response.AuthClosingInfo;
import com.velralio.android.youfang.request.GetBillsReq;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.util.SyncHelper;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * 收益中心
 */
public class IncomeActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener {
	static final String TAG = IncomeActivity.class.getSimpleName();

	/**
	 * Bill pages start at 1. pageNo is the page last requested, and totalNum is the server's
	 * TotalNum, which load-more compares against.
	 */
	int firstPage = 1;
	int pageNo = firstPage;
	int totalNum;

	/** 结算账户可提现余额 */
	private String balance;

	private Button withdrawButton;
	private TextView balanceText;
	/**
	 * Holds only the latest page from the server, not every row; it is still null when handed to
	 * the adapter.
	 */
	private List<Bill> bills;
	private GetBillsReq billsRequest;
	/** 提交认证时返回的结算账号的身份状态 */
	private int authState;


	/**
	 * 账单列表
	 */
	SuperListView billListView;

	private BaseListAdapter<Bill> billAdapter;
	private AuthClosingInfo closingInfo;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_income);
		billsRequest = createBillsRequest();
		billListView = (SuperListView) findViewById(R.id.lv_all_bills);
		initBillList();
		// Both requests go out together; their replies may arrive in either order and are told
		// apart by API in onTaskPost.
		requestBalanceSum();
		loadBills(true, pageNo);
	}

	/**
	 * Sends an option with no parameters set; the reply fills balanceText.
	 */
	final void requestBalanceSum() {
		RequestOption billSumOption = new RequestOption();
		request(billSumOption, ApartmentAPI.getBalanceSum,
				StringResponse.class);
	}

	/**
	 * 向服务端获取订单列表
	 */
	private void loadBills(boolean isRefresh, int pageNo) {
		// A refresh resets the page field to firstPage; a load-more increments it before sending,
		// e.g. 1 becomes 2.
		if (isRefresh) {
			this.pageNo = this.firstPage;
		} else {
			++this.pageNo;
		}
		billsRequest.PageNo = this.pageNo;
		request(billsRequest, ApartmentAPI.getBillsByType,
				StringResponse.class);
	}

	/** {@inheritDoc} */
	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> iResponse) {
		super.onTaskPost(requestTask, iResponse);
		JSONObject jo = null;
		// Content that cannot be parsed leaves jo null, and it is still passed to handleResponse.
		try {
			jo = JSONObject.parseObject(((StringResponse) iResponse).getContent());
		} catch (RuntimeException e) {
			jo = null;
		}
		boolean isGlobalError = handleResponse(requestTask, jo);
		// Both spinners stop on every reply, whatever its API.
		billListView.onLoadMoreComplete();
		billListView.onRefreshComplete();
		if (isGlobalError) {
			// A failed bill page past the first steps pageNo back, so the next load-more asks for
			// the same page again; e.g. a failed page 3 sets pageNo back to 2.
			if (pageNo > firstPage && requestTask.getRequestOption()
					.getHusky() == ApartmentAPI.getBillsByType) {
				--pageNo;
			}
			return;
		}

		ApartmentAPI husky = (ApartmentAPI) requestTask.getRequestOption()
				.getHusky();
		switch (husky) {
		case getBillsByType:
			totalNum = jo.getIntValue("TotalNum");
			bills = JSONArray.parseArray(jo.getString("List"),
					Bill.class);
			// Page 1 replaces the adapter data and later pages append; a null List leaves the rows
			// as they were.
			if (bills != null) {
				if (pageNo > firstPage) {
					billAdapter.appendData(bills);
				} else {
					billAdapter.setData(bills);
				}
			}
			break;
		case getBalanceSum:
			balance = jo.getString("Amount");
			// The negated comparison also hides the views for NaN. For example, -1 hides them, and
			// 12.50 shows 12.50 with the button.
			if (TextUtils.isEmpty(balance)
					|| !(Double.parseDouble(balance) >= 0)) {
				withdrawButton.setVisibility(View.GONE);
				balanceText.setVisibility(View.GONE);
			} else {
				balanceText.setText(balance + "");
				withdrawButton.setVisibility(View.VISIBLE);
				balanceText.setVisibility(View.VISIBLE);
			}
			break;
		case getAuthInfoList:
			handleAuthInfo(jo);
		}
	}

	/**
	 * 创建订单请求参数
	 */
	private GetBillsReq createBillsRequest() {
		// Fixed page size 15 and billStatus 1; only PageNo changes later.
		GetBillsReq req = new GetBillsReq();
		req.landLordId = Account.getInstance().getUserId();
		req.PageNo = firstPage;
		req.PageSize = 15;
		req.billStatus = 1;
		return req;
	}

	/***
	 * 初始化录单列表
	 */
	private void initBillList() {
		// Each row shows the account name, the bill type name and the formatted amount, with the
		// same bank icon for every bill.
		billAdapter = new BaseListAdapter<Bill>(this,
				R.layout.item_my_account_income, bills) {
			@Override
			public void convert(final ViewHolder helper, final Bill item) {
				String validityTime = item.BillTypeName;
				helper.setText(R.id.tv_bank_name, item.AccountName)
						.setText(R.id.tv_validity_time, validityTime)
						.setText(R.id.tv_bank_amount,
								formatAmount(item.Amount));
				helper.setImageView(R.id.iv_bank,
						R.drawable.bank_card_2);
			}
		};
		// createHeaderView also assigns withdrawButton and balanceText, which the balance reply
		// uses.
		billListView.addHeaderView(createHeaderView());
		billListView.setAdapter(billAdapter);
		billListView.setOnItemClickListener(this);
		billListView
				.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {
						// Fetches another page while the adapter holds fewer rows than TotalNum,
						// e.g. 15 of 40. Otherwise it stops the spinner and shows the no-more
						// toast on every pull.
						int size = billAdapter.getCount();
						if (size < totalNum) {
							loadBills(false, pageNo);
						} else {
							billListView.onLoadMoreComplete();
							ToastUtils.show(IncomeActivity.this,
									R.string.no_more);
						}
					}
				});
		billListView
				.setOnRefreshListener(new SuperListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Refresh calls SyncHelper's sync first, then reloads page one of the
						// bills.
						SyncHelper.getInstance(
								IncomeActivity.this)
								.sync();
						loadBills(true, pageNo);
					}
				});
	}

	/** {@inheritDoc} */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * 创建列表头部视图
	 */
	private View createHeaderView() {
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.header_income, billListView, false);
		withdrawButton = (Button) headerView.findViewById(R.id.btn_withdrawal);
		withdrawButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onWithdrawClick();
			}
		});
		balanceText = (TextView) headerView
				.findViewById(R.id.tv_withdrawal_money);
		return headerView;
	}

	/**
	 * 当点击提现按钮时
	 */
	final void onWithdrawClick() {
		try {
			// Balances under 6.0 get a too-little dialog; otherwise identity info is requested and
			// handleAuthInfo decides what follows. A null or non-numeric balance throws inside the
			// try, and the tap does nothing.
			double value = Double.parseDouble(balance);
			if (value < 6.0) {
				DialogUtil.showMessageDialog(IncomeActivity.this,
						getString(R.string.withdraw_crash_amount_too_little),
						"");
			} else {
				requestAuthInfo();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 打开提现界面
	 */
	private void openWithdrawCash() {
		try {
			// Passes the displayed balance text, not the parsed value, as keyCanBeExtracted.
			double value = Double.parseDouble(balance);
			if (value >= 0) {
				Intent withdrawCashIntent = new Intent(
						IncomeActivity.this, WithdrawCashActivity.class);
				withdrawCashIntent.putExtra("keyCanBeExtracted",
						balanceText.getText().toString());
				startActivity(withdrawCashIntent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 格式化金额，增加人民币符号和缩小字号
	 */
	private SpannableString formatAmount(String amount) {
		// For example, 100.00 becomes ￥100.00, with the ￥ sign drawn at 12sp and the digits at the
		// view's own size. 12sp is converted to pixels with the current display metrics, which is
		// why the span takes false for dip.
		String newLabel = "￥" + amount;
		SpannableString spanString = new SpannableString(newLabel);
		int size = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, false);
		// 设置第0个位置， 长度为1的字符串为指定样式
		spanString.setSpan(span, 0, 1,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * 请求认证信息
	 */
	private void requestAuthInfo() {
		// Sends the current user id under Uids.
		JSONObject requestJo = new JSONObject();
		RequestOption reqOption = new RequestOption();
		requestJo.put("Uids", Account.getInstance().getUserId());
		reqOption.setJsonParam(requestJo);
		request(reqOption, ApartmentAPI.getAuthInfoList,
				StringResponse.class, true);
	}

	/**
	 * 处理身份认证
	 */
	private void handleAuthInfo(JSONObject jo) {
		// Only the first entry is read, and a missing or empty array ends the flow silently. A
		// null first entry counts as state 3, not submitted. State 0 shows the failed dialog with
		// the server message, 1 a waiting toast, 2 stores the real name and id number in Account
		// and opens withdrawal, and 3 the not-submitted dialog; other values do nothing.
		JSONArray infoLists = jo.getJSONArray("VerifyClosingInfos");
		if (infoLists == null || infoLists.size() <= 0) {
			return;
		}
		JSONObject info = (JSONObject) infoLists.get(0);
		if (info == null) {
			authState = 3;
		} else {
			closingInfo = JSON.parseObject(info.toJSONString(),
					AuthClosingInfo.class);
			authState = closingInfo.IdentityState;
		}
		switch (authState) {
		case 0:
			showAuthDialog(false, closingInfo.Message);
			break;
		case 1:
			Toast.makeText(IncomeActivity.this, "身份审核中，请等待",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Account.getInstance().setRealName(closingInfo.RealName);
			Account.getInstance().setIdCardNumber(closingInfo.IdNumber);
			openWithdrawCash();
			break;
		case 3:
			showAuthDialog(true, "");
			break;
		default:
			break;
		}
	}

	/**
	 * authNot true picks the not-submitted title and false the failed title.
	 */
	private void showAuthDialog(boolean authNot, String message) {
		DialogUtil.showConfirmDialog(
				this,
				(authNot) ? getResources().getString(
						R.string.landlord_auth_no_submited) : getResources()
						.getString(R.string.landlord_auth_failed),
				message, R.string.go_to_auth,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						openLandlordAuth();
					}
				});
	}

	/**
	 * Sends the same comeFrom value as the house manager screen does.
	 */
	final void openLandlordAuth() {
		Intent landlordAuth = new Intent(IncomeActivity.this,
				LandlordAuthActivity.class);
		landlordAuth.putExtra("comeFrom",
				"com.velralio.android.youfang.activity.landlord.HouseManagerActivity");
		startActivity(landlordAuth);
	}
}
