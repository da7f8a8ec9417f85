/*
 * Each of the four request outcomes is a separate callback: onSuccess receives the typed result,
 * while cancellation, error and business error carry no data.
 */
package com.velralio.order.inter;

/**
 * 网络请求结果回调监听
 */
public interface ITERequestListener {
    <T> void onSuccess(T res);
    void onCanceled();
    void onError();
    void onBizError();
}
