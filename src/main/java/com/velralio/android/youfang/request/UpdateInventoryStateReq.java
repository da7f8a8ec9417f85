/*
 * Request changing the state and remaining count of a house on a list of dates, for one operator.
 */
package com.velralio.android.youfang.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;
import java.util.Map;

/**
 * 更改房态 请求
 */
public class UpdateInventoryStateReq extends RequestOption {

	private static final long serialVersionUID = 1L;
	public List<String> Date;
    public long HouseId;
    public long OperateUid;
    /**
     * Boxed, so Remaining and State can be left null when unset.
     */
    public Integer Remaining; //更改数值
    public Integer State; //-1:不可预定  1：可预定

    
    @Override
	public void setHttpHeader(Map<String, String> header) {
		super.setHttpHeader(header);
	}
}
