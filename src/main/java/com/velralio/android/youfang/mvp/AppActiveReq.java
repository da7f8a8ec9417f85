package com.velralio.android.youfang.mvp;

import com.velralio.android.specialhouse.ApkOnlyAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 移动统计接口
 */
public class AppActiveReq extends RequestOption{

	boolean IsDoubtful = false;
	int TokenType = 2;

	public AppActiveReq(){
		// Routes the request through setHusky with ApkOnlyAPI.appActive.
		setHusky(ApkOnlyAPI.appActive);
		IsDoubtful = false;
		TokenType = 2;
	}
}
