package com.velralio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * The app's preferences, seeded from an XML file of defaults: each element with a "name" and a
 * "value" gives a default that is written unless a value is stored already.
 */
public class PreferencesHelper {

	private final SharedPreferences prefs;

	public PreferencesHelper(Context context) {
		prefs = context.getSharedPreferences("elong_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * The stored value read as a boolean ("true"); false when absent.
	 */
	public boolean getBoolean(String name) {
		return Boolean.parseBoolean(prefs.getString(name, "false"));
	}

	public void inflate(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		SharedPreferences.Editor editor = prefs.edit();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getAttributeValue(null, "name");
			String value = parser.getAttributeValue(null, "value");
			if (name != null && value != null && !prefs.contains(name)) {
				editor.putString(name, value);
			}
		}
		editor.apply();
	}
}
