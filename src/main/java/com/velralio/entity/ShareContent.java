/*
 * Bean of what one share sends: title, description, image address, full and short link, and a
 * type, all strings stored as given.
 */
package com.velralio.entity;

import java.io.Serializable;

/**
 * What a share carries.
 */
public class ShareContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String desc;
	/**
	 * img_url keeps its underscore, so its accessors are getImg_url and setImg_url.
	 */
	private String img_url;
	private String link;
	/**
	 * The short link sits beside the full one; nothing here derives one from the other.
	 */
	private String shortlink;
	private String type;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getShortlink() {
		return shortlink;
	}

	public void setShortlink(String shortlink) {
		this.shortlink = shortlink;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
