/*
 * Resolves routes for plugin pages and checks which page is on screen. It builds an Intent for a
 * plugin page or a broadcast action, and it checks whether a named activity is currently on top
 * within this app. The intent builders log any failure and rethrow it as
 * PackageManager.NameNotFoundException, so callers handle one checked type.
 */
package com.dp.android.elong.mantis;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.common.route.AppPageRouter;
import com.velralio.common.route.RouteCenter;
import com.velralio.mobile.plugin.hr.ActivityStackManager;

import java.util.List;

/**
 * 路由中心接口类
 */
public class Mantis extends RouteCenter {

	/**
	 * On failure the new exception's message carries the host, the action and the original stack
	 * trace.
	 */
	public static Intent getPluginIntent(Context context,String namespace, String action) throws PackageManager.NameNotFoundException {
		try {
			return AppPageRouter.getAppIntent(namespace,action);
		} catch (Exception e) {
			PackageManager.NameNotFoundException ex = new PackageManager.NameNotFoundException("getPluginIntent [host="+namespace+",action="+action
					+"]" + " exception:\n"
					+ LogWriter.getStackTrace(e));
			LogWriter.logException("Mantis", 0,ex);
			throw ex;
		}
	}


	public static Intent getBroadcastIntent(Context context,String namespace, String action) throws PackageManager.NameNotFoundException {
		try {
			// Only the action string goes into the Intent; namespace and context are not read.
			return new Intent(action);
		} catch (Exception e) {
			PackageManager.NameNotFoundException ex = new PackageManager.NameNotFoundException("getBroadcastIntent [pkg="+namespace+",action="+action
					+"]" + " exception:\n"
					+ LogWriter.getStackTrace(e));
			LogWriter.logException("Mantis", 0,ex);
			throw ex;
		}
	}

	public static boolean isIntentPluginOnTop(Context context,String host,String action){
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// At most five running tasks are inspected.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(5);
		if(taskList==null){
			return false;
		}
		for(ActivityManager.RunningTaskInfo taskInfo:taskList){
			if(taskInfo==null||taskInfo.topActivity==null){
				continue;
			}
			String topPkg=taskInfo.topActivity.getPackageName();
			// Tasks whose top activity belongs to another package are skipped.
			if(!topPkg.equals(context.getPackageName())){
				continue;
			}
			if(ActivityStackManager.getInstance().getTopActInfo()!=null){
				String topClass=ActivityStackManager.getInstance().getTopActInfo().name;
				// action must equal the full activity class name recorded by ActivityStackManager
				// for this to match.
				if(action.equals(topClass)){
					return true;
				}
			}
		}
		return false;
	}
}
