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
class PickerItemClickListener implements AdapterView.OnItemClickListener {
	private final EditText editView;
	private final EditText notAllowedCancelTimeEdit;
	private final EditText chargeTimeEdit;
	private final AlertDialog dialog;

	PickerItemClickListener(CalendarSettingActivity activity, EditText editView, AlertDialog dialog) {
		this(editView, activity.notAllowedCancelTimeEdit, activity.cancelChargeTimeEdit, dialog);
	}

	PickerItemClickListener(EditText editView, EditText notAllowedCancelTimeEdit, EditText chargeTimeEdit,
			AlertDialog dialog) {
		this.editView = editView;
		this.notAllowedCancelTimeEdit = notAllowedCancelTimeEdit;
		this.chargeTimeEdit = chargeTimeEdit;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String value = String.valueOf(position);
		editView.setText(value);
		if (editView == notAllowedCancelTimeEdit || editView == chargeTimeEdit) {
			notAllowedCancelTimeEdit.setText(value);
			chargeTimeEdit.setText(value);
		}
		dialog.dismiss();
	}
}
