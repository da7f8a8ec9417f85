/*
 * Full house detail as parsed by fastjson, one field per JSON key, mostly reusing the preview
 * types from house publishing. Object and list fields are null when their key is missing, while
 * HouseId, TotalPrice and the two flags fall back to 0 or false. An aggregated house lists its
 * bookable room types in RatePlans, and each one repeats images, base info, rules and deposits at
 * its own level.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.DetailHouseImage;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewComment;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDiscountInfo;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExtraExpense;
import com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewHouseDescriptionsItems;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源详情
 */
public class ProductDetailsResp extends BaseResp {

    @JSONField(name = "HouseId")
    public long HouseId;

    @JSONField(name = "HouseTitle")
    public String HouseTitle;

    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;

    @JSONField(name = "HouseImages")
    public List<DetailHouseImage> HouseImages;

    @JSONField(name = "HouseImageSummaryList")
    public List<HouseImageSummaryItem> HouseImageSummaryList;

    @JSONField(name = "DiscountInfos")
    public List<PreviewDiscountInfo> DiscountInfos;

    /**
     * Declared as ArrayList, unlike the other lists here, which are declared as List.
     */
    @JSONField(name = "SalesTagInfos")
    public ArrayList<SalesTagInfo> SalesTagInfos;

    @JSONField(name = "HouseBaseInfo")
    public HouseBaseInfo HouseBaseInfo;

    @JSONField(name = "LocationInfo")
    public LocationInfo LocationInfo;

    @JSONField(name = "TrafficIntro")
    public String TrafficIntro;

    @JSONField(name = "Landlord")
    public Landlord Landlord;

    @JSONField(name = "ExtendedDescription")
    public ExtendedDescription ExtendedDescription;

    @JSONField(name = "HouseDescriptions")
    public List<PreviewHouseDescriptionsItems> HouseDescriptions;

    @JSONField(name = "BookingCancelRule")
    public BookingCancelRule BookingCancelRule;

    @JSONField(name = "DepositInfos")
    public List<DepositInfo> DepositInfos;

    /**
     * A single object here, while each rate plan's ExtraExpense is a list of strings.
     */
    @JSONField(name = "ExtraExpense")
    public PreviewExtraExpense ExtraExpense;

    @JSONField(name = "Comment")
    public PreviewComment Comment;

    /**
     * Items are the same OtherHouse type that the browsed-house store saves on the device.
     */
    @JSONField(name = "OtherHouses")
    public List<OtherHouse> OtherHouses;

    @JSONField(name = "RatePlans")
    public List<RatePlanItem> RatePlans;

    /**
     * A reply without this key, or without IsCanBooking, leaves the flag false.
     */
    @JSONField(name = "IsCollected")
    public boolean IsCollected;

    @JSONField(name = "IsCanBooking")
    public boolean IsCanBooking;

    @JSONField(name = "TotalPrice")
    public double TotalPrice;
}
