/*
 * Request options wrapping one search-parameter object; the header override adds nothing to the
 * base class.
 */
package com.velralio.android.youfang.request;

import com.velralio.android.youfang.entity.ApartmentSearchParam;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * 搜索页参数列表
 */
public class SearchListReq extends RequestOption {

	public ApartmentSearchParam mSearchParam;

	@Override
	public void setHttpHeader(Map<String, String> map) {
		super.setHttpHeader(map);
	}
}
