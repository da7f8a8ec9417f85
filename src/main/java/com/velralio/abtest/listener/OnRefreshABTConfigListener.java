/*
 * Called after the A/B test config has been refreshed successfully.
 */
package com.velralio.abtest.listener;

/**
 * abt配置刷新成功的回调
 */
public interface OnRefreshABTConfigListener {

	void onRefreshSuccess();
}
