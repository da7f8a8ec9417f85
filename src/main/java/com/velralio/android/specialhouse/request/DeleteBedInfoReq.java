/*
 * Identifies one bed of a house by publisher, house, bed id and bed type.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class DeleteBedInfoReq extends RequestOption {
	public long PublisherUid;
	public long HouseId;
	public long BedId;
	public int BedType;
	
	
}
