/*
 * Plain holder for one selectable row: its label, its content and whether it is ticked.
 */
package com.velralio.android.youfang.entity;

public class PublishHouseItem {
	public boolean isChecked;
	public String content;
	public String label;
}
