/*
 * Shows a user's saved quick-pay cards in three lists and lets them pick one to pay with or add a
 * new card. initLocalData parses the saved cards and the supported bank list from the launching
 * intent's extras, and initData sorts the cards into available, overdue and unsupported lists.
 * initViewByLocalData then binds each non-empty list to its own adapter. Tapping an available card
 * sends a verify-card request, and the reply comes back through onTaskPost to processResult, which
 * either opens the verify screen or greys the card out through availableAshList, a list shared
 * with every adapter. Results from the verify and add-card screens decide in onActivityResult
 * whether this screen closes too.
 */
package com.velralio.payment.paymethod.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.R;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.CreditCardListResponse;
import com.velralio.payment.entity.CreditCardType;
import com.velralio.payment.entity.CreditCardTypeResponse;
import com.velralio.payment.paymethod.creditcard.CreditCardPayUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickPayHistoryActivity extends BaseNetActivity<IResponse<?>> {
	/**
	 * Passed as cardHistoryType in the verify request; the two request codes below tag the
	 * startActivityForResult calls and are matched in onActivityResult.
	 */
	private static final int VERIFY_CARD_AVAILABLE = 1;
	private static final int REQUEST_CODE_GO_TO_PAY = 2;
	private static final int REQUEST_CODE_ADD_NEW_CARD = 3;

	/**
	 * Adapter of the available list, kept so processResult can redraw rows after a card is greyed
	 * out; it stays null when no card is available.
	 */
	public QuickPayHistoryAdapter availabeAdapter;

	private CreditCardListResponse quickPayCardData;

	/**
	 * Raw extra holding the saved cards; it is parsed into quickPayCardData only when it is
	 * non-empty.
	 */
	private String quickPayHistoryStr;

	private String paymentJsonStr;

	private CreditCardTypeResponse supportBankList;

	// 可用
	private final List<CreditCardInfo> availableList = new ArrayList<CreditCardInfo>();
	// 过期
	private final List<CreditCardInfo> overdueList = new ArrayList<CreditCardInfo>();
	// 未适用 （既不过期也不是1000 ，1001产品的卡）
	private final List<CreditCardInfo> unavailableList = new ArrayList<CreditCardInfo>();

	/**
	 * Available cards that failed verification. The same list instance goes to all three adapters,
	 * which draw its members disabled, and the click listener ignores them; cards are only added
	 * here, never removed, while the screen lives.
	 */
	final List<CreditCardInfo> availableAshList = new ArrayList<CreditCardInfo>();

	// key = int cardTypeId ; value = int productId
	private final SparseIntArray productIds = new SparseIntArray();

	ListView lv_card_available;
	private ListView lv_card_overdue;
	private ListView lv_card_unavailable;

	Intent intentData;

	/**
	 * Card whose verification was last requested; processResult and gotoPay both act on it, so a
	 * second tap before the reply arrives replaces it.
	 */
	CreditCardInfo selectedCard;

	@Override
	protected void initContentView() {
		setContentView(R.layout.payment_quickpay_cardhistory);
		PaymentCountlyUtils.sendPageOpen("quickpaymentguesthistory", getClass().getSimpleName());
	}

	@Override
	protected void initLocalData(Bundle savedInstanceState) {
		super.initLocalData(savedInstanceState);
		intentData = getIntent();
		if (intentData != null) {
			quickPayHistoryStr = intentData.getStringExtra("quickPayHistoryStr");
			paymentJsonStr = intentData.getStringExtra("paymentJsonStr");
			if (!PaymentUtil.isEmptyString(quickPayHistoryStr)) {
				quickPayCardData = CreditCardPayUtil.parseQuickPayCardList(this, quickPayHistoryStr);
			}
			if (!PaymentUtil.isEmptyString(paymentJsonStr)) {
				// Parsing also fills productIds, mapping card type id to product id, which gotoPay
				// reads later.
				supportBankList = CreditCardPayUtil.parsePaymentBankList(paymentJsonStr, productIds);
			}

			// initViewByLocalData builds only the lists that already hold cards, so they are
			// filled here; with no intent every list stays empty.
			initData();

		}
	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();
		setHeader(R.string.payment_select_quickpay_card);
		findViewById(R.id.quickpay_rl_addcard).setOnClickListener(this);
		findViewById(R.id.common_head_back).setOnClickListener(this);

		// Each list view is looked up, filled and sized only when its list has cards; only the
		// available list gets click handling, and the other two lists and their tip headers are
		// made visible only when they have cards.
		if (availableList != null && availableList.size() > 0) {
			lv_card_available = (ListView) findViewById(R.id.lv_quickpay_card_available);
			availabeAdapter = new QuickPayHistoryAdapter(this, 0, availableList, availableAshList);
			lv_card_available.setAdapter(availabeAdapter);
			// 重新确定ListView的高度
			PaymentUtil.setListViewHeightBasedOnChildren(lv_card_available);
			operateHistoryItem();
		}

		if (overdueList != null && overdueList.size() > 0) {
			lv_card_overdue = (ListView) findViewById(R.id.lv_quickpay_card_overdue);
			// Adapter types 1 and 2 make the adapter draw every row disabled.
			lv_card_overdue.setAdapter(new QuickPayHistoryAdapter(this, 1, overdueList, availableAshList));
			PaymentUtil.setListViewHeightBasedOnChildren(lv_card_overdue);
			findViewById(R.id.tv_overdue_tip).setVisibility(View.VISIBLE);
			lv_card_overdue.setVisibility(View.VISIBLE);
		}

		if (unavailableList != null && unavailableList.size() > 0) {
			lv_card_unavailable = (ListView) findViewById(R.id.lv_quickpay_card_unavailable);
			lv_card_unavailable.setAdapter(new QuickPayHistoryAdapter(this, 2, unavailableList, availableAshList));
			PaymentUtil.setListViewHeightBasedOnChildren(lv_card_unavailable);
			findViewById(R.id.tv_no_support_tip).setVisibility(View.VISIBLE);
			lv_card_unavailable.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
		if (quickPayCardData != null && quickPayCardData.CreditCards.size() > 0) {
			List<CreditCardInfo> cards = quickPayCardData.CreditCards;

			List<CreditCardType> creditCardTypes = supportBankList != null ? supportBankList.CreditCardTypeList : null;
			Map<String, CreditCardType> map1000 = new HashMap<String, CreditCardType>();
			Map<String, CreditCardType> map1001 = new HashMap<String, CreditCardType>();

			// Supported card types are indexed by Id and split by ProductCode: "1000" types serve
			// BankCardType 1 cards and "1001" types serve BankCardType 2 cards; other codes are
			// dropped. Without a bank list both maps stay empty and every card that is not overdue
			// becomes unavailable.
			if (creditCardTypes != null && creditCardTypes.size() > 0) {
				for (CreditCardType type : creditCardTypes) {
					if (type.ProductCode.equals("1000")) {
						map1000.put(type.Id, type);
					} else if (type.ProductCode.equals("1001")) {
						map1001.put(type.Id, type);
					}
				}
			}

			// Overdue takes precedence over any match. Example: a non-overdue card with
			// BankCardType 2 whose type Id is only in map1000 matches neither branch and lands in
			// unavailableList. Matched cards get ProductCode and ProductSubCode copied from the
			// supported type.
			for (CreditCardInfo info : cards) {
				if (info.IsOverdue) {// 过期
					overdueList.add(info);
				} else if (info.BankCardType == 1 && map1000.containsKey(info.CreditCardType.Id)) {
					// 1. 快速卡类型和paymentJsonStr中返回的卡类型匹配，且
					// 2.cardHistoryCard.getBankCardType()== 1，对应RequestPay接口中ProductCode==1000
					info.CreditCardType.ProductCode = map1000.get(info.CreditCardType.Id).getProductCode();
					info.CreditCardType.ProductSubCode = map1000.get(info.CreditCardType.Id).getProductSubCode();
					availableList.add(info);
				} else if (info.BankCardType == 2 && map1001.containsKey(info.CreditCardType.Id)) {
					info.CreditCardType.ProductCode = map1001.get(info.CreditCardType.Id).getProductCode();
					info.CreditCardType.ProductSubCode = map1001.get(info.CreditCardType.Id).getProductSubCode();
					availableList.add(info);
				} else {
					unavailableList.add(info);
				}
			}
		}
	}

	private void operateHistoryItem() {
		lv_card_available.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Object element = lv_card_available.getItemAtPosition(position);
				if (element instanceof CreditCardInfo) {
					// 置灰的卡直接不响应事件
					if (availableAshList.contains(element)) {
						return;
					}
					selectedCard = (CreditCardInfo) element;
					// The type Id must parse as an int; bizType defaults to -1 when absent, and
					// the member card number is turned into a string.
					int CreditCardType = Integer.parseInt(selectedCard.getCreditCardType().getId());// 信用卡类型标识，具体看支付方式
					int businessType = intentData.getIntExtra("bizType", -1);
					String cardNo = "" + UserClientUtil.getCardNo();
					// The reply to this request reaches onTaskPost and then processTask.
					QuickPayRequstUtil.getQuickPayVerifyCardRequest(QuickPayHistoryActivity.this, CreditCardType, selectedCard.CreditCardNumber,
							selectedCard.VerifyCode, selectedCard.BankCardType, businessType, cardNo, VERIFY_CARD_AVAILABLE, selectedCard.Id);
				}
			}
		});
	}

	@Override
	public void onTaskPost(ElongRequest task, IResponse<?> response) {
		// processTask handles the response before the base class sees it.
		processTask(task, response);
		super.onTaskPost(task, response);
	}

	protected void processTask(ElongRequest task, IResponse<?> response) {
		if (task == null || response == null) {
			return;
		}
		// Only PaymentApi calls are handled here, and processing stops whenever
		// checkResponseIsError returns true.
		if (!task.getRequestOption().getHusky().getClass().equals(PaymentApi.class)) {
			return;
		}

		if (checkResponseIsError(response.toString())) {
			return;
		}

		JSONObject dataJson = JSON.parseObject(response.toString());
		// Only the verify-card call has handling; its case falls through into default, which just
		// breaks.
		switch (((PaymentApi) task.getRequestOption().getHusky())) {
		case quickpay_verifycard:
			processResult(dataJson);
		default:
			break;
		}
	}

	private void processResult(JSONObject jo) {
		try {
			// getBooleanValue yields false for a missing key, so a reply without IsValid counts as
			// invalid.
			boolean IsValid = jo.getBooleanValue("IsValid");
			boolean IsInBlackList = jo.getBooleanValue("IsInBlackList");
			boolean HasVerifyCode = jo.getBooleanValue("HasVerifyCode");
			// A card passes only when it is valid and not blacklisted; HasVerifyCode is forwarded
			// to the next screen.
			if (!IsInBlackList && IsValid) {
				gotoPay(HasVerifyCode);
			} else {
				PaymentUtil.showInfo(this, getString(R.string.payment_quickpay_card_invalid));
				// A failed card is greyed only once: it is added to the shared list, the adapter
				// redraws, and its row is disabled directly. The row is found by the card's index
				// in availableList; when getChildAt returns null, only the redraw greys it.
				if (!availableAshList.contains(selectedCard)) {
					availableAshList.add(selectedCard);
					availabeAdapter.notifyDataSetChanged();
					View childView = lv_card_available.getChildAt(availableList.indexOf(selectedCard));
					if (childView != null) {
						childView.setEnabled(false);
						childView.setClickable(false);
						childView.setFocusable(false);
					}
				}
			}
		} catch (JSONException e) {
			// A parse failure is treated like an invalid card.
			if (PaymentConstants.DEBUG) {
				Log.i("BaseActivity", e.getMessage().toString());
			}
			PaymentUtil.showInfo(this, getString(R.string.payment_quickpay_card_invalid));
		}
	}

	@Override
	protected void requestServerData() {
		super.requestServerData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean LINGText;
		// Both child screens are handled alike. If they return RESULT_BACK true, the user came
		// back to choose again and this screen stays. Otherwise their result code is passed up and
		// this screen finishes. A null data Intent counts as not RESULT_BACK.
		switch (requestCode) {
		case REQUEST_CODE_GO_TO_PAY:
		case REQUEST_CODE_ADD_NEW_CARD:
			LINGText = false;
			if (data != null) {
				LINGText = data.getBooleanExtra("RESULT_BACK", false);
			}
			if (LINGText) {
				break;
			}
			setResult(resultCode);
			finish();
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// Clicks are dropped while the window is locked; super.onClick receives every click that
		// passes these checks, before the add-card check.
		if (isWindowLocked()) {
			return;
		}

		if (view == null) {
			return;
		}
		super.onClick(view);
		int id = view.getId();
		if (id == R.id.quickpay_rl_addcard) {
			PaymentCountlyUtils.sendClickSpot("quickpaymentguesthistory", "changecard");
			addNewCard();
		}
	}

	private void gotoPay(boolean HasVerifyCode) {
		// productIds was filled while parsing paymentJsonStr; SparseIntArray returns 0 for a type
		// Id it doesn't hold. All launching extras are copied so the verify screen gets the same
		// extras.
		int productId = productIds.get(Integer.valueOf(selectedCard.CreditCardType.Id));
		Intent data = new Intent(this, QuickPayVerifyActivity.class);
		data.putExtras(intentData);
		data.putExtra("quickpay_selected_card_info", selectedCard);
		data.putExtra("needVerifyCode", HasVerifyCode);
		data.putExtra("productId", productId);
		startActivityForResult(data, REQUEST_CODE_GO_TO_PAY);
	}

	private void addNewCard() {
		Intent addCardIntent = new Intent(this, BankSelectActivity.class);
		// The launching extras are forwarded unchanged; the result is handled in onActivityResult.
		addCardIntent.putExtras(intentData);
		startActivityForResult(addCardIntent, REQUEST_CODE_ADD_NEW_CARD);
	}

	@Override
	public void back() {
		PaymentCountlyUtils.sendPageBack("quickpaymentguesthistory");
		super.back();
	}
}
