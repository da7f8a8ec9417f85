package com.velralio.android.youfang.activity.landlord;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

/**
 * Writes the picked entry's number (the hour, or the days before check-in) into the field and
 * closes the picker. The not-allowed-cancel time and the charge time are one value, so picking
 * either fills both.
 */
class PickerItemListener implements AdapterView.OnItemClickListener {
	private final BookNoticeActivity activity;
	private final EditText editView;
	private final AlertDialog dialog;

	PickerItemListener(BookNoticeActivity activity, EditText editView, AlertDialog dialog) {
		this.activity = activity;
		this.editView = editView;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String value = String.valueOf(position);
		editView.setText(value);
		if (editView == activity.notAllowedCancelTimeEdit || editView == activity.chargeTimeEdit) {
			activity.notAllowedCancelTimeEdit.setText(value);
			activity.chargeTimeEdit.setText(value);
		}
		dialog.dismiss();
	}
}
