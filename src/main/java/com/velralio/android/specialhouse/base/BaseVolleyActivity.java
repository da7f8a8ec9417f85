/*
 * Sends network requests through RequestExecutor with this activity as the callback, and turns the
 * callbacks into loading and timeout dialogs plus JSON success or error hooks. requestHttp fills
 * in the option, starts the request, tags it with a show-dialog flag and records it in
 * runningList. When a response arrives, onTaskPost parses the string body to a JSONObject, reads
 * its "IsError" flag and calls onTaskPostSuccess or onTaskPostError, which subclasses override.
 * onPause parks some queued requests in waitingList, onResume retries them, and onDestroy cancels
 * what remains. The dialogs exist only after onCreate, so the show and dismiss methods must not
 * run before it.
 */
package com.velralio.android.specialhouse.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.dialog.DialogUtils;
import com.velralio.lib.ui.view.dialog.HttpErrorDialog;
import com.velralio.lib.ui.view.dialog.HttpLoadingDialog;
import com.velralio.lib.ui.view.dialog.HttpTimeoutDialog;
import com.velralio.lib.ui.view.dialog.IHttpErrorConfirmListener;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.mvp.R;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.process.HttpHeader;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BaseVolleyActivity<T extends IResponse<?>> extends PluginBaseActivity implements IResponseCallback, IHttpErrorConfirmListener
{
    /**
     * Holds requests started by requestHttp or retried in onResume. Entries leave this list only
     * when onPause parks them, not when they finish.
     */
    private List<ElongRequest> runningList = new ArrayList<ElongRequest>();

    /**
     * Holds requests that onPause cancelled; onResume retries them and moves them back to
     * runningList.
     */
    private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

    /**
     * Created in initDialog and null until then. showLoading and dismissAllDialog dereference it
     * without a check.
     */
    private HttpLoadingDialog loadingDialog;

    private HttpTimeoutDialog timeoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which already calls the subclass's initContentView, so code
        // in initContentView cannot use the dialogs yet.
        initDialog();
    }

    /**
     * Builds both dialogs from getContext(), so a subclass that overrides getContext changes which
     * Context they use.
     */
    protected void initDialog()
    {
        loadingDialog = new HttpLoadingDialog(getContext());
        timeoutDialog = new HttpTimeoutDialog(getContext());
    }

    protected Context getContext()
    {
        return this;
    }

    /**
     * Points both dialogs at the same request and gives the timeout dialog this activity as
     * listener, so its actions come back through onHttpErrorConfirm and onHttpContinue.
     */
    public void bindDialogRequest(ElongRequest request)
    {
        loadingDialog.bindRequest(request);
        timeoutDialog.bindRequest(request);
        timeoutDialog.bindHttpErrorConfirmListener(this);
    }

    /**
     * 显示可取消的进度条
     */
    public void showLoadingCancelable()
    {
        // This null check covers only setCancelable; showLoading still needs the dialog to exist.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
        }
        showLoading();
    }

    public void showLoading()
    {
        Log.d("PluginBaseActivity", "loading");
        // An already visible loading dialog is left alone, so several flagged requests share one
        // dialog. Otherwise any timeout dialog is closed first, and a failure in show() is logged
        // and swallowed.
        if (!loadingDialog.isShowing()) {
            dismissAllDialog();
            try {
                loadingDialog.show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showTimeout()
    {
        Log.d("PluginBaseActivity", "time out");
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

    /**
     * Shows the loading dialog again when the timeout dialog reports that the user chose to keep
     * waiting.
     */
    @Override
    public void onHttpContinue(ElongRequest request)
    {
        showLoading();
    }

    public ElongRequest requestHttp(RequestOption option, Class<? extends IResponse<?>> cls)
    {
        // Shows dialogs by default. No husky is passed, so the option must already carry one,
        // because the log line in the four-argument overload calls getHusky().getUrl().
        return requestHttp(option, null, cls, true);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> cls)
    {
        // Unlike the two-argument overload, this one passes false, so no dialogs appear for this
        // request.
        return requestHttp(option, husky, cls, false);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky husky, boolean isShowDialog)
    {
        return requestHttp(option, husky, StringResponse.class, isShowDialog);
    }

    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> cls,
                                    boolean isShowDialog)
    {
        // A null class falls back to BaseResponse.
        if (cls != null) {
            option.setBeanClass(cls);
        }
        else {
            option.setBeanClass(BaseResponse.class);
        }

        // A null husky keeps whatever husky the option already has.
        if (husky != null) {
            option.setHusky(husky);
        }
        Log.d("youfang requestUrl", option.getHusky().getUrl());
        Log.d("netDebug request", option.getHusky().getName() + "  parmas  " + option.build());

        ElongRequest mPreffHotelRequest = null;
        try {
            // Puts the device IP into the header map returned by HttpHeader.getHttpHeader() before
            // executing. An exception from either call is logged, and the method then returns
            // null.
            HttpHeader.getHttpHeader().put("ClientIp", NetUtils.getIpAddress(getContext()));
            mPreffHotelRequest = RequestExecutor.executeRequest(option, this);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // A null result means the request was not started; it is not tracked, and callers must
        // check for null.
        if (mPreffHotelRequest != null) {
            mPreffHotelRequest.setShowDialog(isShowDialog);
            runningList.add(mPreffHotelRequest);
        }
        return mPreffHotelRequest;
    }

    @Override
    public void onTaskReady(ElongRequest request)
    {
        // Only requests flagged through setShowDialog bind and show the dialogs. Binding comes
        // first so the dialogs act on this request.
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
            // Dialogs close before parsing, so they close even when the body cannot be parsed.
            dismissAllDialog();
        }

        JSONObject response = parseToJSONObject(t);
        // When parsing yields null, neither hook runs and the subclass gets no callback for this
        // response.
        if (response != null) {
            // With non-null arguments this only reads "IsError"; fastjson's getBooleanValue gives
            // false for a missing key, so a body without that key counts as success.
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
        // The default error handling is a toast; subclasses that override this without calling
        // super lose it.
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
            // Unflagged requests get no timeout dialog.
            showTimeout();
        }
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError ex)
    {
        // For unflagged requests, a network error is ignored here. For flagged ones, open dialogs
        // are closed and a confirm dialog with the network_unavailable text is shown, reporting
        // back to this activity.
        if (request.isShowDialog()) {
            dismissAllDialog();
            HttpErrorDialog.ShowConfirm(getContext(), request, getString(R.string.network_unavailable), this);
        }
    }

    @Override
    protected void onResume()
    {
        // Retries every parked request before super.onResume.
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
        // The explicit iterator allows removing entries during the loop. A request is parked only
        // if its QueneLev is not 0, isProcess() is true and it is not already in network
        // processing; level-0 requests are never parked.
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
        // Level-0 requests are not cancelled here. The parked list only ever holds nonzero levels,
        // so its level check always passes for entries added by onPause.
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

        // Closes the dialogs before the activity and its window are torn down.
        dismissAllDialog();
        super.onDestroy();
    }

    public JSONObject parseToJSONObject(IResponse<?> response)
    {
        // Returns null for a null response and for any exception: the response is not a
        // StringResponse, the content is invalid JSON, or the top level is not an object, such as
        // an array failing the cast.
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
        // Starts at true, so null arguments count as an error and are also reported to onTaskError
        // with code -1.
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
        // Rechecks "IsError", so passing a success body does nothing. A missing or empty
        // "ErrorMessage" falls back to the unknown_error string.
        if (response != null && response.getBooleanValue("IsError")) {
            String msg = response.getString("ErrorMessage");
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.unknown_error);
            }
            DialogUtils.showToast(this, msg, false);
        }
    }
}
