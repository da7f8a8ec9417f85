/*
 * Serializable image record with a Chinese name, type, size and two paths, whose toString prints
 * all five fields in bracketed name=value form.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class ApartmentDetailImageItem implements Serializable {
	public String ImageNameCn;
	public int ImageType;
	public int ImageSize;
	public String ImagePath;
	public String UploadImagePath;

	@Override
	public String toString() {
		return "ApartmentDetailImageItem [ImageNameCn=" + ImageNameCn + ", ImageType=" + ImageType + ", ImageSize=" + ImageSize
				+ ", ImagePath=" + ImagePath + ", UploadImagePath=" + UploadImagePath + "]";
	}

}
