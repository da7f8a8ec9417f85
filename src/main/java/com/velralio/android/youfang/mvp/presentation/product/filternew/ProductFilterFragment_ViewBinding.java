/*
 * Binds the filter fragment's views and click handlers from a root view, and releases them in
 * unbind. The constructor sets the list and both buttons on the fragment and attaches listeners
 * that call onClearClick and onClickConfirm. The clicked views are kept so unbind can detach their
 * listeners. unbind may run only once after binding.
 */
package com.velralio.android.youfang.mvp.presentation.product.filternew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

/**
 * Wires the filter panel's list and its clear and confirm buttons; a missing view throws while binding.
 */
public class ProductFilterFragment_ViewBinding implements Unbinder {
  private ProductFilterFragment target;

  private View onClearClickView;

  private View onClickConfirmView;

  @UiThread
  public ProductFilterFragment_ViewBinding(final ProductFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a bad
    // layout fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_filter, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'clearBtn' and method 'onClearClick'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear, "field 'clearBtn'", Button.class);
    onClearClickView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onClickConfirm'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    onClickConfirmView = view;
    // The confirm button gets the same debouncing as the clear button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFilterFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no reference to destroyed views.
    target.recyclerView = null;
    target.clearBtn = null;
    target.confirmBtn = null;

    // The listeners are removed so the views no longer hold the fragment through the click
    // callbacks.
    onClearClickView.setOnClickListener(null);
    onClearClickView = null;

    onClickConfirmView.setOnClickListener(null);
    onClickConfirmView = null;
  }
}
