/*
 * Request options for editing one image, found by ImageId, with its description, cover flag and
 * access token; the header override only calls the base class.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

public class EditImageInfoRequestParam extends RequestOption {

    private static final long serialVersionUID = 5300610177662132107L;
    public static final String TAG = "EditImageInfoRequestParam";
    public String Description;
    public int IsCover;
    public long ImageId;
    public String AccessToken;

    @Override
    public void setHttpHeader(Map<String, String> localMap) {
        super.setHttpHeader(localMap);
    }
}
