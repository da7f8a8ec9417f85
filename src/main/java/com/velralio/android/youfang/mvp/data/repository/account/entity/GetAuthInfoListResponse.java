/*
 * Reply whose VerifyClosingInfos list holds the settlement identity entries, in addition to the
 * BaseResp fields.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.AuthClosingInfo;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetAuthInfoListResponse extends BaseResp {

	public List<AuthClosingInfo> VerifyClosingInfos;
}
