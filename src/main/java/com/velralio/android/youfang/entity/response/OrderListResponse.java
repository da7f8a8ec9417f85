/*
 * Carries one page of an order list: an error flag, code and message, the total count and page
 * count, and the orders as HouseOrderEntity items. Fastjson binds the keys through the annotated
 * getter and setter pairs.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.entity.HouseOrderEntity;

import java.util.List;

public class OrderListResponse {
	
	/**
	 * IsError starts false and ErrorMessage starts empty, so a response lacking those keys reads
	 * as success with no message. ErrorCode, TotalNum, TotalPage and List stay null.
	 */
	public boolean IsError = false;
	/**
	 * 错误码 出错返回-1
	 */
	public Integer ErrorCode;
	
	/**
	 * 错误提示信息
	 */
	public String ErrorMessage = "";
	
	/**
	 * 总条数
	 */
	public Long TotalNum;
	
	/**
	 * 总页数
	 */
	public Integer TotalPage;
	
	/**
	 * 订单列表
	 */
	public List<HouseOrderEntity> List;

	/**
	 * The JSONField name pins the key to IsError, whatever the isIsError method name would give.
	 */
	@JSONField(name = "IsError")
	public boolean isIsError() {
		return IsError;
	}

	@JSONField(name = "IsError")
	public void setIsError(boolean isError) {
		this.IsError = isError;
	}

	@JSONField(name = "ErrorCode")
	public Integer getErrorCode() {
		return ErrorCode;
	}

	@JSONField(name = "ErrorCode")
	public void setErrorCode(Integer errorCode) {
		this.ErrorCode = errorCode;
	}

	@JSONField(name = "ErrorMessage")
	public String getErrorMessage() {
		return ErrorMessage;
	}

	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String errorMessage) {
		this.ErrorMessage = errorMessage;
	}

	@JSONField(name = "List")
	public List<HouseOrderEntity> getList() {
		return List;
	}

	@JSONField(name = "List")
	public void setList(List<HouseOrderEntity> list) {
		this.List = list;
	}

	@JSONField(name = "TotalNum")
	public Long getTotalNum() {
		return TotalNum;
	}

	@JSONField(name = "TotalNum")
	public void setTotalNum(Long totalNum) {
		this.TotalNum = totalNum;
	}

	@JSONField(name = "TotalPage")
	public Integer getTotalPage() {
		return TotalPage;
	}

	@JSONField(name = "TotalPage")
	public void setTotalPage(Integer totalPage) {
		this.TotalPage = totalPage;
	}
}
