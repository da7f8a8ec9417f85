package com.velralio.entity.myelong;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Asks for the area codes in a language (1 = Chinese).
 */
public class AreaCodeReq extends RequestOption {

	public int language;
}
