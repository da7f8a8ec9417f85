package com.velralio.android.youfang.request;

import com.velralio.android.youfang.entity.DiscountItem;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * The field list matches PublishHouseDetailReq, including the BiaduLat spelling.
 */
public class UpdateHouseReq extends RequestOption {

	public Long PublisherUid;// Int64 发布人ID
	public String PublisherIp;// String 发布人公网IP
	public Long Id;// Int64 发布id
	public String ApartmentTitle;// String 房源名称
	public Byte ApartmentResourceType;// Int32 房源类型
	public Byte SpaceType;// Int32 房间类型
	public Byte BedType;// Int32 床配置
	public Integer BedNum;// Int32 床的数量
	public Byte BathroomType;// int32 卫生间的配置
	public Integer BathroomNum;// int32 卫生间数量
	public Integer PeopleNum;// Int32 最大住客人数
	public Integer MaxAdditionalPeopleNum;// ：Int32 最大可加人数
	/**
	 * A primitive float, so it defaults to 0 rather than null, unlike the boxed fields around it.
	 */
	public float RoomArea;// Float 房源面积
	public Integer RoomNum;// Int32 卧室数量
	public Integer LobbyNum;// Int32 客厅数量
	public List<DiscountItem> Discountlist;// list[Discount] 房间折扣设置
	public String DailyPrice;// String 每日价格
	/**
	 * Byte flag for whether WeekendPrice applies. Prices here are strings, not numbers.
	 */
	public Byte ExistWeekendPrice;// Byte 周末价格最否存在
	public String WeekendPrice;// String 周末价格
	public String WeekendTime;
	public String AdditionalPeoplePrice;// String 加人价格
	public Long CityId;// Int64 城市id
	public Long DistrictId;// coubit 行政区
	public Long BusinessId;// Int64 商圈id
	public Double GoogleLon;// Double 谷歌经度
	public Double GoogleLat;// Double 谷歌纬度
	public Double BaiduLon;// Double 百度经度
	public Double BiaduLat;// Double 百度纬度
	public String ApartmentAddress;
	public String RoomFacilities;// String 房间配置
	public String CommunalFacilities;// String 公共配置
	public String SpecialFacilities;// String 特色配置
	public String ApartmentDescription;// String 房源描述
}
