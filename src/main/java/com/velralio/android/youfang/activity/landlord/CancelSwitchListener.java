package com.velralio.android.youfang.activity.landlord;

import android.view.View;

import com.velralio.android.youfang.ui.SlipSwitchButton;

/**
 * Turning the switch on allows cancelling: the rules section shows and cancelType becomes 1.
 */
class CancelSwitchListener implements SlipSwitchButton.OnChangedListener {
	private final CalendarSettingActivity activity;

	CancelSwitchListener(CalendarSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(SlipSwitchButton buttonView, boolean isOn) {
		activity.cancelType = (byte) (isOn ? 1 : 0);
		activity.cancelRulesLayout.setVisibility(isOn ? View.VISIBLE : View.GONE);
	}
}
