package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.facility;

/**
 * 一项设施。FacilityTypeCode 1 房间设施，2 房间公共设施，3 公共区域设施。
 */
public class Facilities extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewFacilities {
}
