/*
 * Attaches click listeners from LoginRegisterSelectActivity's layout to its four click handlers.
 * The activity has no bound fields, so views are only looked up, never cast or assigned. Each view
 * is kept so that unbind can detach its listener, and unbind throws if called a second time.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

public class LoginRegisterSelectActivity_ViewBinding implements Unbinder {
  private LoginRegisterSelectActivity target;

  /**
   * These fields keep the clicked views only so that unbind can reach them.
   */
  private View view2131559040;
  private View view2131559039;
  private View view2131558406;
  private View view2131559035;

  @UiThread
  public LoginRegisterSelectActivity_ViewBinding(LoginRegisterSelectActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegisterSelectActivity_ViewBinding(final LoginRegisterSelectActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the handler if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.btn_login_phone, "method 'onClickPhoneLogin'");
    view2131559039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickPhoneLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'onClickWetchatLogin'");
    view2131559040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWetchatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131559035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegisterSelectActivity target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listeners removes the views' references to the activity.
    view2131559039.setOnClickListener(null);
    view2131559039 = null;
    view2131559040.setOnClickListener(null);
    view2131559040 = null;
    view2131559035.setOnClickListener(null);
    view2131559035 = null;
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
