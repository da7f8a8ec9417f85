/*
 * Shows the signed-in user's saved bank cards and lets them return one to the calling screen, add
 * a new card, or open a delete confirmation with a long press. Every server call goes through
 * request(), and all replies arrive in onTaskPost. There the JSON is parsed once, handleResponse
 * filters out errors, and the reply is dispatched by the API enum stored on its request option.
 * Picking a card that is not yet checked first asks the server to make it the main card, and the
 * card is returned with RESULT_OK only when that succeeds. The list is fetched again after a
 * successful add or delete, and any such reload sets dataChanged so back() reports RESULT_OK.
 */
package com.velralio.android.youfang.activity.landlord;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.adapter.base.BaseListAdapter;
import com.velralio.android.youfang.base.BaseVolleyActivity;
import com.velralio.android.youfang.base.DialogUtil;
import com.velralio.android.youfang.entity.BankCardInfo;
import com.velralio.android.youfang.request.SetMainBankCardReq;
import com.velralio.android.youfang.util.StringUtils;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * 常用银行卡列表
 * 
 */
public class CommonlyUsedCardActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * The shared header icon with id common_search, reused here as an add button; it and
	 * addMoreText both open AddBankCardActivity.
	 */
	private ImageView addIcon;

	private TextView addMoreText;

	private ListView cardList;

	/**
	 * Replaced as a whole by each list response; the first adapter is built around whichever list
	 * is current at that moment.
	 */
	ArrayList<BankCardInfo> bankCards;

	BaseListAdapter<BankCardInfo> cardAdapter;

	/**
	 * Becomes true only when a list arrives after the adapter already exists, i.e. on a reload
	 * after an add or delete, never on the first load.
	 */
	private boolean dataChanged = false;

	@Override
	protected void initViews() {
		setContentView(R.layout.act_commonly_used_card);
		setHeaderTitle(R.string.title_commonly_used_card);
		addIcon = (ImageView) findViewById(R.id.common_search);
		addIcon.setImageResource(R.drawable.icon_add);
		addIcon.setVisibility(View.VISIBLE);
		addMoreText = (TextView) findViewById(R.id.tv_add_more);
		cardList = (ListView) findViewById(R.id.lv_commonly_used_card);
		cardList.setOnItemClickListener(this);
		cardList.setOnItemLongClickListener(this);

		// Clicks go to onClick below, which calls super.onClick first so any base-class click
		// handling still runs.
		addMoreText.setOnClickListener(this);
		addIcon.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts from an empty list and requests the cards at once; nothing appears until the
		// response reaches onTaskPost.
		initData();
	}

	private void initData() {
		bankCards = new ArrayList<BankCardInfo>();
		requestBankCardList();
	}

	/**
	 * The list is fetched by user id alone, while the set-main and delete calls send the access
	 * token instead.
	 */
	private void requestBankCardList() {
		RequestOption requestOption = new RequestOption();
		JSONObject params = new JSONObject();
		params.put("Uid", Account.getInstance().getUserId());
		requestOption.setJsonParam(params);
		request(requestOption, ApartmentAPI.getBankCardListByUid, StringResponse.class, true);
	}

	private BaseListAdapter<BankCardInfo> createAdapter() {
		return new CommonlyUsedCardAdapter(this, this, R.layout.item_commonly_used_card, bankCards);
	}

	private String maskCardNumber(String cardNumber) {
		String maskedCardNumber = "";
		if (!StringUtils.isEmpty(cardNumber)) {
			int length = cardNumber.length();
			String firstTwoNumber = cardNumber.substring(0, 2);// 第一、第二个数字
			if (length == 16) {
				String maskedAreaNumber = "** **** **** ";
				int lastFourNumberStartIndex = length - 1 - 3;
				String lastFourNumber = cardNumber.substring(lastFourNumberStartIndex, length);
				maskedCardNumber = firstTwoNumber + maskedAreaNumber + lastFourNumber;
			} else if (length == 19) {
				String maskedAreaNumber = "** **** **** ***";
				String lastTwoNumber = cardNumber.substring(length - 1 - 2, length);
				int decendFourNumberStartIndex = length - 1 - 3;
				int decendFourNumberEndIndex = length - 1;
				String decendFourNumber = cardNumber.substring(decendFourNumberStartIndex,
						decendFourNumberEndIndex - 2);
				maskedCardNumber = firstTwoNumber + maskedAreaNumber + decendFourNumber + " "
						+ lastTwoNumber;
			}
		}
		return maskedCardNumber;
	}

	@Override
	public void onTaskPost(RequestTask requestTask, IResponse<?> result) {
		super.onTaskPost(requestTask, result);
		RequestOption requestOption = requestTask.getOption();
		// The API enum passed to request() travels with the option and is read back here to tell
		// which call this reply belongs to.
		ApartmentAPI husky = (ApartmentAPI) requestOption.getHusky();
		JSONObject jsonObject = null;
		try {
			StringResponse stringResponse = (StringResponse) result;
			String jsonString = stringResponse.getContent();
			jsonObject = JSON.parseObject(jsonString);
		} catch (Exception ex) {
			// Any failure while casting or parsing ends handling with a parse-error toast; a body
			// that parses to null is dropped silently below.
			ToastUtils.show(this, R.string.parse_error);
			return;
		}
		if (jsonObject == null) {
			return;
		}
		// When handleResponse reports an error nothing else runs, so no list update, selection or
		// reload happens for that reply.
		boolean hasError = handleResponse(requestTask, jsonObject);
		if (hasError) {
			return;
		}
		if (husky == ApartmentAPI.getBankCardListByUid) {
			handleBankCardList(jsonObject);
		} else if (husky == ApartmentAPI.setMainBankCard) {
			onSetMainBankCardResult(jsonObject);
		} else if (husky == ApartmentAPI.deleteBankCard) {
			// A successful delete is not applied locally; the whole list is requested again so the
			// display matches the server.
			boolean isSave = jsonObject.getBoolean("IsSave");
			if (isSave) {
				requestBankCardList();
			}
		}
	}

	/**
	 * Clears every checked flag and sets it on the card whose PaymentId matches the reply. For
	 * example, with cards 5 (checked) and 9 and a reply PaymentId of 9, card 5 is unchecked, card
	 * 9 is checked and returned. The loop keeps running after the match, and nothing happens when
	 * IsSave is false.
	 */
	private void onSetMainBankCardResult(JSONObject jsonObject) {
		boolean isSave = jsonObject.getBoolean("IsSave");
		if (isSave) {
			long paymentId = jsonObject.getLong("PaymentId");
			int count = cardAdapter.getCount();
			for (int i = 0; i < count; i++) {
				BankCardInfo bankCardInfo = cardAdapter.getItem(i);
				if (bankCardInfo.isChecked) {
					bankCardInfo.isChecked = false;
				}
				if (bankCardInfo.PaymentId == paymentId) {
					bankCardInfo.isChecked = true;
					cardAdapter.notifyDataSetChanged();
					finishWithCard(bankCardInfo);
				}
			}
		}
	}

	/**
	 * Returns the chosen card under the extra key "bankCardInfo" with RESULT_OK; finish() only
	 * schedules the close, so a calling loop still runs to its end.
	 */
	private void finishWithCard(BankCardInfo bankCardInfo) {
		Intent intent = new Intent();
		intent.putExtra("bankCardInfo", bankCardInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The array is turned back into text and reparsed as BankCardInfo objects. The first response
	 * creates the adapter around the new list. Later responses either replace the adapter's data
	 * or clear it when the list is empty, and they mark dataChanged.
	 */
	private void handleBankCardList(JSONObject jsonObject) {
		JSONArray bankCardArray = jsonObject.getJSONArray("BankCardList");
		String carlJsonString = bankCardArray.toJSONString();
		bankCards = (ArrayList<BankCardInfo>) JSON.parseArray(carlJsonString, BankCardInfo.class);
		if (bankCards == null) {
			return;
		}
		if (cardAdapter == null) {
			cardAdapter = createAdapter();
			cardList.setAdapter(cardAdapter);
		} else {
			dataChanged = true;
			if (bankCards.size() > 0) {
				cardAdapter.setData(bankCards);
			} else {
				cardAdapter.clear();
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_add_more:
		case R.id.common_search:
			openAddBankCard();
			break;
		}
	}

	/**
	 * Request code 0 is what onActivityResult matches to reload the list.
	 */
	private void openAddBankCard() {
		Intent intent = new Intent(this, AddBankCardActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A card already marked checked is returned straight away; any other card must first
		// become the main card on the server and is returned from onSetMainBankCardResult.
		BankCardInfo bankCardInfo = cardAdapter.getItem(position);
		if (bankCardInfo.isChecked) {
			finishWithCard(bankCardInfo);
		} else {
			setMainBankCard(bankCardInfo);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		DialogUtil.show(this, null, getString(R.string.delete_bank_card), new DeleteCardListener(this, position));
		return true;
	}

	/**
	 * Deletes by PaymentId with the access token; onTaskPost reloads the list when the reply's
	 * IsSave is true.
	 */
	private void deleteBankCard(BankCardInfo bankCardInfo) {
		RequestOption requestOption = new RequestOption();
		JSONObject params = new JSONObject();
		params.put("AccessToken", Account.getInstance().getAccessToken());
		params.put("PaymentId", bankCardInfo.PaymentId);
		requestOption.setJsonParam(params);
		request(requestOption, ApartmentAPI.deleteBankCard, StringResponse.class, true);
	}

	private void setMainBankCard(BankCardInfo bankCardInfo) {
		SetMainBankCardReq params = new SetMainBankCardReq();
		params.AccessToken = Account.getInstance().getAccessToken();
		params.PaymentId = bankCardInfo.PaymentId;
		request(params, ApartmentAPI.setMainBankCard, StringResponse.class, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled add screen leaves the list untouched.
		if (RESULT_OK != resultCode) {
			return;
		}
		switch (requestCode) {
		case 0:
			requestBankCardList();
			break;
		default:
			break;
		}
	}

	@Override
	public void back() {
		// Only a reload after the first load makes back() report RESULT_OK, with no data attached;
		// otherwise the result is left as it was.
		if (dataChanged) {
			setResult(RESULT_OK, null);
		}
		super.back();
	}
}
