/*
 * Keeps one tracking session per process: the first getInstance call raises a run counter stored
 * in the private track2_pre preferences and makes a random id, and later calls return that same
 * instance, so both values stay fixed until the process restarts.
 */
package com.dp.android.webapp.track;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's tracking session: one id per run of the app, and how many runs there have been.
 */
public class Track {

    private static Track sInstance;

    private final String sessionId;

    private final int sessionCount;

    private Track(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first run counts 1; apply writes the new count in the
        // background.
        sessionCount = preferences.getInt("track2_session_count", 0) + 1;
        preferences.edit().putInt("track2_session_count", sessionCount).apply();
        // Dropping the four dashes leaves a 32-character hex id.
        sessionId = UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static synchronized Track getInstance(Context context) {
        if (sInstance == null) {
            // The application context is passed in, so the lasting singleton holds no screen.
            sInstance = new Track(context.getApplicationContext());
        }
        return sInstance;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSessionCount() {
        return sessionCount;
    }
}
