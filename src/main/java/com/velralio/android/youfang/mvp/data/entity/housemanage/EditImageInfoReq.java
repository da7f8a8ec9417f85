/*
 * Request that edits an image's description and cover flag, carrying the user's access token.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 更新图片
 */
public class EditImageInfoReq extends RequestOption {

	private static final long serialVersionUID = 5300610177662132107L;

	public static final String TAG = "EditImageInfoReq";
	/**
	 * 用户凭证
	 */
	public String AccessToken;
	/**
	 * 图片id
	 */
	public long ImageId;
	/**
	 * 描述
	 */
	public String Description;
	/**
	 * 是否设置为首图
	 */
	public int IsCover;

	/**
	 * The endpoint is bound here, so each new instance targets LandlordAPI.editImageInfo without
	 * further setup.
	 */
	public EditImageInfoReq() {
		setHusky(LandlordAPI.editImageInfo);
	}
}
