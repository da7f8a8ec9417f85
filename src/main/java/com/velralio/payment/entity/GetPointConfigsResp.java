/*
 * Two availability flags plus the point configuration, which is null until it is set.
 */
package com.velralio.payment.entity;

public class GetPointConfigsResp {
	public boolean available;
	public boolean pointAvailable;
	public OrderPointConfigResponse pointConfig;
}
