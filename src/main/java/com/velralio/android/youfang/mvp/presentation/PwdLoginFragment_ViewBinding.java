/*
 * Connects PwdLoginFragment to its layout. The constructor looks up each required view by id in
 * the given root, casts it into the matching fragment field, and attaches debounced click
 * listeners that call onClickPhoneAreaCode, onClickLogin and onClickPasswordSwitch. The clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after it
 * has nulled the fragment's fields.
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

public class PwdLoginFragment_ViewBinding implements Unbinder {
  private PwdLoginFragment target;

  /**
   * Kept only so unbind can remove the area-code listener. The next two view fields do the same
   * for the login button and the password toggle.
   */
  private View view2131559044;

  private View view2131558798;

  private View view2131559197;

  @UiThread
  public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. A
    // missing view therefore shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView' and method 'onClickPhoneAreaCode'");
    target.phoneAreaCodeTextView = Utils.castView(view, R.id.tv_phone_area_code, "field 'phoneAreaCodeTextView'", TextView.class);
    view2131559044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneAreaCode();
      }
    });
    // The edit texts have no click handler, so each is looked up and cast in one call and is not
    // kept here.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.etv_phone_no, "field 'phoneEditText'", ClearableEditText.class);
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
    PwdLoginFragment target = this.target;
    // A second unbind throws, because the first call clears target and this guard checks it before
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAreaCodeTextView = null;
    target.phoneEditText = null;
    target.passwordEditText = null;
    target.loginBtn = null;
    target.switchPasswordImageView = null;

    // Listeners are removed so the views no longer call back into a fragment whose fields are
    // already null.
    view2131559044.setOnClickListener(null);
    view2131559044 = null;
    view2131558798.setOnClickListener(null);
    view2131558798 = null;
    view2131559197.setOnClickListener(null);
    view2131559197 = null;
  }
}
