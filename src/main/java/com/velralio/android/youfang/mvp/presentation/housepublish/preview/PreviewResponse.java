/*
 * Root of the preview response, extending BaseResp and parsed by fastjson. Each nested object is
 * built from the field type declared here, and each list from its element type. It gathers title,
 * price, location, landlord, descriptions, booking rules, images, deposits, sales tags, extra
 * expenses and base info.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class PreviewResponse extends BaseResp {

    @JSONField(name = "HouseTitle")
    public String HouseTitle; //房源标题
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc; //每晚价格显示
    @JSONField(name = "LocationInfo")
    public PreviewLocationInfo LocationInfo; //房源位置信息
    @JSONField(name = "Landlord")
    public PreviewLandlord Landlord; //房东信息
    @JSONField(name = "ExtendedDescription")
    public PreviewExtendedDescription ExtendedDescription; //扩展描述
    @JSONField(name = "BookingCancelRule")
    public PreviewBookCancelRule BookingCancelRule; //取消规则
    /**
     * Images grouped by type. HouseImages below holds the same PreviewDetailHouseImage type as one
     * flat list.
     */
    @JSONField(name = "HouseImageSummaryList")
    public List<PreviewHouseImageSummaryItem> HouseImageSummaryList;
    @JSONField(name = "DepositInfos")
    public List<PreviewDepositInfo> DepositInfos; //保证金信息列表
    @JSONField(name = "SalesTagInfos")
    public List<PreviewSalesTagInfo> SalesTagInfos; //销售标签信息列表
    @JSONField(name = "HouseDescriptions")
    public List<PreviewHouseDescriptionsItems> HouseDescriptions;
    @JSONField(name = "ExtraExpense")
    public PreviewExtraExpense ExtraExpense;
    @JSONField(name = "HouseBaseInfo")
    public PreviewHouseBaseInfo HouseBaseInfo;
    @JSONField(name = "HouseImages")
    public List<PreviewDetailHouseImage> HouseImages;
}
