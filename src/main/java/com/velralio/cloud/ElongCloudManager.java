/*
 * Acts as a single shared entry point for the plugin cloud-control layer. It ties together the
 * plugin table, the stored-command table, a private SharedPreferences file and the version manager
 * that downloads plugins. getInstance must be called first with a non-null context, because the
 * constructor and all later calls read the static context and helpers it sets up. disposeCloudMes
 * takes each command in a server response and passes it on by command type: plugin switches, H5
 * redirects, hot-fix, skin, IP lists and stored settings. The ids of executed commands are kept in
 * preferences so that repeats are skipped. initEnvironment scans the local plugin folder and syncs
 * the plugin table with the APK versions found there.
 */
package com.velralio.cloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.cloud.db.dao.CloudOrderDAO;
import com.velralio.cloud.db.dao.PluginDAO;
import com.velralio.cloud.entity.CloudInfo;
import com.velralio.cloud.entity.ElongCloudResponse;
import com.velralio.cloud.entity.PluginInfo;
import com.velralio.cloud.homeskin.SkinManager;
import com.velralio.cloud.hotfix.HotFixManager;
import com.velralio.cloud.listener.CancelDownloadListener;
import com.velralio.cloud.listener.CloudDataChangeListener;
import com.velralio.cloud.listener.DNSDownloadSucceedListener;
import com.velralio.cloud.listener.StartDownloadListener;
import com.velralio.cloud.utils.FileUtils;
import com.velralio.cloud.utils.NetUtils;
import com.velralio.cloud.version.CloudVersionManager;
import com.velralio.packer.helper.PackerNg;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对于外界暴露的接口
 */
public class ElongCloudManager {

	/**
	 * TAG also names the SharedPreferences file opened in the constructor, so changing it points
	 * every preference read and write at a different store.
	 */
	private static final String TAG = "ElongCloudManager";

	/**
	 * 插件目录
	 */
	public static final String PLUGIN_INIT_PATH = "plugin";

	/**
	 * 是否需要提交插件的版本号,默认为true
	 */
	private static final String ISNEEDSENDPLUGINVERSION = "isNeedSendPluginVersion";

	
	/**
	 * Notified once at the end of each disposeCloudMes call, after every command in the response
	 * is handled, if it has been set.
	 */
	public CloudDataChangeListener m_changeListener;
	/**
	 * Receives the extendParams string of each type 7 command handled by disposeIPList.
	 */
	public DNSDownloadSucceedListener domainIPchangeListener;

	/**
	 * 依赖于Android的context
	 */
	private static Context mContext;

	/**
	 * 单例模式
	 */
	private static volatile ElongCloudManager cloudManager = null;

	/**
	 * 插件数据库操作
	 */
	public static PluginDAO pluginDAO;

	/**
	 * 业务指定下载或者更新的指令的数据库操作
	 */
	private static CloudOrderDAO cloudOrderDAO;


	/**
	 * SharedPreference 懒人操作类
	 */
	private static SharedPreferences cloudSp = null;

	/**
	 * 对于版本管理的类
	 */
	private static CloudVersionManager cloudVersionManager;

	/**
	 * Preference key for the executed command ids, kept as one comma-separated string such as
	 * "3,7,12"; saveCloudId appends to it and isNeedExecute searches it.
	 */
	private static final String ELONGCLOUDORDERIDS = "ElongCloudOrderIds";

	/**
	 * Maps cloud bizType codes to plugin package names; the codes are not contiguous, so a missing
	 * code such as 7 gives a null package name.
	 */
	public static Map<Integer, String> bizMap;

	/**
	 * Reads the static mContext, so getInstance must assign it before constructing; each shared
	 * static helper is created only if it is still null.
	 */
	private ElongCloudManager() {
		if (pluginDAO == null) {
			pluginDAO = new PluginDAO(mContext);
		}
		if (cloudOrderDAO == null) {
			cloudOrderDAO = new CloudOrderDAO(mContext);
		}
		if (cloudSp == null) {
			cloudSp = mContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		}
		if (cloudVersionManager == null) {
			cloudVersionManager = CloudVersionManager.getInstance(mContext, this);
		}
	}

	/**
	 * 储存更新的文件夹名字
	 */
	private static final String SAVEPLUGINPATH = "/savePluginPath";

	/**
	 * 判断是否需要更新存储的地址
	 */
	private static final String ISNEEDUPDATEPATH = "isneedupdatepath";

	/**
	 * 获取实例，context不能为空
	 */
	public static ElongCloudManager getInstance(Context context) {
		ElongCloudManager t = null;
		// Double-checked locking: the outer check skips the lock once an instance exists, the
		// inner check stops two threads both constructing, and the volatile field publishes the
		// reference.
		if (cloudManager == null) {
			synchronized (ElongCloudManager.class) {
				if (cloudManager == null) {
					// A null context is rejected only on first creation; later calls ignore the
					// argument and return the existing instance.
					if (context == null) {
						throw new NullPointerException("ElongCloudManager.getInstance() context is null !");
					}
					// The application context is stored so the static field does not hold on to an
					// Activity.
					mContext = context.getApplicationContext();
					t = new ElongCloudManager();
					cloudManager = t;
					initBiz();
				}
			}
		}

		return cloudManager;
	}
	
	public void setDataChangeListener(CloudDataChangeListener changeListener){
		this.m_changeListener = changeListener;
	}
	
	public void setDNSDownloadSucceedListener(DNSDownloadSucceedListener observer){
		this.domainIPchangeListener = observer;
	}


	public List<PluginInfo> listPlugins() {
		return pluginDAO.listPlugins();
	}


	public String listPluginVersions() {

		List<PluginInfo> listPluginInfos = pluginDAO.listPlugins();
		// Each plugin gives "name:version;", e.g. "com.velralio.android.hotel:5;". A null list gives
		// "".
		if (listPluginInfos == null) {
			return "";
		}
		StringBuffer sbf = new StringBuffer();
		for (PluginInfo pluginInfo : listPluginInfos) {
			sbf.append(pluginInfo.getName()).append(":").append(pluginInfo.getVersion()).append(";");
		}

		return sbf.toString();
	}

	/**
	 * Looks up the stored command by the plugin's orderId so the version manager receives the
	 * command that asked for this update.
	 */
	public void startDownload(StartDownloadListener downloadListener, PluginInfo pluginInfo) {
		CloudInfo cloudInfo = getCloudInfo(pluginInfo.getOrderId());
		cloudVersionManager.startDownload(downloadListener, pluginInfo, cloudInfo, mContext);
	}

	/**
	 * Overload for callers that already hold the CloudInfo, avoiding a second database lookup.
	 */
	private void startDownload(StartDownloadListener downloadListener, PluginInfo pluginInfo, CloudInfo cloudInfo) {
		cloudVersionManager.startDownload(downloadListener, pluginInfo, cloudInfo, mContext);
	}

	private void cancelDownload(CancelDownloadListener cancelDownloadListener, PluginInfo pluginInfo) {
		CloudInfo cloudInfo = getCloudInfo(pluginInfo.getOrderId());
		cloudVersionManager.cancelDownload(cancelDownloadListener, pluginInfo, cloudInfo);
	}

	public void initEnvironment() {
		File pluginPath = getPluginPath();
		findAllAPKFile(pluginPath);
	}

	/**
	 * Lives under the app's internal files directory and is created, with parents, on first use.
	 */
	public File getPluginPath() {
		File cacheDir = mContext.getFilesDir();
		File plugindir = new File(cacheDir, PLUGIN_INIT_PATH);
		if (!plugindir.exists()) {
			plugindir.mkdirs();
		}
		return plugindir;
	}

	/**
	 * 找到所有的Apk插件，然后初始化插件数据表
	 */
	public void findAllAPKFile(File path) {
		// Walks the tree recursively: files ending in ".apk" (case-insensitive) are inspected,
		// directories are descended, and other files are ignored.
		if (path.isFile()) {
			if (path.getName().toLowerCase().endsWith(".apk")) {
				String apk_path = path.getAbsolutePath();
				Log.v(TAG, "apk_path ==::" + apk_path);
				PackageManager pm = mContext.getPackageManager();
				// getPackageArchiveInfo returns null for a file that cannot be parsed as a
				// package, and such files are skipped.
				PackageInfo info = pm.getPackageArchiveInfo(apk_path, PackageManager.GET_ACTIVITIES);
				if (info != null) {
					PluginInfo pluginInfoTemp = initPluginInfo(info.versionCode, info.packageName);
					// The stored plugin path is the APK's parent directory, not the APK file
					// itself.
					String apk_dir = "";
					if (path.getParentFile() != null) {
						apk_dir = path.getParentFile().getAbsolutePath();
					}
					Log.v(TAG, "apk_dir ==::" + apk_dir);
					PluginInfo persitentInfo = pluginDAO.getPluginInfo(info.packageName);
					if (persitentInfo != null) {
						// Example: with version 5 stored, an archive of version 6 rewrites the
						// record with the new directory, version 4 deletes the whole folder
						// holding that APK, and an equal version 5 changes nothing.
						if (info.versionCode > persitentInfo.getVersion()) {
							// 如果要安装的版本号大于库里的版本号那么就改变路径
							pluginInfoTemp.setPath(apk_dir);
							pluginInfoTemp.setVersion(info.versionCode);
							pluginDAO.addPluginInfo(pluginInfoTemp);
							Log.v(TAG, "addPluginInfo ==::" + apk_path);
						} else if (info.versionCode < persitentInfo.getVersion()) {
							// 如果要安装的版本号小于库里的版本号那么就删除该插件所在的目录
							File parentFile = path.getParentFile();
							Log.v("chenang", "parentFile===" + parentFile.getAbsolutePath());
							FileUtils.deleteDir(parentFile);
						}
					} else {
						// First sighting of this package: a new record is stored with the
						// archive's version and directory.
						pluginInfoTemp.setPath(apk_dir);
						pluginInfoTemp.setVersion(info.versionCode);
						pluginDAO.addPluginInfo(pluginInfoTemp);
						Log.v(TAG, "addPluginInfo ==::" + apk_path);
					}
				}
			}
		} else {
			File[] listFiles = path.listFiles();
			// listFiles returns null for unreadable paths; null or empty ends this branch of the
			// walk.
			if (listFiles == null || listFiles.length <= 0) {
				return;
			}
			for (File temp : listFiles) {
				findAllAPKFile(temp);
			}
		}
	}

	/**
	 * Filled once by getInstance; findPluginInfoByBizType and the placeholder paths in the command
	 * handlers rely on it.
	 */
	private static void initBiz() {
		bizMap = new HashMap<Integer, String>();
		bizMap.put(0, "com.velralio.android.home");
		bizMap.put(1, "com.velralio.android.hotel");
		bizMap.put(2, "com.velralio.android.flight");
		bizMap.put(3, "com.velralio.android.group");
		bizMap.put(4, "com.velralio.android.apartment");
		bizMap.put(5, "com.velralio.android.railway");
		bizMap.put(6, "com.velralio.android.car");
		bizMap.put(8, "com.velralio.android.packinglist");
		bizMap.put(9, "com.velralio.android.travelling");
		bizMap.put(10, "com.velralio.android.local");
		bizMap.put(11, "com.velralio.android.bus");
		bizMap.put(12, "com.velralio.android.myelong");
		bizMap.put(13, "com.velralio.android.globalhotel");
		bizMap.put(14, "com.velralio.android.customer");
		bizMap.put(15, "com.velralio.android.specialhouse");
		bizMap.put(20, "com.velralio.android.iplist");
		bizMap.put(17, "com.velralio.android.promotion");
		bizMap.put(21, "com.velralio.android.tickets");
		bizMap.put(25, "com.velralio.android.vr");
		bizMap.put(26, "com.velralio.android.findhotel");
		bizMap.put(27, "com.velralio.android.hybrid.railway");
		bizMap.put(28, "com.velralio.android.echat");
		bizMap.put(29, "com.velralio.android.rn");
		bizMap.put(33, "com.velralio.android.savior");
	}

	/**
	 * 处理云控下发的命令
	 */
	public void disposeCloudMes(ElongCloudResponse cloudResponse) {
		List<CloudInfo> cloudInfos = cloudResponse.getCloudInfos();
		for (int i = 0; i < cloudInfos.size(); i++) {
			CloudInfo cloudIfno = cloudInfos.get(i);
			int id = cloudIfno.getOrderId();
			// Looks the id up in the executed-id list in preferences.
			boolean isNeedExecute = isNeedExecute(id);
			// Types 2, 3 and 4 run on every response whatever the stored ids say, and the check
			// below keeps them out of the saved list.
			if (cloudIfno.getCommandType() == 2 || cloudIfno.getCommandType() == 3|| cloudIfno.getCommandType() == 4) {
				isNeedExecute = true;
			}
			if (isNeedExecute) {
				switch (cloudIfno.getCommandType()) {
				case 1:
					disposeSwitch(cloudIfno);
					break;
				case 2:
					// The hot-fix check is skipped for one specific PackerNg channel; types 2 and
					// 3 are handled the same way.
					String channel = PackerNg.getChannel();
					if(!"mandroidhotel07".equals(channel)){
						HotFixManager.getInstance().checkParam(mContext, cloudIfno);
					}
					break;
				case 3:
					String channel1 = PackerNg.getChannel();
					if(!"mandroidhotel07".equals(channel1)){
						HotFixManager.getInstance().checkParam(mContext, cloudIfno);
					}
					break;
				case 4:
					SkinManager.getInstance(mContext).setSkinCloudInfo(cloudIfno);
					break;
				case 5:
					changeBizGoH5(cloudIfno);
					break;
				case 6:
					changeBizGoNative(cloudIfno);
					break;
				case 7:
					disposeIPList(cloudIfno);
					break;
				// Types 8, 9 and 12 are only stored; getHybridInfo and getExtendParams read them
				// back later.
				case 8:
					addNormalCloudInfo(cloudIfno);
					break;
				case 9:
					addNormalCloudInfo(cloudIfno);
					break;
				case 12:
					addNormalCloudInfo(cloudIfno);
					break;
				}
				// 记录已执行的命令id，避免重复执行
				if (cloudIfno.getCommandType() != 2&&cloudIfno.getCommandType() != 3&&cloudIfno.getCommandType() != 4) {
					// Ids of other types are recorded even when no case matched, so a command of
					// an unhandled type is still marked as done.
					saveCloudId(id);
				}
			}
		}
		// Fires even when the list was empty or every command was skipped.
		if(m_changeListener!=null){
			m_changeListener.onDataChange();
		}
	}

	private void addNormalCloudInfo(CloudInfo cloudIfno) {
		cloudOrderDAO.addNormalCloudInfo(cloudIfno);

	}
	
	/**
	 * Reads the stored type 8 command for this biz code and returns its commandInfo, or null if
	 * there is no record or it has no action param.
	 */
	public String getHybridInfo(int bizCode){
		CloudInfo hybridInfo = cloudOrderDAO.getNormalCloudInfo(bizCode, 8);
		if(hybridInfo!=null&&hybridInfo.getActionParam()!=null){
			return hybridInfo.getActionParam().getCommandInfo();
		}else{
			return null;
		}
	}
	
	/**
	 * Like getHybridInfo but for any action type, returning extendParams instead of commandInfo.
	 */
	public String getExtendParams(int bizCode,int actionType){
		CloudInfo hybridInfo = cloudOrderDAO.getNormalCloudInfo(bizCode, actionType);
		if(hybridInfo!=null&&hybridInfo.getActionParam()!=null){
			return hybridInfo.getActionParam().getExtendParams();
		}else{
			return null;
		}
	}
	
	/**
	 * Biz code 20 maps to the iplist package in bizMap, and 7 is the command type that
	 * disposeIPList stores.
	 */
	public String getDNSConfig(){
		return getExtendParams(20, 7);
	}

	/**
	 * Unlike changeBizGoH5, no placeholder record is created; the command is dropped with a
	 * warning when the plugin is unknown.
	 */
	private void changeBizGoNative(CloudInfo cloudIfno) {
		PluginInfo pluginInfo = findPluginInfoByBizType(cloudIfno);
		if (pluginInfo == null) {
			Log.w(TAG, "plugin not find bizType==" + cloudIfno.getBizType());
			return;
		}
		pluginInfo.setIsGoH5(false);
		pluginInfo.setGoH5Url(null);
		pluginDAO.addPluginInfo(pluginInfo);
	}

	/**
	 * 处理域名相关的
	 * 
	 * @param cloudIfno
	 */
	private void disposeIPList(CloudInfo cloudIfno) {
		// Stored before the listener runs, so a listener that calls getDNSConfig on this thread
		// reads the new value; the command must carry an action param.
		cloudOrderDAO.addNormalCloudInfo(cloudIfno);
		if(domainIPchangeListener!=null){
			domainIPchangeListener.onLoadSucceed(cloudIfno.getActionParam().getExtendParams());
		}

	}

	/**
	 * 通过id去获取云控信息
	 * 
	 * @param orderId
	 */
	public CloudInfo getCloudInfo(int orderId) {
		return cloudOrderDAO.getCloudInfo(orderId);
	}

	/**
	 * Returns null when the package has no record.
	 */
	public String getPluginPath(String packageName) {
		PluginInfo pluginInfo = pluginDAO.getPluginInfo(packageName);
		return pluginInfo != null ? pluginInfo.getPath() : null;
	}

	/**
	 * Returns -1 when the package is unknown, which is distinct from the version 0 that
	 * initPluginInfo gives placeholder records.
	 */
	public int getPluginCode(String packageName) {
		PluginInfo pluginInfo = pluginDAO.getPluginInfo(packageName);
		return pluginInfo != null ? pluginInfo.getVersion() : -1;
	}

	/**
	 * When no record exists, a version-0 placeholder is created so the redirect URL taken from
	 * commandInfo is kept before the plugin is installed.
	 */
	private void changeBizGoH5(CloudInfo cloudIfno) {
		PluginInfo pluginInfo = findPluginInfoByBizType(cloudIfno);
		if (pluginInfo == null) {
			int bizType = cloudIfno.getBizType();
			String packageName = bizMap.get(bizType);
			pluginInfo = initPluginInfo(0, packageName);
			Log.w(TAG, "plugin not find bizType==" + cloudIfno.getBizType());
		}
		pluginInfo.setIsGoH5(true);
		pluginInfo.setGoH5Url(cloudIfno.getActionParam().getCommandInfo());
		pluginDAO.addPluginInfo(pluginInfo);
	}

	/**
	 * Example: with version 5 installed, dataVersion 5 returns early and dataVersion 6 goes on; a
	 * missing plugin gets a version-0 placeholder and skips the comparison.
	 */
	private void changeBizUpdate(CloudInfo cloudIfno) {
		PluginInfo pluginInfo = findPluginInfoByBizType(cloudIfno);

		if (pluginInfo == null) {
			int bizType = cloudIfno.getBizType();
			String packageName = bizMap.get(bizType);
			pluginInfo = initPluginInfo(0, packageName);
			Log.w(TAG, "plugin not find bizType==" + cloudIfno.getBizType());
		} else {
			Log.v("chenang", "pluginInfo.getVersion()==" + pluginInfo.getVersion() + "cloudInfo.getActionParam().getDataVersion()"
					+ cloudIfno.getActionParam().getDataVersion());
			if (pluginInfo.getVersion() >= cloudIfno.getActionParam().getDataVersion()) {
				// 如果当前版本不低于下发的版本，那么就认为不需要更新
				Log.v(TAG, "plugin is don't need to be updated! name:" + pluginInfo.getName());
				return;
			}
		}
		pluginInfo.setUpdateUrl(cloudIfno.getActionParam().getCommandInfo());
		pluginInfo.setOrderId(cloudIfno.getOrderId());
		// Network type 1 is handled as Wi-Fi, where every business downloads at once.
		int networkType = NetUtils.getNetworkType(mContext);
		// wifi 情况下及时更新
		if (networkType == 1) {
			startDownload(null, pluginInfo, cloudIfno);
			pluginDAO.addPluginInfo(pluginInfo);
			cloudOrderDAO.addCloudInfo(cloudIfno);

		} else {
			// On other networks the flag is set; the first group of biz codes still downloads now,
			// the second group is only stored, and codes in neither group are not saved at all.
			pluginInfo.setIsNeedUpdate(true);
			switch (cloudIfno.getBizType()) {
			case 0:
			case 12:
			case 14:
			case 17:
			case 25:
			case 26:
			case 28:
				// 这些业务及时更新
				cloudOrderDAO.addCloudInfo(cloudIfno);
				pluginDAO.addPluginInfo(pluginInfo);
				startDownload(null, pluginInfo, cloudIfno);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11:
			case 13:
			case 15:
			case 21:
			case 27:
				// 这些业务只记录，等待下次自动更新
				cloudOrderDAO.addCloudInfo(cloudIfno);
				pluginDAO.addPluginInfo(pluginInfo);
				break;
			}
		}

	}

	/**
	 * 对标记为需要更新的插件开始下载
	 */
	public void checkUpdate() {
		// The list must be non-null here, whereas listPluginVersions checks for null.
		List<PluginInfo> listPluginInfos = listPlugins();
		for (PluginInfo pluginInfo : listPluginInfos) {
			String name = pluginInfo.getName();
			// Only these seven packages are considered, matching biz codes 0, 12, 14, 17, 25, 26
			// and 28, the immediate-download group in changeBizUpdate.
			if (!"com.velralio.android.myelong".equals(name) && !"com.velralio.android.home".equals(name) && !"com.velralio.android.customer".equals(name)
					&& !"com.velralio.android.promotion".equals(name) && !"com.velralio.android.vr".equals(name) && !"com.velralio.android.findhotel".equals(name)
					&& !"com.velralio.android.echat".equals(name)) {
				continue;
			}
			Boolean isNeedUpdate = pluginInfo.getIsNeedUpdate();
			if (isNeedUpdate) {
				// The listener ignores progress and result; the public startDownload looks up the
				// stored command by the plugin's orderId.
				startDownload(new StartDownloadListener() {

					@Override
					public void progressChange(int progress) {
					}

					@Override
					public void onDownloadComplete(String packageName, String pluginPath, boolean isSucessed) {
					}

				}, pluginInfo);
			}
		}
	}

	/**
	 * A missing or empty string means nothing has run yet; with "3,7,12" stored, id 7 gives false
	 * and id 8 gives true, and empty pieces from ",," are skipped.
	 */
	private boolean isNeedExecute(int id) {
		boolean isneedExecute = true;
		String orderIds = cloudSp.getString(ELONGCLOUDORDERIDS, "");
		if (orderIds == null || "".equals(orderIds)) {
			return isneedExecute;
		}
		String[] orders = orderIds.split(",");
		for (int i = 0; i < orders.length; i++) {
			if (orders[i] == null || orders[i].equals("")) {
				continue;
			} else {
				int tempId = Integer.parseInt(orders[i]);
				if (tempId == id) {
					return false;
				}
			}
		}

		return isneedExecute;
	}

	/**
	 * 储存的格式以，分隔
	 * 
	 * @param id
	 */
	private void saveCloudId(int id) {
		// Example: "" becomes "5", then "5,9"; a stored literal "null" counts as empty and is
		// overwritten.
		String orderIds = cloudSp.getString(ELONGCLOUDORDERIDS, "");
		StringBuffer sBuffer = new StringBuffer();
		if (orderIds != null && !"".equals(orderIds) && !"null".equals(orderIds)) {
			sBuffer.append(orderIds).append(",");
		}
		sBuffer.append(id);
		SharedPreferences.Editor edit = cloudSp.edit();
		edit.putString(ELONGCLOUDORDERIDS, sBuffer.toString());
		// commit writes synchronously, so isNeedExecute sees this id for later commands in the
		// same response loop.
		edit.commit();
	}

	/**
	 * 保存是否需要提交插件的版本号
	 * 
	 * @param isNeedSend
	 */
	public void saveIsNeedSendPluginVersion(boolean isNeedSend) {
		// commit is synchronous, so the read-back in the log already shows the new value.
		SharedPreferences.Editor edit = cloudSp.edit();
		edit.putBoolean(ISNEEDSENDPLUGINVERSION, isNeedSend);
		edit.commit();
		Log.v("chenang", "getIsNeedSendPluginVersion===" + getIsNeedSendPluginVersion());
	}

	/**
	 * 是否需要提交插件的版本号
	 */
	public boolean getIsNeedSendPluginVersion() {
		// Defaults to true when the value was never saved or after deteleAll clears the
		// preferences.
		return cloudSp.getBoolean(ISNEEDSENDPLUGINVERSION, true);
	}

	/**
	 * 内部的ApI，通过业务类型获取到插件的基本信息
	 * 
	 * @param cloudIfno
	 */
	private PluginInfo findPluginInfoByBizType(CloudInfo cloudIfno) {
		// A biz code missing from bizMap passes a null package name to the DAO.
		int bizType = cloudIfno.getBizType();
		String packageName = bizMap.get(bizType);
		return pluginDAO.getPluginInfo(packageName);
	}

	public PluginInfo findPluginInfoByPackageName(String packageName) {
		return pluginDAO.getPluginInfo(packageName);
	}

	/**
	 * 通过命令id获取云控信息
	 * 
	 * @param id
	 */
	public CloudInfo findOrderInfoByOrderId(int id) {
		return cloudOrderDAO.getCloudInfo(id);
	}

	private void disposeSwitch(CloudInfo cloudIfno) {
		PluginInfo pluginInfo = findPluginInfoByBizType(cloudIfno);
		if (pluginInfo == null) {
			int bizType = cloudIfno.getBizType();
			String packageName = bizMap.get(bizType);
			pluginInfo = initPluginInfo(0, packageName);
			Log.w(TAG, "plugin not find bizType==" + packageName);
		}
		// "on" enables and "off" disables; any other value, including null, enables, because
		// equals is called on the literal.
		String commandInfo = cloudIfno.getActionParam().getCommandInfo();
		if ("on".equals(commandInfo)) {
			pluginInfo.setDisable(false);
		} else if ("off".equals(commandInfo)) {
			pluginInfo.setDisable(true);
		} else {
			// 在错误时候的默认处理
			pluginInfo.setDisable(false);
		}
		pluginDAO.addPluginInfo(pluginInfo);

	}

	/**
	 * Builds a record with blank version bounds and md5; path, update URL and orderId are left
	 * unset for callers to fill in.
	 */
	private PluginInfo initPluginInfo(int plVersion, String packageName) {
		PluginInfo pluginInfo = new PluginInfo();
		pluginInfo.setName(packageName);
		pluginInfo.setDisable(false);
		pluginInfo.setIsGoH5(false);
		pluginInfo.setIsNeedUpdate(false);
		pluginInfo.setMinVersion("");
		pluginInfo.setMaxVersion("");
		pluginInfo.setMd5("");
		pluginInfo.setVersion(plVersion);
		return pluginInfo;
	}

	/**
	 * 清除本地所有的命令
	 */
	public void deteleAll() {
		// Runs on a background thread and clears the command table and every preference, including
		// the executed ids, so commands already run will execute again when next received.
		ThreadUtil.execute(new Producer() {
			
			@Override
			public Object run() {
				cloudOrderDAO.deleteAll();
				cloudSp.edit().clear().apply();
				return null;
			}
		});
	}

}
