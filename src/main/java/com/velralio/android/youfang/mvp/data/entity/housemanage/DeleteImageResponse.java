/*
 * Reply to an image deletion that adds the house's total image count to BaseResp.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.specialhouse.entity.response.BaseResp;

public class DeleteImageResponse extends BaseResp {

	/**
	 * 房源的图片总数
	 */
	public int ImageCount;
}
