/*
 * Sends a logout request. Local state is cleared only if the server reports success: shared
 * preferences first, then the Account session. On error nothing local changes, so the app stays
 * logged in locally.
 */
package com.velralio.android.youfang.mvp.data.repository.account.remote;

import com.velralio.android.specialhouse.YouFangApplication;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.account.request.LogoutReq;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.net.BaseHandler;

public class LogoutHandler extends BaseHandler<LogoutReq, BaseResp> {

	private LogoutReq requestOption;

	public LogoutHandler(LogoutReq logoutReq) {
		this.requestOption = logoutReq;
	}

	@Override
	public LogoutReq getRequestOption() {
		return requestOption;
	}

	@Override
	public Class<BaseResp> getResponseClazz() {
		return BaseResp.class;
	}

	@Override
	public BaseCallBack<BaseResp> getDefaultCallBack() {
		return new BaseCallBack<BaseResp>() {
			@Override
			public void onSuccess(BaseResp response) {
				// This clears the whole preferences file of the application context, not only
				// account keys, before Account.logout runs.
				PrefUtils.clear(YouFangApplication.getContext());
				Account.getInstance().logout();
			}

			@Override
			public void onError(Exception e) {
				//退出登录失败
			}
		};
	}
}
