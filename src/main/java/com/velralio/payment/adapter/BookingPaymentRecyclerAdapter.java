/*
 * Binds a list of saved payment cards to a RecyclerView, with an optional header row first, and
 * reports taps back to the caller. getItemCount and getItemViewType turn the header flag and the
 * list size into row kinds, and onCreateViewHolder inflates the layout for each kind.
 * onBindViewHolder fills the card rows, gives the final card row its own look, and attaches click
 * listeners that call OnItemOnclick and send a click event. The footer holder forwards taps on its
 * text to OnMorePayClick.
 */
package com.velralio.payment.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.entity.BookingCardInfo;
import com.velralio.payment.extraction.state.BankCardUtil;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;

import java.util.List;

public class BookingPaymentRecyclerAdapter
		extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * These are the view type codes, and onCreateViewHolder maps each one back to one of the three
	 * holder factory methods.
	 */
	private static final int HEADER_TYPE = 0;
	private static final int NORMAL_TYPE = 1;
	private static final int FOOTER_TYPE = 2;
	private List<BookingCardInfo> datas;
	/**
	 * When true, position 0 is the header and every data index is the adapter position minus one.
	 */
	private boolean isHeader = true;
	private OnItemOnclick onItemOnclick;
	private OnMorePayClick onMorePayClick;
	/**
	 * Picks the click event name: 1 and 2 send different event names, and any other value sends no
	 * event.
	 */
	private int isPaymentWay;

	public BookingPaymentRecyclerAdapter(List<BookingCardInfo> datas, OnItemOnclick onItemOnclick, OnMorePayClick morePayClick, boolean isHeader, int isPaymentWay) {
		this.datas = datas;
		this.onItemOnclick = onItemOnclick;
		this.onMorePayClick = morePayClick;
		this.isHeader = isHeader;
		this.isPaymentWay = isPaymentWay;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header only when isHeader is set; any other position up to
		// datas.size() is a card row. With a header and 3 cards, positions 0 to 3 map to header,
		// card, card, card.
		return position == 0 && isHeader ? HEADER_TYPE
				: datas.size() >= position ? NORMAL_TYPE : FOOTER_TYPE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return viewType == HEADER_TYPE ? createHeaderViewHolder(parent) : viewType == NORMAL_TYPE ? createBookingPaymentRecycler(parent) : createFooterViewHolder(parent);
	}

	/**
	 * 设置数据（主要）
	 *
	 * @param holder
	 * @param position
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof HeaderViewHolder) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
		} else if (holder instanceof BookingPaymentRecyclerHolder) {
			// Converts the adapter position to a list index: with a header, position 1 reads
			// datas.get(0).
			final BookingCardInfo bookingCardInfo = isHeader ? datas.get(position - 1) : datas.get(position);
			BookingPaymentRecyclerHolder itemViewHolder = (BookingPaymentRecyclerHolder) holder;
			//最后一条去掉分割线并使用底部背景
			if (datas.size() == (isHeader ? position : position + 1)) {
				// Reached for the last card only. With a header and 3 cards that is position 3 (3
				// == 3); without a header it is position 2 (3 == 2 + 1).
				itemViewHolder.footerLineView.setVisibility(View.GONE);
				itemViewHolder.payMethodRel.setBackgroundResource(R.drawable.pm_booking_payment_footer_bg);
			} else {
				itemViewHolder.footerLineView.setVisibility(View.VISIBLE);
				// Puts back the background captured when the holder was created, because a
				// recycled holder may still carry the footer background from an earlier bind as
				// the last row.
				itemViewHolder.payMethodRel.setBackgroundDrawable(itemViewHolder.defaultBg);
			}

			itemViewHolder.pmCardTypeTv.setText(bookingCardInfo.getName());
			if (!PaymentUtil.isEmptyString(bookingCardInfo.getCreditCardNo())) {
				// The stored card number is decoded and decrypted first, then masked by
				// BankCardUtil.showMarkStr before it is shown.
				String cardNo = PaymentUtil.decodingAndDecrypt(bookingCardInfo.getCreditCardNo());
				itemViewHolder.pmCardNoTv.setText(BankCardUtil.showMarkStr(cardNo));
				itemViewHolder.pmCardNoTv.setVisibility(View.VISIBLE);

			} else {
				// The view is hidden because an empty number does not overwrite the text, so a
				// recycled row would otherwise still show the number from an earlier card.
				itemViewHolder.pmCardNoTv.setVisibility(View.GONE);
			}
			SupportBankUtil.setBankIconByUrl(itemViewHolder.iconImg, bookingCardInfo.getImgUrl());
			itemViewHolder.payMethodRel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the list index, not the adapter position, so it matches the index
					// used to read bookingCardInfo. position is captured when the row is bound.
					onItemOnclick.onClickPayType(bookingCardInfo, isHeader ? position - 1 : position);

					//支付方式点击埋点
					if (isPaymentWay == 1) {
						PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "paymentway");
					} else if (isPaymentWay == 2) {
						PaymentCountlyUtils.sendClickSpot("bkpaymentPage", "paymentways");
					}
				}
			});

		} else if (holder instanceof FooterViewHolder) {
			FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
			// A new listener is attached on every bind, and it only forwards the tap to
			// onMorePayClick.
			footerViewHolder.morePayTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMorePayClick.onMorePay();
				}
			});

		}

	}

	/**
	 * 数据的总数
	 *
	 * @return
	 */
	@Override
	public int getItemCount() {
		// Adds one row for the header when isHeader is set, so 3 cards give 4 rows. A list that
		// PaymentUtil.isEmptyString reports as empty gives 0 rows, which means the header is not
		// shown either.
		return PaymentUtil.isEmptyString(datas) ? 0 : isHeader ? datas.size() + 1 : datas.size();
	}

	/**
	 * 创建头布局
	 *
	 * @param viewGroup
	 * @return
	 */
	private HeaderViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
		View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pm_booking_payment_recyler_header_item, viewGroup, false);
		return new HeaderViewHolder(headerView);
	}

	/**
	 * 创建子item
	 *
	 * @param viewGroup
	 * @return
	 */
	private BookingPaymentRecyclerHolder createBookingPaymentRecycler(ViewGroup viewGroup) {
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pm_booking_payment_recyler_item, viewGroup, false);
		return new BookingPaymentRecyclerHolder(itemView);
	}

	/**
	 * 创建脚布局
	 *
	 * @param viewGroup
	 * @return
	 */
	private FooterViewHolder createFooterViewHolder(ViewGroup viewGroup) {
		View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pm_booking_payment_recyler_footer_item, viewGroup, false);
		return new FooterViewHolder(footerView);
	}

	/**
	 * 头布局ViewHolder
	 */
	class HeaderViewHolder extends RecyclerView.ViewHolder {

		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * 设置itemOnClick
	 */
	public interface OnItemOnclick {
		public void onClickPayType(BookingCardInfo bookingCardInfo, int index);
	}

	/**
	 * 更多支付方式点击事件
	 */
	public interface OnMorePayClick {
		public void onMorePay();
	}

	/**
	 * ViewHolder定义相关视图
	 */
	class BookingPaymentRecyclerHolder extends RecyclerView.ViewHolder {
		RelativeLayout payMethodRel;
		View footerLineView;
		TextView pmCardTypeTv;
		TextView pmCardNoTv;
		ImageView iconImg;
		Drawable defaultBg;

		public BookingPaymentRecyclerHolder(View itemView) {
			super(itemView);
			this.payMethodRel = (RelativeLayout) itemView.findViewById(R.id.pm_item_pay_method_rel);
			// Kept so that onBindViewHolder can restore the layout's own background after this
			// holder has been used as the last row.
			this.defaultBg = this.payMethodRel.getBackground();
			this.footerLineView = itemView.findViewById(R.id.footer_line_view);
			this.pmCardTypeTv = (TextView) itemView.findViewById(R.id.pm_card_type_tv);
			this.pmCardNoTv = (TextView) itemView.findViewById(R.id.pm_card_no_tv);
			this.iconImg = (ImageView) itemView.findViewById(R.id.pm_booking_payment_item_icon_img);

		}
	}

	/**
	 * 添加脚布局
	 */
	class FooterViewHolder extends RecyclerView.ViewHolder {
		private TextView morePayTv;

		public FooterViewHolder(View itemView) {
			super(itemView);
			this.morePayTv = (TextView) itemView.findViewById(R.id.more_pay_tv);
		}
	}

}
