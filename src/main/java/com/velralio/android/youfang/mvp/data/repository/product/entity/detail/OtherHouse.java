/*
 * fastjson skips houseViewModel in both directions, so the browsed-house JSON saved on the device
 * never holds it, and parsed houses start with it null.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.mvp.presentation.customview.HouseViewModel;

/**
 * 房东的其他房源、推荐房源、浏览过的房源
 */
public class OtherHouse extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewOtherHouse {

    @JSONField(serialize = false, deserialize = false)
    public HouseViewModel houseViewModel;
}
