/*
 * One image group from the detail reply. ImageNum is its own key apart from ImageList, so it reads
 * 0 when missing even if the list has images.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 按类别（客厅、卧室…）分组的图片
 */
public class HouseImageSummaryItem implements Serializable {

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "ImageList")
    public List<DetailHouseImage> ImageList;

    @JSONField(name = "ImageNum")
    public int ImageNum;
}
