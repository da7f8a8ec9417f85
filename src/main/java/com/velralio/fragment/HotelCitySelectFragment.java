/*
 * Hosts the hotel city picker activity from the hotel plugin, passing along the display type that
 * newInstance stores in the fragment arguments.
 */
package com.velralio.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dp.android.elong.mantis.Mantis;

/**
 * 酒店城市选择Fragment
 * 
 */
public class HotelCitySelectFragment extends ActivityHostFragment {

	/**
	 * 参数，类型
	 */
	public static final String ARG_TYPE = "ARG_TYPE";

	/**
	 * 城市展示类型，默认1
	 */
	private int type = 1;

	/**
	 * @param type
	 *            城市展示类型
	 * @return A new instance of fragment HotelCitySelectFragment.
	 */
	public static HotelCitySelectFragment newInstance(int type) {
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, type);
		HotelCitySelectFragment hotelCitySelectFragment = new HotelCitySelectFragment();
		hotelCitySelectFragment.setArguments(args);
		return hotelCitySelectFragment;
	}

	public HotelCitySelectFragment() {
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// The type is read back right after the bundle is stored, so a bundle without ARG_TYPE
		// yields 0 instead of the field's default of 1; newInstance always supplies the key.
		type = getArguments().getInt(ARG_TYPE);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	protected Intent getActivityIntent() {
		Intent intent = null;
		try {
			// If the plugin lookup or adding an extra throws, the stack trace is printed and
			// whatever intent was assigned, possibly null, is returned.
			intent = Mantis.getPluginIntent(getActivity(), "com.velralio.android.hotel",
					"HotelCitySelectActivity");
			intent.putExtra("getPageType", 1);
			intent.putExtra("cityShowType", type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intent;
	}

	@Override
	protected Class<? extends Activity> getActivityClass() {
		return null;
	}

}
