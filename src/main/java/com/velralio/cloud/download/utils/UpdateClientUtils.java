/*
 * Builds an Android Bundle from an update record for a BundleUpdateClient: the record's id as
 * text, its log name, and a business name looked up in ElongCloudManager.bizMap by the record's
 * biz type.
 */
package com.velralio.cloud.download.utils;

import android.os.Bundle;

import com.velralio.cloud.ElongCloudManager;
import com.velralio.cloud.entity.UpdateClientInfo;

public class UpdateClientUtils {

	/**
	 * A null info yields a null Bundle rather than an empty one, so the caller receives no keys at
	 * all.
	 */
	public static Bundle intiBundle(UpdateClientInfo info) {
		Bundle bundle = null;
		if (info != null) {
			bundle = new Bundle();
			bundle.putString("cloudid", "" + info.getId());
			bundle.putString("logname", info.getLogName());
			bundle.putString("bizname",
					ElongCloudManager.bizMap.get(info.getBizType()));
		}
		return bundle;
	}

}
