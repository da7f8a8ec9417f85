/*
 * Butter Knife binding for BedListActivity. The constructor looks up four views by id and assigns
 * them to the activity's fields. It then puts debounced click listeners on four views, which call
 * the activity's back, add and edit handlers. Each clickable view is kept in a field so unbind can
 * remove its listener. Unbind may run only once.
 */
package com.velralio.android.youfang.mvp.presentation;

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
 * Binds BedListActivity's views and clicks.
 */
public class BedListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  private BedListActivity target;

  private View view_common_head_back;

  private View view_ll_add_bed;

  private View view_btn_add_bed;

  private View view_common_edit;

  @UiThread
  public BedListActivity_ViewBinding(BedListActivity target) {
    // Binds against the whole window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BedListActivity_ViewBinding(final BedListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted string names the field
    // in that message.
    target.mBedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bed_list, "field 'mBedRecyclerView'", RecyclerView.class);
    target.btnBedAdd = Utils.findRequiredViewAsType(source, R.id.btn_add_bed, "field 'btnBedAdd'", Button.class);
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.common_edit, "field 'editTextView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view_common_head_back = view;
    // The debouncing listener ignores further clicks until a posted reset has run on the main
    // thread, so a double tap does not call onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The row and the button below both lead to onClickAdd; each keeps its own field so unbind can
    // detach both.
    view = Utils.findRequiredView(source, R.id.ll_add_bed, "method 'onClickAdd'");
    view_ll_add_bed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    // The same view is also bound above as the btnBedAdd field, so it is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.btn_add_bed, "method 'onClickAdd'");
    view_btn_add_bed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    // common_edit is likewise both the editTextView field and the edit click target.
    view = Utils.findRequiredView(source, R.id.common_edit, "method 'onClickEdit'");
    view_common_edit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BedListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBedRecyclerView = null;
    target.btnBedAdd = null;
    target.editTextView = null;
    target.tvTitle = null;

    // Removing the listeners drops the views' hold on the anonymous listeners, which reference the
    // activity.
    view_common_head_back.setOnClickListener(null);
    view_common_head_back = null;
    view_ll_add_bed.setOnClickListener(null);
    view_ll_add_bed = null;
    view_btn_add_bed.setOnClickListener(null);
    view_btn_add_bed = null;
    view_common_edit.setOnClickListener(null);
    view_common_edit = null;
  }
}
