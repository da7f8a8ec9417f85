package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

/**
 * 房源位置（地址、商圈、区、城市、坐标）
 */
public class LocationInfo extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewLocationInfo {
}
