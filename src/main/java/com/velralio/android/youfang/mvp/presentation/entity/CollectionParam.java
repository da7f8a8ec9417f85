/*
 * Request to add a house to a user's collection, carrying UserId and HouseId; the constructor sets
 * its husky to ApartmentAPI.addCollectionInfo.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 收藏一个房源
 */
public class CollectionParam extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String UserId;

    public long HouseId;

    public CollectionParam() {
        setHusky(ApartmentAPI.addCollectionInfo);
    }
}
