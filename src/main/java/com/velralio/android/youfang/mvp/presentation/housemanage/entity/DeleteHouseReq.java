/*
 * Request to cancel a house listing. It holds the house id, landlord id and list position, and its
 * constructor tags every instance with HouseManageAPI.cancelHouse through setHusky.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.entity;

import com.velralio.android.youfang.mvp.data.repository.housemanage.HouseManageAPI;
import com.velralio.framework.netmid.request.RequestOption;

public class DeleteHouseReq extends RequestOption {
    //    房源id
    public Long Id;
    //    房东id
    public String PublisherUid;
    //    列表中的位置，为了更新UI
    public int Position;

    public DeleteHouseReq() {
        setHusky(HouseManageAPI.cancelHouse);
    }
}
