/*
 * Puts the collection list, the empty hint and the login button into MyCollectionActivity's
 * fields, and routes login and back taps to onClickLogin and onClickBack. Binding searches from
 * the decor view, so the content view must be set first. unbind releases all of them, and it may
 * be called only once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.youfang.R;

/**
 * Wires the collection list, its empty hint and the login and back buttons; a missing view throws while binding.
 */
public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View onClickLoginView;

  private View onClickBackView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.llEmptyHint = Utils.findRequiredViewAsType(source, R.id.ll_empty_hint, "field 'llEmptyHint'", LinearLayout.class);
    target.lvCollection = Utils.findRequiredViewAsType(source, R.id.lv_collection, "field 'lvCollection'", SuperListView.class);
    // The login view is looked up once and used for both btnLogin and its click. castView throws
    // if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Kept so unbind can remove the login listener.
    onClickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // Throws if the layout lacks the common_head_back header.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    onClickBackView = view;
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
    MyCollectionActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyHint = null;
    target.lvCollection = null;
    target.btnLogin = null;

    // The click listeners capture target, so detaching them drops the views' reference to the
    // activity.
    onClickLoginView.setOnClickListener(null);
    onClickLoginView = null;

    onClickBackView.setOnClickListener(null);
    onClickBackView = null;
  }
}
