/*
 * Request option for the app-activation endpoint, not marked doubtful and using token type 2.
 */
package com.velralio.android.youfang.mvp;

import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.framework.netmid.request.RequestOption;

/**
 * 移动统计接口
 */
public class AppActiveReq extends RequestOption{

	boolean IsDoubtful = false;
	int TokenType = 2;

	public AppActiveReq(){
		setHusky(ApartmentAPI.appActive);
		IsDoubtful = false;
		TokenType = 2;
	}
}
