/*
 * Adds an image id and a saved flag to the base response fields.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class UploadVerifyPagerResp extends BaseResp {

	/**
	 * 图的id号
	 * */
	public int imgeId;
	/**
	 * 是否保存
	 * */
	public boolean IsSave;
}
