/*
 * Gives fragments the same request tracking, dialog and IsError handling as the activity base,
 * using getActivity() as the context. Differences: the loading dialog uses MyLoadingDialogStyle,
 * and requestHttp returns null at once on failure and logs the request when debug is on.
 * onTaskCancel also closes the dialogs, and onTaskError toasts for a null request too. Requests
 * move from runningList to waitingList in onPause and back in onResume. Requests whose QueneLev is
 * 0 are never cancelled.
 */
package com.dp.android.elong.base;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;
import com.velralio.lib.ui.view.dialog.IHttpErrorConfirmListener;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * @功能描述 Fragment基类，处理网络请求相关操作
 * 
 */
public abstract class BaseVolleyFragment<T extends IResponse<?>> extends
		PluginBaseFragment implements IResponseCallback, IHttpErrorConfirmListener {

	/**
	 * 加载中对话框
	 */
	private HttpLoadingDialog loadingDialog;
	/**
	 * 超时对话框
	 */
	private HttpTimeoutDialog timeoutDialog;

	/**
	 * Holds every request requestHttp returned, minus those parked by onPause.
	 */
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	
	/**
	 * Holds requests cancelled in onPause, which wait for onResume to retry them.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();


	// ----------------------------------------处理dialog相关操作----------------------------------------start

	/**
	 * 确保loadingDialog已初始化
	 */
	private void checkDialog() {
		if (loadingDialog == null || timeoutDialog == null) {

			// Must run while the fragment is attached, since getActivity() supplies the dialog
			// context.
			loadingDialog = new HttpLoadingDialog(getActivity(),R.style.MyLoadingDialogStyle);
			timeoutDialog = new HttpTimeoutDialog(getActivity());
		}
	}

	/**
	 * 给Dialog绑定请求操作
	 * 
	 * @param request
	 */
	public void bindDialogRequest(ElongRequest request) {
		checkDialog();

		loadingDialog.bindRequest(request);
		timeoutDialog.bindRequest(request);
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	/**
	 * 显示加载框
	 */
	public void showLoading() {
		checkDialog();
		if (!loadingDialog.isShowing()) {
			//关闭已经打开的dialog
			dismissAllDialog();
			// Skips showing when the fragment is detached or the host activity is finishing.
			if (getActivity() != null && !getActivity().isFinishing()) {
				loadingDialog.show();
			}
		}
	}

	/**
	 * 显示超时界面
	 */
	public void showTimeout() {
		checkDialog();
		if (!timeoutDialog.isShowing()) {
			dismissAllDialog();
			if (getActivity() != null && !getActivity().isFinishing()) {
				timeoutDialog.show();
			}
		}
	}

	public void showError(boolean result) {

	}
	/**
	 * 关掉所有对话框
	 */
	public void dismissAllDialog() {
		checkDialog();
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}


	@Override
	public void onHttpErrorConfirm(ElongRequest elongRequest) {

	}

	@Override
	public void onHttpContinue(ElongRequest elongRequest) {
		//继续请求
		showLoading();
	}

	/**
	 * 弹出网络异常对话框
	 * @param result
	 */
	public void showTaskError(IResponse result) {
		if(result != null){
			// Precondition: result must be a StringResponse with JSON content.
			JSONObject resultObj = (JSONObject) JSONObject.parse(((StringResponse) result).getContent());
			if(resultObj != null){
				if(resultObj.getBooleanValue("IsError")){
					String errorMessage = resultObj.getString("ErrorMessage");
					if(StringUtils.isEmpty(errorMessage))
						errorMessage = "网络错误，请稍后重试！";
					Utils.showInfo(getActivity(), null,
							errorMessage);
				}
		    }
		}
	}
	/* 自定义方法 */
	/**
	 * 网络请求
	 * @param option		请求配置
	 * @param husky			请求api
	 * @param beanClass		返回类型
	 * @return
	 */
	public ElongRequest requestHttp(RequestOption option,IHusky husky,Class<? extends IResponse<?>> beanClass){
		return requestHttp(option, husky, beanClass,false);
	}

	/**
	 * 网络请求
	 * 
	 * @param option
	 * @param husky
	 * @param beanClass
	 * @param showdialog
	 * @return
	 */
	public ElongRequest requestHttp(RequestOption option, IHusky husky,
			Class<? extends IResponse<?>> beanClass, boolean showdialog) {
		if (beanClass != null) {
			option.setBeanClass(beanClass);
		} else {
			option.setBeanClass(BaseResponse.class);
		}
		option.setHusky(husky);

		ElongRequest request = null;
		
		try {
			// On failure the method returns null before logging, setting the dialog flag or
			// tracking the request.
			request = RequestExecutor.executeRequest(option, this);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		if(IConfig.getDebugOn()){
			// The header, the husky's toString and the whole option serialized by fastjson are
			// logged only in debug mode.
			Log.e("elong request:head", option.getHttpHeader().toString());
			Log.e("elong request:api", husky.toString());
			Log.e("elong request:data", JSON.toJSONString(option));
		}
		request.setShowDialog(showdialog);
		runningList.add(request);
		
		return request;
	}

	@Override
	public void onTaskReady(ElongRequest elongRequest) {
		if (elongRequest.isShowDialog()) {
			bindDialogRequest(elongRequest);
			showLoading();
		}
	}

	@Override
	public void onTaskDoing(ElongRequest elongRequest) {

	}

	@Override
	public void onTaskPost(ElongRequest elongRequest, IResponse<?> result) {
		if (elongRequest.isShowDialog()) {
			dismissAllDialog();
		}
	}

	@Override
	public void onTaskCancel(ElongRequest elongRequest) {
		// Cancelling a dialog-flagged request, for example from onPause, closes both dialogs.
		if (elongRequest.isShowDialog()) {
			dismissAllDialog();
		}
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		if (elongRequest.isShowDialog()) {
			showTimeout();
		}
	}

	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError ex) {
		// Unlike the activity version, a null request also dismisses and toasts; handleIsError
		// passes null here when the request itself is missing.
		if (elongRequest == null || elongRequest.isShowDialog()) {
			dismissAllDialog();
			Utils.showToast(getActivity(), R.string.network_error, true);
		}
	}

	// ----------------------------------------处理dialog相关操作----------------------------------------end

	@Override
	public void onResume() {
		
		// The retried requests rejoin runningList, and clearing happens after the loop to avoid
		// ConcurrentModificationException.
		for (ElongRequest request : waitingList) {
			request.retry();
			runningList.add(request);
		}
		waitingList.clear();
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// The iterator lets entries be removed mid-scan.
		for (Iterator<ElongRequest> iterator = runningList.iterator(); iterator.hasNext();) {
			ElongRequest request = iterator.next();
			
			/**
			 * QueneLev为0的请求不进行处理.
			 */
			
			if(request.getRequestOption().getQueneLev()==0){
				continue;
			}
			
			// Only requests that are processing but not in network processing are cancelled and
			// parked; the rest stay in runningList.
			if(request.isProcess() && !request.isInNetworkProcess()){
				request.cancel();
				iterator.remove();
				waitingList.add(request);
			}
		}
		
		
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		
		/**
		 * 只取消QueneLev不为0的请求
		 */
		for (ElongRequest request : runningList) {
			if(request.getRequestOption().getQueneLev()==0){
				continue;
			}
			
			// Level-0 requests are skipped and may complete after the fragment is destroyed.
			if(request.isProcess())
				request.cancel();
		}
		
		for (ElongRequest request : waitingList) {
			if(request.getRequestOption().getQueneLev()==0)
				continue;
			// Every waiting request of non-zero level is cancelled, whether or not it is
			// processing.
			request.cancel();
		}
		dismissAllDialog();
		super.onDestroy();
		
	}
	

	/**
	 * 检查是否IsError逻辑,如果返回true则有异常处理
	 * @param req
	 * @param response
	 * @return
	 */
	protected boolean handleIsError(ElongRequest req, JSONObject response) {

		boolean result = true;

		if (null == req || null == response) {
			onTaskError(req, new NetFrameworkError("返回数据为空", -1));
			return result;
		}

		// isSucceed holds the raw IsError value, so true here means the server reported an error,
		// and a missing key reads as false.
		boolean isSucceed = response.getBooleanValue("IsError");

		if (isSucceed) {
			// 检测是否用户验证登陆超时
			if (isLoginForSessionTimeout(response)) {
				
				loginForSessionTimeout();
				
			} else if (isNeedVerifyCode(response)) {
				
				showInputVerifyCodeWindow(response);
				
			} else{
			//没有验证登陆.
			//开始处理各种服务器返回的错误
			handleServerIsError(response);
			}
		} else {
			result = false;
		}
		
		return result;

	}
	
	protected void handleServerIsError(JSONObject response) {
		
		if (null == response) {
			return;
		}
		
		// Here the value is negated, so isSucceed is true only when IsError is false or absent.
		boolean isSucceed = !response.getBooleanValue("IsError");
		
		if (!isSucceed) {
			
			// 检测是否用户验证登陆超时
			if (isLoginForSessionTimeout(response)) {
				
				// Whichever branch runs, the message below is still shown, with
				// R.string.unknown_error standing in for an empty ErrorMessage.
				loginForSessionTimeout();
				
			} else if (this.isNoLoginForSessionTimeout(response)) { // 过滤掉不需要重新登陆的情况.
				
			} else if(isNeedVerifyCode(response)){ // 需要重新验证码
				
				showInputVerifyCodeWindow(response);
			}
			
			String strErrorMessage = response.getString("ErrorMessage");

			final String message = Utils.isEmptyString(strErrorMessage) ? this
					.getString(R.string.unknown_error) : strErrorMessage;
					
			Utils.showInfo(this.getActivity(), null, message);
			
		}
	}

}
