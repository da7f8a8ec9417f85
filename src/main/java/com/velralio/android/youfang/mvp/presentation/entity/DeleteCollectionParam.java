package com.velralio.android.youfang.mvp.presentation.entity;

import com.velralio.android.youfang.mvp.data.repository.collections.DeleteCollectionReq;

/**
 * 取消收藏一个房源
 */
public class DeleteCollectionParam extends DeleteCollectionReq {
}
