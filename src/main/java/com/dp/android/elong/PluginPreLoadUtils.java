/*
 * Counts plugin preload completions and reports success once the count reaches PLUGIN_COUNT, six
 * by default; both methods lock the class, and homeLoadSuc is a separate volatile flag.
 */
package com.dp.android.elong;

import java.util.concurrent.atomic.AtomicInteger;

public class PluginPreLoadUtils {

	public static volatile boolean homeLoadSuc = false;
	
	/// 预加载插件
	public static volatile int PLUGIN_COUNT = 6;
	public static AtomicInteger pluginLoadData = new AtomicInteger();  // 记录插件加载的数量
	public static synchronized void loadSuccess(){
		pluginLoadData.incrementAndGet(); 
	}
	
	/// 是否所有插件都已加载完成
	public static synchronized boolean isAllPluginLoadingSuccess(){
		int count = pluginLoadData.get();
		return count >= PLUGIN_COUNT;
	}
}
