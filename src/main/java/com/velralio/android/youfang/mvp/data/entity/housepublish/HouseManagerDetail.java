/*
 * Detail reply for a house, holding its static attributes in HouseStaticInfo and its images as an
 * ArrayList of ImageInfoVo.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.ArrayList;

public class HouseManagerDetail extends BaseResp {
    @JSONField(name = "HouseStaticInfo")
    public HouseStaticInfo HouseStaticInfo;
    @JSONField(name = "ImageInfoList")
    public ArrayList<ImageInfoVo> ImageInfoList;
}
