/*
 * Collects a card number, checks its format locally, encrypts it and hands it to a subclass to
 * send, then passes matching network replies back to that subclass. initContentView binds the
 * layout and then calls setTitleAndTips. onClick validates the number and calls
 * verifyCardNumberRequest. onTaskPost forwards replies to processResponse. Subclasses see the last
 * clicked view id and the encrypted number through the protected fields.
 */
package com.velralio.payment.paymethod.newbankcard;

import android.view.View;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.customview.PaymentClearEditText;
import com.velralio.payment.customview.NumSpaceTextWatcher;
import com.velralio.payment.utils.PaymentUtil;

/**
 * 添加新卡的第一步：输入卡号，本地校验格式后加密提交给服务端校验（卡BIN）。 子类处理校验结果及之后的支付。
 */
public abstract class BaseNewCardVerifyActivity extends BaseNetActivity<IResponse<?>> {

	/** 最近一次点击的控件id，子类在 onClick 中按它分发 */
	protected int ButtonId;
	protected TextView info;
	protected View supportCard;
	protected String infoStr;
	/** 加密后的卡号 */
	protected String encondingBankCardNum;
	protected PaymentClearEditText bankCardNumberEdit;

	@Override
	protected void initContentView() {
		setContentView(R.layout.pm_payment_add_new_bankcard);
		setHeader(R.string.payment_add_bank);
		info = (TextView) findViewById(R.id.payment_add_new_bankcard_info);
		supportCard = findViewById(R.id.payment_add_new_bankcard_support);
		// Its clicks reach onClick like the next button's, but the base class only records the id
		// in ButtonId for them.
		supportCard.setOnClickListener(this);
		bankCardNumberEdit = (PaymentClearEditText) findViewById(R.id.payment_add_new_bankcard_number);
		bankCardNumberEdit.addTextChangedListener(new NumSpaceTextWatcher(bankCardNumberEdit, 4, null));
		findViewById(R.id.payment_add_new_bankcard_next).setOnClickListener(this);
		// Called last, so an implementation can already use info and the other bound views.
		setTitleAndTips();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Stored for every click, before the next-button check, so subclasses can read it for
		// other views too.
		ButtonId = v.getId();
		if (ButtonId == R.id.payment_add_new_bankcard_next && !isWindowLocked()) {
			// Spaces are removed before checking, so "1234 5678 9012 3456" becomes 16 digits and
			// passes the 13 to 19 digit rule below.
			String cardNumber = bankCardNumberEdit.getText().toString().replace(" ", "");
			if (PaymentUtil.isEmptyString(cardNumber)) {
				PaymentUtil.showInfo(this, getString(R.string.payment_bankcard_number_empty));
			} else if (!cardNumber.matches("\\d{13,19}")) {
				PaymentUtil.showInfo(this, getString(R.string.payment_bankcard_number_error));
			} else {
				PaymentUtil.hideSoftKeyboard(this);
				// The field keeps only the encrypted value for use after the reply. The plain
				// number stays in this local variable.
				encondingBankCardNum = PaymentUtil.encryptAndEncoding(cardNumber);
				verifyCardNumberRequest(encondingBankCardNum);
			}
		}
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		// Null replies, and replies to requests not tagged with a PaymentApi value, stop here
		// after the base handling.
		if (t != null && request.getRequestOption().getHusky() instanceof PaymentApi) {
			processResponse(request, t);
		}
	}

	/**
	 * 设置页面标题下的提示
	 */
	protected abstract void setTitleAndTips();

	/**
	 * 提交加密后的卡号做校验
	 */
	protected abstract void verifyCardNumberRequest(String encondingBankCardNum);

	protected abstract void processResponse(ElongRequest request, IResponse<?> t);
}
