/*
 * Keeps references to the views of a payment page, found through one Activity, so that binding
 * code can reach them through getters. initNewBookingViews must run after the Activity has set a
 * layout that contains these ids. Before that call, and for any id missing from the layout, each
 * getter returns null. The setters let callers swap in other views or another Activity, and
 * initNewBookingViews reads from whichever Activity is held when it runs.
 */
package com.velralio.payment.booking;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dp.android.elong.mantis.common.payment.R;

/**
 * 界面实例化对象
 * 控制实例化对象View的生命周期
 * 实现方法类和实例化类分离的关系
 * 
 * 
 */
public class BookingViewManager {
	
	private ImageView newBookingHeaderBack;

	private TextView headerTitle;

	/**
	 * The three counter text views show the bundle's title, subhead and info strings.
	 */
	private TextView newBookingCounterTitle;

	private TextView newBookingCounterSubTitle;

	private TextView newBookingCounterSubDesc;

	/**
	 * This view shows the total price with a ¥ prefix.
	 */
	private TextView newBookingCollateral;

	private TextView newBookingFooterDesc;

	/**
	 * BookingBindData attaches the bank adapter and the item click listener to this list.
	 */
	private ListView newBookingSupportBank;

	private TextView newBookingHotelDetail;
	
	/**
	 * This Activity is used for findViewById, and BookingBindData also uses it to read string
	 * resources.
	 */
	private Activity activity;
	
	/**
	 * The constructor only stores the Activity, and no views are looked up until
	 * initNewBookingViews.
	 */
	public BookingViewManager(Activity a) {
		this.activity = a;
	}
	//通过activity赋值
	public void initNewBookingViews() {
		// Each cast assumes the id is bound to that view type in the layout, and a mismatch throws
		// ClassCastException here.
		newBookingHeaderBack = (ImageView) activity.findViewById(R.id.common_head_back);
		headerTitle = (TextView) activity.findViewById(R.id.payment_head_title);
		newBookingCounterTitle = (TextView) activity
				.findViewById(R.id.payment_counter_desc_title);
		newBookingCounterSubTitle = (TextView) activity
				.findViewById(R.id.payment_counter_desc_subhead);
		newBookingCounterSubDesc = (TextView) activity
				.findViewById(R.id.payment_counter_desc_info);
		newBookingCollateral = (TextView) activity
				.findViewById(R.id.tv_collateral_value);
		newBookingFooterDesc = (TextView) activity
				.findViewById(R.id.tv_new_booking_footer_desc);
		newBookingSupportBank = (ListView) activity
				.findViewById(R.id.lv_booking_support_bank);
		newBookingHotelDetail = (TextView) activity.findViewById(R.id.tv_hotel_detail);
	}

	public TextView getHeaderTitle() {
		return headerTitle;
	}

	public void setHeaderTitle(TextView headerTitle) {
		this.headerTitle = headerTitle;
	}

	public ImageView getNewBookingHeaderBack() {
		return newBookingHeaderBack;
	}

	public void setNewBookingHeaderBack(ImageView newBookingHeaderBack) {
		this.newBookingHeaderBack = newBookingHeaderBack;
	}

	public TextView getNewBookingCounterTitle() {
		return newBookingCounterTitle;
	}

	public void setNewBookingCounterTitle(TextView newBookingCounterTitle) {
		this.newBookingCounterTitle = newBookingCounterTitle;
	}

	public TextView getNewBookingCounterSubTitle() {
		return newBookingCounterSubTitle;
	}

	public void setNewBookingCounterSubTitle(TextView newBookingCounterSubTitle) {
		this.newBookingCounterSubTitle = newBookingCounterSubTitle;
	}

	public TextView getNewBookingCounterSubDesc() {
		return newBookingCounterSubDesc;
	}

	public void setNewBookingCounterSubDesc(TextView newBookingCounterSubDesc) {
		this.newBookingCounterSubDesc = newBookingCounterSubDesc;
	}

	public TextView getNewBookingCollateral() {
		return newBookingCollateral;
	}

	public void setNewBookingCollateral(TextView newBookingCollateral) {
		this.newBookingCollateral = newBookingCollateral;
	}

	public TextView getNewBookingFooterDesc() {
		return newBookingFooterDesc;
	}

	public void setNewBookingFooterDesc(TextView newBookingFooterDesc) {
		this.newBookingFooterDesc = newBookingFooterDesc;
	}

	public ListView getNewBookingSupportBank() {
		return newBookingSupportBank;
	}

	public void setNewBookingSupportBank(ListView newBookingSupportBank) {
		this.newBookingSupportBank = newBookingSupportBank;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Replacing the Activity does not refresh views already found, so initNewBookingViews must run
	 * again to look them up in the new one.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	public TextView getNewBookingHotelDetail() {
		return newBookingHotelDetail;
	}
	public void setNewBookingHotelDetail(TextView newBookingHotelDetail) {
		this.newBookingHotelDetail = newBookingHotelDetail;
	}
	
	

}
