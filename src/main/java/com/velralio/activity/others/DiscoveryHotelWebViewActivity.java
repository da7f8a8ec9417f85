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
}
