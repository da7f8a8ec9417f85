/*
 * Response carrying the home header data, which fastjson fills from the AdImageInfo,
 * NavigationList and ActivityList keys.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

/**
 * 首页数据：轮播广告、导航入口、活动
 */
public class HomeDataResp extends BaseResp {

    /**
     * Banner ads reuse the NavigationItem shape of the nav entries rather than a type of their
     * own.
     */
    @JSONField(name = "AdImageInfo")
    public List<NavigationItem> AdImageInfo;

    @JSONField(name = "NavigationList")
    public List<NavigationItem> NavigationList;

    @JSONField(name = "ActivityList")
    public List<ActivityItem> ActivityList;
}
