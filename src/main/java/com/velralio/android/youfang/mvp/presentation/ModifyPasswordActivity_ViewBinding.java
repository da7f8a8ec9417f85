/*
 * Wires the password-change screen's views to fields of ModifyPasswordActivity and routes its
 * clicks to the activity's handler methods. The constructor looks up each view by id under a root
 * view. Where the activity keeps a field, it casts the view and stores it there. Where a handler
 * exists, it attaches a debouncing click listener and keeps that view here. unbind reverses this
 * once: it clears the activity's view fields and detaches every listener it set, and a second call
 * throws.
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

/**
 * Holds the bound activity and the six views that carry listeners; target becomes null after
 * unbind, which is how a repeated unbind is detected.
 */
public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  private View phoneAreaCodeView;

  private View sendCodeView;

  private View switchPasswordView;

  private View servicePolicyView;

  private View backView;

  private View completeView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout; the content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a TextView, so dropping or retyping this view fails at bind time rather than later;
    // the description string is the text used in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    // Kept so unbind can remove this listener later.
    phoneAreaCodeView = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a double tap calls the handler once; the anonymous listener holds a reference to target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    // These two inputs have no click handler, so they are only looked up, cast and stored on the
    // activity.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.etv_phone_no, "field 'phoneEditText'", ClearableEditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.etv_verify_code, "field 'verifyCodeEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verify_code, "field 'sendCodeBtn' and method 'onSendCodeBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.btn_send_verify_code, "field 'sendCodeBtn'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeBtnClick();
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.etv_password, "field 'passwordEditText'", ClearableEditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_service_policy, "field 'servicePolicyTextView' and method 'onClickServicePolicy'");
    target.servicePolicyTextView = Utils.castView(view, R.id.tv_service_policy, "field 'servicePolicyTextView'", TextView.class);
    servicePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServicePolicy();
      }
    });
    // The back view and the complete button only trigger methods; the activity keeps no field for
    // them, so the view is stored only here for unbind.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClickModify'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a second unbind hits the null check and
    // throws instead of clearing fields again.
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAreaCodeTextView = null;
    target.phoneEditText = null;
    target.verifyCodeEditText = null;
    target.sendCodeBtn = null;
    target.passwordEditText = null;
    target.titleTextView = null;
    target.switchPasswordImageView = null;
    target.servicePolicyTextView = null;

    // Each listener captured target, so detaching them stops these views from keeping the activity
    // reachable after unbind.
    phoneAreaCodeView.setOnClickListener(null);
    phoneAreaCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    servicePolicyView.setOnClickListener(null);
    servicePolicyView = null;
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
