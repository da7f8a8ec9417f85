/*
 * Holds one image rule as an id, a title and a description.
 */
package com.velralio.android.youfang.entity;

import java.io.Serializable;

public class ImageRuleItem implements Serializable {
	public int imageRuleId;
	public String imageRuleTitle;
	public String imageRuleDesc;
}
