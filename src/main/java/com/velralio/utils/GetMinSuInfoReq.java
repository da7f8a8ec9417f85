package com.velralio.utils;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks the homestay backend for the user id that goes with a host member card.
 */
public class GetMinSuInfoReq extends RequestOption {

	public long ElongCard;
}
