/*
 * Loads one landlord's profile through the interactor and passes it to the view part by part.
 * initData shows the title and loading, then asks for the landlord by id together with the current
 * house id. On success it renders the first returned member and keeps the filtered list of other
 * houses for getOtherHouse. onSuccess returns early when no view is attached. onError hides
 * loading only when a view is attached but always passes the error to handleError.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetLandlordInfoReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Landlord page: the landlord's card and the landlord's other houses (the house the page was
 * opened from left out).
 */
public class LandlordPagePresenter extends BasePresenter<ILandlordView> {

    private AccountCustomerInteractor mInteractor;
    /**
     * Starts empty so getOtherHouse never returns null; each render replaces the list rather than
     * clearing it.
     */
    private List<OtherHouse> mOtherHouse = new ArrayList<>();

    public LandlordPagePresenter(AccountCustomerInteractor interactor) {
        mInteractor = interactor;
    }

    public List<OtherHouse> getOtherHouse() {
        // Returns the live list from the latest render, not a copy.
        return mOtherHouse;
    }

    public void initData(String landlordId, final long houseId) {
        if (isAttached()) {
            getView().renderTitle();
            getView().showLoading();
        }
        GetLandlordInfoReq req = new GetLandlordInfoReq();
        req.UidList = new ArrayList<>();
        try {
            // A null landlordId also fails to parse, so UidList stays empty.
            req.UidList.add(Long.parseLong(landlordId));
        } catch (Exception e) {
            // An id that is no number asks for nobody; the page stays empty.
        }
        req.HouseId = houseId;
        mInteractor.getLandlordInfo(req, new BaseCallBack<LandlordInfoList>() {
            @Override
            public void onSuccess(LandlordInfoList response) {
                if (!isAttached()) {
                    return;
                }
                getView().hideLoading();
                // Only the first member is used. When the list is empty, nothing renders, but
                // loading has already been hidden.
                if (YouFangUtils.isNotEmpty(response.MemberInfoList)) {
                    render(response.MemberInfoList.get(0), houseId);
                }
            }

            @Override
            public void onError(Exception e) {
                if (isAttached()) {
                    getView().hideLoading();
                }
                handleError(e);
            }
        });
    }

    private void render(LandlordInfoList.MemberInfo info, long houseId) {
        getView().renderAvatarAndName(info.HeadImgUrl, info.NickName);
        getView().renderCertification(info);
        // Null tags become an empty list, so renderTags always gets a list.
        getView().renderTags(info.Tags == null ? new ArrayList<String>() : info.Tags);
        getView().renderIntro(info.Intro);
        getView().renderPersonalProfile(info.PersonalProfile);
        getView().renderAuthInfo(info.PhoneAuthType, info.IdAuthType);
        mOtherHouse = new ArrayList<>();
        if (info.OtherHouses != null) {
            for (OtherHouse house : info.OtherHouses) {
                // For example, houses 7, 9 and 12 with houseId 9 leave 7 and 12; the house the
                // page came from is dropped.
                if (house.HouseId != houseId) {
                    mOtherHouse.add(house);
                }
            }
        }
        getView().renderOtherHouses(mOtherHouse);
    }
}
