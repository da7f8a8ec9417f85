package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo;

/**
 * 房源详情图片（ImageUrl、ImageDesc）
 */
public class DetailHouseImage extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDetailHouseImage {
}
