/*
 * One quick-filter entry that mixes a public int TypeId, read directly, with a private id and
 * keyWord_cn reached through accessors.
 */
package com.velralio.entity.hotel;

import java.io.Serializable;

public class FastFilterIns implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * TypeId has no accessor and reads 0 until assigned.
	 */
	public int TypeId;
	private String id;
	private String keyWord_cn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKeyWord_cn() {
		return keyWord_cn;
	}

	public void setKeyWord_cn(String keyWord_cn) {
		this.keyWord_cn = keyWord_cn;
	}
}
