/*
 * Share text with link, title, description and an int image id.
 */
package com.velralio.entity.myelong;

public class ShareUrlText {

	public String link;
	public String title;
	public String desc;
	public int imgId;
}
