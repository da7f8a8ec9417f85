/*
 * Connects a HomeActivity to its views. The constructor looks up two fields and three server
 * buttons under a source view, and sends each button's click to the matching method on the
 * activity; unbind undoes all of it. The one-argument constructor uses the window's decor view as
 * the source, so the activity's content must already be set when it runs. The three button views
 * are kept here only so unbind can detach their listeners.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Wires the plug-in home's back button, debug panel and server buttons; a missing view throws while binding.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View onTestClickView;

  private View onGreyClickView;

  private View onOnlineClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llDebug = Utils.findRequiredViewAsType(source, R.id.ll_debug, "field 'llDebug'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_server_test, "method 'onTestClick'");
    onTestClickView = view;
    // Butter Knife's DebouncingOnClickListener ignores a further click until the current one has
    // been handled, so a quick double tap calls onTestClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server_grey, "method 'onGreyClick'");
    onGreyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_server_online, "method 'onOnlineClick'");
    onOnlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first means a second unbind throws here instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llDebug = null;

    // The listeners are removed because each anonymous listener holds the activity; leaving them
    // on the views would keep it reachable.
    onTestClickView.setOnClickListener(null);
    onTestClickView = null;

    onGreyClickView.setOnClickListener(null);
    onGreyClickView = null;

    onOnlineClickView.setOnClickListener(null);
    onOnlineClickView = null;
  }
}
