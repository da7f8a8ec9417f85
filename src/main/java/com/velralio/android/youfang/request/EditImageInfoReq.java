/*
 * Edits one image by id, setting its cover flag and description, with an access token.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 修改图片信息
 *
 */
public class EditImageInfoReq extends RequestOption {
    public static final String TAG              = "EditImageInfoReq";
    private static final long   serialVersionUID = 5300610177662132107L;

    public long ImageId;
    /**
     * IsCover is an int flag, not a boolean.
     */
    public int IsCover;
    public String Description;
    public String AccessToken;

    /**
     * Only delegates to the parent, adding no headers.
     */
    @Override
    public void setHttpHeader(Map<String, String> map) {
        super.setHttpHeader(map);
    }
}
