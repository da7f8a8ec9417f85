/*
 * Records the identifiers of a bundle update and reports its outcome. checkUpateInfo must run
 * first to build the record from the update Bundle. onUpdateFinish then stamps a result code on
 * that record and passes it to the JSBUNDLE module through produce followed by consume.
 */
package com.velralio.monitor.modules.bundle;

import android.os.Bundle;

import com.velralio.monitor.ELMonitor;

public class BundleUpdateClient {
	public static final String KEY_CLOUDID = "cloudid";
	public static final String KEY_BIZNAME = "bizname";
	public static final String KEY_LOGNAME = "logname";

	private BundleUpdateInfo mBundleInfo;

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_DOWNLOAD_FAIL = 101;// 下载失败
	public static final int CODE_VALID_FAIL = 102;// 校验失败
	public static final int CODE_UNZIP_FAIL= 103;//解压失败
	public static final int CODE_COVERPACKAGE_FAIL= 104;//覆盖包失败
	public static final int CODE_MERGE_FAIL= 105;//合并包失败
	public static final int CODE_DECOMPRESSTAR_FAIL= 106;//解压tar失败
	

	/**
	 * 读取更新信息中的CLOUDID,BIZNAME,LOGNAME
	 * 
	 * @param updateInfo
	 */
	public void checkUpateInfo(Bundle updateInfo) {
		// A null Bundle leaves any earlier record in place; otherwise a fresh record replaces it,
		// and absent keys are read as null.
		if (updateInfo != null) {
			try {
				String cloudid = updateInfo.getString(KEY_CLOUDID);
				String bizName = updateInfo.getString(KEY_BIZNAME);
				String logName = updateInfo.getString(KEY_LOGNAME);
				mBundleInfo = new BundleUpdateInfo();
				mBundleInfo.setCloudId(cloudid);
				mBundleInfo.setBizName(bizName);
				mBundleInfo.setLogName(logName);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public void onUpdateFinish(int code) {
		try {
			// Without a record or a bizname nothing is reported, so an update Bundle lacking the
			// bizname key produces no report.
			if (mBundleInfo != null && mBundleInfo.getBizName() != null) {
				mBundleInfo.setCode(code);
				ELMonitor.instance().getModule(ELMonitor.MODULENAME.JSBUNDLE)
						.produce(mBundleInfo);
				ELMonitor.instance().getModule(ELMonitor.MODULENAME.JSBUNDLE)
						.consume();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
