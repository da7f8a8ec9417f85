package com.velralio.activity.others;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dp.android.elong.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the channels the home screen shows: every channel of the home's stored channel order
 * ("all_channel_order" in the home's preferences, comma-separated; the default order while none is
 * stored) with a mark for those on the home screen ("channel_in_home"; all while none is stored).
 * The marks are kept when the screen is left.
 */
public class AddChannelActivity extends Activity {

	private final List<CheckBox> boxes = new ArrayList<CheckBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = homePrefs();
		String order = prefs.getString(TabHomeActivity.PREF_KEY_ALL_CHANNEL_ORDER,
				getString(R.string.host_default_channel_order));
		List<String> inHome = split(prefs.getString(TabHomeActivity.PREF_KEY_CHANNEL_IN_HOME, order));
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		for (String channel : split(order)) {
			CheckBox box = new CheckBox(this);
			box.setText(channel);
			box.setChecked(inHome.contains(channel));
			boxes.add(box);
			list.addView(box);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);
	}

	private SharedPreferences homePrefs() {
		return getSharedPreferences(TabHomeActivity.FILE_NAME_HOMEPAGE_SHARED_PREFS, MODE_PRIVATE);
	}

	private static List<String> split(String value) {
		List<String> items = new ArrayList<String>();
		if (!TextUtils.isEmpty(value)) {
			items.addAll(Arrays.asList(value.split(",")));
		}
		return items;
	}

	@Override
	public void finish() {
		StringBuilder inHome = new StringBuilder();
		for (CheckBox box : boxes) {
			if (box.isChecked()) {
				if (inHome.length() > 0) {
					inHome.append(',');
				}
				inHome.append(box.getText());
			}
		}
		homePrefs().edit()
				.putString(TabHomeActivity.PREF_KEY_CHANNEL_IN_HOME, inHome.toString()).apply();
		setResult(RESULT_OK);
		super.finish();
	}
}
