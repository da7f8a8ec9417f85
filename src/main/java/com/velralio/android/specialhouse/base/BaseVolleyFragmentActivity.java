/*
 * Works like BaseVolleyActivity on a BaseFragementActivity base: it starts requests through
 * RequestExecutor, tracks them in runningList and waitingList across pause and resume, and maps
 * callbacks to loading and timeout dialogs and JSON hooks. Unlike that class, it sets no ClientIp
 * header and does not log requests. It returns null right away when execution throws, and it shows
 * the network error dialog for every failed request, not only flagged ones. Its dialogs are built
 * from this activity in onCreate and must exist before any show or dismiss call.
 */
package com.velralio.android.specialhouse.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.dialog.DialogUtils;
import com.velralio.lib.ui.view.dialog.HttpErrorDialog;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;
import com.velralio.lib.ui.view.dialog.IHttpErrorConfirmListener;
import com.velralio.android.youfang.mvp.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BaseVolleyFragmentActivity<T extends IResponse<?>> extends BaseFragementActivity implements
        IResponseCallback, IHttpErrorConfirmListener
{

    /**
     * Holds requests started by requestHttp or retried on resume. Only onPause removes entries.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();

    /**
     * Holds requests cancelled in onPause and waiting for onResume to retry them.
     */
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    private HttpLoadingDialog loadingDialog;

    private HttpTimeoutDialog timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    /**
     * This initDialog is private and always uses this activity as the Context, so subclasses
     * cannot change it.
     */
    private void initDialog()
    {
        loadingDialog = new HttpLoadingDialog(this);
        timeoutDialog = new HttpTimeoutDialog(this);
    }

    /**
     * Binds one request to both dialogs and makes this activity the timeout dialog's listener for
     * confirm and continue.
     */
    public void bindDialogRequest(ElongRequest request)
    {
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    public void showLoading()
    {
        // A visible loading dialog is kept. Otherwise open dialogs are closed first; show() is not
        // wrapped in a try here, so its exceptions reach the caller.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            loadingDialog.show();
        }
    }

    public void showTimeout()
    {
        if (!timeoutDialog.isShowing()) {
            dismissAllDialog();
            timeoutDialog.show();
        }
    }

    public void showError(boolean isConfirmFinish)
    {
    }

    public void dismissAllDialog()
    {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (timeoutDialog.isShowing()) {
            timeoutDialog.dismiss();
        }
    }

    @Override
    public void onHttpErrorConfirm(ElongRequest request)
    {
    }

    @Override
    public void onHttpContinue(ElongRequest request)
    {
        showLoading();
    }

    public ElongRequest requestHttp(RequestOption option, Class<? extends IResponse<?>> cls)
    {
        // Shows dialogs by default. The overload taking a husky passes false, so its requests run
        // without dialogs.
        return requestHttp(option, null, cls, true);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> cls)
    {
        return requestHttp(option, husky, cls, false);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> cls,
            boolean isShowDialog)
    {
        // A null class falls back to BaseResponse, and a null husky keeps the option's current
        // one.
        if (cls != null) {
            option.setBeanClass(cls);
        }
        else {
            option.setBeanClass(BaseResponse.class);
        }

        if (husky != null) {
            option.setHusky(husky);
        }

        ElongRequest mPreffHotelRequest = null;
        try {
            mPreffHotelRequest = RequestExecutor.executeRequest(option, this);
        }
        catch (Exception e) {
            e.printStackTrace();
            // On failure it returns null before touching the request, so nothing is tracked.
            return null;
        }
        // Reached only with a request from executeRequest, which is then tagged and tracked.
        mPreffHotelRequest.setShowDialog(isShowDialog);
        runningList.add(mPreffHotelRequest);
        return mPreffHotelRequest;
    }

    @Override
    public void onTaskReady(ElongRequest request)
    {
        // Dialogs bind and appear only for requests flagged by setShowDialog.
        if (request.isShowDialog()) {
            bindDialogRequest(request);
            showLoading();
        }
    }

    @Override
    public void onTaskDoing(ElongRequest request)
    {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t)
    {
        Log.d("netDebug response", request.getRequestOption().getHusky().getName() + "   "
                + ((StringResponse) t).getContent());
        // 隐藏菊花
        if (request.isShowDialog()) {
            // Closing before parsing means the dialog goes away even if the body does not parse.
            dismissAllDialog();
        }

        JSONObject response = parseToJSONObject(t);
        // A null parse result calls neither hook.
        if (response != null) {
            // A missing "IsError" key reads as false, so such a body goes to onTaskPostSuccess.
            if (handleIsError(request, response)) {
                onTaskPostError(request, response);
            }
            else {
                onTaskPostSuccess(request, response);
            }
        }

    }

    public void onTaskPostSuccess(ElongRequest request, JSONObject rs)
    {

    }

    public void onTaskPostError(ElongRequest request, JSONObject rs)
    {
        showTaskError(rs);
    }

    @Override
    public void onTaskCancel(ElongRequest request)
    {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request)
    {
        // 超时对话框
        if (request.isShowDialog()) {
            showTimeout();
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex)
    {
        // Only flagged requests close dialogs, but the confirm dialog below appears for every
        // failed request.
        if (request.isShowDialog()) {
            dismissAllDialog();
        }
        HttpErrorDialog.ShowConfirm(this, request, getString(R.string.network_unavailable),
                this);
    }

    @Override
    protected void onResume()
    {
        // Retries all parked requests before super.onResume.
        for (ElongRequest elongRequest : waitingList) {
            elongRequest.retry();
            runningList.add(elongRequest);
        }
        waitingList.clear();
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        // The iterator permits removal while looping. Requests with QueneLev 0, ones that are not
        // processing, and ones already in network processing stay in runningList.
        Iterator<ElongRequest> iterator = runningList.iterator();
        while (iterator.hasNext()) {
            ElongRequest request = iterator.next();

            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                if (!request.isInNetworkProcess()) {
                    request.cancel();
                    iterator.remove();
                    waitingList.add(request);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Cancels nonzero-level requests still processing, then parked ones, then closes dialogs.
        for (ElongRequest request : runningList) {
            if (request.getRequestOption().getQueneLev() != 0 && request.isProcess()) {
                request.cancel();
            }
        }

        for (ElongRequest elongRequest : waitingList) {
            if (elongRequest.getRequestOption().getQueneLev() != 0) {
                elongRequest.cancel();
            }
        }

        dismissAllDialog();
        super.onDestroy();
    }

    public JSONObject parseToJSONObject(IResponse<?> response)
    {
        // Returns null for a null response or when the content cannot be read as a JSON object;
        // the exception is only logged.
        JSONObject rs = null;
        if (response == null) {
            return null;
        }
        try {
            rs = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }

    // 判断是否有错误 。若有，进行默认处理
    protected boolean handleIsError(ElongRequest req, JSONObject json)
    {
        // Null arguments count as an error and are reported through onTaskError with code -1.
        boolean value = true;
        if (req == null || json == null) {
            onTaskError(req, new NetFrameworkError("返回数据为空", -1));
        }
        else {
            value = json.getBooleanValue("IsError");
        }
        return value;
    }

    protected void showTaskError(JSONObject response)
    {
        // Does nothing unless "IsError" is true; an empty message falls back to unknown_error.
        if (response != null && response.getBooleanValue("IsError")) {
            String msg = response.getString("ErrorMessage");
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.unknown_error);
            }
            DialogUtils.showToast(this, msg, false);
        }
    }

}
