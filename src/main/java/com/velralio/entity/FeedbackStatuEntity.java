/*
 * Holds one order's id, a numeric feedback status and the status's description.
 */
package com.velralio.entity;

/**
 * The feedback status of one hotel order.
 */
public class FeedbackStatuEntity {

	private String orderId;
	/**
	 * An int, so it reads 0 when the source leaves it unset.
	 */
	private int feedbackStatus;
	private String statusDesc;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(int feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
