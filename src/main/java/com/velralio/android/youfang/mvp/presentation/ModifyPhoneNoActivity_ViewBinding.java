/*
 * Binds ModifyPhoneNoActivity's views to its fields and routes clicks on five of them to its
 * handlers through debouncing listeners. Each lookup under the root view throws at bind time if an
 * id is missing or the view has the wrong type. The five clickable views are kept here so that
 * unbind can detach their listeners after clearing the activity's fields. After one unbind the
 * binding is spent, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.youfang.R;

public class ModifyPhoneNoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNoActivity target;

  private View sendCodeView;

  private View nextView;

  private View contactView;

  private View backView;

  private View phoneAreaCodeView;

  @UiThread
  public ModifyPhoneNoActivity_ViewBinding(ModifyPhoneNoActivity target) {
    // Uses the decor view as root, so setContentView must have run before this, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNoActivity_ViewBinding(final ModifyPhoneNoActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are only looked up, cast and stored on the activity.
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'subTitleTextView'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone_label, "field 'phoneLabelTextView'", TextView.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.cet_phone_no, "field 'phoneEditText'", ClearableEditText.class);
    target.verifyCodeEditText = Utils.findRequiredViewAsType(source, R.id.cet_verify_code, "field 'verifyCodeEditText'", ClearableEditText.class);
    // Views with both a field and a handler are found once, cast for the field, and remembered
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send_verify_code, "field 'sendCodeBtn' and method 'onSendCodeBtnClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.btn_send_verify_code, "field 'sendCodeBtn'", Button.class);
    sendCodeView = view;
    // Debounced, so a rapid double tap reaches onSendCodeBtnClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCodeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextBtnClick'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBtnClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'contactTextView' and method 'onClickContactUs'");
    target.contactTextView = Utils.castView(view, R.id.tv_contact, "field 'contactTextView'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactUs();
      }
    });
    // The stub is stored as a field; once the activity inflates it, the stub leaves the hierarchy,
    // but this field still refers to it until unbind.
    target.successViewStub = Utils.findRequiredViewAsType(source, R.id.vs_success, "field 'successViewStub'", ViewStub.class);
    target.phoneAreaCodeTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The click target has a different id from the area-code text view bound above, so the handler
    // and the field refer to separate views.
    view = Utils.findRequiredView(source, R.id.ly_phone_area_code, "method 'onClickPhoneAreaCode'");
    phoneAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call fails the null check with IllegalStateException.
    ModifyPhoneNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitleTextView = null;
    target.phoneLabelTextView = null;
    target.phoneEditText = null;
    target.verifyCodeEditText = null;
    target.sendCodeBtn = null;
    target.nextBtn = null;
    target.titleTextView = null;
    target.contactTextView = null;
    target.successViewStub = null;
    target.phoneAreaCodeTextView = null;

    // Each listener captured target, so detaching them stops the views from holding the activity
    // after unbind.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    backView.setOnClickListener(null);
    backView = null;
    phoneAreaCodeView.setOnClickListener(null);
    phoneAreaCodeView = null;
  }
}
