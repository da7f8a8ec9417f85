/*
 * Connects MinsuTypeActivity to its layout: it stores five views in the activity's fields and
 * wires four clickable views to the activity. Three of them (ib_back, iv_close and tv_reset) all
 * call onBack, and fl_save calls onClickSave. Each click goes through DebouncingOnClickListener,
 * which drops rapid repeat clicks. The clicked views are kept so unbind can detach their listeners
 * before it clears the fields, and unbind throws if it runs twice.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.minsutype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds MinsuTypeActivity's views and clicks.
 */
public class MinsuTypeActivity_ViewBinding implements Unbinder {
  private MinsuTypeActivity target;

  private View view_ib_back;

  private View view_iv_close;

  private View view_tv_reset;

  private View view_fl_save;

  @UiThread
  public MinsuTypeActivity_ViewBinding(MinsuTypeActivity target) {
    // Uses the window's decor view, so it must run after the content view is set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinsuTypeActivity_ViewBinding(final MinsuTypeActivity target, View source) {
    this.target = target;

    View view;
    // ib_back is stored in the field ivBack as an ImageView and is also wired for clicks below.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ivBack'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.lvMinsuType = Utils.findRequiredViewAsType(source, R.id.lv_minsu_type, "field 'lvMinsuType'", ListView.class);
    target.flSave = Utils.findRequiredViewAsType(source, R.id.fl_save, "field 'flSave'", FrameLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBack'");
    view_ib_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // Closing takes the same path as the back button.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBack'");
    view_iv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The reset text also calls onBack, as the code stands.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onBack'");
    view_tv_reset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // fl_save is stored as a field above and is also the save click target.
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    view_fl_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinsuTypeActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClose = null;
    target.lvMinsuType = null;
    target.flSave = null;
    target.tvSave = null;

    // Each stored view loses its listener so nothing keeps a reference to the activity.
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_tv_reset.setOnClickListener(null);
    view_tv_reset = null;
    view_fl_save.setOnClickListener(null);
    view_fl_save = null;
  }
}
