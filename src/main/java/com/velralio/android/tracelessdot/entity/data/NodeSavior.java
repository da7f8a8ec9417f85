/*
 * Accumulates what identifies one tapped view: its page, fragment, own id, parent id, list
 * positions, view path, title and the hash built from them. ViewUtils.getSaveId fills a fresh
 * instance in a fixed order: first the page and ids, then positions and fragment while walking the
 * ancestors, and finally the identifier and title. Parent ids and positions grow as "|"-joined
 * strings, so the order of the add calls is the order of the output.
 */
package com.velralio.android.tracelessdot.entity.data;

import android.text.TextUtils;

public class NodeSavior {
	/** 唯一标识 -- 必填项*/
    private String indentifier;
    
    /** 控件本身的ID */
    private String viewId;
    
    /** 在 AdapterView 里的位置 */
    private StringBuilder positions;
    
    /** 控件父控件的ID */
    private StringBuilder parentIds;
    
    /** 元素标题 */
    private String title;

    /** 拯救者页面 */
	private String pageName;
	
	/** Fragment */
	private String fragment;
	
	/** 控件树 -- 必填项	 */
    private String viewPath;
    
    /** 拯救者追踪号 */
	private String saviortraceid;
	
	public String getIndentifier() {
		return indentifier;
	}

	public void setIndentifier(String indentifier) {
		this.indentifier = indentifier;
	}
	
	public String getViewId() {
		return viewId;
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}
	
	public StringBuilder getParentIds() {
		return parentIds;
	}

	public void setParentIds(StringBuilder parentIds) {
		this.parentIds = parentIds;
	}
	
	public static final String spit = "|";
	/**
	 * Null or empty ids are skipped, so no empty segment appears. The first id creates the builder
	 * and later ones follow a "|", so "list" then "root" gives "list|root".
	 */
	public void addParentId(String parentId) {
		if (!TextUtils.isEmpty(parentId)) {
			if (getParentIds() == null) { //第一个
				StringBuilder sb = new StringBuilder(parentId);
				setParentIds(sb);
			} else{ // 并不是第一个的
				getParentIds().append(spit).append(parentId);
			}
		}
	}
	
	public StringBuilder getPositions() {
		return positions;
	}

	public void setPositions(StringBuilder positions) {
		this.positions = positions;
	}
	
	/**
	 * Unlike addParentId, this keeps every value, including -1; adding 3 then 0 yields "3|0".
	 */
	public void addPosition(int position) {
		if(getPositions() == null) {
			StringBuilder posSB = new StringBuilder(position + "");
			setPositions(posSB);
		} else {
			getPositions().append(spit).append(position);
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	public String getFragment() {
		return fragment;
	}

	public void setFragment(String fragment) {
		this.fragment = fragment;
	}
	
	public String getViewPath() {
		return viewPath;
	}

	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}

	public String getSaviortraceid() {
		return saviortraceid;
	}

	public void setSaviortraceid(String saviortraceid) {
		this.saviortraceid = saviortraceid;
	}
}
