/*
 * Wrapper that fastjson fills from a response's SuggestList array, mapped through the annotated
 * getter onto a list of suggestion entries.
 */
package com.velralio.android.youfang.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ApartmentCitysSuggestList {

	private List<ApartmentSuggestListEntity> SuggestList;

	@JSONField(name = "SuggestList")
	public List<ApartmentSuggestListEntity> getSuggestList() {
		return SuggestList;
	}

	public void setSuggestList(List<ApartmentSuggestListEntity> suggestList) {
		SuggestList = suggestList;
	}
}
