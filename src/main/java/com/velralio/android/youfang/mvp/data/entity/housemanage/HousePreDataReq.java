/*
 * Request for a house's preview data, bound to HouseManageAPI.housePreData in the constructor.
 */
package com.velralio.android.youfang.mvp.data.entity.housemanage;

import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 房源预览相关信息参数实体
 */
public class HousePreDataReq extends RequestOption {

	/**
	 * 用于获取不同类型（尺寸）图片的RUL
	 * 缺省值为：AH750_440
	 * 编码：TagType.value
	 */
	public int ImgTagType;
	/**
	 * 房源id
	 */
	public long HouseId;

	public HousePreDataReq() {
		super();
		// Defaults ImgTagType to the tag code of TagType.AH750_440, which selects the size of
		// returned image URLs. Callers may overwrite it after construction.
		this.ImgTagType = TagType.AH750_440.tagCode();
		setHusky(HouseManageAPI.housePreData);
	}

}
