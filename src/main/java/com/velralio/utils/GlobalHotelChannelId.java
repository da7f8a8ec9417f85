package com.velralio.utils;

/**
 * The channel id that a global hotel jump came with, for the booking that follows.
 */
public class GlobalHotelChannelId {

	private static String channelId;

	public static void setChannelId(String id) {
		channelId = id;
	}

	public static String getChannelId() {
		return channelId;
	}
}
