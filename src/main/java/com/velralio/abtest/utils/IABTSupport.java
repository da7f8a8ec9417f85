/*
 * Supplies the device id and user that A/B requests are built from.
 */
package com.velralio.abtest.utils;

import com.velralio.myelong.usermanager.User;

/**
 * 由宿主提供的分流依据：设备号与用户
 */
public interface IABTSupport {

	String getDeviceId();

	User getUser();
}
