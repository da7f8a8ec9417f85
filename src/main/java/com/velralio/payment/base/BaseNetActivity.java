/*
 * Adds network request handling on top of BaseActivity. requestHttp configures a RequestOption,
 * runs it through RequestExecutor with this activity as the callback, and records it in
 * runningList. The task callbacks drive one loading dialog and one timeout dialog, but only for
 * requests flagged to show a dialog. onPause moves cancelable queued requests into waitingList,
 * onResume retries them, and onDestroy cancels what remains. Helper methods read the server JSON
 * fields IsError and ErrorMessage, and show either a message or a button dialog.
 */
package com.velralio.payment.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.dialogutil.CancelLoadingListener;
import com.velralio.payment.dialogutil.HttpLoadingDialog;
import com.velralio.payment.dialogutil.HttpTimeoutDialog;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.dialogutil.IPayErrorListener;
import com.velralio.payment.dialogutil.PaymentDialogUtil;
import com.velralio.payment.entity.BtnMessageInfo;
import com.velralio.payment.utils.PaymentUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 负责与网络相关模块。
 * 
 * 作用： 提供一个基类，里面封装了网络处理相关代码，用于网络请求、成功、出错、取消请求等处理。 例如在网络请求过程中，显示Loading，请求超时显示请求超时对话框。
 * 当连接错误时，显示连接错误Toast。页面暂停时取消的请求，在页面恢复时重新请求。
 * 使用方法：定义Activity时关联该类，使用requestHttp请求网络，传入http请求的参数。
 */
public abstract class BaseNetActivity<T extends IResponse<?>> extends
		BaseActivity implements IResponseCallback,
		IHttpErrorConfirmListener {
	/**
	 * Error code that picks the server-link toast in onTaskError; every other code gets the
	 * generic network-link toast.
	 */
	private final static int CODE_NETWORK_ERROR = 101;

	/**
	 * Read once when the dialogs are built in onCreate; reassigning the field later does not
	 * change the listener the loading dialog already holds.
	 */
	protected CancelLoadingListener cancelListener;
	private HttpLoadingDialog loadingDialog;
	private HttpTimeoutDialog timeoutDialog;

	/**
	 * Requests started by requestHttp, scanned by onPause and onDestroy.
	 */
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	/**
	 * Requests cancelled in onPause, waiting to be retried in onResume.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		disableAutoFill();
		super.onCreate(savedInstanceState);
		// The dialogs are created only after super.onCreate returns, that is, after the
		// BaseActivity hooks, including requestServerData, have run.
		initDialog();
	}

	private void disableAutoFill() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getWindow().getDecorView().setImportantForAutofill(
					View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
		}
	}

	private void initDialog() {
		loadingDialog = new HttpLoadingDialog(this, cancelListener);
		timeoutDialog = new HttpTimeoutDialog(this);
	}

	public void bindDialogRequest(ElongRequest request) {
		// Both dialogs track the same request, and the timeout dialog reports confirm or continue
		// back to this activity.
		loadingDialog.bindRequest(request);
		timeoutDialog.bindRequest(request);
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	public void showLoading() {
		if (!loadingDialog.isShowing()) {
			// Dismissing the other dialogs first keeps at most one of the two dialogs on screen.
			dismissAllDialog();
			loadingDialog.show();
		}
	}

	public void showTimeout() {
		if (!timeoutDialog.isShowing()) {
			dismissAllDialog();
			timeoutDialog.show();
		}
	}

	public void showError(boolean flag) {
	}

	public void dismissAllDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}

	@Override
	public void onHttpErrorConfirm(ElongRequest request) {
	}

	@Override
	public void onHttpContinue(ElongRequest request) {
		// Choosing to continue after a timeout puts the loading dialog back.
		showLoading();

	}

	/**
	 * 通过http请求网络数据。 包括： 添加请求，处理请求结果等。
	 * 
	 */
	public ElongRequest requestHttp(RequestOption options, IHusky api,
			Class<? extends IResponse<?>> obj) {
		return requestHttp(options, api, obj, false);
	}

	public ElongRequest requestHttp(RequestOption options, IHusky api,
			Class<? extends IResponse<?>> obj, boolean isShowLoading) {
		// A null response class falls back to BaseResponse so the option always has a bean class.
		if (obj != null) {
			options.setBeanClass(obj);
		} else {
			options.setBeanClass(BaseResponse.class);
		}
		options.setHusky(api);
		ElongRequest request = RequestExecutor.executeRequest(
				options.process(), this);
		// This flag is what onTaskReady, onTaskPost, onTaskTimeoutMessage and onTaskError check
		// before touching any dialog.
		request.setShowDialog(isShowLoading);

		runningList.add(request);
		// In debug builds, logs the headers, the API and the whole option serialized to JSON.
		if (PaymentConfig.DEBUG) {
			Log.e("elong request:head", options.getHttpHeader().toString());
			Log.e("elong request:api", api.toString());
			Log.e("elong request:data", JSON.toJSONString(options));
		}
		return request;
	}

	@Override
	public void onTaskReady(ElongRequest request) {
		// Dialogs are bound to the request that is about to run, so they follow the latest
		// dialog-showing request.
		if (request.isShowDialog()) {
			bindDialogRequest(request);
			showLoading();
		}
	}

	@Override
	public void onTaskDoing(ElongRequest request) {
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> result) {
		// A null request or result ends the callback without dismissing the dialogs.
		if (request == null || result == null) {
			return;
		}
		if (request.isShowDialog()) {
			dismissAllDialog();
		}

		if (PaymentConfig.DEBUG) {

		}
	}

	@Override
	public void onTaskCancel(ElongRequest request) {
	}

	@Override
	public void onTaskTimeoutMessage(ElongRequest request) {
		if (request.isShowDialog()) {
			showTimeout();
		}
	}

	@Override
	public void onTaskError(ElongRequest request, NetFrameworkError error) {
		if (request.isShowDialog()) {
			dismissAllDialog();
			int errorCode = error.getErrorCode();
			// Example: code 101 shows payment_server_link_error; any other code, such as 500,
			// shows payment_network_link_error.
			switch (errorCode) {
			case CODE_NETWORK_ERROR:
				PaymentUtil
						.showToast(this, R.string.payment_server_link_error,
								true);
				break;
			default:
				PaymentUtil.showToast(this,
						R.string.payment_network_link_error, true);
				break;
			}
		}
	}

	/**
	 * 检查网络请求是否发生错误（公共的部分）
	 *
	 * @return 发生错误时返回true
	 */
	public boolean checkResponseIsError(String response) {
		boolean isSuccess = true;
		String msgString = getString(R.string.payment_unknown_error);
		try {
			JSONObject jsonObject = JSON.parseObject(response);
			// A missing IsError reads as false, so the response counts as success. Any exception,
			// including an unparsable or null body, shows the default unknown-error text and
			// reports an error.
			isSuccess = jsonObject.getBooleanValue("IsError") ? false : true;
			if (!isSuccess) {
				if (!PaymentUtil.isEmptyString(jsonObject
						.getString("ErrorMessage"))) {
					msgString = jsonObject.getString("ErrorMessage");
				}
				PaymentUtil.showInfo(this, msgString);
				return true;
			}
		} catch (Exception e) {
			PaymentUtil.showInfo(this, msgString);
			return true;
		}
		return false;
	}
	

	/**
	 * 显示网络请求返回的错误信息
	 */
	public void showIsError(String response) {
		// Always shows a message whatever IsError holds: the non-empty ErrorMessage, or the
		// default unknown-error text.
		String msgString = getString(R.string.payment_unknown_error);
		try {
			JSONObject jsonObject = JSON.parseObject(response);
			jsonObject.getBooleanValue("IsError");
			if (!PaymentUtil.isEmptyString(jsonObject
					.getString("ErrorMessage"))) {
				msgString = jsonObject.getString("ErrorMessage");
			}
			PaymentUtil.showInfo(this, msgString);
		} catch (Exception e) {
			PaymentUtil.showInfo(this, msgString);
		}
	}

	/**
	 * 检查网络请求是否发生错误（支付专用的，不是所有接口都有按钮）
	 *
	 * @return 发生错误时返回true
	 */
	public boolean payResponseIsError(JSONObject jsonObject,IPayErrorListener iPayErrorListener) {
		boolean isSuccess = true;
		String msgString = getString(R.string.payment_unknown_error);
		try {
			isSuccess = jsonObject.getBooleanValue("IsError") ? false : true;
			if (!isSuccess){
				// Button count decides the UI: 0 or an empty list shows a plain message; 1 shows a
				// one-button dialog whose second label is null; 2 or more shows only the first two
				// buttons.
				List<BtnMessageInfo> btnList = SupportBankUtil.processPayBtnList(jsonObject);
				if (!PaymentUtil.isEmptyString(jsonObject.getString("ErrorMessage"))) {
					msgString = jsonObject.getString("ErrorMessage");
				}
				if (PaymentUtil.isListEmpty(btnList)){
					PaymentUtil.showInfo(this, msgString);
				}else {
					int count = btnList.size();
					if (count==1){
						PaymentDialogUtil.showPayErrorDialog(this, msgString, btnList.get(0).getBtnMessage(), btnList.get(0).getBtnCode(),null,"20190122",iPayErrorListener);
					} else if (count >= 2){
						PaymentDialogUtil.showPayErrorDialog(this, msgString, btnList.get(0).getBtnMessage(), btnList.get(0).getBtnCode(),btnList.get(1).getBtnMessage(), btnList.get(1).getBtnCode(),iPayErrorListener);
					}
				}
				return true;
			}
		} catch (Exception e) {
			PaymentUtil.showInfo(this, msgString);
			return true;
		}
		return false;
	}

	/**
	 * 检查网络请求是否发生错误（支付专用的，不是所有接口都有按钮），按钮点击时发送广播
	 *
	 * @return 发生错误时返回true
	 */
	public boolean payResponseIsErrorSendReceiver(JSONObject jsonObject) {
		boolean isSuccess = true;
		String msgString = getString(R.string.payment_unknown_error);
		try {
			isSuccess = jsonObject.getBooleanValue("IsError") ? false : true;
			if (!isSuccess){
				List<BtnMessageInfo> btnList = SupportBankUtil.processPayBtnList(jsonObject);
				if (!PaymentUtil.isEmptyString(jsonObject.getString("ErrorMessage"))) {
					msgString = jsonObject.getString("ErrorMessage");
				}
				// Both buttons forward their code to payErrorSendBroadCast instead of acting
				// locally.
				IPayErrorListener iPayErrorListener = new IPayErrorListener() {
					@Override
					public void onFirstBtn(String code) {
						payErrorSendBroadCast(code);
					}
					@Override
					public void onSecondBtn(String code) {
						payErrorSendBroadCast(code);
					}
				};
				if (PaymentUtil.isListEmpty(btnList)){
					PaymentUtil.showInfo(this, msgString);
				}else {
					int count = btnList.size();
					if (count==1){
						PaymentDialogUtil.showPayErrorDialog(this, msgString, btnList.get(0).getBtnMessage(), btnList.get(0).getBtnCode(),null,"20190122",iPayErrorListener);
					} else if (count >= 2){
						PaymentDialogUtil.showPayErrorDialog(this, msgString, btnList.get(0).getBtnMessage(), btnList.get(0).getBtnCode(),btnList.get(1).getBtnMessage(), btnList.get(1).getBtnCode(),iPayErrorListener);
					}
				}
				return true;
			}
		} catch (Exception e) {
			PaymentUtil.showInfo(this, msgString);
			return true;
		}
		return false;
	}

	private void payErrorSendBroadCast(String code) {
		Intent intent = new Intent();
		// Receivers registered for the action "flag_receiver_code" get the button code in the
		// "code" extra.
		intent.putExtra("code", code);
		intent.setAction("flag_receiver_code");
		this.sendBroadcast(intent);
	}


	/**
	 * onKeyDown 描述：按下物理按键时被调用。调试模式下按菜单键可进入网络调试页面
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only in debug builds does the menu key offer to open the configured debug HTTP activity;
		// the key is still passed to super in every case.
		if (keyCode == KeyEvent.KEYCODE_MENU && PaymentConfig.DEBUG) {
			PaymentDialogUtil.ShowConfirmEx(this, null, null, "进入网络应用调试页面",
					"确认", "取消", new IHttpErrorConfirmListener() {

						@Override
						public void onHttpErrorConfirm(ElongRequest request) {
							// 调试HTTP请求的类回调
							if (null != PaymentConfig.getDebugHttpActivity()) {
								startActivity(new Intent(BaseNetActivity.this,
										PaymentConfig.getDebugHttpActivity()));
							}
						}

						@Override
						public void onHttpContinue(ElongRequest request) {

						}
					});

			return super.onKeyDown(keyCode, event);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onResume 描述：重新加入等待队列中的request
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		// Every waiting request is retried and moved back to runningList before super.onResume.
		// Collecting into a separate list avoids changing waitingList while iterating it.
		List<ElongRequest> iterRequestList = new ArrayList<ElongRequest>();
		Iterator<ElongRequest> it = waitingList.iterator();
		while (it.hasNext()) {
			ElongRequest item = it.next();
			item.retry();
			iterRequestList.add(item);
		}

		if (!iterRequestList.isEmpty()) {
			runningList.addAll(iterRequestList);
			waitingList.removeAll(iterRequestList);
		}

		super.onResume();
	}

	/**
	 * onPause 描述：把正在进行的request，取消放入等待队列中
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		List<ElongRequest> iterRequestList = new ArrayList<ElongRequest>();
		Iterator<ElongRequest> it = runningList.iterator();
		while (it.hasNext()) {
			ElongRequest item = it.next();
			// Only requests with a queue level other than 0 that are in process but not yet in the
			// network stage are cancelled; level-0 requests and requests already on the network
			// keep running.
			if (item.getRequestOption().getQueneLev() != 0
					&& item.isProcess() && !item.isInNetworkProcess()) {
				item.cancel();
				iterRequestList.add(item);
			}
		}

		// 如果存在经过cancel的request放入等待队列里
		if (iterRequestList.size() > 0) {
			runningList.removeAll(iterRequestList);
			waitingList.addAll(iterRequestList);
		}
		super.onPause();
	}

	/**
	 * onDestroy 描述：取消运行中和等待中的request
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {

		Iterator<ElongRequest> it1 = runningList.iterator();
		while (it1.hasNext()) {
			ElongRequest item = it1.next();
			// Running requests are cancelled only if their level is not 0 and they are still in
			// process, while waiting requests with a level other than 0 are cancelled
			// unconditionally; neither list is cleared.
			if (item.getRequestOption().getQueneLev() != 0
					&& item.isProcess()) {
				item.cancel();
			}
		}

		Iterator<ElongRequest> it2 = waitingList.iterator();
		while (it2.hasNext()) {
			ElongRequest item = it2.next();

			if (item.getRequestOption().getQueneLev() != 0) {
				item.cancel();
			}
		}
		// Dismissing the dialogs before super.onDestroy keeps them from outliving the activity
		// window.
		dismissAllDialog();
		super.onDestroy();
	}
}
