/*
 * Holds the base fields of one uploaded log record: platform and sub-channel ids, company,
 * session, login flag, and several source and channel strings. It is a plain bean, and UploadData
 * carries one instance of it under its base field. Two fields, rootpaltid and bns, are fixed when
 * the object is created and have getters but no setters, so every instance reports 2 and "1" for
 * them.
 */
package com.velralio.android.tracelessdot.entity.data;

public class NodeBase
{
    /** 手机app平台ID */
    private long rootpaltid = 2l;
    
    /** 子渠道ID */
    private long platid;

    /** 公司id */
	private int company;
	
	public int getCompany() {
		return company;
	}

	public void setCompany(int company) {
		this.company = company;
	}
	
	/**
	 * Always 2, because the field is initialised once and no setter exists.
	 */
	public long getRootpaltid() {
		return rootpaltid;
	}
	
	public long getPlatid() {
		return platid;
	}

	public void setPlatid(long platid) {
		this.platid = platid;
	}
	
    /** 业务线名称 */
    private String bns = "1";
    
    public String getBns() {
        return bns;
    }
    
    /** 会话ID */
	private String sessionid;

	public String getSessionid() {
		return sessionid;
	}


	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	
	/**
	 * A plain int flag; nothing in this class limits its range.
	 */
	private int islogin;

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}
	
	private String channel;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	private String outerfrom;

	public String getOuterfrom() {
		return outerfrom;
	}

	public void setOuterfrom(String outerfrom) {
		this.outerfrom = outerfrom;
	}
	
	private String innerfrom;

	public String getInnerfrom() {
		return innerfrom;
	}

	public void setInnerfrom(String innerfrom) {
		this.innerfrom = innerfrom;
	}
	
	/** 引用ID */
    private String refid;
    
    public String getRefid() {
		return refid;
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}
	
	/** 细化的渠道号 */
    private String chid;

	public String getChid() {
		return chid;
	}

	public void setChid(String chid) {
		this.chid = chid;
	}
}
