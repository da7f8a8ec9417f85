package com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule;

/**
 * 预订与退订规则。BookingType 为位集：1 无需提前，2 最少提前天数，4 最多提前天数，8 每日预订时段。
 */
public class BookingCancelRule extends com.velralio.android.youfang.mvp.presentation.housepublish.preview.PreviewBookCancelRule {
}
