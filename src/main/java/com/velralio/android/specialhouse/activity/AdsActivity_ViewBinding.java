/*
 * Puts four views of AdsActivity into its fields by id and routes taps on the back and share views
 * to onClickBack and share. Binding searches from the decor view, so setContentView must run
 * first. unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

/**
 * Binds AdsActivity's title bar, web view and progress bar, and its back and share buttons.
 */
public class AdsActivity_ViewBinding implements Unbinder {
  private AdsActivity target;

  /**
   * The back view, kept only so unbind can remove its listener.
   */
  private View view2131427410;

  /**
   * The share view, kept for the same reason.
   */
  private View view2131427577;

  @UiThread
  public AdsActivity_ViewBinding(AdsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdsActivity_ViewBinding(final AdsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view has another class, so a
    // layout change shows up at bind time.
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'actionBarLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_ads, "field 'mWebView'", WebView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131427410 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap does not run
    // the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    view2131427577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that uses them must not run after
    // unbind.
    target.actionBarLayout = null;
    target.titleTextView = null;
    target.mWebView = null;
    target.mProgressbar = null;

    view2131427410.setOnClickListener(null);
    view2131427410 = null;
    view2131427577.setOnClickListener(null);
    view2131427577 = null;
  }
}
