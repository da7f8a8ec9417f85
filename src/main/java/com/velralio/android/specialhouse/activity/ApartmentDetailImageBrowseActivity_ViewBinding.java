/*
 * Fills six view fields of ApartmentDetailImageBrowseActivity from the layout and clears them on
 * unbind. No click handlers are set here. The one-argument constructor looks up views from the
 * decor view, so the layout must be set before binding.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Wires the image browser's views; a missing view throws while binding.
 */
public class ApartmentDetailImageBrowseActivity_ViewBinding implements Unbinder {
  private ApartmentDetailImageBrowseActivity target;

  @UiThread
  public ApartmentDetailImageBrowseActivity_ViewBinding(ApartmentDetailImageBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApartmentDetailImageBrowseActivity_ViewBinding(ApartmentDetailImageBrowseActivity target, View source) {
    this.target = target;

    // Each lookup checks both the id and the view class. A layout that lacks one of these ids, or
    // holds another view type under it, throws here before any field can be used.
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPageNum'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPageTitle'", TextView.class);
    target.tvPicDesc = Utils.findRequiredViewAsType(source, R.id.tv_pic_desc, "field 'tvPicDesc'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivCancel'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentDetailImageBrowseActivity target = this.target;
    // Only the first unbind succeeds. target is cleared before the fields, so a repeated call is
    // caught at this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so activity code that touches them must not run
    // later.
    target.flRoot = null;
    target.tvPageNum = null;
    target.tvPageTitle = null;
    target.tvPicDesc = null;
    target.ivCancel = null;
    target.viewPager = null;
  }
}
