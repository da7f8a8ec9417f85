/*
 * Resolves a cached RN business configuration and uses it to launch RN screens or their web
 * fallbacks. getBusinessConfig loads the config once, from the remote extend params or else the
 * bundled asset, and keeps it in a static field that getAllBiz, getBackupUrl and toBackupH5 read
 * through it. toNewRN, toRN and toRNForResult build plugin intents through Mantis and share the
 * static lastToRN timestamp, so each call among them within 3000 ms of the last accepted launch is
 * dropped.
 */
package com.velralio.utils.rnbizconfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.cloud.ElongCloudManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RN相关业务的工具类
 * 
 *
 */
public class RNBusinessConfigUtils {

	/**
	 * Set on the first successful parse and returned from then on; if loading fails it stays null,
	 * so the next call tries again.
	 */
	private static RNBusinessConfig businessConfig;

	/**
	 * 获取最新的RN业务配置
	 * 
	 * @param paramContext
	 * @return
	 */
	public static RNBusinessConfig getBusinessConfig(Context paramContext) {

		Context applicationContext = paramContext.getApplicationContext();
		if (businessConfig != null) {

			return businessConfig;
		} else {

			// The remote extend params take precedence. The bundled asset is read only when they
			// come back null, empty or unparseable.
			String bizCfg = ElongCloudManager.getInstance(applicationContext).getExtendParams(29, 9);
			// Only a non-empty string is parsed, and a parse exception falls through to the asset
			// block below instead of returning.
			if (!TextUtils.isEmpty(bizCfg)) {

				try {
					businessConfig = JSON.parseObject(bizCfg, RNBusinessConfig.class);
					return businessConfig;
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			{

				InputStream inputStream = null;
				try {

					// Any failure opening, reading or parsing the asset returns null and leaves
					// businessConfig unset.
					inputStream = applicationContext.getAssets().open("rn_business_config.json");
					bizCfg = RNBusinessConfigUtils.toString(inputStream);
					businessConfig = JSON.parseObject(bizCfg, RNBusinessConfig.class);
					return businessConfig;
				}

				catch (Exception exception) {

					exception.printStackTrace();
					return null;
				} finally {

					// toString has already closed this stream, so this is a second close on it.
					if (inputStream != null)
						try {
							inputStream.close();
						} catch (Exception e) {

							e.printStackTrace();
						}
				}
			}
		}
	}

	/**
	 * FRAMEWORK_MODULE always comes first, then the Biz keys in the map's iteration order, with no
	 * duplicate removal; e.g. keys hotel and myelong give [framework, hotel, myelong], and a
	 * missing config gives [framework].
	 */
	public static List<String> getAllBiz(Context context) {

		RNBusinessConfig bizCongig = getBusinessConfig(context);
		List<String> bizList = new ArrayList<String>();
		bizList.add(RNConstants.FRAMEWORK_MODULE);
		if (bizCongig != null) {

			Map<String, RNBusinessLineConfig> biz = bizCongig.Biz;
			if (biz != null) {

				for (String key : biz.keySet()) {

					bizList.add(key);
				}
			}
		}

		return bizList;
	}

	/**
	 * Returns the online field of the business line entry, or "" when the config, its Biz map or
	 * the entry is missing; a null online field comes back as null.
	 */
	public static String getBackupUrl(Context context, final String business) {

		RNBusinessConfig bizCongig = getBusinessConfig(context);
		if (bizCongig != null) {

			Map<String, RNBusinessLineConfig> biz = bizCongig.Biz;
			if (biz != null) {

				RNBusinessLineConfig bizLineConfig = biz.get(business);
				if (bizLineConfig != null) {

					return bizLineConfig.online;
				}
			}
		}

		return "";
	}

	/**
	 * 简单方式读取文件内容为字符串
	 * 
	 * @param inputStream
	 * @return
	 */
	public static String toString(InputStream inputStream) {
		// Reads 8 KB chunks until read returns -1, decoding each as UTF-8; a read error is printed
		// and the text gathered so far is returned, and the stream is closed in either case.
		StringBuffer content = new StringBuffer();
		byte[] buf = new byte[1024 * 8];
		int len = -1;

		try {
			while ((len = inputStream.read(buf)) != -1) {
				content.append(new String(buf, 0, len, "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return content.toString();
	}

	/**
	 * Returns null when building the intent throws, which includes getPluginMainIntent returning
	 * null and the first putExtra failing.
	 */
	public static Intent getNewRNIntent(Context context, final String business, final boolean fromHomeTab,
			final Bundle initialProps) {

		Intent intent = null;
		try {
			intent = Mantis.getPluginMainIntent(context, RouteConfig.RNActivity.getPackageName(), RouteConfig.RNActivity.getAction());
			intent.putExtra("business", business);
			intent.putExtra("fromHomeTab", fromHomeTab);
			if (initialProps != null) {

				intent.putExtra("initialProps", initialProps);
			}
		} catch (Exception e) {
			e.printStackTrace();
			intent = null;
		}
		return intent;
	}

	/**
	 * Time in ms of the last launch accepted by toNewRN, toRN or toRNForResult.
	 */
	private static long lastToRN = 0;

	/**
	 * 进入RN页面
	 * 
	 * @param context
	 * @param business 业务线路,根据此属性加载不同的bundle包
	 * @param fromHomeTab 是否来自首页TAB
	 * @param initialProps 加载RN页面的参数
	 */
	public static void toNewRN(final Context context, final String business, final boolean fromHomeTab, final Bundle initialProps) {
		
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastToRN < 3000) {

			return;
		}

		// Stored before the intent is built, so a launch that then fails still blocks the others;
		// e.g. accepted at 1000 ms, calls are dropped until 4000 ms.
		lastToRN = currentTime;

		Intent intent = getNewRNIntent(context, business, fromHomeTab, initialProps);
		if (intent != null) {

			context.startActivity(intent);
		}
        
	}

  /**
   * 进入RN页面
   * 
   * @param context
   * @param business 业务线路,根据此属性加载不同的bundle包
   * @param page 该业务独立bundle包中的子模块,如果bundle包中没有多模块,此处为null
   * @param params 进入模块的参数
   */
	public static void toRN(final Context context, final String business, final String page,
			final Map<String, String> params) {

		// RN最低兼容4.1+
		if (Build.VERSION.SDK_INT < 16) {

			// Returns without touching lastToRN, so the throttle is not started.
			return;
		}

		long currentTime = System.currentTimeMillis();
		if (currentTime - lastToRN < 3000) {

			return;
		}

		lastToRN = currentTime;

		try {
      Intent intent = Mantis.getPluginMainIntent(context, RouteConfig.RNMainActivity.getPackageName(), RouteConfig.RNMainActivity.getAction());
			intent.putExtra("business", business);
			// params are serialized to JSON only when page is non-empty; without a page both are
			// left out.
			if (!TextUtils.isEmpty(page)) {

				intent.putExtra("page", page);
				if (params != null) {

					String paramsStr = JSON.toJSONString(params);
					intent.putExtra("params", paramsStr);
				}
			}

			context.startActivity(intent);

		} catch (Exception e) {
			
			e.printStackTrace();
		}
	}

	/**
   * 进入回调RN页面
   * 
   * @param activity
   * @param business 业务线路,根据此属性加载不同的bundle包
   * @param page 该业务独立bundle包中的子模块,如果bundle包中没有多模块,此处为null
   * @param params 进入模块的参数
   */
  public static void toRNForResult(final Activity activity, final String business, final String page,
      final Map<String, String> params, int activityFlag) {

    // RN最低兼容4.1+
    if (Build.VERSION.SDK_INT < 16) {

      return;
    }

    long currentTime = System.currentTimeMillis();
    if (currentTime - lastToRN < 3000) {

      return;
    }

    lastToRN = currentTime;

    try {

      Intent intent = Mantis.getPluginMainIntent(activity, RouteConfig.RNMainActivity.getPackageName(), RouteConfig.RNMainActivity.getAction());
      intent.putExtra("business", business);
      if (!TextUtils.isEmpty(page)) {

        intent.putExtra("page", page);
        if (params != null) {

          String paramsStr = JSON.toJSONString(params);
          intent.putExtra("params", paramsStr);
        }
      }

      // activityFlag is the request code the caller sees in onActivityResult.
      activity.startActivityForResult(intent, activityFlag);
    } catch (Exception e) {
      
      e.printStackTrace();
    }
  }
	
	
	/**
	 * 进入对应RN业务h5页面
	 * 
	 * @param context
	 * @param business
	 * @param page
	 * @param params
	 */
	public static void toBackupH5(final Context context, final String business, final String page,
			final Map<String, String> params) {

		String url = getBackupUrl(context, business);
		if (TextUtils.isEmpty(url)) {

			Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
		} else {

			if (!TextUtils.isEmpty(page)) {

				if (params != null) {

					// Pairs are joined as key=value with & and the trailing & is cut; e.g. url u,
					// page detail, params {id=1} gives u#detail?id=1, while an empty map leaves
					// the url without the page fragment.
					StringBuffer sb = new StringBuffer();
					for (Map.Entry<String, String> entry : params.entrySet()) {

						sb.append(entry.getKey() + "=" + entry.getValue() + "&");
					}

					if (sb.length() > 0) {

						String paramsStr = sb.substring(0, sb.length() - 1);
						url += "#" + page + "?" + paramsStr;
					}
				} else {

					url += "#" + page;
				}
			}

			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("isNeedHead", false);
			context.startActivity(intent);
		}
	}
}
