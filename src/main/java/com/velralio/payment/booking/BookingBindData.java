/*
 * Copies order data from a BookingBundleData into the views held by a BookingViewManager, and
 * wires those views' clicks to a BookingCounterPresenter. Each bind method stands alone, and
 * callers run the ones they need after the view manager has looked up its views, because most of
 * them use those views without null checks. The text binders pull strings and the price from the
 * bundle. The bank binder builds a fresh adapter and attaches an item listener over the same list,
 * so each row and its click refer to the same entry.
 */
package com.velralio.payment.booking;

import android.view.View;
import android.widget.AdapterView;

import com.dp.android.elong.mantis.common.payment.R;

import java.util.List;

/**
 * 预订绑定列表中间层
 * 
 * 
 */
public class BookingBindData {

	private BookingBundleData bookingBundleData;

	private BookingViewManager bookingViewManager;

	/**
	 * Either argument may be null, and most bind methods then skip their work.
	 * bindBookingHotelDetailsAction, however, needs a non-null view manager.
	 */
	public BookingBindData(BookingBundleData bundleData,
			BookingViewManager viewManager) {
		bookingBundleData = bundleData;
		bookingViewManager = viewManager;
	}

	public void bindHeaderTitle() {

		// The title view is checked as well because it is null until initNewBookingViews has run.
		if (bookingViewManager != null
				&& bookingViewManager.getHeaderTitle() != null) {
			bookingViewManager.getHeaderTitle().setText(
					bookingViewManager.getActivity().getResources()
							.getString(R.string.payment_order_pay));
		}

	}

	/**
	 * Back taps go to bookingBackAction. The back view is not null-checked, so it must already
	 * have been looked up.
	 */
	public void bindHeaderEvent(final BookingCounterPresenter bookingCounterListener) {

		if (bookingViewManager != null && bookingCounterListener != null) {
			bookingViewManager.getNewBookingHeaderBack().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							bookingCounterListener.bookingBackAction();
						}
					});
		}

	}

	public void bindBookingCounter() {

		// The three description lines take the bundle's title, subhead and info strings, and a
		// missing extra shows as empty text.
		if (bookingViewManager != null && bookingBundleData != null) {
			bookingViewManager.getNewBookingCounterTitle().setText(
					bookingBundleData.getDescTitleStr());
			bookingViewManager.getNewBookingCounterSubTitle().setText(
					bookingBundleData.getDescSubheadStr());
			bookingViewManager.getNewBookingCounterSubDesc().setText(
					bookingBundleData.getDescInfoStr());
		}

	}

	public void bindBookTotalPrice() {

		if (bookingViewManager != null && bookingBundleData != null) {
			// String concatenation prefixes the price with ¥, so 299.0 shows as ¥299.0 and 12.5 as
			// ¥12.5.
			bookingViewManager.getNewBookingCollateral().setText(
					"¥" + bookingBundleData.getTotalPrice());
		}

	}

	public void bindBookingFooter() {

		if (bookingViewManager != null && bookingBundleData != null) {
			bookingViewManager.getNewBookingFooterDesc().setText(
					bookingBundleData.getFootInfoDesc());
		}

	}

	/**
	 * A new adapter is created on every call and replaces any earlier one. A null list leaves the
	 * ListView empty because the adapter then reports zero rows.
	 */
	public void bindBookingSupportBank(List<BookingBankEntity> supportBanks,BookingCounterPresenter bookingCounterListener) {

		if (bookingViewManager != null) {
			BookingSupportBankAdapter bookingSupportBankAdapter = new BookingSupportBankAdapter();
			bookingSupportBankAdapter.setBookingBankEntities(supportBanks);
			bookingViewManager.getNewBookingSupportBank().setAdapter(
					bookingSupportBankAdapter);
			// The listener is attached after setAdapter and over the same list, so a clicked
			// position indexes the entry shown in that row.
			bindBookingBankClickAction(bookingCounterListener, supportBanks);
		}

	}

	private void bindBookingBankClickAction(final BookingCounterPresenter bookingCounterListener,
			final List<BookingBankEntity> supportBanks) {

		if (bookingCounterListener != null) {
			bookingViewManager.getNewBookingSupportBank().setOnItemClickListener(
					new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// A null or empty list is rejected before the list is indexed by the
							// clicked position.
							if (supportBanks != null && supportBanks.size() > 0) {
								bookingCounterListener.bookBankClickAction(supportBanks.get(position));
							}
						}
					});
		}

	}
	
	/**
	 * Hotel detail taps go to bookingHotelDetailAction, and the view manager is used here without
	 * a null check.
	 */
	public void bindBookingHotelDetailsAction(final BookingCounterPresenter bookingCounterListener){
		if (bookingCounterListener != null) {
			 bookingViewManager.getNewBookingHotelDetail().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					bookingCounterListener.bookingHotelDetailAction();
				}
			});
		}
	}

}
