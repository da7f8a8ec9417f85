/*
 * Reuses the banner carousel for an insert ad, sending picture taps and the empty-list error to an
 * OnInsertListener instead of the banner listener. The setter overrides only narrow the return
 * type, so chained calls keep returning InsertView.
 */
package com.velralio.advertisement.view.insert;

import android.content.Context;
import android.util.AttributeSet;

import com.velralio.advertisement.view.banner.BannerView;
import com.velralio.advertisement.view.insert.listener.OnInsertListener;

import java.util.List;

/**
 * The carousel of an insert (pop-up) ad: a banner whose taps go to an OnInsertListener.
 */
public class InsertView extends BannerView {

	private OnInsertListener insertListener;

	public InsertView(Context context) {
		super(context);
	}

	public InsertView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public InsertView setImages(List<String> urls) {
		super.setImages(urls);
		return this;
	}

	@Override
	public InsertView setDelayTime(int delayTime) {
		super.setDelayTime(delayTime);
		return this;
	}

	@Override
	public InsertView setIndicatorGravity(int gravity) {
		super.setIndicatorGravity(gravity);
		return this;
	}

	@Override
	public InsertView setOffscreenPageLimit(int limit) {
		super.setOffscreenPageLimit(limit);
		return this;
	}

	@Override
	public InsertView setRadius(int radius) {
		super.setRadius(radius);
		return this;
	}

	@Override
	public InsertView setBgColor(int color) {
		super.setBgColor(color);
		return this;
	}

	/** Only the picture style is offered. */
	public InsertView setInsertStyle(int style) {
		return this;
	}

	public InsertView setOnInsertListener(OnInsertListener listener) {
		this.insertListener = listener;
		return this;
	}

	@Override
	protected void onPictureClick(int position) {
		// The banner listener is never called here, so setOnBannerListener on this view does not
		// affect taps.
		if (insertListener != null) {
			insertListener.OnInsertClick(position);
		}
	}

	@Override
	protected void onLoadError() {
		// Reached when start finds an empty image list.
		if (insertListener != null) {
			insertListener.onError();
		}
	}
}
