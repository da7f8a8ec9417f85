/*
 * Request options with only an access token, which starts as an empty string, not null.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetUserIdReq extends RequestOption {
	public String AccessToken = "";
}
