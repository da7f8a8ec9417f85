/*
 * Carries the two new switch states together. The fields are public and not final, so receivers
 * can still change them.
 */
package com.velralio.payment.entity;

/**
 * 积分、现金账户开关变化的通知
 */
public class NotifyFacadeChange {
	public boolean pointViewFacadeFlag;
	public boolean caViewFacadeFlag;

	public NotifyFacadeChange(boolean pointViewFacadeFlag, boolean caViewFacadeFlag) {
		this.pointViewFacadeFlag = pointViewFacadeFlag;
		this.caViewFacadeFlag = caViewFacadeFlag;
	}
}
