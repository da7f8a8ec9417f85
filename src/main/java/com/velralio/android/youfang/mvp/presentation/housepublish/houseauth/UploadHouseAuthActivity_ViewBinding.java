/*
 * Connects UploadHouseAuthActivity to its layout: the constructor finds the views, stores them in
 * the activity's fields, and wires clicks on the edit text, save button and cancel text to edit,
 * submit and back. The clicks go through DebouncingOnClickListener, which drops rapid repeat
 * clicks. The clicked views are kept so that unbind can detach their listeners. unbind then clears
 * the activity's fields and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Binds UploadHouseAuthActivity's views and clicks.
 */
public class UploadHouseAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding is already cleared.
   */
  private UploadHouseAuthActivity target;

  private View view_tv_edit;

  private View view_btn_save;

  private View view_tv_cancel;

  @UiThread
  public UploadHouseAuthActivity_ViewBinding(UploadHouseAuthActivity target) {
    // Searches the whole window, so the content view must already be set; the findRequired lookups
    // throw when an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadHouseAuthActivity_ViewBinding(final UploadHouseAuthActivity target, View source) {
    this.target = target;

    View view;
    // btn_save and tv_edit are stored as fields and are also looked up again below as click
    // targets.
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // Kept in a field so unbind can remove this listener.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'edit'");
    view_tv_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'submit'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'back'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadHouseAuthActivity target = this.target;
    // A second unbind throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSave = null;
    target.tvEdit = null;
    target.recyclerView = null;

    // Removing the listeners drops their reference to the activity along with the views.
    view_tv_edit.setOnClickListener(null);
    view_tv_edit = null;
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
  }
}
