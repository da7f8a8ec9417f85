/*
 * Connects the price screen's views to the activity methods annotated with OnClick and
 * OnFocusChange. The one-argument constructor binds against the activity's decor view. Each view
 * is looked up with findRequiredView, which fails with a message naming the target method if the
 * id is missing from the layout. Click handlers go through DebouncingOnClickListener, which
 * ignores quick repeated clicks. unbind removes every listener it set and drops the view
 * references, and must be called only once.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class PriceSettingActivity_ViewBinding implements Unbinder {
  private PriceSettingActivity target;

  private View commonHeadBackView;
  private View btnAddMoreDiscountView;
  private View flSaveView;
  private View weekendDateTextviewView;
  private View normalPriceEditView;
  private View specailPriceEditView;

  @UiThread
  public PriceSettingActivity_ViewBinding(PriceSettingActivity target) {
    // Uses the decor view so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceSettingActivity_ViewBinding(final PriceSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    commonHeadBackView = view;
    // Debounced, so a fast double tap on back or save calls the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_more_discount, "method 'onClickAddMoreDiscount'");
    btnAddMoreDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddMoreDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    flSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.weekend_date_textview, "method 'onClickDate'");
    weekendDateTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.normal_price_edit, "method 'onNormalFocusChanged'");
    normalPriceEditView = view;
    // Focus listeners are set directly without debouncing, so each focus change reaches the
    // activity.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNormalFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.specail_price_edit, "method 'onWeekendFocusChanged'");
    specailPriceEditView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onWeekendFocusChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceSettingActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
    btnAddMoreDiscountView.setOnClickListener(null);
    btnAddMoreDiscountView = null;
    flSaveView.setOnClickListener(null);
    flSaveView = null;
    weekendDateTextviewView.setOnClickListener(null);
    weekendDateTextviewView = null;
    normalPriceEditView.setOnFocusChangeListener(null);
    normalPriceEditView = null;
    specailPriceEditView.setOnFocusChangeListener(null);
    specailPriceEditView = null;
  }
}
