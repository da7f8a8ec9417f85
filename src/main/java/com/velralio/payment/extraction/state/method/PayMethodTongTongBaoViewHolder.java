/*
 * A row view for a balance-based payment method. Like the other rows, it shows the name, the
 * checked mark and the icon. It hides the promotion line when that text is empty. When the
 * method's status is true, it writes the balance, adds a deductible amount when there is one, and
 * shows a cover view if the balance falls short of the total price. When the status is false, it
 * shows the payment_open_give_money string instead.
 */
package com.velralio.payment.extraction.state.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PayMethodTongTongBaoViewHolder extends LinearLayout {
	private ImageView payMethodIcon;
	private TextView payMethodName;
	private TextView payMethodPromotion;
	private ImageView payMethodSelected;
	private TextView paymenthodPromotion_des;
	private View payMethodKeepOut;
	private Context context;

	public PayMethodTongTongBaoViewHolder(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.pm_item_new_cash_desk_tong_tong_bao_pay, this);
		initView();
		// The texts are cleared right after lookup, so the row shows nothing until the first bind.
		initNullView();

	}

	private void initView() {
		payMethodIcon = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_icon);
		payMethodName = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_name);
		payMethodPromotion = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_promotion);
		payMethodSelected = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_selected);
		paymenthodPromotion_des = (TextView) findViewById(R.id.tv_new_cash_desk_paymenthod_promotion_des);
		payMethodKeepOut = findViewById(R.id.new_cash_desk_paymethod_keep_out);

	}

	private void initNullView() {
		payMethodName.setText("");
		payMethodPromotion.setText("");
		paymenthodPromotion_des.setText("");
	}

	public void bindData2View(PaymentSortInfo paymentSortInfo) {
		if (paymentSortInfo != null) {
			String name = paymentSortInfo.name;
			String payMethodIconUrl = paymentSortInfo.imgUrl;
			boolean payMethodDefaultCheck = paymentSortInfo.defaultCheckFlag;
			String promotion = paymentSortInfo.promotionNotesCN;

			payMethodName.setText(name);
			payMethodSelected.setImageResource(payMethodDefaultCheck ? R.drawable.payment_lv_checked_true
					: R.drawable.payment_lv_checked_false);
			// GONE removes the promotion line's space when PaymentUtil reports the text as empty.
			if (!PaymentUtil.isEmptyString(promotion)) {
				payMethodPromotion.setText(promotion);
				payMethodPromotion.setVisibility(View.VISIBLE);
			} else
				payMethodPromotion.setVisibility(View.GONE);

			if (paymentSortInfo.status) {
				// The cover shows only when the balance is below the total price; for example, a
				// balance of 50.0 against 80.0 shows it, and 80.0 against 80.0 hides it.
				if (paymentSortInfo.getBalance() >= paymentSortInfo.totalPrice) {
					payMethodKeepOut.setVisibility(View.GONE);
				} else {
					payMethodKeepOut.setVisibility(View.VISIBLE);
				}
				// The text is the balance label plus the formatted balance, with the take-out
				// label and amount added only when the deductible amount is above zero; a
				// deductible of 0 gives the balance part alone.
				paymenthodPromotion_des
						.setText(context.getResources().getString(R.string.payment_balance)
								+ MathUtils.doubleFormat(paymentSortInfo.getBalance())
								+ (paymentSortInfo.getDeductibleAmount() > 0d ? context.getResources().getString(
										R.string.payment_travel_take_out)
										+ MathUtils.doubleFormat(paymentSortInfo.getDeductibleAmount()) : ""));
			} else {
				// This branch does not touch the cover's visibility, so it keeps the value from
				// the layout or from an earlier bind.
				paymenthodPromotion_des.setText(context.getResources().getString(R.string.payment_open_give_money));

			}

			try {
				// These are the same image options as the third-party row: the default bank
				// drawable for an empty URL, while loading and on failure, with memory and disk
				// caching.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.payment_ci_defaultbank) // resource
																					// or
																					// drawable
						.resetViewBeforeLoading(true).showImageOnLoading(R.drawable.payment_ci_defaultbank) // resource
																											// or
																											// drawable
						.showImageOnFail(R.drawable.payment_ci_defaultbank) // resource or drawable
						.cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader.getInstance().displayImage(payMethodIconUrl, payMethodIcon, options);
			} catch (Exception e) {
				payMethodIcon.setImageResource(R.drawable.payment_ci_defaultbank);
			}
		}
	}
}
