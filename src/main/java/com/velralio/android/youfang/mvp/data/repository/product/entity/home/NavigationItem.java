package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 首页的广告位与导航入口。Url 交给 Router 打开。
 */
public class NavigationItem implements Serializable {

    @JSONField(name = "Title")
    public String Title;

    @JSONField(name = "Description")
    public String Description;

    @JSONField(name = "ImageUrl")
    public String ImageUrl;

    @JSONField(name = "Url")
    public String Url;

    /**
     * Set for pictures that are not ads; they load without the watermark.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean notAd;
}
