/*
 * Binds nine RegisterNewActivity fields to layout views and attaches six click handlers, each
 * routing a tap to the matching activity method. Five clickable views are also fields, so one
 * lookup both fills the field and receives the listener; the back button is click-only. Every
 * listener is debounced, so rapid repeat taps become one call. unbind nulls the fields, detaches
 * each listener and clears the held views, and it throws if called twice.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;

public class RegisterNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which marks the bindings as cleared.
   */
  private RegisterNewActivity target;

  /**
   * Each View field here is kept only so unbind can remove its click listener.
   */
  private View phoneAreaCodeView;

  private View sendCodeView;

  private View registerView;

  private View servicePolicyView;

  private View switchPasswordView;

  private View backView;

  @UiThread
  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNewActivity_ViewBinding(final RegisterNewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with this description if source lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    // castView throws if the view found is not a TextView.
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    phoneAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    // Views that only fill a field, with no handler, use a single find-and-cast call.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.etv_phone_no, "field 'phoneEditText'", ClearableEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.etv_password, "field 'passwordEditText'", ClearableEditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.etv_verify_code, "field 'verifyCodeEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verify_code, "field 'sendCodeBtn' and method 'onSendCodeBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.btn_send_verify_code, "field 'sendCodeBtn'", Button.class);
    sendCodeView = view;
    // Sends taps to onSendCodeBtnClick, which asks the presenter to send a verification code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'onClickRegister'");
    target.registerBtn = Utils.castView(view, R.id.btn_register, "field 'registerBtn'", Button.class);
    registerView = view;
    // Sends taps to onClickRegister, which starts RegisterPresenter.register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_policy, "field 'servicePolicyTextView' and method 'onClickServicePolicy'");
    target.servicePolicyTextView = Utils.castView(view, R.id.tv_service_policy, "field 'servicePolicyTextView'", TextView.class);
    servicePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServicePolicy();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_password, "field 'switchPasswordImageView' and method 'onClickPasswordSwitch'");
    target.switchPasswordImageView = Utils.castView(view, R.id.iv_switch_password, "field 'switchPasswordImageView'", ImageView.class);
    switchPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPasswordSwitch();
      }
    });
    // The back button has no field in the activity, so only the view is held for unbind.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNewActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAreaCodeTextView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.verifyCodeEditText = null;
    target.sendCodeBtn = null;
    target.registerBtn = null;
    target.servicePolicyTextView = null;
    target.titleTextView = null;
    target.switchPasswordImageView = null;

    phoneAreaCodeView.setOnClickListener(null);
    phoneAreaCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    servicePolicyView.setOnClickListener(null);
    servicePolicyView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
