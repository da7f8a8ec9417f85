/*
 * Connects PhoneVerifyActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view by id, casts it to the field's type, and installs
 * ButterKnife debouncing click listeners that call the matching activity method. The three views
 * that carry listeners are kept so unbind can detach them, and unbind also sets the activity's
 * view fields to null.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;

public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  private PhoneVerifyActivity target;

  private View phoneAreaCodeView;
  private View sendCodeView;
  private View nextStepView;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(final PhoneVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field or method in that error.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.cet_phone_no, "field 'phoneEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    phoneAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_verify_code, "field 'sendCodeBtn' and method 'onSendCodeBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.btn_send_verify_code, "field 'sendCodeBtn'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeBtnClick();
      }
    });
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.etv_verify_code, "field 'verifyCodeEditText'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClickNextStep'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.phoneAreaCodeTextView = null;
    target.sendCodeBtn = null;
    target.verifyCodeEditText = null;

    // Each listener is removed before its stored view is dropped, so the views no longer hold a
    // listener that calls back into the activity.
    phoneAreaCodeView.setOnClickListener(null);
    phoneAreaCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
