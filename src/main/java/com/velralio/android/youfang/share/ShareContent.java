/*
 * Holds share content as private strings exposed through getter/setter pairs. Each pair carries
 * the same JSONField name, so fastjson reads and writes by the annotated keys, not by names
 * derived from the methods.
 */
package com.velralio.android.youfang.share;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShareContent implements Serializable {

	private  String type;   //类型
	private  String link;  //链接
	private  String imgUrl;  //图片
	private  String title;  //标题
	private  String desc;  //描述
	/**
	 * Width and height are strings, not numbers, so parse them before using them as sizes.
	 */
	private  String imgWidth;  // 宽度
	private  String imgWeight;  // 高度
	private String shortlink;// 短链接

	@JSONField(name = "shortlink")
	public String getShortlink() {
		return shortlink;
	}

	@JSONField(name = "shortlink")
	public void setShortlink(String shortlink) {
		this.shortlink = shortlink;
	}

	@JSONField(name = "type")
	public String getType() {
		return type;
	}

	@JSONField(name = "type")
	public void setType(String type) {
		this.type = type;
	}

	@JSONField(name = "link")
	public String getLink() {

		return link;
	}

	@JSONField(name = "link")
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * Without this annotation the key would come from the method name (img_url). With it, the JSON
	 * key is imgUrl.
	 */
	@JSONField(name = "imgUrl")
	public String getImg_url() {
		return imgUrl;
	}

	@JSONField(name = "imgUrl")
	public void setImg_url(String img_url) {
		this.imgUrl = img_url;
	}

	@JSONField(name = "title")
	public String getTitle() {
		return title;
	}

	@JSONField(name = "title")
	public void setTitle(String title) {
		this.title = title;
	}

	@JSONField(name = "desc")
	public String getDesc() {
		return desc;
	}

	@JSONField(name = "desc")
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * This key is snake_case (img_width), unlike imgUrl. The getter and setter must keep the same
	 * name, or the keys written and read would differ.
	 */
	@JSONField(name = "img_width")
	public String getImg_width() {
		return imgWidth;
	}

	@JSONField(name = "img_width")
	public void setImg_width(String img_width) {
		this.imgWidth = img_width;
	}

	/**
	 * Keep the key img_weight as it is when renaming the field or its methods, because JSON in
	 * both directions uses it.
	 */
	@JSONField(name = "img_weight")
	public String getImg_weight() {
		return imgWeight;
	}

	@JSONField(name = "img_weight")
	public void setImg_weight(String img_weight) {
		this.imgWeight = img_weight;
	}

}
