/*
 * A row view for a third-party payment method that inflates its own layout and fills it from a
 * PaymentSortInfo. bindData2View sets the name, the promotion text and a checked or unchecked mark
 * taken from defaultCheckFlag. It then loads the icon with Universal Image Loader, using the
 * default bank drawable for an empty URL, while loading and on failure.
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

public class PayMethodThirdViewHolder extends LinearLayout {
	private ImageView payMethodIcon;
	private TextView payMethodName;
	private TextView payMethodPromotion;
	private ImageView payMethodSelected;

	public PayMethodThirdViewHolder(Context context) {
		super(context);

		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// the lookups in initView can find them; that is why it must come first.
		LayoutInflater.from(context).inflate(R.layout.pm_item_new_cash_desk_third_pay, this);
		initView();
	}

	private void initView() {
		payMethodIcon = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_icon);
		payMethodName = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_name);
		payMethodPromotion = (TextView) findViewById(R.id.tv_new_cash_desk_paymethod_promotion);
		payMethodSelected = (ImageView) findViewById(R.id.iv_new_cash_desk_paymethod_selected);
	}

	public void bindData2View(PaymentSortInfo paymentSortInfo) {
		// A null info changes nothing, so the row keeps whatever it showed before.
		if (paymentSortInfo != null) {
			String name = paymentSortInfo.name;
			String payMethodIconUrl = paymentSortInfo.imgUrl;
			boolean payMethodDefaultCheck = paymentSortInfo.defaultCheckFlag;
			String promotion = paymentSortInfo.promotionNotesCN;

			payMethodName.setText(name);
			payMethodSelected.setImageResource(payMethodDefaultCheck ? R.drawable.payment_lv_checked_true
					: R.drawable.payment_lv_checked_false);

			// The promotion view stays visible even when the text is null or empty.
			payMethodPromotion.setText(promotion);

			try {
				// Resetting before loading clears a reused row's old icon; results are cached in
				// memory and on disk.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.payment_ci_defaultbank) // resource
																					// or
																					// drawable
						.resetViewBeforeLoading(true).showImageOnLoading(R.drawable.payment_ci_defaultbank) // resource
																											// or
																											// drawable
						.showImageOnFail(R.drawable.payment_ci_defaultbank) // resource
																			// or
																			// drawable
						.cacheOnDisk(true).cacheInMemory(true).build();
				ImageLoader.getInstance().displayImage(payMethodIconUrl, payMethodIcon, options);
			} catch (Exception e) {
				// Any exception while building the options or starting the load falls back to the
				// default bank icon.
				payMethodIcon.setImageResource(R.drawable.payment_ci_defaultbank);
			}
		}
	}
}
