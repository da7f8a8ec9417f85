package com.velralio.android.youfang.activity.landlord;

import android.app.AlertDialog;
import android.widget.EditText;

/** BookNoticeActivity's picker: the same as CalendarSettingActivity's, over its own two fields. */
class PickerItemListener extends PickerItemClickListener {

	PickerItemListener(BookNoticeActivity activity, EditText editView, AlertDialog dialog) {
		super(editView, activity.notAllowedCancelTimeEdit, activity.chargeTimeEdit, dialog);
	}
}
