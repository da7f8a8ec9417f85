/*
 * Downloads and installs an update package as a single shared controller. start either installs a
 * cached package that FileUtil.checkApkUseful accepts for the requested version, or launches
 * DownloadTask, which builds a progress notification in onPreExecute, streams the file to the
 * cache directory in doInBackground and reports progress in 5% steps. The task's result leads to
 * finishDownload (install) or error (toast and delete), and both end in finish, which cancels the
 * task, removes the notification, clears the static ing flag and drops the singleton so the next
 * getInstance builds a new one.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velralio.common.utils.AppInfoUtil;
import com.velralio.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateControl {
	
	/**
	 * Static flag set when a download starts and cleared in finish(); while it is true, start only
	 * shows an "updating" toast.
	 */
	public static boolean ing = false;
	
	private static UpdateControl instance = null;
	
	private Context context;
	private Activity activity;
	
	
	private int nmId = 100;
	
	private Notification  updateNotification = null;
	private NotificationManager updateNotificationManager = null;
	
	private String path = null;
	
	private AsyncTask<?, ?, ?> downloadTask = null;
	
	private int sysVersion = 0;
	
	private UpdateControl(){
		
	}
	/**
	 * The context and the cache path, <cacheDir>/elong.apk, are fixed by the first call after each
	 * finish(); later calls ignore their argument.
	 */
	public static UpdateControl getInstance(Context context){
		if(instance == null){
			instance = new UpdateControl();
			instance.context = context;
			instance.path = context.getCacheDir().getAbsolutePath()+"/"+"elong.apk";
		}
		return instance;
	}
	/**
	 * Writes through the static instance, which error() uses to show its toast on a live activity.
	 */
	public UpdateControl setActivity(Activity activity){
		instance.activity = activity;
		return instance;
	}
	public void start(String downloadUrl, int ver){
		if(ing){
			Toast.makeText(context, AppInfoUtil.getAppName(context)+"正在更新", Toast.LENGTH_LONG).show();
		}else {
			if(FileUtil.checkApkUseful(context, path, ver)) {
				// 用已存在的文件安装
				FileUtil.installAPK(context, path);
				
			} else {
				// 创建通知;下载
				ing = true;
				// ing is set before execute, so a second start call made while this download runs
				// is refused.
				downloadTask = new DownloadTask().execute(new String[] { downloadUrl });
			}
		}
	}
	private void initNotification(){
		updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// 通知渠道适配
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelName = "下载通知";
			String channelDescription = "下载进度提示";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			final String CHANNEL_ID = "channel_download";
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, channelName, importance);
			mChannel.setDescription(channelDescription);
			mChannel.enableVibration(false);
			mChannel.setVibrationPattern(new long[]{0});
			updateNotificationManager.createNotificationChannel(mChannel);
		}
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.update_notification);
		// The icon depends on whether the running package is com.dp.android.elong.
		if(AppInfoUtil.getPkgName(context).equals("com.dp.android.elong")) {
			contentView.setImageViewResource(R.id.update_imageview, R.drawable.icon_travel);
		} else {
			contentView.setImageViewResource(R.id.update_imageview, R.drawable.icon_hotel);
		}
		contentView.setProgressBar(R.id.update_progressbar, 100, 0, false);
		contentView.setTextViewText(R.id.update_textview, AppInfoUtil.getAppName(context)+"正在更新0%");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context,"channel_download");
		builder.setCustomContentView(contentView);
		builder.setSmallIcon(R.drawable.update_icon);
		builder.setContent(contentView);
		builder.setTicker(AppInfoUtil.getAppName(context)+"开始更新");
		builder.setPriority(Notification.PRIORITY_HIGH);
		updateNotification = builder.build();
		// sysVersion is set here, in onPreExecute, before doInBackground reads it to choose
		// timeouts and whether to publish progress.
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		
		updateNotificationManager.notify(nmId, updateNotification);
	}
	private void setProgress(int progress){
		// The same notification object is changed and posted again under nmId, so it replaces the
		// earlier one instead of adding another.
		updateNotification.contentView.setTextViewText(R.id.update_textview,AppInfoUtil.getAppName(context)+"正在更新"+progress+"%");
		updateNotification.contentView.setProgressBar(R.id.update_progressbar,100,progress,false);
		updateNotificationManager.notify(nmId, updateNotification);
	}
	
	private void finishDownload(){
		FileUtil.installAPK(context, path);
		finish();
	}
	private void error(){
		if(activity != null && !activity.isFinishing())
			Utils.showToast(activity, activity.getString(R.string.apk_download_error), true);
		else 
			Utils.showToast(context, context.getString(R.string.apk_download_error), true);
		// The partly written file is deleted so a later start does not find it in the cache.
		FileUtil.deleteFile(path);
		finish();
		
	}
	public void finish(){
		if(downloadTask != null && !downloadTask.isCancelled())
			downloadTask.cancel(true);
		if(updateNotificationManager != null)
			updateNotificationManager.cancel(nmId);
		ing = false;
		updateNotification = null;
		updateNotificationManager = null;
		// Clearing the singleton makes the next getInstance build a new controller with a new
		// context.
		instance = null;
		
	}
	
	
	private class DownloadTask extends AsyncTask<String, Integer, Boolean>{

		
		@Override
		protected void onPostExecute(Boolean result) {
			
			if(result){
				finishDownload();
				
			}else{
				error();
				
			}
		}
		@Override
		protected void onPreExecute() {
			initNotification();
			
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			
			setProgress(values[0]);
		}
		@Override
		protected Boolean doInBackground(String... params) {
			URL url = null;// 工作线程不能操作UI，在这里不能弹窗
			try {
				url = new URL(params[0]);
			} catch (MalformedURLException e) {
				return false;
			}
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				// Above API 10 the connect and read timeouts are 10 seconds each; otherwise they
				// are 50 seconds.
				if(sysVersion > 10){
					conn.setConnectTimeout(10*1000);
					conn.setReadTimeout(10*1000);
				}else{
					conn.setConnectTimeout(50*1000);
					conn.setReadTimeout(50*1000);
				}
				
				conn.connect();
				is = conn.getInputStream();
				File f = new File(path);
				// FileOutputStream truncates an existing file, so an old download at the path is
				// overwritten.
				f.createNewFile();
				fos = new FileOutputStream(f);
				
				// getContentLength returns -1 when the length is unknown; allLength > 0 then skips
				// progress reporting.
				int allLength = conn.getContentLength();
				int currentLength = 0;
				int currentPer = 0;
				byte[] temp = new byte[1024];
				int i = 0;
				while((i = is.read(temp))>0){
					fos.write(temp, 0, i);
					currentLength += i;
					if(sysVersion > 10 && allLength > 0){
						// For example, 1000 of 2000 bytes gives 50, which differs from currentPer
						// and is a multiple of 5, so it is published; values such as 51 to 54 are
						// not, and if a read jumps past a multiple of 5 that step is skipped.
						int per = (int)(((float)currentLength/allLength) *100);
						if(per != currentPer && per%5 == 0){
							currentPer = per;
							this.publishProgress(per);
						}
						
					}
				}
				fos.close();
				is.close();
				
				
			} catch (IOException e) {
				// Any I/O failure yields false, which onPostExecute turns into error().
				Log.v("guo", e.toString());
				return false;
			} finally {
				if(fos != null) try { fos.close(); } catch (IOException e) {}
				if(is != null) try { is.close(); } catch (IOException e) {}
				if(conn != null) conn.disconnect();
			}
			return true;
		}
	}
	
	

}
