/*
 * A Builder collects the title, message, theme and button labels, and build wraps them. show then
 * turns them into a non-cancelable alert whose positive button opens this app's system details
 * page. The button labels start as the platform's OK and Cancel strings, so no setter call is
 * needed for them. Nothing is shown while the activity is finishing.
 */
package com.velralio.utils.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user that a permission was turned off for good and offers the app's settings page.
 */
public class AppSettingsDialog {

	private final Activity activity;
	private final Builder builder;

	private AppSettingsDialog(Builder builder) {
		this.activity = builder.activity;
		this.builder = builder;
	}

	public void show() {
		// A finishing activity gets no dialog, and the caller gets no sign of this.
		if (activity.isFinishing()) {
			return;
		}
		// A theme id of zero or less means none was set, so the default dialog theme is used.
		AlertDialog.Builder dialog = builder.themeResId > 0
				? new AlertDialog.Builder(activity, builder.themeResId)
				: new AlertDialog.Builder(activity);
		dialog.setTitle(builder.title).setMessage(builder.rationale).setCancelable(false)
				.setPositiveButton(builder.positive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						// The "package" URI with this app's name makes the system open this app's
						// own details page, where permissions can be turned back on.
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.fromParts("package", activity.getPackageName(), null));
						activity.startActivity(intent);
					}
				})
				.setNegativeButton(builder.negative, null).show();
	}

	public static class Builder {

		private final Activity activity;
		private String rationale;
		private String title;
		private int themeResId;
		private String positive;
		private String negative;

		public Builder(Activity activity) {
			this.activity = activity;
			// These defaults are read in the constructor, so a Builder whose button setters are
			// never called still shows OK and Cancel.
			this.positive = activity.getString(android.R.string.ok);
			this.negative = activity.getString(android.R.string.cancel);
		}

		public Builder setRationale(String rationale) {
			this.rationale = rationale;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setThemeResId(int themeResId) {
			this.themeResId = themeResId;
			return this;
		}

		/**
		 * The string is resolved now through the activity; an unknown id throws
		 * Resources.NotFoundException here rather than at show.
		 */
		public Builder setPositiveButton(int textId) {
			this.positive = activity.getString(textId);
			return this;
		}

		public Builder setPositiveButton(String text) {
			this.positive = text;
			return this;
		}

		public Builder setNegativeButton(int textId) {
			this.negative = activity.getString(textId);
			return this;
		}

		public Builder setNegativeButton(String text) {
			this.negative = text;
			return this;
		}

		public AppSettingsDialog build() {
			return new AppSettingsDialog(this);
		}
	}
}
