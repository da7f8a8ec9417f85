package com.velralio.android.youfang.mvp.data.repository.product.entity.collection;

import com.velralio.android.youfang.mvp.data.repository.collections.GetHouseCollectionResponse;

/**
 * 收藏列表（与收藏页读取的应答相同）
 */
public class CollectionListResp extends GetHouseCollectionResponse {
}
