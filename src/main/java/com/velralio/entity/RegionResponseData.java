/*
 * Data holder for one region or suggestion entry that fastjson fills and writes through the
 * @JSONField-annotated accessors. The JSON key baseAttr is bound to a RegionHotelExpress, whose
 * price, score, mall name and distance are exposed through getters that tolerate a null value.
 * getRegionShowTypeString turns the numeric regionShowType into a Chinese label for display and is
 * left out of serialization. Several string fields start as "" or "0", so a missing key does not
 * leave them null.
 */
package com.velralio.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RegionResponseData {

	private String composedName = "";

	private int hotelNum;

	/**
	 * Defaults to "0" instead of null, so callers reading an unset id get a parsable value.
	 */
	private String regionId = "0";

	private String regionNameCn = "";

	private String parentId;

	private String parentNameCn = "";

	private int regionType;

	private int regionShowType;

	private String parentNameEn;

	private int sugOrigin;

	private String sugEn;

	private RegionHotelExpress baseAttr;

	private String sugActInfo;

	/** 筛选对象类型 */
	private int filterType;

	private int filterId;

	private String address;

	private int gatCity;

	/** 高亮索引 */
	private List<Integer> highLightIndexs;

	@JSONField(name = "composedName")
	public String getComposedName() {
		return composedName;
	}

	@JSONField(name = "composedName")
	public void setComposedName(String composedName) {
		this.composedName = composedName;
	}

	@JSONField(name = "hotelNum")
	public int getHotelNum() {
		return hotelNum;
	}

	@JSONField(name = "hotelNum")
	public void setHotelNum(int hotelNum) {
		this.hotelNum = hotelNum;
	}

	@JSONField(name = "regionId")
	public String getRegionId() {
		return regionId;
	}

	@JSONField(name = "regionId")
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	@JSONField(name = "regionNameCn")
	public String getRegionNameCn() {
		return regionNameCn;
	}

	@JSONField(name = "regionNameCn")
	public void setRegionNameCn(String regionNameCn) {
		this.regionNameCn = regionNameCn;
	}

	@JSONField(name = "parentId")
	public String getParentId() {
		return parentId;
	}

	@JSONField(name = "parentId")
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	@JSONField(name = "parentNameCn")
	public String getParentNameCn() {
		return parentNameCn;
	}

	@JSONField(name = "parentNameCn")
	public void setParentNameCn(String parentNameCn) {
		this.parentNameCn = parentNameCn;
	}

	@JSONField(name = "regionType")
	public int getRegionType() {
		return regionType;
	}

	@JSONField(name = "regionType")
	public void setRegionType(int regionType) {
		this.regionType = regionType;
	}

	/**
	 * Maps codes 0 to 10, 12 and 13 to labels. For example, 4 gives "酒店" and 9 gives "地铁站", while
	 * 11 or any other value falls through every test and returns "". serialize = false keeps this
	 * derived label out of the JSON output.
	 */
	@JSONField(serialize = false)
	public String getRegionShowTypeString() {
		String regionShowTypeString = "";
		if (regionShowType == 0)
			regionShowTypeString = "城市";
		if (regionShowType == 1)
			regionShowTypeString = "行政区";
		if (regionShowType == 2)
			regionShowTypeString = "景区";
		if (regionShowType == 3)
			regionShowTypeString = "商圈";
		if (regionShowType == 4)
			regionShowTypeString = "酒店";
		if (regionShowType == 5)
			regionShowTypeString = "地点";
		if (regionShowType == 6)
			regionShowTypeString = "医院";

		if (regionShowType == 7)
			regionShowTypeString = "学校";
		if (regionShowType == 8)
			regionShowTypeString = "景点";
		if (regionShowType == 9)
			regionShowTypeString = "地铁站";
		if (regionShowType == 10)
			regionShowTypeString = "机场/车站";
		if (regionShowType == 12)
			regionShowTypeString = "品牌";
		if (regionShowType == 13)
			regionShowTypeString = "集团";

		return regionShowTypeString;
	}

	@JSONField(serialize = false)
	public void setRegionShowType(int regionShowType) {
		this.regionShowType = regionShowType;
	}

	@JSONField(name = "parentNameEn")
	public String getParentNameEn() {
		return parentNameEn;
	}

	@JSONField(name = "parentNameEn")
	public void setParentNameEn(String parentNameEn) {
		this.parentNameEn = parentNameEn;
	}

	@JSONField(name = "sugOrigin")
	public int getSugOrigin() {
		return sugOrigin;
	}

	@JSONField(name = "sugOrigin")
	public void setSugOrigin(int sugOrigin) {
		this.sugOrigin = sugOrigin;
	}

	@JSONField(name = "sugEn")
	public String getSugEn() {
		return sugEn;
	}

	@JSONField(name = "sugEn")
	public void setSugEn(String sugEn) {
		this.sugEn = sugEn;
	}

	/**
	 * The JSON key regionShowType is bound on this getter; the setter above is annotated only with
	 * serialize = false.
	 */
	@JSONField(name = "regionShowType")
	public int getRegionShowType() {
		return regionShowType;
	}

	/**
	 * The accessor names differ from the field, so the annotation binds them to the JSON key
	 * baseAttr.
	 */
	@JSONField(name = "baseAttr")
	public RegionHotelExpress getRegionResponseDataExpress() {
		return baseAttr;
	}

	@JSONField(name = "baseAttr")
	public void setRegionResponseDataExpress(
			RegionHotelExpress regionResponseDataExpress) {
		this.baseAttr = regionResponseDataExpress;
	}

	/**
	 * Returns "" rather than null when no baseAttr was parsed; the three getters below do the
	 * same.
	 */
	public String getMinPrice() {
		return baseAttr == null ? "" : baseAttr.getMinPrice();
	}

	public String getScore() {
		return baseAttr == null ? "" : baseAttr.getScore();
	}

	public String getMallName() {
		return baseAttr == null ? "" : baseAttr.getMallName();
	}

	public String getDistance() {
		return baseAttr == null ? "" : baseAttr.getDistance();
	}

	@JSONField(name = "filterType")
	public int getFilterType() {
		return filterType;
	}

	@JSONField(name = "filterType")
	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	@JSONField(name = "filterId")
	public int getFilterId() {
		return filterId;
	}

	@JSONField(name = "filterId")
	public void setFilterId(int filterId) {
		this.filterId = filterId;
	}

	@JSONField(name = "sugActInfo")
	public String getSugActInfo() {
		return sugActInfo;
	}

	@JSONField(name = "sugActInfo")
	public void setSugActInfo(String sugActInfo) {
		this.sugActInfo = sugActInfo;
	}

	@JSONField(name = "address")
	public String getAddress() {
		return address;
	}

	@JSONField(name = "address")
	public void setAddress(String address) {
		this.address = address;
	}

	@JSONField(name = "gatCity")
	public int getGatCity() {
		return gatCity;
	}

	@JSONField(name = "gatCity")
	public void setGatCity(int gatCity) {
		this.gatCity = gatCity;
	}

	/**
	 * No annotation here, so fastjson uses the property name derived from the accessor,
	 * highLightIndexs.
	 */
	public List<Integer> getHighLightIndexs() {
		return highLightIndexs;
	}

	public void setHighLightIndexs(List<Integer> highLightIndexs) {
		this.highLightIndexs = highLightIndexs;
	}

}
