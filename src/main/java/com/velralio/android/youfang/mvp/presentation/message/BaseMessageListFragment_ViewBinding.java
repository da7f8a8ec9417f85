/*
 * Wires the message-list fragment's fields to views in its layout and routes clicks on two of them
 * to its handlers, then undoes both in unbind. Each field is looked up in the given root view,
 * checked as required and cast to its declared type. The login button and the identity switcher
 * are kept in their own fields as well, so their DebouncingOnClickListener can be removed later.
 * Only these two views get click listeners; the others are bound as fields.
 */
package com.velralio.android.youfang.mvp.presentation.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.message.R;
import com.velralio.android.specialhouse.ui.FlexibleListView;

public class BaseMessageListFragment_ViewBinding implements Unbinder {
  private BaseMessageListFragment target;

  private View view2131230800;

  private View view2131230795;

  /**
   * There is no one-argument constructor, so the caller supplies the inflated fragment view as the
   * source.
   */
  @UiThread
  public BaseMessageListFragment_ViewBinding(BaseMessageListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted description names the field in that error.
    target.messageListView = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'messageListView'", FlexibleListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ly_no_message, "field 'emptyView'", LinearLayout.class);
    // findRequiredView and castView run in two steps because the same view fills a field and also
    // gets a click handler.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'loginBtn' and method 'onLoginClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_login, "field 'loginBtn'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_identity, "field 'llSwitchIdentity' and method 'switchIdentity'");
    target.llSwitchIdentity = Utils.castView(view, R.id.ll_switch_identity, "field 'llSwitchIdentity'", LinearLayout.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchIdentity();
      }
    });
    target.tvSwitchIdentity = Utils.findRequiredViewAsType(source, R.id.tv_switch_identity, "field 'tvSwitchIdentity'", TextView.class);
    target.tvRedDotCount = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_count, "field 'tvRedDotCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    BaseMessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the views so the fragment no longer holds them
    // after unbinding.
    target.messageListView = null;
    target.emptyView = null;
    target.loginBtn = null;
    target.llSwitchIdentity = null;
    target.tvSwitchIdentity = null;
    target.tvRedDotCount = null;

    // Detaching both listeners stops the login and switcher views from calling into the fragment
    // after unbinding.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
