/*
 * Comment response for one house: the error triple, HouseId, CountComment, AvgStar and a list of
 * HouseCommentltem entries. The fields are private and only the setters carry JSON keys. Parsing
 * therefore uses those keys, while output names come from fastjson's default handling of the
 * unannotated getters.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CommentResp {
	public String getErrorCode()
	{
		return this.ErrorCode;
	}
	@JSONField(name = "ErrorCode")
	public void setErrorCode(String value)
	{
		this.ErrorCode = value;
	}
	private String ErrorCode;

	public String getErrorMessage()
	{
		return this.ErrorMessage;
	}
	@JSONField(name = "ErrorMessage")
	public void setErrorMessage(String value)
	{
		this.ErrorMessage = value;
	}
	private String ErrorMessage;

	public boolean getIsError()
	{
		return this.IsError;
	}
	@JSONField(name = "IsError")
	public void setIsError(boolean value)
	{
		this.IsError = value;
	}
	private boolean IsError;

	public long getHouseId()
	{
		return this.HouseId;
	}
	@JSONField(name = "HouseId")
	public void setHouseId(long value)
	{
		this.HouseId = value;
	}
	private long HouseId;

	public int getCountComment()
	{
		return this.CountComment;
	}
	@JSONField(name = "CountComment")
	public void setCountComment(int value)
	{
		this.CountComment = value;
	}
	private int CountComment;

	public float getAvgStar()
	{
		return this.AvgStar;
	}
	@JSONField(name = "AvgStar")
	public void setAvgStar(float value)
	{
		this.AvgStar = value;
	}
	private float AvgStar;
	/**
	 * getcomments and setcomments use a lowercase suffix. The setter's annotation fixes the parsed
	 * key as lowercase comments, and the list is null when that key is missing.
	 */
	public List<HouseCommentltem> getcomments()
	{
		return this.comments;
	}
	@JSONField(name = "comments")
	public void setcomments(List<HouseCommentltem> value)
	{
		this.comments = value;
	}
	private List<HouseCommentltem> comments;

}
