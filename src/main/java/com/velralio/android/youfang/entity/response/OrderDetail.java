/*
 * Holds the full detail of one order: ids, apartment, stay dates, lodger and landlord contacts,
 * guest count, amounts, fees, cancel rules, status texts and map coordinates. It also carries
 * Boolean flags for which action buttons apply. Fastjson fills each public field by its JSONField
 * key.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

	/**
	 * The fixed serialVersionUID keeps serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -3845997885183351981L;

	@JSONField(name = "GorderId")
	public String GorderId;
	
	/**
	 * Numbers and flags are boxed (Integer, Long, Double, Boolean), so an absent key leaves null.
	 * Unboxing one, as in if (PayBttn), then throws NullPointerException.
	 */
	@JSONField(name = "OrderStatus")
	public Integer OrderStatus;
	
	@JSONField(name = "OrderId")
	public String OrderId;
	
	@JSONField(name = "ApartmentId")
	public Long ApartmentId;
	
	@JSONField(name = "ApartmentName")
	public String ApartmentName;
	
	@JSONField(name = "Note")
	public String Note;
	
	/**
	 * ArriveDate and LeaveDate are kept as the server's strings, and nothing in this class parses
	 * them.
	 */
	@JSONField(name = "ArriveDate")
	public String ArriveDate;
	
	@JSONField(name = "LeaveDate")
	public String LeaveDate;
	
	@JSONField(name = "LodgerId")
	public Long LodgerId;
	
	@JSONField(name = "LodgerName")
	public String LodgerName;
	
	@JSONField(name = "LodgerMobile")
	public String LodgerMobile;
	
	@JSONField(name = "LandloardId")
	public Long LandloardId;
	
	@JSONField(name = "LandlordName")
	public String LandlordName;
	
	@JSONField(name = "LandlordMobile")
	public String LandlordMobile;
	
	@JSONField(name = "CustomCount")
	public Integer CustomCount;
	
	@JSONField(name = "CustomName")
	public String CustomName;
	
	@JSONField(name = "HouseImageUrl")
	public String HouseImageUrl;
	
	/**
	 * Amounts such as GpayAmount, GsaveAmount, GorderAmount, Fine and Gfee stay strings, so any
	 * arithmetic needs an explicit parse first.
	 */
	@JSONField(name = "GpayAmount")
	public String GpayAmount;
	
	@JSONField(name = "GsaveAmount")
	public String GsaveAmount;
	
	@JSONField(name = "GorderAmount")
	public String GorderAmount;
	
	@JSONField(name = "Rule")
	public String Rule;
	
	@JSONField(name = "Fine")
	public String Fine;
	
	@JSONField(name = "Gfee")
	public String Gfee;
	
	@JSONField(name = "PayStatus")
	public Integer PayStatus;
	
	@JSONField(name = "payEndTimeDesc")
	public String payEndTimeDesc;
	
	@JSONField(name = "OriginalGpayAmount")
	public String OriginalGpayAmount;
	
	@JSONField(name = "BaiduLon")
	public Double BaiduLon;
	
	@JSONField(name = "BaiduLat")
	public Double BaiduLat;
	
	@JSONField(name = "OrderStatusDesc")
	public String OrderStatusDesc;
	
	/**
	 * The field shares its name with its element type. Inside this class the simple name
	 * CancelRulesForOrder in an expression means the field, not the type.
	 */
	@JSONField(name = "CancelRulesForOrder")
	public List<CancelRulesForOrder> CancelRulesForOrder;
	
	@JSONField(name = "CancelPromptNote")
	public String CancelPromptNote;
	
	@JSONField(name = "OrderProcess")
	public List<String> OrderProcess;
	
	@JSONField(name = "RefuseBttn")
	public Boolean RefuseBttn;
	
	@JSONField(name = "AcceptBttn")
	public Boolean AcceptBttn;
	
	/**催单 有”催单“字段是1  无”催单“字段是2 */
	@JSONField(name = "UrgeBttn")
	public Boolean UrgeBttn;
	
	@JSONField(name = "IsCanCancel")
	public Boolean IsCanCancel;
	
	@JSONField(name = "CommentBttn")
	public Boolean CommentBttn;
	
	@JSONField(name = "PayBttn")
	public Boolean PayBttn;
	
	@JSONField(name = "ImageUrl")
	public String ImageUrl;
	
	@JSONField(name = "ConfirmCheckInBttn")
	public Boolean ConfirmCheckInBttn;
	
	/** 0是房客评论，1是房东评论 */
	@JSONField(name = "IsComment")
	public Integer IsComment;
	
	/** 有值是1  无值是2 */
	@JSONField(name = "acceptType")
	public Integer acceptType;
	
}
