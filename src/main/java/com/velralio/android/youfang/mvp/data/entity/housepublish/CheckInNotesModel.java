/*
 * Holds one check-in note: id, title and content, plus a display color and a click flag that start
 * at 0 and false.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import java.io.Serializable;

public class CheckInNotesModel implements Serializable{
	public  int textColor = 0;
	public boolean click = false;
	
	public String title;
	public String content;
	public int id;	
}
