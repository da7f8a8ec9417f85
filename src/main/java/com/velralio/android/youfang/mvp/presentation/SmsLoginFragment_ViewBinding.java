/*
 * Binds SmsLoginFragment's views from a given root view and routes four taps (area code, send
 * code, login and password toggle) through debounced listeners to the fragment's handlers.
 * unbind() nulls each bound field, removes each listener and throws if called a second time.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;

public class SmsLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null here means the bindings are already gone.
   */
  private SmsLoginFragment target;

  private View view2131559044;

  private View view2131559049;

  private View view2131558798;

  private View view2131559197;

  @UiThread
  public SmsLoginFragment_ViewBinding(final SmsLoginFragment target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and its listener; castView then checks that the view is a
    // TextView and throws with the quoted name if not.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    view2131559044 = view;
    // The debouncing wrapper ignores taps that arrive before its re-enable step runs, so a double
    // tap calls onClickPhoneAreaCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    // These fields get no listener, so their views are not kept separately for unbind().
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.etv_phone_no, "field 'phoneEditText'", ClearableEditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.etv_verify_code, "field 'verifyCodeEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verify_code, "field 'sendCodeBtn' and method 'onSendCodeBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.btn_send_verify_code, "field 'sendCodeBtn'", Button.class);
    view2131559049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeBtnClick();
      }
    });
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.rl_password_container, "field 'passwordContainer'", RelativeLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.etv_password, "field 'passwordEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131558798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'switchPasswordImageView' and method 'onClickPasswordSwitch'");
    target.switchPasswordImageView = Utils.castView(view, R.id.iv_switch_password, "field 'switchPasswordImageView'", ImageView.class);
    view2131559197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordSwitch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmsLoginFragment target = this.target;
    // Clearing target first turns any repeated unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAreaCodeTextView = null;
    target.phoneEditText = null;
    target.verifyCodeEditText = null;
    target.sendCodeBtn = null;
    target.passwordContainer = null;
    target.passwordEditText = null;
    target.loginBtn = null;
    target.switchPasswordImageView = null;

    // Removing the listeners drops the anonymous classes that captured the fragment, so the views
    // no longer reach it.
    view2131559044.setOnClickListener(null);
    view2131559044 = null;
    view2131559049.setOnClickListener(null);
    view2131559049 = null;
    view2131558798.setOnClickListener(null);
    view2131558798 = null;
    view2131559197.setOnClickListener(null);
    view2131559197 = null;
  }
}
