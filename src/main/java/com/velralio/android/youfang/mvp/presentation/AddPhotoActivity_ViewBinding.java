/*
 * Connects AddPhotoActivity's views and click handlers using Butter Knife. The constructor looks
 * up each view by resource id under a source view, stores it in the activity's fields and attaches
 * click listeners that call the activity's handler methods. unbind() undoes this once, clearing
 * those fields and detaching every listener, and throws if it is called again. Construction must
 * happen after the activity's layout is set, because every lookup is required and throws if its id
 * is absent.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class AddPhotoActivity_ViewBinding implements Unbinder {
  private AddPhotoActivity target;

  /**
   * The views that carry listeners are kept here, separate from the activity, so unbind can still
   * detach their listeners after the activity's fields are cleared.
   */
  private View commonResetView;
  private View tvAddPhotoView;
  private View tvPhotoRuleView;
  private View commonHeadBackView;

  @UiThread
  public AddPhotoActivity_ViewBinding(AddPhotoActivity target) {
    // This uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPhotoActivity_ViewBinding(final AddPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'recyclerView'", RecyclerView.class);
    // This one view is both stored in editTextView, cast to TextView, and given the onClickEdit
    // listener; the description string names both for use in error messages.
    view = Utils.findRequiredView(source, R.id.common_reset, "field 'editTextView' and method 'onClickEdit'");
    target.editTextView = Utils.castView(view, R.id.common_reset, "field 'editTextView'", TextView.class);
    commonResetView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps so the handler does not fire for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_photo, "field 'addTextView' and method 'onClickAddPhoto'");
    target.addTextView = Utils.castView(view, R.id.tv_add_photo, "field 'addTextView'", TextView.class);
    tvAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPhoto();
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_add_photo_no_photo, "field 'noDataLayout'", LinearLayout.class);
    // tv_photo_rule and common_head_back only get click handlers; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_photo_rule, "method 'onClickPhotoRule'");
    tvPhotoRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotoRule();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    commonHeadBackView = view;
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
    AddPhotoActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editTextView = null;
    target.addTextView = null;
    target.noDataLayout = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds a
    // listener that captures the activity.
    commonResetView.setOnClickListener(null);
    commonResetView = null;
    tvAddPhotoView.setOnClickListener(null);
    tvAddPhotoView = null;
    tvPhotoRuleView.setOnClickListener(null);
    tvPhotoRuleView = null;
    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
  }
}
