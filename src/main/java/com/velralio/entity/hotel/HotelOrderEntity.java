/*
 * One order row: order number, hotel and room type, stay dates as text, amount due, and a feedback
 * status code with its description.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

/**
 * A hotel order of the feedback list.
 */
public class HotelOrderEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * orderNo is a long, so order numbers beyond the int range still fit.
	 */
	private long orderNo;
	private String hotelName;
	/**
	 * totalAmountNeedPay is a public string with no accessor, so it is read and written directly
	 * and stays text.
	 */
	public String totalAmountNeedPay;
	private String roomTypeName;
	private String arriveDate;
	private String leaveDate;
	/**
	 * The status is an int code with its description text kept beside it; nothing here keeps the
	 * two in step.
	 */
	private int feedbackStatus;
	private String feedbackStatusDesc;

	public long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public String getHotelName() {
		return hotelName;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public String getRoomTypeName() {
		return roomTypeName;
	}

	public void setRoomTypeName(String roomTypeName) {
		this.roomTypeName = roomTypeName;
	}

	public String getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getLeaveDate() {
		return leaveDate;
	}

	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	public String getFeedbackStatusDesc() {
		return feedbackStatusDesc;
	}

	public void setFeedbackStatusDesc(String feedbackStatusDesc) {
		this.feedbackStatusDesc = feedbackStatusDesc;
	}
}
