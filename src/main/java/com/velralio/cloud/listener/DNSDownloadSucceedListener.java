/*
 * Single-method callback that hands over the new configuration as one JSON string.
 */
package com.velralio.cloud.listener;

/**
 * 收到新的域名IP配置时回调，参数为配置JSON
 */
public interface DNSDownloadSucceedListener {
	void onLoadSucceed(String dnsConfig);
}
