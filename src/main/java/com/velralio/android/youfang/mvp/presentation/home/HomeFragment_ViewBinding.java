/*
 * Binds the views of a HomeFragment layout to the fragment's fields and sends taps on eight of
 * them to the fragment's click methods. The constructor looks up each view by id under the source
 * view and casts it where the field has a narrower type. It also keeps its own reference to every
 * clickable view, so that unbind can later detach that view's listener. unbind must run exactly
 * once after the constructor: it clears the fragment's fields, removes the listeners and drops the
 * stored views, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each of the eight view fields below holds the same object as one of the fragment's clickable
   * fields. It is kept here so unbind can still reach the view to clear its listener after the
   * fragment's field has been nulled.
   */
  private View viewMask;

  private View viewLlSearchContainerSmall;

  private View viewLocation;

  private View viewSearch;

  private View viewBtnSearch;

  private View viewClearCondition;

  private View viewCheckinDate;

  private View viewCheckoutDate;

  /**
   * A required lookup fails with an exception naming the quoted field description when the id is
   * absent from source, so the layout must contain all twelve ids.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.ptrHome = Utils.findRequiredViewAsType(source, R.id.ptr_home, "field 'ptrHome'", FixPtrFrameLayout.class);
    target.rvHomeContainer = Utils.findRequiredViewAsType(source, R.id.rv_home_container, "field 'rvHomeContainer'", FlexibleRecyclerView.class);
    // A single local is reused for every clickable view; each value is stored in its own field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.mask, "field 'mask' and method 'onMaskClick'");
    target.mask = view;
    viewMask = view;
    // The debouncing listener drops a click that arrives before clicking has been re-enabled on
    // the main thread, so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaskClick();
      }
    });
    target.tvSearchContainerSmall = Utils.findRequiredViewAsType(source, R.id.tv_search_container_small, "field 'tvSearchContainerSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_container_small, "field 'llSearchContainerSmall' and method 'onSmallSearchContainerClick'");
    // The plain View from the lookup gets the listener, while castView checks the type and gives
    // the fragment field its LinearLayout type; a different view type at this id fails here.
    target.llSearchContainerSmall = Utils.castView(view, R.id.ll_search_container_small, "field 'llSearchContainerSmall'", LinearLayout.class);
    viewLlSearchContainerSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmallSearchContainerClick();
      }
    });
    target.llSearchContainerBig = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'llSearchContainerBig'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onSearchTvClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_minsu, "field 'btnSearch' and method 'onSearchBtnClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search_minsu, "field 'btnSearch'", Button.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search_condition, "field 'ivClearCondition' and method 'onClearClick'");
    target.ivClearCondition = Utils.castView(view, R.id.iv_clear_search_condition, "field 'ivClearCondition'", ImageView.class);
    viewClearCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkin_date, "field 'tvCheckinDate' and method 'onCheckinDateClick'");
    target.tvCheckinDate = Utils.castView(view, R.id.tv_checkin_date, "field 'tvCheckinDate'", TextView.class);
    viewCheckinDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckinDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checkout_date, "field 'tvCheckoutDate' and method 'onCheckoutDateClick'");
    target.tvCheckoutDate = Utils.castView(view, R.id.tv_checkout_date, "field 'tvCheckoutDate'", TextView.class);
    viewCheckoutDate = view;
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
    HomeFragment target = this.target;
    // The target is copied into a local before the field is cleared, so the lines below can still
    // reach the fragment after the binding is marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds on to views from the layout that was
    // bound.
    target.ptrHome = null;
    target.rvHomeContainer = null;
    target.mask = null;
    target.tvSearchContainerSmall = null;
    target.llSearchContainerSmall = null;
    target.llSearchContainerBig = null;
    target.tvLocation = null;
    target.tvSearch = null;
    target.btnSearch = null;
    target.ivClearCondition = null;
    target.tvCheckinDate = null;
    target.tvCheckoutDate = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the view
    // back to the fragment.
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewLlSearchContainerSmall.setOnClickListener(null);
    viewLlSearchContainerSmall = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewClearCondition.setOnClickListener(null);
    viewClearCondition = null;
    viewCheckinDate.setOnClickListener(null);
    viewCheckinDate = null;
    viewCheckoutDate.setOnClickListener(null);
    viewCheckoutDate = null;
  }
}
