/*
 * Connects CalendarActivity's view fields and its close-button handler to the views of a layout,
 * and later undoes that connection. The constructor looks up each required view by id with a type
 * check, assigns it to the matching field, and keeps the close view so unbind can later detach its
 * listener. unbind nulls every field and may run only once.
 */
package com.velralio.android.youfang.mvp.presentation.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View view2131427391;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the text only names the field in
    // that error message.
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.tvDawnTips = Utils.findRequiredViewAsType(source, R.id.tv_dawn_tips, "field 'tvDawnTips'", TextView.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_in_date, "field 'tvInDate'", TextView.class);
    target.tvInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_checkin_desc, "field 'tvInDateDesc'", TextView.class);
    target.ivDateMorning = Utils.findRequiredViewAsType(source, R.id.iv_date_morning, "field 'ivDateMorning'", ImageView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tv_out_date, "field 'tvOutDate'", TextView.class);
    target.tvOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_checkout_desc, "field 'tvOutDateDesc'", TextView.class);
    target.ivDateNoon = Utils.findRequiredViewAsType(source, R.id.iv_date_noon, "field 'ivDateNoon'", ImageView.class);
    target.tvTotalNights = Utils.findRequiredViewAsType(source, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    target.llTotalNights = Utils.findRequiredViewAsType(source, R.id.ll_nights, "field 'llTotalNights'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBack'");
    // Kept so unbind can remove the listener from this view.
    view2131427391 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so onBack is
    // not triggered twice by one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCalendar = null;
    target.tvDawnTips = null;
    target.tvInDate = null;
    target.tvInDateDesc = null;
    target.ivDateMorning = null;
    target.tvOutDate = null;
    target.tvOutDateDesc = null;
    target.ivDateNoon = null;
    target.tvTotalNights = null;
    target.llTotalNights = null;

    // Removing the listener ends the view's reference to the activity through the click callback.
    view2131427391.setOnClickListener(null);
    view2131427391 = null;
  }
}
