/*
 * Holds one remote data source and passes each request and callback straight to it, with no
 * caching or conversion in between. One instance is kept for the process, created by the first
 * getInstance call.
 */
package com.velralio.android.youfang.mvp.data.repository;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.AccountCustomerRemoteDataSource;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthInfoListResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetMemberInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;

/**
 * @类描述：房客侧账户数据，全部来自网络
 */
public class AccountCustomerRepositoryImpl implements AccountCustomerRepository {

    private static AccountCustomerRepositoryImpl sInstance;

    private final AccountCustomerRemoteDataSource mRemoteDataSource;

    /**
     * Only the first call's data source takes effect.
     */
    public static AccountCustomerRepositoryImpl getInstance(AccountCustomerRemoteDataSource dataSource) {
        // The instance lives in a static field, so it outlasts any screen that created it and
        // keeps its data source for the life of the process.
        if (sInstance == null) {
            sInstance = new AccountCustomerRepositoryImpl(dataSource);
        }
        return sInstance;
    }

    /**
     * Protected so a subclass can supply its own data source without going through the shared
     * instance.
     */
    protected AccountCustomerRepositoryImpl(AccountCustomerRemoteDataSource dataSource) {
        mRemoteDataSource = dataSource;
    }

    @Override
    public void checkAuthState(GetAuthStateReq req, BaseCallBack<GetAuthStateResponse> callBack) {
        // Errors reach callBack.onError exactly as the data source raises them, not wrapped in a
        // RepoExceptionBundle as CityRepositoryImp does.
        mRemoteDataSource.checkAuthState(req, callBack);
    }

    @Override
    public void getLandlordInfo(GetLandlordInfoReq req, BaseCallBack<LandlordInfoList> callBack) {
        mRemoteDataSource.getLandlordInfo(req, callBack);
    }

    @Override
    public void getMemberInfo(GetMemberInfoReq req, BaseCallBack<GetMemberInfoResp> callBack) {
        mRemoteDataSource.getMemberInfo(req, callBack);
    }

    @Override
    public void getAuthList(GetAuthInfoListReq req, BaseCallBack<GetAuthInfoListResponse> callBack) {
        mRemoteDataSource.getAuthList(req, callBack);
    }
}
