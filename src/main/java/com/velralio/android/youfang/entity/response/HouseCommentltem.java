/*
 * Holds one house comment read from JSON: sender, text, star rating and times, plus the
 * HouseReComment text and its date. The fields are private; fastjson fills them through the
 * setters, whose JSONField names give the JSON keys, and callers read them back through the plain
 * getters.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

public class HouseCommentltem {

	/**
	 * Ids are primitive long, so an absent key leaves 0 rather than null, and a missing id cannot
	 * be told from a zero one.
	 */
	@JSONField(name = "Id")
	public void setId(long value) {
		this.Id = value;
	}

	public long getId() {
		return this.Id;
	}

	private long Id;

	@JSONField(name = "HouseId")
	public void setHouseId(long value) {
		this.HouseId = value;
	}

	public long getHouseId() {
		return this.HouseId;
	}

	private long HouseId;

	/**
	 * OrderId is a String, unlike the numeric Id and HouseId, so it keeps whatever form the server
	 * sends.
	 */
	@JSONField(name = "OrderId")
	public void setOrderId(String value) {
		this.OrderId = value;
	}

	public String getOrderId() {
		return this.OrderId;
	}

	private String OrderId;

	@JSONField(name = "SenderName")
	public void setSenderName(String value) {
		this.SenderName = value;
	}

	public String getSenderName() {
		return this.SenderName;
	}

	private String SenderName;

	@JSONField(name = "SenderId")
	public void setSenderId(long value) {
		this.SenderId = value;
	}

	public long getSenderId() {
		return this.SenderId;
	}

	private long SenderId;

	@JSONField(name = "SenderHeadUrl")
	public void setSenderHeadUrl(String value) {
		this.SenderHeadUrl = value;
	}

	public String getSenderHeadUrl() {
		return this.SenderHeadUrl;
	}

	private String SenderHeadUrl;

	@JSONField(name = "Content")
	public void setContent(String value) {
		this.Content = value;
	}

	public String getContent() {
		return this.Content;
	}

	private String Content;

	/**
	 * CommentTime, CheckinDate, HouseReCommentDate and Timestamp all stay strings, and nothing in
	 * this class parses them as dates.
	 */
	@JSONField(name = "CommentTime")
	public void setCommentTime(String value) {
		this.CommentTime = value;
	}

	public String getCommentTime() {
		return this.CommentTime;
	}

	private String CommentTime;

	/**
	 * Star is a primitive int, so a comment with no Star key reads as 0.
	 */
	@JSONField(name = "Star")
	public void setStar(int value) {
		this.Star = value;
	}

	public int getStar() {
		return this.Star;
	}

	private int Star;

	@JSONField(name = "CheckinDate")
	public void setCheckinDate(String value) {
		this.CheckinDate = value;
	}

	public String getCheckinDate() {
		return this.CheckinDate;
	}

	private String CheckinDate;

	@JSONField(name = "HouseReComment")
	public void setHouseReComment(String value) {
		this.HouseReComment = value;
	}

	public String getHouseReComment() {
		return this.HouseReComment;
	}

	private String HouseReComment;

	@JSONField(name = "HouseReCommentDate")
	public void setHouseReCommentDate(String value) {
		this.HouseReCommentDate = value;
	}

	public String getHouseReCommentDate() {
		return this.HouseReCommentDate;
	}

	private String HouseReCommentDate;

	@JSONField(name = "Timestamp")
	public void setTimestamp(String value) {
		this.Timestamp = value;
	}

	public String getTimestamp() {
		return this.Timestamp;
	}

	private String Timestamp;

}
