/*
 * Reports a caught exception for a business line by wrapping it in a CrashInfo and passing it to
 * the CRASH module via produce, then consume.
 */
package com.velralio.monitor.modules.crash;

import android.text.TextUtils;

import com.velralio.monitor.ELMonitor;

public class CrashClient {

	public static void handleException(String bizName, Exception ex) {
		try {
			// An empty or null bizName or a null exception is dropped without reporting.
			if (TextUtils.isEmpty(bizName) || ex == null) {
				return;
			}
			CrashInfo info = new CrashInfo();
			info.setBizName(bizName);
			info.setException(ex);

			ELMonitor.instance().getModule(ELMonitor.MODULENAME.CRASH)
					.produce(info);
			ELMonitor.instance().getModule(ELMonitor.MODULENAME.CRASH)
					.consume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
