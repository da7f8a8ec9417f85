/*
 * Connects the price calendar activity's fields and click handlers to views looked up by id, and
 * undoes that on unbind. The constructor finds each required view, stores it, and sets a
 * debouncing listener that forwards to the matching activity method. unbind detaches those
 * listeners and nulls every reference. It may run only once, because it clears the target first.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.youfang.mvp.presentation.housemanage.pricecalendar.datepicker.DatePickerView;

public class PriceCalendarActivity_ViewBinding implements Unbinder {
  private PriceCalendarActivity target;

  private View ivBackView;
  private View tvEditEnableView;
  private View tvEditDisableView;
  private View tvEditPriceView;
  private View tvIsconfirmView;

  @UiThread
  public PriceCalendarActivity_ViewBinding(PriceCalendarActivity target) {
    // With no source given, lookups run against the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceCalendarActivity_ViewBinding(final PriceCalendarActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups fail at once if the layout lacks the id, and the message names the
    // field or method.
    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.pickerView, "field 'datePickerView'", DatePickerView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    // A debouncing listener ignores further taps that arrive right after one is handled, so rapid
    // double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_enable, "method 'onEnable'");
    tvEditEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnable();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_disable, "method 'onDisable'");
    tvEditDisableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisable();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_price, "method 'onPrice'");
    tvEditPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isconfirm, "method 'onConfirm'");
    tvIsconfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceCalendarActivity target = this.target;
    // A second call finds the target already null and throws rather than detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerView = null;
    target.llButton = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditEnableView.setOnClickListener(null);
    tvEditEnableView = null;
    tvEditDisableView.setOnClickListener(null);
    tvEditDisableView = null;
    tvEditPriceView.setOnClickListener(null);
    tvEditPriceView = null;
    tvIsconfirmView.setOnClickListener(null);
    tvIsconfirmView = null;
  }
}
