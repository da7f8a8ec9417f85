/*
 * Holds one home-page activity popup entry as fastjson reads it: its title, the page it links to
 * and its image.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页活动弹窗
 */
public class ActivityItem implements Serializable {

    @JSONField(name = "ActivityTitle")
    public String ActivityTitle;

    @JSONField(name = "ActivityURL")
    public String ActivityURL;

    @JSONField(name = "ImageUrl")
    public String ImageUrl;
}
