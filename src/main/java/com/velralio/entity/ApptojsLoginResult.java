package com.velralio.entity;

import java.io.Serializable;

/**
 * The login result handed to a web page: data, error code (0 = success) and message.
 */
public class ApptojsLoginResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private LoginData data;
	private int error;
	private String msg;

	public LoginData getData() {
		return data;
	}

	public void setData(LoginData data) {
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
