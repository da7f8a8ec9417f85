/*
 * Row view for the new-bank-card payment option, acting as its own view holder. It inflates its
 * layout into this LinearLayout and looks up its four child views once. bindData2View then fills
 * the name, promotion text, check mark and icon from a PaymentSortInfo each time the adapter binds
 * or reuses the row.
 */
package com.velralio.payment.extraction.state.method;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.entity.PaymentSortInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PayMethodAddNewBankCardViewHolder extends LinearLayout {

	private ImageView payMethodIcon;

	private TextView payMethodName;

	private TextView payMethodPromotion;

	private ImageView payMethodSelected;

	public PayMethodAddNewBankCardViewHolder(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.pm_item_new_cash_desk_add_new_bank, this);
		initView();
	}

	private void initView() {
		this.payMethodIcon = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_icon);
		this.payMethodName = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_name);
		this.payMethodPromotion = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_promotion);
		this.payMethodSelected = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_selected);
	}

	/**
	 * A null entry changes nothing, so the row keeps whatever it showed before.
	 */
	public void bindData2View(PaymentSortInfo paymentSortInfo) {
		if (paymentSortInfo != null) {
			String name = paymentSortInfo.name;
			String payMethodIconUrl = paymentSortInfo.imgUrl;
			boolean payMethodDefaultCheck = paymentSortInfo.defaultCheckFlag;
			String promotion = paymentSortInfo.promotionNotesCN;
			// 设置默认选中与否状态
			this.payMethodName.setText(name);
			// The check mark follows defaultCheckFlag, so after the adapter's redraw only the
			// flagged entry shows as checked.
			this.payMethodSelected
					.setImageResource(payMethodDefaultCheck ? R.drawable.payment_lv_checked_true
							: R.drawable.payment_lv_checked_false);
			this.payMethodPromotion.setText(promotion);
			try {
				// The default bank image covers an empty URL, loading and failure.
				// resetViewBeforeLoading clears any icon left from a reused row, and disk and
				// memory caching let repeat loads come from cache.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(
								R.drawable.payment_ci_defaultbank)
						.resetViewBeforeLoading(true)
						.showImageOnLoading(R.drawable.payment_ci_defaultbank)
						.showImageOnFail(R.drawable.payment_ci_defaultbank)
						.cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader.getInstance().displayImage(payMethodIconUrl,
						this.payMethodIcon, options);
			} catch (Exception e) {
				this.payMethodIcon
						.setImageResource(R.drawable.payment_ci_defaultbank);
			}
		}
	}
}
