/*
 * Defines four fixed constants for the button styles of alert dialogs.
 */
package com.velralio.android.youfang.alertdialog;

public enum AlertDialogBtnStyle {
	TITLE, NORMAL, SPECIAL, CANCEL;
}
