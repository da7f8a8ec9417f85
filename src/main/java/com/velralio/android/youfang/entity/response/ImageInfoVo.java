/*
 * Holds one house image record with cover and audit flags, and orders images by the cover flag.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;

public class ImageInfoVo implements Serializable, Comparable<ImageInfoVo> {

	public long Id; //资源id

	public long HouseId; //房源id

	public long Uid; //房东id

	public String CreateTime; //创建时间

	public String Message;

	public String ImageUrl; //图片Url

	public String Description; //上传人

	public int photoStatus = 0; // 0可编辑,1正在保存
	
	public int Cover; // 0非封面， 1封面
	
	public int AuditStatus; // 0待审核  1审核通过  2审核不通过（客户端暂时没这功能）
	
	public int Type;
	
	public int index;

	/**
	 * Sorts by Cover in descending order. A cover (1) against a non-cover (0) returns -1, so
	 * covers go first; equal flags return 0, and a stable sort such as Collections.sort keeps
	 * their original order.
	 */
	@Override
	public int compareTo(ImageInfoVo another) {
		if(this.Cover < another.Cover)
			return 1;
		else if(this.Cover > another.Cover)
			return -1;
		else 
			return 0;
	}
}
