/*
 * Two string constants naming a push notification channel's id and its display name.
 */
package com.velralio.android.specialhouse;

public class NotifyConstants {
    public static final String PUSH_CHANNEL_ID = "push_you_fang";
    public static final String PUSH_CHANNEL_NAME = "push_cheng_mao";
}
