/*
 * Empty view contract; the WeChat login screen needs only BaseView's methods.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface WetchatLoginView extends BaseView {

}
