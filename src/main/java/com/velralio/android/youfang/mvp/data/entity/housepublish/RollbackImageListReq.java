/*
 * Request option naming a house, a list of image ids and a cover image id, bound at construction
 * to LandlordAPI.rollBackImageList.
 */
package com.velralio.android.youfang.mvp.data.entity.housepublish;

import com.velralio.android.youfang.mvp.data.LandlordAPI;
import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

public class RollbackImageListReq extends RequestOption {


    public long HouseId;

    public List<Long> ImageIdList;
    public long coverImageId;


    public RollbackImageListReq() {
        setHusky(LandlordAPI.rollBackImageList);
    }
}
