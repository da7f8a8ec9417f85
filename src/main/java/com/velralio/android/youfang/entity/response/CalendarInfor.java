/*
 * One calendar day's date, price and availability, parsed through annotated setters, plus a local
 * type byte that is never read from JSON. clone copies every field, so a day can be duplicated
 * without sharing the instance.
 */
package com.velralio.android.youfang.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.youfang.util.CityIdResolver;

public class CalendarInfor implements Cloneable
{

	/**
	 * 日期
	 */
	private String CalendarTime;

	/**
	 * 价格
	 */
	private String BasePrice;
	
	/**
	 * 当前日期是否可预订
	 */
	private boolean State;
	/**
	 * 当前日期预定状态
	 */
	private boolean Reserve;

	/**
	 * IsConfirm is an int here, while ApartmentDetailsResponse parses its IsConfirm key as a
	 * boolean.
	 */
	private int IsConfirm;

	private int Remaining;
	
	
	/**
	 * Starts at 0, has no JSON annotation, and is copied by clone along with the parsed fields.
	 */
	public byte type = 0;


	// 日期
	public String getCalendarTime()
	{
		return CalendarTime;
	}

	@JSONField(name = "CalendarTime")
	public void setCalendarTime(String CalendarTime)
	{
		this.CalendarTime = CalendarTime;
	}

	// 价格
	public String getBasePrice()
	{
		return BasePrice;
	}

	@JSONField(name = "BasePrice")
	public void setBasePrice(String value)
	{
		this.BasePrice = value;
	}

	public boolean getState()
	{
		return State;
	}

	@JSONField(name = "State")
	public void setState(boolean State)
	{
		this.State = State;
	}

	public boolean getReserve()
	{
		return Reserve;
	}

	@JSONField(name = "Reserve")
	public void setReserve(boolean Reserve)
	{
		this.Reserve = Reserve;
	}


	public int getIsConfirm()
	{
		return IsConfirm;
	}

	@JSONField(name = "IsConfirm")
	public void setIsConfirm(int IsConfirm)
	{
		this.IsConfirm = IsConfirm;
	}
	
	public int getRemaining()
	{
		return Remaining;
	}

	@JSONField(name = "Remaining")
	public void setRemaining(int Remaining)
	{
		this.Remaining = Remaining;
	}

	
	
	@Override
	public CalendarInfor clone()
	{
		CalendarInfor cf = null;
		try
		{
			// Object.clone makes a shallow field-by-field copy. It cannot throw here because the
			// class implements Cloneable, so cf is assigned.
			cf = (CalendarInfor) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		if (CityIdResolver.isNotNull(cf))
		{
			// These calls set each field to this object's value, which the shallow copy already
			// holds. The Strings are shared, not duplicated.
			cf.setCalendarTime(this.CalendarTime);
			cf.setState(this.State);
			cf.setBasePrice(this.BasePrice);
			cf.setIsConfirm(this.IsConfirm);
			cf.setRemaining(this.Remaining);
			cf.setReserve(this.Reserve);
			cf.type = this.type;
			
			
		}
		return cf;
	}

}
