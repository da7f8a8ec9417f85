/*
 * Pairs a house's static info with the list of its image records.
 */
package com.velralio.android.youfang.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseManagerDetail implements Serializable {

	public HouseStaticInfo HouseStaticInfo;
	
	public ArrayList<ImageInfoVo> ImageInfoList;
}
