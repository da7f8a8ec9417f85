/*
 * Summary card data for another listing: image, title, price and location text, tags, score and
 * flags, each bound by fastjson to the key in its annotation.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.preview;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class PreviewOtherHouse {

    @JSONField(name = "MarketingTags")
    // 标签
    public List<String> MarketingTags;
    // 房源图片
    @JSONField(name = "ImageUrl")
    public String ImageUrl;
    // 房源标题
    @JSONField(name = "HouseTitle")
    public String HouseTitle;
    // 每晚价格显示
    @JSONField(name = "DailyPriceDesc")
    public String DailyPriceDesc;
    // 房源位置
    @JSONField(name = "LocationDesc")
    public String LocationDesc;
    // 房源距离数据
    @JSONField(name = "DistanceDesc")
    public String DistanceDesc;
    // 促销描述，可有可无
    @JSONField(name = "DiscountIntro")
    public String DiscountIntro;
    // 房源间数
    @JSONField(name = "RoomAndLobbyDesc")
    public String RoomAndLobbyDesc;
    // 房源热标签
    @JSONField(name = "HotTags")
    public List<String> HotTags;
    // 点评分值
    @JSONField(name = "CommentScore")
    public float CommentScore;
    // 房源id 内部使用
    @JSONField(name = "HouseId")
    public long HouseId;


    /**
     * IsAggregate is an int flag; a missing key reads as 0, the same as not aggregated.
     */
    @JSONField(name = "IsAggregate")
    // 是否为聚合数据，0，否；1，是
    public int IsAggregate;

    // 房源类型
    @JSONField(name = "RentalType")
    public int RentalType = -1;

    /**
     * RentalType above starts at -1, so a missing key can be told apart from a sent value.
     * PeopleCheckIn and DiscountIcon instead fall back to 0 and false.
     */
    @JSONField(name = "PeopleCheckIn")
    public int PeopleCheckIn;

    @JSONField(name = "DiscountIcon")
    public boolean DiscountIcon;
}
