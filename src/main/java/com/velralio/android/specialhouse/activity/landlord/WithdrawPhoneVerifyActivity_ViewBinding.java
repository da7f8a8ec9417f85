/*
 * Binds WithdrawPhoneVerifyActivity's fields to views in its layout using ButterKnife. The
 * constructor looks up each required view under the source root and casts it into the matching
 * target field. It also points the back, verify-code and next-step views at target.onClick through
 * debouncing listeners. A missing view or a wrong type makes Utils throw during construction.
 * unbind nulls those fields and removes the listeners, and it may run only once.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.ClearableEditText;
import com.velralio.android.specialhouse.ui.MsgImageView;

public class WithdrawPhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect a second call.
   */
  private WithdrawPhoneVerifyActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners without another
   * lookup.
   */
  private View commonHeadBackView;

  private View verifyCodeBtnView;

  private View tvNextStepView;

  @UiThread
  public WithdrawPhoneVerifyActivity_ViewBinding(WithdrawPhoneVerifyActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawPhoneVerifyActivity_ViewBinding(final WithdrawPhoneVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message if the view is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.common_head_back, "field 'commonHeadBack' and method 'onClick'");
    target.commonHeadBack = Utils.castView(view, R.id.common_head_back, "field 'commonHeadBack'", ImageView.class);
    commonHeadBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same target.onClick, which must tell the views apart by id.
        target.onClick(p0);
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", AutoAdjustTextView.class);
    target.llCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.ll_common_head_title, "field 'llCommonHeadTitle'", LinearLayout.class);
    target.commonSearch = Utils.findRequiredViewAsType(source, R.id.common_search, "field 'commonSearch'", ImageView.class);
    target.commonMessage = Utils.findRequiredViewAsType(source, R.id.common_message, "field 'commonMessage'", MsgImageView.class);
    target.commonHeadContainer = Utils.findRequiredViewAsType(source, R.id.common_head_container, "field 'commonHeadContainer'", RelativeLayout.class);
    target.tvPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_tv, "field 'tvPhoneTv'", TextView.class);
    target.etPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_phone_verify_code, "field 'etPhoneVerifyCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'verifyCodeBtn' and method 'onClick'");
    target.verifyCodeBtn = Utils.castView(view, R.id.verify_code_btn, "field 'verifyCodeBtn'", TextView.class);
    verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawPhoneVerifyActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonHeadBack = null;
    target.commonHeadTitle = null;
    target.llCommonHeadTitle = null;
    target.commonSearch = null;
    target.commonMessage = null;
    target.commonHeadContainer = null;
    target.tvPhoneTv = null;
    target.etPhoneVerifyCode = null;
    target.verifyCodeBtn = null;
    target.tvDefault = null;
    target.tvNextStep = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
    verifyCodeBtnView.setOnClickListener(null);
    verifyCodeBtnView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
