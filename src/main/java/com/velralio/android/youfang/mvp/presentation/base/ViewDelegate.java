/*
 * Backs each BaseView method of the screen bases with one Activity. It builds a loading dialog
 * once and shows or hides it without repeating, shows short toasts on the application context, and
 * runs a connectivity check that toasts when it fails. handleError maps the data layer's exception
 * types to fixed user messages. The dialog state lives here, one delegate per activity.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.velralio.android.specialhouse.dialog.mvp.HttpLoadingDialog;
import com.velralio.android.specialhouse.utils.NetUtils;
import com.velralio.android.youfang.mvp.data.exception.JsonResponseNullException;
import com.velralio.android.youfang.mvp.data.exception.NetworkConnectionException;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.exception.TimeOutException;

/**
 * The loading dialog, toasts and error messages shared by the activity and fragment bases.
 */
class ViewDelegate {

    private final Activity mActivity;

    private HttpLoadingDialog mLoadingDialog;

    ViewDelegate(Activity activity) {
        mActivity = activity;
    }

    void showLoading() {
        // A finishing activity gets no dialog, since its window is on its way out.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Built on first use and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new HttpLoadingDialog(mActivity);
        }
        // The isShowing check lets nested or repeated requests share one visible dialog.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    void showToast(String msg) {
        // A null message or activity shows nothing.
        if (mActivity != null && msg != null) {
            // The application context keeps the toast from holding on to the activity.
            Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a connection the user is told so, and the caller skips its request.
     */
    boolean hasInternet() {
        // With no activity the check fails, and showNetworkError then shows nothing either.
        Context context = mActivity != null ? mActivity.getApplicationContext() : null;
        if (context != null && NetUtils.hasInternet(context)) {
            return true;
        }
        showNetworkError();
        return false;
    }

    void showNetworkError() {
        showToast("网络连接失败，请检查网络设置");
    }

    /**
     * A server error shows the server's message; the transport errors show a fixed one.
     */
    void handleError(Exception e) {
        if (e instanceof ServerException) {
            String message = e.getMessage();
            // A null or empty server message falls back to the busy text.
            showToast(message == null || message.length() == 0 ? "服务器繁忙，请稍后再试" : message);
        } else if (e instanceof NetworkConnectionException) {
            showNetworkError();
        } else if (e instanceof TimeOutException) {
            showToast("网络请求超时，请稍后再试");
        } else if (e instanceof JsonResponseNullException) {
            showToast("数据解析失败，请稍后再试");
        } else {
            // Any other type, and a null exception, gets the generic busy text.
            showToast("服务器繁忙，请稍后再试");
        }
    }
}
