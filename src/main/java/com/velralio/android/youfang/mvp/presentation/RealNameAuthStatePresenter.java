/*
 * Fetches the account balance and routes the view by amount: above 5.0 calls hasMuchMoney, and
 * anything else calls goRealNameAuth. Loading is shown before the request and hidden in both
 * callbacks.
 */
package com.velralio.android.youfang.mvp.presentation;

import com.velralio.android.youfang.mvp.data.net.BaseCallBack;
import com.velralio.android.youfang.mvp.data.repository.money.GetBalanceResp;
import com.velralio.android.youfang.mvp.domain.interactor.AccountInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

public class RealNameAuthStatePresenter extends BasePresenter<RealNameAuthStateView> {

  private AccountInteractor maAccountInteractor;

  public RealNameAuthStatePresenter(AccountInteractor accountInteractor) {
    maAccountInteractor = accountInteractor;
  }

  public void getAmount() {
    // With no network, neither the request nor the loading indicator happens.
    if (!hasInternet()) { return; }
    getView().showLoading();
    maAccountInteractor.getBalanceSum(new BaseCallBack<GetBalanceResp>() {
      @Override public void onSuccess(GetBalanceResp data) {
        // The view may have detached while the request was in flight, so getView() is not used
        // after that.
        if (!isAttached()) { return; }
        getView().hideLoading();
        // The comparison is strict, so exactly 5.0 goes to goRealNameAuth.
        if (data.Amount > 5.0) {
          getView().hasMuchMoney();
        } else {
          getView().goRealNameAuth();
        }
      }
      @Override public void onError(Exception error) {
        if (!isAttached()) { return; }
        getView().hideLoading();
        handleError(error);
      }
    });
  }

}
