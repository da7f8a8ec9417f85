/*
 * Starts and cancels plugin update downloads through PluginDownloadManager, taking the URL and md5
 * from a cloud command when one is given and from the plugin record otherwise. Start and cancel
 * choose the md5 the same way, so a cancel finds the task its start queued. After a successful
 * download it rescans the unpacked files through the cloud manager, clears the stored record's
 * update flag and writes it back, and only then tells the caller's listener.
 */
package com.velralio.cloud.version;

import android.content.Context;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.download.work.PluginDownloadManager;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.DownloadMiddleListener;
import com.velralio.cloud.listener.StartDownloadListener;

import java.io.File;

/**
 * 插件更新：按云控命令(或插件记录)的地址与md5下载并解压到插件目录，成功后刷新插件表
 */
public class CloudVersionManager {

	/**
	 * Created once. The cloud manager from the first getInstance call is kept, and the context
	 * argument is not used.
	 */
	private static CloudVersionManager instance;
	private ElongCloudManager cloudManager;

	private CloudVersionManager(ElongCloudManager cloudManager) {
		this.cloudManager = cloudManager;
	}

	public static synchronized CloudVersionManager getInstance(Context context, ElongCloudManager cloudManager) {
		if (instance == null) {
			instance = new CloudVersionManager(cloudManager);
		}
		return instance;
	}

	public void startDownload(final StartDownloadListener downloadListener, final PluginInfo pluginInfo,
			CloudInfo cloudInfo, Context context) {
		String url = pluginInfo.getUpdateUrl();
		String md5 = pluginInfo.getMd5();
		// A command with an action parameter overrides both values, and its commandInfo becomes
		// the URL.
		if (cloudInfo != null && cloudInfo.getActionParam() != null) {
			url = cloudInfo.getActionParam().getCommandInfo();
			md5 = cloudInfo.getActionParam().getMd5();
		}
		// The queue's answer is not checked. If a download with the same md5 is still pending,
		// this call adds nothing and downloadListener receives no callback from it.
		PluginDownloadManager.newInstance().downloadPlugin(context, url, md5, pluginInfo.getName(), true,
				new DownloadMiddleListener() {
					@Override
					public void progressChange(int progress) {
						if (downloadListener != null) {
							downloadListener.progressChange(progress);
						}
					}

					@Override
					public void onDownloadComplete(String path, String packageName, boolean isSucceed) {
						// Only a successful download with a path touches the plugin table; a
						// failure still reaches the listener below.
						if (isSucceed && path != null) {
							// The unpacked apk carries the new version; reading it updates the record.
							cloudManager.findAllAPKFile(new File(path));
							PluginInfo stored = cloudManager.findPluginInfoByPackageName(pluginInfo.getName());
							if (stored != null) {
								stored.setIsNeedUpdate(false);
								ElongCloudManager.pluginDAO.addPluginInfo(stored);
							}
						}
						if (downloadListener != null) {
							// The middle listener gives the path before the package name, so the
							// arguments are swapped here to match StartDownloadListener's order.
							downloadListener.onDownloadComplete(packageName, path, isSucceed);
						}
					}
				});
	}

	public void cancelDownload(CancelDownloadListener cancelDownloadListener, PluginInfo pluginInfo,
			CloudInfo cloudInfo) {
		// pluginInfo must be non-null, since its md5 is read first.
		String md5 = pluginInfo.getMd5();
		if (cloudInfo != null && cloudInfo.getActionParam() != null) {
			md5 = cloudInfo.getActionParam().getMd5();
		}
		PluginDownloadManager.newInstance().cancelTask(md5, cancelDownloadListener);
	}
}
