package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

/**
 * 营销标签（Title、Contents）
 */
public class SalesTagInfo extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewSalesTagInfo {
}
