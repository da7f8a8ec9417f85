/*
 * Renders one saved bank card row in the payment method picker as a self-contained LinearLayout.
 * The constructor inflates the row layout into this view and initView caches its children, so
 * bindData2View can fill them from a PaymentSortInfo without further lookups. Name, check mark and
 * icon come from the method itself, while state, type, masked number and holder come only from its
 * nested bank card info.
 */
package com.velralio.payment.extraction.state.method;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.PaymentSortBankCardInfo;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.utils.PaymentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/***
 * 支付方式选择页历史支付卡条目视图
 */
public class PayMethodBankCardHistoryViewHolder extends LinearLayout {

	private ImageView payMethodIcon;// 图标
	private ImageView payMethodSelected;// 选中小图标
	private TextView payMethodBankCardState;// 卡状态
	private TextView payMethodBankName;// 支付卡名称
	private TextView payMethodBankCardType;// 支付卡类型
	private TextView payMethodBankCardNum;// 支付卡号
	private TextView payMethodBankCardHolder;// 持卡人

	public PayMethodBankCardHistoryViewHolder(Context mContext) {
		super(mContext);
		// Passing this as root attaches the inflated children directly to this layout; initView
		// must run after it or its lookups find nothing.
		LayoutInflater.from(mContext).inflate(R.layout.pm_item_new_cash_desk_bank_card_history, this);
		initView();

	}

	private void initView() {
		payMethodIcon = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_icon);
		payMethodSelected = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_selected);
		payMethodBankCardState = (TextView) findViewById(R.id.tv_new_cash_desk_bank_card_state);
		payMethodBankName = (TextView) findViewById(R.id.tv_new_cash_desk_bank_name);
		payMethodBankCardType = (TextView) findViewById(R.id.tv_new_cash_desk_bank_card_type);
		payMethodBankCardNum = (TextView) findViewById(R.id.tv_new_cash_desk_bank_card_num);
		payMethodBankCardHolder = (TextView) findViewById(R.id.tv_new_cash_desk_bank_card_holder);
	}

	/**
	 * A null argument leaves every view untouched, and a method without bank card info shows only
	 * name, icon and check mark.
	 */
	public void bindData2View(PaymentSortInfo tags) {
		if (tags != null) {
			String payMethodName = tags.name;
			String payMethodIconUrl = tags.imgUrl;
			boolean payMethodDefaultCheck = tags.defaultCheckFlag;
			PaymentSortBankCardInfo paymentSortBankCardInfo = tags.paymentSortBankCardInfo;
			payMethodBankName.setText(payMethodName);
			payMethodSelected.setImageResource(payMethodDefaultCheck ? R.drawable.payment_lv_checked_true : R.drawable.payment_lv_checked_false);
			try {
				// The default bank drawable stands in for an empty URL, during loading and after a
				// failed load; resetViewBeforeLoading clears any earlier image first, and results
				// are cached in memory and on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.payment_ci_defaultbank)
						.resetViewBeforeLoading(true)
						.showImageOnLoading(R.drawable.payment_ci_defaultbank)
						.showImageOnFail(R.drawable.payment_ci_defaultbank)
						.cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader.getInstance().displayImage(payMethodIconUrl, payMethodIcon, options);
			} catch (Exception e) {
				payMethodIcon.setImageResource(R.drawable.payment_ci_defaultbank);
			}
			if (paymentSortBankCardInfo != null) {
				int validResult = paymentSortBankCardInfo.validResult;// 卡状态
				int bankCardType = paymentSortBankCardInfo.bankCardType;// 支付卡类型
				String bankCardNum = paymentSortBankCardInfo.bankCardNo;// 支付卡号
				String bankCardHolder = paymentSortBankCardInfo.bankCardHolder;// 持卡人
				payMethodBankCardState.setText(validResult == 1 ? "已认证" : "");
				payMethodBankCardType.setText(bankCardType == 2 ? "储蓄卡" : "信用卡");// 2表示储蓄卡，其余为信用卡
				if (!TextUtils.isEmpty(bankCardNum)) {
					// The stored number is decoded and decrypted before BankCardUtil masks it for
					// display; an empty number skips both steps and leaves the text view
					// unwritten.
					bankCardNum = BankCardUtil.showMarkStr(PaymentUtil.decodingAndDecrypt(bankCardNum));
					payMethodBankCardNum.setText(bankCardNum);
				}
				if (!TextUtils.isEmpty(bankCardHolder)) {
					payMethodBankCardHolder.setText(bankCardHolder);
				}
			}

		}
	}

}
