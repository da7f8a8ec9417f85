/*
 * Connects a support-fragment screen to its presenter and to the shared view behaviour. onCreate
 * makes a ViewDelegate, asks the subclass for a presenter and attaches this screen to it. Each
 * BaseView method passes straight to the delegate. onDestroy hides the loading dialog and detaches
 * the presenter before the framework teardown runs.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * {@link BaseMvpActivity} for screens that host support fragments.
 */
public abstract class BaseMvpFragmentActivity<P extends BasePresenter> extends FragmentActivity implements BaseView {

    /**
     * Null when createPresenter returns null, so subclasses check it before use.
     */
    protected P mPresenter;

    private ViewDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = new ViewDelegate(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        mDelegate.showLoading();
    }

    @Override
    public void hideLoading() {
        mDelegate.hideLoading();
    }

    @Override
    public void showToast(String msg) {
        mDelegate.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        // The id is resolved here, so the delegate only ever handles strings.
        mDelegate.showToast(getString(resId));
    }

    @Override
    public boolean hasInternet() {
        return mDelegate.hasInternet();
    }

    @Override
    public void handleError(Exception e) {
        mDelegate.handleError(e);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a showing dialog is not left over a window that is going away.
        mDelegate.hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
