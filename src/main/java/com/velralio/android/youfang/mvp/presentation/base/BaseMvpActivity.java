package com.velralio.android.youfang.mvp.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Base of the MVP screens: creates the presenter in onCreate, attaches this screen as its view and
 * detaches it in onDestroy. Loading, messages and errors go through {@link ViewDelegate}.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends Activity implements BaseView {

    protected P mPresenter;

    private ViewDelegate mDelegate;

    protected LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = new ViewDelegate(this);
        mInflater = LayoutInflater.from(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * May return null for a screen without a presenter.
     */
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
        mDelegate.showToast(getString(resId));
    }

    @Override
    public boolean hasInternet() {
        return mDelegate.hasInternet();
    }

    public void showNetworkError() {
        mDelegate.showNetworkError();
    }

    @Override
    public void handleError(Exception e) {
        mDelegate.handleError(e);
    }

    @Override
    protected void onDestroy() {
        mDelegate.hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
