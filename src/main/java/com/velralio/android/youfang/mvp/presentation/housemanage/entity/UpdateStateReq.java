package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * Request that sets the inventory state of one house on chosen dates for an operator uid, sending
 * Remaining as an int alongside State. The constructor tags it with
 * HouseManageAPI.updateInventoryState.
 */
public class UpdateStateReq extends RequestOption {
    //    房源id
    public long HouseId;
    //    选择的日期
    public List<String> Date;
    //    房东uid
    public long OperateUid;
    //    库存状态
    public int State;
    public int Remaining;
    public UpdateStateReq() {
        setHusky(HouseManageAPI.updateInventoryState);
    }
}
