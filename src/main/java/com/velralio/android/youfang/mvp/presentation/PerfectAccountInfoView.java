/*
 * Contract the profile presenter relies on. The view supplies the edited fields and the initially
 * loaded profile, and receives callbacks for rendering, no change, and the save outcome.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.youfang.mvp.data.repository.account.entity.SaveMemberInfoReq;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface PerfectAccountInfoView extends BaseView{
    void renderMemberInfo(GetMemberInfoResp getMemberInfroResp);
    String getNickName();
    String getBirthday();
    int getSex();
    String getIntro();
    void noAccountInfoModified();
    void onSaveNewInfoSuccess(SaveMemberInfoReq req);
    void onSaveNewInfoFail();
    GetMemberInfoResp getInitGetMemberInfo();
}
