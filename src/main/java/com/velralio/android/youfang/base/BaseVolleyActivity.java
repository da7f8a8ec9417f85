/*
 * Runs network requests for an activity and keeps the user informed. request sets the response
 * class and husky on a RequestOption, adds client IP and phone model headers, and hands the option
 * to RequestExecutor with this activity as callback. It then records the task in pendingRequests.
 * The executor's callbacks show a loading dialog when a task is ready and a timeout dialog on
 * timeout, for tasks whose shouldShowDialog is true. On pause, running tasks with a non-zero queue
 * level are cancelled and parked, then restarted on resume. handleResponse lets subclasses filter
 * out empty and error JSON before using the data.
 */
package com.velralio.android.youfang.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.ApiConfig;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.dialog.DialogHelper;
import com.velralio.android.youfang.dialog.LoadingDialog;
import com.velralio.android.youfang.dialog.TaskLifecycleListener;
import com.velralio.android.youfang.dialog.TimeoutDialog;
import com.velralio.android.youfang.util.CityIdResolver;
import com.velralio.android.youfang.util.NetworkUtils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.RequestTask;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyActivity<T extends IResponse<?>> extends PluginBaseActivity
		implements TaskLifecycleListener, IResponseCallback {

	private LoadingDialog loadingDialog;
	private TimeoutDialog timeoutDialog;

	/**
	 * Tasks started by request; finished ones are pruned each time a new one is added, and onPause
	 * moves cancelled ones into suspendedRequests.
	 */
	private List<RequestTask> pendingRequests = new ArrayList<RequestTask>();
	/**
	 * Tasks cancelled in onPause; onResume restarts them and moves them back to pendingRequests.
	 */
	private List<RequestTask> suspendedRequests = new ArrayList<RequestTask>();

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialogs();
	}
	
	/**
	 * Runs from onCreate; the show and dismiss methods dereference both dialogs, so they must not
	 * be called before it.
	 */
	protected void initDialogs() {
		loadingDialog = new LoadingDialog(getContext());
		timeoutDialog = new TimeoutDialog(getContext());
	}

	public Context getContext() {
		return this;
	}
	
	/**
	 * 
	 * @param task 请求任务
	 */
	public void bindTask(RequestTask task) {
		// Both dialogs point at the same task, and the timeout dialog reports back through this
		// activity's listener methods such as onRetry.
		loadingDialog.setTask(task);
		timeoutDialog.setTask(task);
		timeoutDialog.setListener(this);
	}

	public void showLoading() {
		Log.d("PluginBaseActivity","loading");
		// Closing the other dialog first keeps at most one of the two visible; a failing show is
		// caught and printed so the activity keeps running.
		if (!loadingDialog.isShowing()) {
			dismissDialogs();
			try {
				loadingDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void showTimeout() {
		Log.d("PluginBaseActivity","time out");
		if (!timeoutDialog.isShowing()) {
			dismissDialogs();
			timeoutDialog.show();
		}
	}

	public void dismissDialogs() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}

	@Override
	public void onCancel(RequestTask task) {
	}

	@Override
	public void onRetry(RequestTask task) {
		showLoading();
	}

	/**
	 * @param op
	 * @param cls 返回的实体类型
	 * @return
	 */
	public RequestTask request(RequestOption op, Class<? extends IResponse<?>> cls) {
		// This short form passes sync as true, while the overload that takes a husky passes false.
		return request(op,null, cls,true);
	}
	
	public RequestTask request(RequestOption op, IHusky reqHusky, Class<? extends IResponse<?>> cls) {
		return request(op,reqHusky,cls,false);
	}
	/**
	 * 请求，Beanclass默认为StringResponse
	 * @param op 
	 * @param reqHusky 不为null时覆盖op中的husky
	 * @param sync
	 * @return
	 */
	public RequestTask request(RequestOption op, IHusky reqHusky, boolean sync) {
		return request(op,reqHusky,StringResponse.class, sync);
	}
	
	/**
	 * 
	 * @param op :option参数
	 * @param reqHusky : 不为null时覆盖op中的husky
	 * @param cls : 返回的数据，默认待解析的Beanclass
	 * @param sync
	 * @return
	 */
	public RequestTask request(RequestOption op, IHusky reqHusky, Class<? extends IResponse<?>> cls, boolean sync) {
		//如果不指定返回值，则默认为BaseResponse
		if(cls != null)
			op.setBeanClass(cls);
		else 
			op.setBeanClass(BaseResponse.class);
		
		if(reqHusky != null)
			op.setHusky(reqHusky);
		
		Log.d("youfang requestUrl",ApiConfig.REQUEST_URL);
		Log.d("netDebug request", op.getHusky().getName()+"  parmas  "+op.build());
		RequestTask task = null;
		try {
			// The headers go on the processed option, which is the one executed; any exception
			// from processing or executing is printed, and the method returns null without
			// recording a task.
			RequestOption processedOption = op.process();
			processedOption.getHttpHeader().put("ClientIp",NetworkUtils.getIpAddress(getContext()));
			processedOption.getHttpHeader().put("PhoneModel",Build.MODEL);
			Log.d("netDebug header",op.getHttpHeader().toString());
			task = RequestExecutor.execute(processedOption, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (task != null) {
			task.setSync(sync);
			// Finished tasks are pruned before the new one is added, so the list keeps only tasks
			// that may still need cancelling.
			for (Iterator<RequestTask> itr = pendingRequests.iterator(); itr.hasNext();) {
				if (itr.next().isFinished()) {
					itr.remove();
				}
			}
			pendingRequests.add(task);
		}
		
		return task;
	}

	@Override
	public void onTaskReady(RequestTask task) {
		if (task.shouldShowDialog()) {
			bindTask(task);
			showLoading();
		}
	}

	
	@Override
	public void onTaskDoing(RequestTask task) {
		
	}

	@Override
	public void onTaskPost(RequestTask task, IResponse<?> response) {
		Log.d("netDebug response", task.getRequestOption().getHusky().getName()+"   "+((StringResponse) response).getContent());
		if (task.shouldShowDialog()) {
			dismissDialogs();
		}
	}

	@Override
	public void onTaskCancel(RequestTask task) {
		
	}
	
	@Override
	public void onTaskTimeoutMessage(RequestTask task) {
		if (task.shouldShowDialog()) {
			showTimeout();
		}
	}

	@Override
	public void onTaskError(RequestTask task, NetFrameworkError error) {
		// A null task gets a plain message. A task that shows dialogs gets an error dialog with
		// this activity as listener, so a retry there reaches onRetry. Other tasks fail without
		// any UI.
		if (task == null) {
			dismissDialogs();
			DialogUtil.showMessage(getContext(), null, getString(R.string.network_unavailable));
		} else if (task.shouldShowDialog()) {
			dismissDialogs();
			DialogHelper.showErrorDialog(getContext(), task, getString(R.string.network_unavailable), this);
		}
	}

	@Override
	protected void onResume() {
		// Suspended tasks restart before super.onResume and go back into pendingRequests, so a
		// later pause or destroy can cancel them again.
		for(RequestTask task : suspendedRequests) {
			task.restart();
			pendingRequests.add(task);
		}
		suspendedRequests.clear();
		
		super.onResume();
	}
	
	@Override
	protected void onPause() {	
		// 挂起未完成的可暂停请求，onResume时重新执行
		for(Iterator<RequestTask> itr = pendingRequests.iterator(); itr.hasNext();) {
			RequestTask task = itr.next();

			// Queue level 0 tasks keep running through the pause; only running, unfinished tasks
			// of other levels are cancelled and parked.
			if(task.getRequestOption().getQueneLev() != 0
					&& task.isRunning() 
					&& !task.isFinished()) {
				task.cancel();
				itr.remove();
				suspendedRequests.add(task);
			}
		}
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// cancel pending requests
		for(RequestTask task : pendingRequests) {
			// Level 0 tasks are left alone as in onPause; suspended tasks of other levels are
			// cancelled without a running check.
			if(task.getRequestOption().getQueneLev() != 0 && task.isRunning()) {
				task.cancel();
			}
		}
		for(RequestTask task : suspendedRequests) {
			if(task.getRequestOption().getQueneLev() != 0) {
				task.cancel();
			}
		}
		dismissDialogs();
		super.onDestroy();
	}
	
	/**
	 * Returns true when the response was dealt with here, either null input or IsError set, and
	 * false when the caller should go on to read the data. For errors, a session problem is
	 * checked before a redirect, and a non-redirect error shows its message through handleError.
	 */
	protected boolean handleResponse(RequestTask task, JSONObject json) {
		boolean isHandled = true;
		if (task == null || json == null) {
			onTaskError(task, new NetFrameworkError("返回数据为空",-1));
		} else if (json.getBooleanValue("IsError")) {
			if (isSessionInvalid(json)) {
				onSessionInvalid();
			} else  if (!isRedirect(json)) {
				handleError(json);
			} else {
				redirect(json);
			}
		} else {
			isHandled = false;
		}
		
		return isHandled;
	}
	/**
	 * 请求返回异常时相应的处理
	 * @param json
	 */
	protected void handleError(JSONObject json) {
		// After any session or redirect handling the ErrorMessage is always shown, with the
		// unknown_error string when it is empty; a silent error skips only the redirect, not the
		// message.
		if (json == null || !json.getBooleanValue("IsError")) {
			return;
		}
		
		if (isSessionInvalid(json)) {
			onSessionInvalid();
		} else  if (!isSilentError(json) && isRedirect(json)) {
			redirect(json);
		}
		String message = json.getString("ErrorMessage");
		if (CityIdResolver.isEmpty((Object) message)) {
			message = getString(R.string.unknown_error);
		}
		DialogUtil.showMessage(getContext(),null, message);
	}
	
}
