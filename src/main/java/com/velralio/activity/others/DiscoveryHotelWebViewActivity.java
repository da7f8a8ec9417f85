package com.velralio.activity.others;

import android.os.Bundle;

/**
 * The web page of a hotel found on the discovery tab. While it is open, the home screen knows
 * that a hotel search came from the discovery tab.
 */
public class DiscoveryHotelWebViewActivity extends WebViewActivity {

	private static DiscoveryHotelWebViewActivity s_instance;

	/** Set when the page was opened from the discovery tab. */
	public boolean isComeFromDiscover;

	/** The hotel, city, label and discovery item the page shows (set by the page). */
	private String hotelId;
	private String cityId;
	private String labelId;
	private String findId;

	/** Whether the page asked for its collect button. */
	private boolean isShowCollect;

	public static DiscoveryHotelWebViewActivity getInstance() {
		return s_instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		s_instance = this;
		isComeFromDiscover = getIntent().getBooleanExtra("isComeFromDiscover", false);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		if (s_instance == this) {
			s_instance = null;
		}
		super.onDestroy();
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setLabelId(String labelId) {
		this.labelId = labelId;
	}

	public void setFindId(String findId) {
		this.findId = findId;
	}

	public void showCollectButton() {
		isShowCollect = true;
	}

	public void hideCollectButton() {
		isShowCollect = false;
	}
}
