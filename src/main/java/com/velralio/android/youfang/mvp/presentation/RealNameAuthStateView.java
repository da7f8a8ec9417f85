/*
 * The two outcomes the balance check in RealNameAuthStatePresenter reports to the screen.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface RealNameAuthStateView extends BaseView {

  void hasMuchMoney();

  void goRealNameAuth();

}
