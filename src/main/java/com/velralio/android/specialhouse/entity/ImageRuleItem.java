/*
 * One rule for uploading listing photos: an id, a title and a description.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class ImageRuleItem implements Serializable
{
    public String imageRuleTitle;//上传房源图片规则标题

    public String imageRuleDesc;//上传房源图片规则描述

    public int imageRuleId;//上传房源图片规则id
}
