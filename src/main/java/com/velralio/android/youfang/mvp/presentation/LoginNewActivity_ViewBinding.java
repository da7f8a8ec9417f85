/*
 * Binds LoginNewActivity's view fields to their layout views by id, and attaches click listeners
 * that call the activity's handler methods, which is why those members are not private. Each
 * required lookup throws an exception naming the field or method if the layout lacks the view.
 * Views that got listeners are kept so that unbind can remove those listeners and drop the
 * activity's view references. unbind may run only once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.AutoHeightViewPager;
import com.velralio.android.youfang.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private LoginNewActivity target;

  /**
   * Each of these fields holds one view that was given a click listener, so that unbind can detach
   * it.
   */
  private View view2131559034;
  private View view2131559036;
  private View view2131559033;
  private View view2131558406;
  private View view2131559035;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.loginViewPager = Utils.findRequiredViewAsType(source, R.id.vp_login_type_container, "field 'loginViewPager'", AutoHeightViewPager.class);
    // One lookup serves both the field and the click handler; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_login_type, "field 'loginTypeTextView' and method 'onClickLoginTypeChange'");
    target.loginTypeTextView = Utils.castView(view, R.id.tv_login_type, "field 'loginTypeTextView'", TextView.class);
    view2131559034 = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs its next posted task, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLoginTypeChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_policy, "field 'servicePolicyTextView' and method 'onClickServicePolicy'");
    target.servicePolicyTextView = Utils.castView(view, R.id.tv_service_policy, "field 'servicePolicyTextView'", TextView.class);
    view2131559036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickServicePolicy();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'forgetPasswordTextView' and method 'onClickForgetPassword'");
    target.forgetPasswordTextView = Utils.castView(view, R.id.tv_forget_password, "field 'forgetPasswordTextView'", TextView.class);
    view2131559033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPassword();
      }
    });
    // The back arrow and the register label have a handler but no field, so they are looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    view2131559035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbind.
    target.loginViewPager = null;
    target.loginTypeTextView = null;
    target.servicePolicyTextView = null;
    target.titleTextView = null;
    target.forgetPasswordTextView = null;

    // Removing the listeners breaks the link from each view back to the target activity.
    view2131559034.setOnClickListener(null);
    view2131559034 = null;
    view2131559036.setOnClickListener(null);
    view2131559036 = null;
    view2131559033.setOnClickListener(null);
    view2131559033 = null;
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
    view2131559035.setOnClickListener(null);
    view2131559035 = null;
  }
}
