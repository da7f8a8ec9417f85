/*
 * Full-screen popup that lists payment methods from a caller-supplied RecyclerView adapter under a
 * title, and closes when its root view is tapped. Each showAtLocation hides the soft keyboard and,
 * after layout, caps the list container's height at a share of the screen height. dismiss restores
 * wrap-content height and clears firstFlag, so the next showing measures again. The context must
 * be an Activity, because it is cast for the keyboard and screen-height calls.
 */
package com.velralio.payment.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velralio.android.payment.R;
import com.velralio.payment.adapter.BookingPaymentRecyclerAdapter;
import com.velralio.payment.utils.PaymentUtil;

public class BookingPayMethodPopupWindow extends PopupWindow {

	private Context context;

	private RecyclerView paymethodContainer;

	private LinearLayout rootContainer;

	private TextView titleView;

	private String titleDesc;

	private final View popRootView;

	private int rootContainerHeight;

	/**
	 * True once the height cap has been applied during the current showing; dismiss sets it back
	 * to false.
	 */
	private boolean firstFlag;

	private BookingPaymentRecyclerAdapter payMethodAdapter;

	public BookingPayMethodPopupWindow(Context context, String title, BookingPaymentRecyclerAdapter aAdapter) {
		this.context = context;
		this.titleDesc = title;
		this.payMethodAdapter = aAdapter;
		// Inflated with no parent, because setContentView makes the popup window its host.
		popRootView = LayoutInflater.from(context).inflate(R.layout.pm_booking_payment_popup_exchange_paymethod, null, false);
		setContentView(popRootView);

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setAnimationStyle(R.style.payment_popoutwindow_animation);
		// A transparent drawable keeps the full-screen window see-through outside its own content.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setFocusable(true);
		initView(popRootView);
		initEvent();
	}

	private void initEvent() {

		titleView.setText(titleDesc);
		// The adapter and layout manager are attached only if the container has no adapter yet, so
		// a container that already holds one keeps it unchanged.
		if (!PaymentUtil.isEmptyString(payMethodAdapter) && paymethodContainer != null && paymethodContainer.getAdapter() == null) {
			paymethodContainer.setAdapter(payMethodAdapter);
			paymethodContainer.setLayoutManager(new LinearLayoutManager(context));
			paymethodContainer.setHasFixedSize(true);
			payMethodAdapter.notifyDataSetChanged();
		}
		// The root fills the whole window, so a tap that reaches it closes the popup.
		popRootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});

	}

	private void initView(View popRootView) {
		rootContainer = (LinearLayout) popRootView.findViewById(R.id.popup_multicheck_list_window);
		titleView = (TextView) popRootView.findViewById(R.id.payment_popup_paymethods_title);
		paymethodContainer = (RecyclerView) popRootView.findViewById(R.id.payment_popup_paymethods_container);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		setFocusable(true);
		PaymentUtil.hideSoftKeyboard((Activity) context);

		// The argument is the fraction of screen height that the container must leave free.
		limitPopWinHeight(0.40104946f);
	}

	/**
	 * 根据popwindow的高度，重新布局内容
	 * 
	 * @param aPercent
	 */
	private void limitPopWinHeight(final float aPercent) {
		// The height is read in a global-layout callback because getHeight returns 0 before the
		// content is laid out. Each show adds one more listener, and firstFlag lets only the first
		// callback in a showing resize.
		rootContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!firstFlag) {
					rootContainerHeight = rootContainer.getHeight();
					// The cap is screen height × (1 − aPercent). For example, a 2000px screen with
					// aPercent 0.5 gives a 1000px cap: a 1300px list is cut to 1000px, while a
					// 900px list keeps wrap-content.
					float limitHeight = PaymentUtil.getScreenHeight((Activity) context) * (1 - aPercent);
					LinearLayout.LayoutParams layoutParams;
					if (rootContainerHeight > limitHeight) {
						layoutParams = (LinearLayout.LayoutParams) rootContainer.getLayoutParams();
						// This cast needs the container to sit inside a LinearLayout in the popup
						// layout.
						layoutParams.height = (int) limitHeight;
					} else {
						layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					}
					rootContainer.setLayoutParams(layoutParams);
					firstFlag = true;
				}
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		firstFlag = false;
		// Going back to wrap-content lets the next showing measure the list's natural height
		// instead of the earlier cap.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootContainer.setLayoutParams(layoutParams);
	}
}
