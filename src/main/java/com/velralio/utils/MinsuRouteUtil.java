/*
 * Builds route URLs by appending fixed paths and raw parameter values to
 * CommonConstants.Server.getMinsuServer(). Parameters are concatenated without URL encoding.
 */
package com.velralio.utils;

import com.velralio.common.config.CommonConstants;

public class MinsuRouteUtil {
    private static final String orderDetailUrl = "/orderDetail?gorderId=";
    private static final String orderList = "/orderList?";
    private static final String addCommont = "/addComment?";
    private static final String chat = "/chat?";
    public static String getOrderDetail(String gorderId) {
        return CommonConstants.Server.getMinsuServer() + orderDetailUrl + gorderId + "&from=el_all_order";

    }

    /**
     * senderId comes from the "minsuUserId" preference through ElongPrefUtil.
     */
    public static String getMinsuChat(String collectId) {
        return CommonConstants.Server.getMinsuServer() + chat + "senderId=" + getUserId() + "&collectId=" + collectId;

    }

    private static String getUserId() {
        return ElongPrefUtil.getString("minsuUserId");
    }
}
