package com.velralio.android.tracelessdot.entity;

/**
 * Renaming a constant changes its name() string and every value built from it.
 */
public enum EventType 
{
	/** 点击事件 */
	click,
	
	/** 展现事件 */
	show,
	
	/** 应用启动事件 */
	startup,
	
	/** 拯救者页面事件 */
	saviormvt,
	
	/** 退入后台 */
    background,
    
    /** 退入前台 */
    foreground,
    
    /** 关闭 */
    close,
    
    /** 埋点操作 */
    recordof,
    
    /** 埋点操作 */
    recordif,
    
    /** device token */
    token
}
