package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

/**
 * 房源描述、周边、对房客的要求、预订须知
 */
public class ExtendedDescription extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewExtendedDescription {
}
