package com.velralio.engine.hotel;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Hotel services of the host. Unless set, each address is the current hotel service address.
 */
public enum HotelAPI implements IHusky {

	/** Destination suggestions (cities, districts, hotels) for a keyword. */
	getHotelDestinationSug("getHotelDestinationSug", ReqType.JAVA_GET),
	;

	private String name;
	private String url;
	private ReqType type;

	HotelAPI(String name, ReqType type) {
		this.name = name;
		this.type = type;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getUrl() {
		return url != null ? url : AppConstants.SERVER_URL_NEWHOTEL;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public ReqType getType() {
		return type;
	}

	@Override
	public int getQueneLev() {
		return 2;
	}
}
