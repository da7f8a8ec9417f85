package com.velralio.android.youfang.mvp.presentation.orderdetails;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

/**
 * What both order detail screens show: the status header, the deadline prompt and the end of a
 * pull-to-refresh.
 */
public interface OrderDetailView extends BaseView {

    void renderOrderStatus(String orderId, String statusDesc);

    void setPromptVisible(boolean visible);

    /**
     * @param countTime the time left, e.g. "1小时2分钟5秒"
     */
    void renderPrompt(String countTime);

    void onRefreshComplete();
}
