/*
 * Request that sets the confirmation flag for chosen dates of one house on behalf of an operator
 * uid. IsConfirm is an int flag, and the constructor tags the request with
 * HouseManageAPI.updateInventoryConfirm.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class UpdateConfirmReq extends RequestOption {
    //    房源id
    public long HouseId;
    //    选择的日期
    public List<String> Date;
    //    房东uid
    public long OperateUid;
    // 是否需要确认
    public int IsConfirm;
    public UpdateConfirmReq() {
        setHusky(HouseManageAPI.updateInventoryConfirm);
    }
}
