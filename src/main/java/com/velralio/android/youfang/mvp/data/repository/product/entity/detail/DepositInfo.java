package com.velralio.android.youfang.mvp.data.repository.product.entity.detail;

/**
 * 押金（Amount、Description、PaymentType："1" 线上）
 */
public class DepositInfo extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewDepositInfo {
}
