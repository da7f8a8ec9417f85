/*
 * Groups house images under a type name for display.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PreviewHouseImageSummaryItem implements Serializable,Cloneable {

    @JSONField(name = "TypeName")
    public String TypeName;

    @JSONField(name = "ImageList")
    public List<PreviewDetailHouseImage> ImageList;

    /**
     * Has no annotation and is set apart from ImageList, so it need not equal ImageList.size().
     */
    public int ImageNum;
}
