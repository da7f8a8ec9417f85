/*
 * Edits the description and cover flag of the image named by ImageId, and carries an access token.
 */
package com.velralio.android.specialhouse.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class EditImageInfoReq extends RequestOption {
	private static final long serialVersionUID = 5300610177662132107L;
	public static final String TAG = "EditImageInfoReq";
	public String AccessToken;
	public long ImageId;
	public String Description;
	public int IsCover;

	@Override
	public void setHttpHeader(Map<String, String> httpHeader) {
		super.setHttpHeader(httpHeader);
	}
}
