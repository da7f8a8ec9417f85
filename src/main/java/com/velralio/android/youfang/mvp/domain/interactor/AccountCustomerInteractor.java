/*
 * Hands a landlord-info request to the AccountCustomerRepository given at construction and lets it
 * report straight to the caller's BaseCallBack; nothing is added to the request.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;

/**
 * Account data a guest sees of others: the landlord card.
 */
public class AccountCustomerInteractor {

    private AccountCustomerRepository mRepository;

    public AccountCustomerInteractor(AccountCustomerRepository repository) {
        mRepository = repository;
    }

    /**
     * Passes req and callBack through unchanged; the result arrives only through callBack,
     * whenever the repository calls it.
     */
    public void getLandlordInfo(GetLandlordInfoReq req, BaseCallBack<LandlordInfoList> callBack) {
        mRepository.getLandlordInfo(req, callBack);
    }
}
