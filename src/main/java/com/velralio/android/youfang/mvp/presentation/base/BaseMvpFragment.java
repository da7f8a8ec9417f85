/*
 * Sends loading, toasts, network checks and errors to a ViewDelegate built on the host activity,
 * and leaves view creation to subclasses through createView. In onDestroy it hides loading first
 * and then detaches the presenter.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base of the MVP screens. The presenter is created and attached in onCreate, so it is
 * ready when createView runs, and lives until onDestroy (a tab that only loses its view keeps it).
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    protected P mPresenter;

    private ViewDelegate mDelegate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity returns the host here.
        mDelegate = new ViewDelegate(getActivity());
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * May return null; then no view is attached and getPresenter returns null.
     */
    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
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
        // getString needs the fragment to be attached to an activity; called after detach, it
        // throws.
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
    public void onDestroy() {
        // Loading is hidden first so it does not stay on screen after the fragment goes.
        mDelegate.hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
