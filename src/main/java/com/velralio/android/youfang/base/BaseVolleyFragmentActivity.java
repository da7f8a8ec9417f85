/*
 * Gives fragment activities the same request flow as the plain activity base. request sets the
 * response class and husky and runs the processed option through RequestExecutor with this
 * activity as callback. It tracks the task so that pause, resume and destroy can suspend, restart
 * or cancel tasks with a non-zero queue level. Loading and timeout dialogs follow the task
 * callbacks for tasks that ask for dialogs. Unlike the activity base, it adds no extra HTTP
 * headers and shows the error dialog for every failed task. Its handleResponse only shows the
 * error message, with no session or redirect checks.
 */
package com.velralio.android.youfang.base;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.dialog.DialogHelper;
import com.velralio.android.youfang.dialog.LoadingDialog;
import com.velralio.android.youfang.dialog.TaskLifecycleListener;
import com.velralio.android.youfang.dialog.TimeoutDialog;
import com.velralio.android.youfang.util.CityIdResolver;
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

/**
 * 带网络请求的FragmentActivity基类
 */
public abstract class BaseVolleyFragmentActivity<T extends IResponse<?>> extends BaseFragementActivity
		implements TaskLifecycleListener, IResponseCallback {

	private LoadingDialog loadingDialog;
	private TimeoutDialog timeoutDialog;

	/**
	 * Tasks started by request, pruned of finished ones on each new request and drained by onPause
	 * into suspendedRequests.
	 */
	private List<RequestTask> pendingRequests = new ArrayList<RequestTask>();
	/**
	 * Tasks cancelled in onPause and restarted in onResume.
	 */
	private List<RequestTask> suspendedRequests = new ArrayList<RequestTask>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialogs();
	}
	
	/**
	 * Runs from onCreate; the show and dismiss methods rely on both dialogs existing.
	 */
	private void initDialogs() {
		loadingDialog = new LoadingDialog(this);
		timeoutDialog = new TimeoutDialog(this);
	}

	/**
	 * 将请求任务绑定到加载和超时对话框
	 * @param task 请求任务
	 */
	public void bindTask(RequestTask task) {
		// Both dialogs share the task, and the timeout dialog reports cancel and retry back to
		// this activity.
		loadingDialog.setTask(task);
		timeoutDialog.setTask(task);
		timeoutDialog.setListener(this);
	}

	public void showLoading() {
		// The other dialog is closed first so at most one is visible; here show is not wrapped in
		// a try.
		if (!loadingDialog.isShowing()) {
			dismissDialogs();
			loadingDialog.show();
		}
	}

	public void showTimeout() {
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
	 * 请求
	 * @param op option参数 
	 * @param reqHusky 不为null时覆盖op中的husky
	 * @param cls BeanClass type
	 * @return
	 */
	public RequestTask request(RequestOption op, IHusky reqHusky, Class<? extends IResponse<?>> cls) {
		// Defaults sync to false; this class has no shorter overload.
		return this.request(op, reqHusky, cls, false);
	}
	
	/**
	 * 
	 * @param op option参数
	 * @param reqHusky : 不为null时覆盖op中的husky
	 * @param cls :BeanClass type
	 * @param sync
	 * @return
	 */
	public RequestTask request(RequestOption op, IHusky reqHusky, Class<? extends IResponse<?>> cls, boolean sync) {
		//如果不指定返回值，则默认为BaseResponse
		if(cls != null)
			op.setBeanClass(cls);
		else 
			op.setBeanClass(BaseResponse.class);
		//如果指定husky，覆盖option中的husky
		if(reqHusky != null)
			op.setHusky(reqHusky);
		RequestTask task = null;
		try {
			// Any exception from process or execute is printed, and null is returned without
			// tracking a task.
			task = RequestExecutor.execute(op.process(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (task != null) {
			task.setSync(sync);
			// Finished tasks are dropped before adding the new one so the list does not keep
			// growing.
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
		// The dialogs are closed only for dialog-showing tasks, but the error dialog appears for
		// every task, with this activity as listener so a retry reaches onRetry.
		if (task.shouldShowDialog()) {
			dismissDialogs();
		}
		DialogHelper.showErrorDialog(this, task, getString(R.string.network_unavailable), this);
	}

	@Override
	protected void onResume() {
		// Restarted tasks go back into pendingRequests so pause or destroy can cancel them again.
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

			// Level 0 tasks keep running while paused; only running, unfinished tasks of other
			// levels are cancelled and parked.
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
			// Level 0 tasks are left alone; suspended tasks of other levels are cancelled whether
			// or not they are running.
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
	 * Returns true when handled here and false when the caller should read the data. A null task
	 * gets a plain message, a null json goes through onTaskError, and an IsError response shows
	 * its message.
	 */
	protected boolean handleResponse(RequestTask task, JSONObject json) {
		boolean isHandled = true;
		if (task == null) {
			dismissDialogs();
			DialogUtil.showMessage(this, null, "返回数据为空");
		} else if (json == null) {
			onTaskError(task, new NetFrameworkError("返回数据为空",-1));
		} else if (json.getBooleanValue("IsError")) {
			showErrorMessage(json);
		} else {
			isHandled = false;
		}
		
		return isHandled;
	}
	/**
	 * 请求返回异常时相应的处理
	 * @param json
	 */
	protected void showErrorMessage(JSONObject json) {
		// Returns early unless IsError is set, and an empty ErrorMessage falls back to the
		// unknown_error string.
		if (json == null || !json.getBooleanValue("IsError")) {
			return;
		}
		
		String message = json.getString("ErrorMessage");
		if (CityIdResolver.isEmpty((Object) message)) {
			message = getString(R.string.unknown_error);
		}
		DialogUtil.showMessage(this,null, message);
	}

}
