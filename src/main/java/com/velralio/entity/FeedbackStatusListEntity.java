/*
 * Wraps a list of FeedbackStatuEntity values in one bean; the setter stores the reference it is
 * given, and the list reads null until set.
 */
package com.velralio.entity;

import java.util.List;

/**
 * The feedback statuses of hotel orders.
 */
public class FeedbackStatusListEntity {

	private List<FeedbackStatuEntity> feedbackStatus;

	public List<FeedbackStatuEntity> getFeedbackStatus() {
		return feedbackStatus;
	}

	public void setFeedbackStatus(List<FeedbackStatuEntity> feedbackStatus) {
		this.feedbackStatus = feedbackStatus;
	}
}
