/*
 * typeName is filled from the TypeName key. numDescription is excluded from JSON in both
 * directions and stays null until code sets it.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房源详情图片（ImageUrl、ImageDesc）。typeName 和 numDescription 是图片浏览页显示的分组名和序号。
 */
public class DetailHouseImage extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage {

    @JSONField(name = "TypeName")
    public String typeName;

    @JSONField(serialize = false, deserialize = false)
    public String numDescription;
}
