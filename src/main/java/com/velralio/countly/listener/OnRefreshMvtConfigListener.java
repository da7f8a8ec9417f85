/*
 * MVTConfig.setmMvtConfig calls this right after it stores a new config.
 */
package com.velralio.countly.listener;

/**
 * mvt配置刷新成功的回调
 */
public interface OnRefreshMvtConfigListener {

	void onRefreshSuccess();
}
