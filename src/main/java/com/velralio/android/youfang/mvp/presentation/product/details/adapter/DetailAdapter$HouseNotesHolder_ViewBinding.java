/*
 * Binds the single notes list of a DetailAdapter.HouseNotesHolder from the source view and clears
 * it again on unbind; unbind is allowed once.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseNotesHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseNotesHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseNotesHolder target;

  @UiThread
  public DetailAdapter$HouseNotesHolder_ViewBinding(DetailAdapter.HouseNotesHolder target, View source) {
    this.target = target;

    // The view at rv_notes_info must be a LimitedListView, the class passed for the type check.
    target.lvNotes = Utils.findRequiredViewAsType(source, R.id.rv_notes_info, "field 'lvNotes'", LimitedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseNotesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference marks this binding as released.
    this.target = null;

    target.lvNotes = null;
  }
}
