/*
 * Adds the Credentials flag to the preview landlord. As a primitive, it reads false when the key
 * is missing.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 房东信息。ConnectType 1 表示可直接拨打 ConnectInfo 中的电话。
 */
public class Landlord extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewLandlord {

    @JSONField(name = "Credentials")
    public boolean Credentials;
}
