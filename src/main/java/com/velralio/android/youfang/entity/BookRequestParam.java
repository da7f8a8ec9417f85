/*
 * Holds everything one booking needs in a single Serializable object: the house, stay dates,
 * stay-length limits, price totals and cancellation flags. Serializing it also serializes the
 * HouseBaseInfo and BookingCancelRule it references, so both must be serializable too.
 */
package com.velralio.android.youfang.entity;

import com.velralio.android.youfang.entity.response.BookingCancelRule;
import com.velralio.android.youfang.entity.response.HouseBaseInfo;

import java.io.Serializable;
import java.util.Calendar;

public class BookRequestParam implements Serializable{
	/**
	 * 房源ID
	 */
	public long houseId;
	/**
	 * 入住日期
	 */
	public Calendar checkInDate;
	/**
	 * 离店日期
	 */
	public Calendar checkOutDate;
	/**
	 * 细则
	 */
	public String cancelRules;
	/**
	 * 总价
	 */
	public double sumPrice;
	/**
	 * 客栈名字
	 */
	public String apartmentName;
	/**
	 * 可入住人数
	 */
	public int maxPeopleNum;
	/**
	 * 最小入住天数
	 */
	public int shortestStay;
	/**
	 * 最大入住天数
	 */
	public int longestStay;
	/**
	 * 提前入住
	 */
	public int checkInEarly;
	/**
	 * 总天数
	 */
	public long totalDays;
	/**
	 * 房费总价
	 */
	public double totalRoomPrice;
	/**
	 * 服务费总价
	 */
	public double totalServicePrice;
	/**
	 * 是否可以取消
	 */
	public boolean isCanCancel;
	public boolean isConfirm;//是否实时确认
	/**
	 * Each of these fields has its own type's name. In expressions inside this class, the bare
	 * name means the field, not the type.
	 */
	public HouseBaseInfo HouseBaseInfo;
	public BookingCancelRule BookingCancelRule;
}
