/*
 * An Event subtype that adds no fields or behavior of its own.
 */
package com.velralio.countly.bean;

/**
 * info事件，携带页面的辅助信息
 */
public class InfoEvent extends Event {

	private static final long serialVersionUID = 1L;

	public InfoEvent() {
		super();
	}
}
