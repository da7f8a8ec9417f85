/*
 * The constructor fixes the husky to ApartmentAPI.deleteCollectionInfo. Callers fill UserId,
 * HouseId and Index, and can read Index back from DeleteCollectionResponse.
 */
package com.velralio.android.youfang.mvp.data.repository.collections;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 取消收藏。Index 是列表中的行号，应答原样带回。
 */
public class DeleteCollectionReq extends RequestOption {

    private static final long serialVersionUID = 1L;

    public String UserId;

    public long HouseId;

    public int Index;

    public DeleteCollectionReq() {
        setHusky(ApartmentAPI.deleteCollectionInfo);
    }
}
