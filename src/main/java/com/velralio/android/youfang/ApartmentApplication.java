/*
 * Sets up the app's process-wide services when Android creates the application. onCreate stores
 * the instance, loads server settings from a raw resource and derives the base URL that the
 * network layer uses later. It then starts monitoring, location, map, toast, image loading,
 * account, networking, analytics, statistics and payment components in a fixed sequence. The
 * static instance is what getInstance hands to other callers.
 */
package com.velralio.android.youfang;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.velralio.android.youfang.account.Account;
import com.velralio.android.youfang.payment.PaymentManager;
import com.velralio.android.youfang.util.LocationHelper;
import com.velralio.android.youfang.util.AssetFileReader;
import com.velralio.android.youfang.util.ToastUtils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.lps.countly.LpsStatistics;
import com.velralio.lps.countly.config.LpsConfig;
import com.velralio.mobile.countly.StatisticsManager;
import com.velralio.mobile.countly.support.StatisticsConfig;
import com.networkbench.agent.impl.NBSAppAgent;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.thirdparty.analytics.agent.core.AnalyticsAgent;
import com.thirdparty.analytics.agent.core.AnalyticsSetup;
import com.thirdparty.analytics.agent.core.options.AnalyticsOptions;

public class ApartmentApplication extends Application {
	
    /**
     * Set by onCreate so the running application can be reached statically.
     */
    private static ApartmentApplication instance;
    
    /**
     * Returns the stored instance, constructing a new one only if onCreate has not stored one yet.
     */
    public static ApartmentApplication getInstance() {
		if (instance == null) {
			instance = new ApartmentApplication();
		}
		return instance;
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any init call, so components given instance, or calling getInstance, see
		// the live application.
		instance = this;
		ApiConfig.init(instance, R.raw.server_online);
		// Read only after ApiConfig.init has loaded R.raw.server_online; the value is passed to
		// NetConfig further down.
		String baseUrl = ApiConfig.getServerUrl(instance, false);
		// networkbench
		NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(instance);
		LocationHelper.getInstance().init(instance);
		SDKInitializer.initialize(instance);
		ToastUtils.init(instance);
		
		// Memory cache holds 10 * 1024 * 1024 = 10,485,760 bytes, and the disk cache holds 50 MB
		// across at most 100 MD5-named files. Three threads run at priority NORM_PRIORITY - 2,
		// which is 3, and LIFO loads the most recent requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(new LRULimitedMemoryCache(10 * 1024 * 1024))
				.memoryCacheSize(10 * 1024 * 1024)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		
		Account.init(instance);
		
		AssetFileReader.init();
		// NetConfig.init runs before its server URL, gzip encoding and request handler are set.
		NetConfig.init(this);
		NetConfig.setServerUrl(baseUrl);
		NetConfig.setContentEncoding("gzip");
		NetConfig.setRequestHandler(new ApartmentNetworkHandler(this));

	    configureAnalytics();
	    initCountly();
	    AnalyticsAgent.getInstance().init(this);
	    PaymentManager.init(instance);
	    initLpsCountly();
	}
	
	private void configureAnalytics() {
		AnalyticsOptions config = new AnalyticsOptions();
		config.debugMode = false;
		config.testMode = false;
		config.appKey = AppConstants.ANALYTICS_KEY;
		config.appId = AppConstants.ANALYTICS_ID;
		config.level = 3;
		AnalyticsSetup.configure(config);
	}
	
    private void initCountly() {
		StatisticsConfig countly = new StatisticsConfig(this, getString(R.string.app_name),
						  ApiConfig.baseUrl, "YOUR_COUNTLY_APP_KEY", new StatisticsCallback(this));
		countly.setDebug(false);
		countly.setLevel(3);
		StatisticsManager.init(countly);
	}
    
    private void initLpsCountly() {
    	// Joins the base URL and the service path into one endpoint string.
    	LpsConfig lpsConfig = new LpsConfig(this, ApiConfig.baseUrl + ApiConfig.servicePath, 1);
    	lpsConfig.setEnabled(true);
    	LpsStatistics.init(lpsConfig);
    }
    
}
