package com.velralio.android.tracelessdot.entity.data;

/**
 * Assembles one log record for upload: a local time, a counter value, and five parts for base,
 * user, device, tracked-view and page data. Each part is set on its own through its setter, and
 * none is created by default, so a part that is never set stays null. LogsReq sends a list of
 * these records as its logs.
 */
public class UploadData
{
    /** 本地时间 */
    private long localtime;

  
	public long getLocaltime() {
		return localtime;
	}

	public void setLocaltime(long localtime) {
		this.localtime = localtime;
	}
    
    /** 拯救者自增id */
    private long cin;

	public long getCin() {
		return cin;
	}

	public void setCin(long cin) {
		this.cin = cin;
	}
    
    /** 基本信息 */
    private NodeBase base;

    public NodeBase getBase() {
        return base;
    }

    public void setBase(NodeBase base) {
        this.base = base;
    }
    
    /** 用户信息 */
    private NodeUser user;
	
	public NodeUser getUser() {
		return user;
	}

	public void setUser(NodeUser user) {
		this.user = user;
	}
	
	/** 设备信息 */
    private NodeDevice device;
	
	public NodeDevice getDevice() {
		return device;
	}

	public void setDevice(NodeDevice device) {
		this.device = device;
	}
	
    /** 拯救者信息 */
    private NodeSavior saviorExtension;
	
    public NodeSavior getSaviorExtension() {
		return saviorExtension;
	}

	public void setSaviorExtension(NodeSavior saviorExtension) {
		this.saviorExtension = saviorExtension;
	}
	
	/** 页面信息 */
    private NodePage page;

	public NodePage getPage() {
		return page;
	}

	public void setPage(NodePage page) {
		this.page = page;
	}
}
