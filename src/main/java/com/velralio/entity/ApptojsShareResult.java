/*
 * Holds data, an error code and a message for a web page. With no JSONField annotations, fastjson
 * takes the keys data, error and msg from the getter names.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * The WeChat sign-in result handed to a web page.
 */
public class ApptojsShareResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private ShareData data;
	private int error;
	private String msg;

	public ShareData getData() {
		return data;
	}

	public void setData(ShareData data) {
		this.data = data;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
