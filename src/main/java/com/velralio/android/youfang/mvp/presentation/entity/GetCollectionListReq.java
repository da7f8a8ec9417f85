package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionReq;

/**
 * 收藏列表请求（UserId、PageIndex、PageSize）
 */
public class GetCollectionListReq extends GetHouseCollectionReq {
}
