/*
 * Batch member reply. A Uid absent from the map yields null from get, so callers should check each
 * lookup.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;

import java.util.Map;

/**
 * The members asked for, keyed by Uid.
 */
public class GetMemberInfoListResponse extends BaseResp {

	public Map<Long, GetMemberInfoResp> MemberInfoList;
}
