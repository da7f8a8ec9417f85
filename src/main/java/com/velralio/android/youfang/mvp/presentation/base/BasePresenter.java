/*
 * Keeps one reference to the view and routes the presenter's context, connectivity check, toasts
 * and errors through it. Once detachView clears the reference, each helper does nothing or returns
 * null or false, so late callbacks are dropped.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;

import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;

/**
 * Holds the attached view between attachView and detachView. Callbacks that may arrive after the
 * screen has gone check isAttached before using getView.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        return mView != null ? mView.getContext() : null;
    }

    protected boolean hasInternet() {
        // A detached view counts as offline, so the caller skips its request, and no network toast
        // is shown.
        return mView != null && mView.hasInternet();
    }

    protected void showToast(String msg) {
        if (mView != null) {
            mView.showToast(msg);
        }
    }

    protected void showToast(int resId) {
        if (mView != null) {
            mView.showToast(resId);
        }
    }

    protected void handleError(Exception e) {
        if (mView != null) {
            mView.handleError(e);
        }
    }

    protected void handleError(ErrorBundle errorBundle) {
        // A null bundle passes null on, which the delegate's handleError turns into the generic
        // busy message.
        handleError(errorBundle != null ? errorBundle.getException() : null);
    }
}
