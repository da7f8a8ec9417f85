/*
 * Binds the views of a home header layout to fields of a HomeHeaderView and routes clicks on seven
 * of those views to its handler methods, then undoes all of it in unbind. The constructor looks up
 * each view by resource id under a source view and casts it to the field's type. Where a handler
 * exists, it also installs a debounced click listener that calls the target's method. Views with
 * listeners are kept in private fields so unbind can detach them. unbind may run only once per
 * instance, after construction; a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.youfang.mvp.presentation.customview.banner.Banner;

public class HomeHeaderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private HomeHeaderView target;

  /**
   * Each of these seven fields holds a view that received a click listener, kept only so unbind
   * can remove that listener.
   */
  private View tvLocationView;

  private View tvSearchView;

  private View ivClearConditionView;

  private View tvTotalNightsView;

  private View btnSearchMinsuView;

  private View llCheckinDateView;

  private View llCheckoutDateView;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // Uses the target itself as the root to search for ids, which works because HomeHeaderView is
    // passed as a View here.
    this(target, target);
  }

  @UiThread
  public HomeHeaderView_ViewBinding(final HomeHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; the description string names the
    // field and handler so the error points at what could not be bound.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap triggers onLocationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchTvClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search_condition, "field 'ivClearCondition' and method 'onClearClick'");
    target.ivClearCondition = Utils.castView(view, R.id.iv_clear_search_condition, "field 'ivClearCondition'", ImageView.class);
    ivClearConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    // These views need no click handler, so lookup and cast happen in one call and no reference is
    // kept here.
    target.tvCheckinDate = Utils.findRequiredViewAsType(source, R.id.tv_checkin_date, "field 'tvCheckinDate'", TextView.class);
    target.tvCheckoutDate = Utils.findRequiredViewAsType(source, R.id.tv_checkout_date, "field 'tvCheckoutDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_nights, "field 'tvTotalNights' and method 'onTotalNightClick'");
    target.tvTotalNights = Utils.castView(view, R.id.tv_total_nights, "field 'tvTotalNights'", TextView.class);
    tvTotalNightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalNightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_minsu, "field 'btnSearchMinsu' and method 'onSearchBtnClick'");
    target.btnSearchMinsu = Utils.castView(view, R.id.btn_search_minsu, "field 'btnSearchMinsu'", Button.class);
    btnSearchMinsuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
    target.rvNav = Utils.findRequiredViewAsType(source, R.id.rv_nav, "field 'rvNav'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvCheckInDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date_desc, "field 'tvCheckInDateDesc'", TextView.class);
    target.tvCheckOutDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date_desc, "field 'tvCheckOutDateDesc'", TextView.class);
    target.ivDateMoon = Utils.findRequiredViewAsType(source, R.id.iv_date_moon, "field 'ivDateMoon'", ImageView.class);
    target.ivDateSun = Utils.findRequiredViewAsType(source, R.id.iv_date_sun, "field 'ivDateSun'", ImageView.class);
    // This container gets only a click handler and no target field, so the description string
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_checkin_date, "method 'onCheckinDateClick'");
    llCheckinDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_checkout_date, "method 'onCheckoutDateClick'");
    llCheckoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckoutDateClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderView target = this.target;
    // Guards against a second unbind, when this.target is already null and every field below has
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so any later call sees the bindings as gone.
    this.target = null;

    // Dropping these references lets the target release its views after unbinding.
    target.tvLocation = null;
    target.tvSearch = null;
    target.ivClearCondition = null;
    target.tvCheckinDate = null;
    target.tvCheckoutDate = null;
    target.tvTotalNights = null;
    target.btnSearchMinsu = null;
    target.rvNav = null;
    target.mBanner = null;
    target.tvCheckInDateDesc = null;
    target.tvCheckOutDateDesc = null;
    target.ivDateMoon = null;
    target.ivDateSun = null;

    // Each anonymous listener captures the target, so removing it keeps the views from holding the
    // target alive; the stored view is then dropped too.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivClearConditionView.setOnClickListener(null);
    ivClearConditionView = null;
    tvTotalNightsView.setOnClickListener(null);
    tvTotalNightsView = null;
    btnSearchMinsuView.setOnClickListener(null);
    btnSearchMinsuView = null;
    llCheckinDateView.setOnClickListener(null);
    llCheckinDateView = null;
    llCheckoutDateView.setOnClickListener(null);
    llCheckoutDateView = null;
  }
}
