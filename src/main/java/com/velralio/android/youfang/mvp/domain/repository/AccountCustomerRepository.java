package com.velralio.android.youfang.mvp.domain.repository;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;

/**
 * What a guest reads about other accounts (a landlord's card, identity state and member info).
 * Each call is asynchronous and reports through the BaseCallBack passed in.
 */
public interface AccountCustomerRepository {

    void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> callBack);

    void getLandlordInfo(GetLandlordInfoReq req, BaseCallBack<LandlordInfoList> callBack);

    void getMemberInfo(GetMemberInfoReq req, BaseCallBack<GetMemberInfoResp> callBack);

    void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> callBack);
}
