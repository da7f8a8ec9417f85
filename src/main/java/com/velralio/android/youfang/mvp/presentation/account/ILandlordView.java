/*
 * Declares what the landlord page draws, one call for each part, on top of BaseView's loading and
 * error calls. LandlordPagePresenter calls renderTitle before its request and the other methods
 * once the landlord's data arrives.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface ILandlordView extends BaseView {

    void renderTitle();

    void renderAvatarAndName(String headImageUrl, String nickName);

    void renderCertification(LandlordInfoList.MemberInfo memberInfo);

    void renderTags(List<String> tags);

    void renderIntro(String intro);

    void renderPersonalProfile(PersonalProfile personalProfile);

    /**
     * Receives the raw phone and id auth type numbers, not ready-made labels.
     */
    void renderAuthInfo(int phoneAuthType, int idAuthType);

    void renderOtherHouses(List<OtherHouse> otherHouses);
}
