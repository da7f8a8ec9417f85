/*
 * Holds one image's URL, server id, upload sequence, status code and error text.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import java.io.Serializable;

public class ImageInfo implements Serializable {

	public String ImageUrl;
	public long ImageId;
	public int	sequence;
	public int	Status = 0;

	public String errorMsg;
}
