/*
 * Asks for the bed information of one house by its id.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetBedInfoReq extends RequestOption {
	public long HouseId;
}
