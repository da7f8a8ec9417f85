package com.velralio.android.youfang.mvp.presentation.base;

import android.content.Context;

/**
 * What every screen offers its presenter: a context, the loading indicator and short messages.
 */
public interface BaseView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showToast(int resId);

    boolean hasInternet();

    void handleError(Exception e);
}
