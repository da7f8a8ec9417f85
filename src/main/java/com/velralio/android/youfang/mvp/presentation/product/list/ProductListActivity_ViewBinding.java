/*
 * Binds a ProductListActivity to the views in its window. The constructor looks up each required
 * view by id, casts it to the field's type and assigns it to the activity. Clickable views get
 * debounced listeners that forward to the activity's handler methods. Each view with a handler is
 * also kept in a private field so unbind can detach its listener. unbind clears everything and can
 * run only once; a second call throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;
import com.velralio.android.specialhouse.ui.nested.CompatStickyLinearLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  /**
   * One reference for each view that received a click listener, including views with no activity
   * field. unbind uses them to remove those listeners.
   */
  private View switchBtnView;
  private View clearSearchView;
  private View backTopView;
  private View bannerView;
  private View filterView;
  private View searchBarView;
  private View dateView;
  private View locationView;
  private View orderView;
  private View backView;
  private View messageView;
  private View bannerCloseView;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    // Kept so unbind can clear the activity's fields; its becoming null marks that unbind has
    // already run.
    this.target = target;

    View view;
    // Throws when the id is absent from the layout. The description string names the field and
    // method for that error message, so a layout missing any of these ids fails here rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_switch_btn, "field 'ivSwitchBtn' and method 'onSwitchClick'");
    target.ivSwitchBtn = Utils.castView(view, R.id.iv_switch_btn, "field 'ivSwitchBtn'", ImageView.class);
    switchBtnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    // Views with no click handler are looked up and cast in a single step and need no private
    // reference.
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckIn'", TextView.class);
    target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tv_check_out_date, "field 'tvCheckOut'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_list_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivSearchClear' and method 'onClearSearch'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_clear_search, "field 'ivSearchClear'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearch();
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_list_location, "field 'tvLocation'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_list_order, "field 'tvOrder'", TextView.class);
    target.tvFilterNum = Utils.findRequiredViewAsType(source, R.id.tv_filter_red_dot, "field 'tvFilterNum'", TextView.class);
    target.productListRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'productListRecyclerView'", LoadMoreRecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'pullToRefreshLayout'", PtrClassicFrameLayout.class);
    target.mSearchEmptyView = Utils.findRequiredViewAsType(source, R.id.view_search_empty, "field 'mSearchEmptyView'", SearchEmptyView.class);
    // No type is requested, so the activity's field receives a plain View.
    target.mFilterEmptyView = Utils.findRequiredView(source, R.id.view_filter_empty, "field 'mFilterEmptyView'");
    target.mNewMsgView = Utils.findRequiredView(source, R.id.icon_message_new, "field 'mNewMsgView'");
    view = Utils.findRequiredView(source, R.id.icon_back_top, "field 'ivBackTop' and method 'backToTop'");
    target.ivBackTop = Utils.castView(view, R.id.icon_back_top, "field 'ivBackTop'", ImageView.class);
    backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToTop();
      }
    });
    target.llListHeader = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'llListHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_banner, "field 'llBanner' and method 'clickBanner'");
    target.llBanner = Utils.castView(view, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBanner();
      }
    });
    target.ivBannerIcon = Utils.findRequiredViewAsType(source, R.id.iv_banner_icon, "field 'ivBannerIcon'", ImageView.class);
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_list_filter, "field 'filterRelativeLayout' and method 'onFilterClick'");
    target.filterRelativeLayout = Utils.castView(view, R.id.rl_list_filter, "field 'filterRelativeLayout'", RelativeLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.compatStickyLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_test, "field 'compatStickyLinearLayout'", CompatStickyLinearLayout.class);
    target.rvQuickFilter = Utils.findRequiredViewAsType(source, R.id.rv_quick_filter, "field 'rvQuickFilter'", RecyclerView.class);
    target.llQuickFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_quick_filter_container, "field 'llQuickFilterContainer'", LinearLayout.class);
    target.tvQuickFilterDesc = Utils.findRequiredViewAsType(source, R.id.tv_quick_filter_desc, "field 'tvQuickFilterDesc'", TextView.class);
    // Bound only for its handler: the activity gets no field, and this private reference is the
    // only handle kept.
    view = Utils.findRequiredView(source, R.id.rl_search_bar, "method 'onSearchClick'");
    searchBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_date, "method 'onDateClick'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_location, "method 'onLocationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_list_order, "method 'onOrderClick'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_message, "method 'onGotoMessage'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "method 'closeBanner'");
    bannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeBanner();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // Guards against a second unbind: target is cleared below, so a repeat call fails here instead
    // of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the "already cleared" state holds even if a later step throws.
    this.target = null;

    // After this, activity code reading any of these fields sees null, so it must not touch views
    // once unbind has run.
    target.ivSwitchBtn = null;
    target.tvCheckIn = null;
    target.tvCheckOut = null;
    target.tvSearch = null;
    target.ivSearchClear = null;
    target.tvLocation = null;
    target.tvOrder = null;
    target.tvFilterNum = null;
    target.productListRecyclerView = null;
    target.pullToRefreshLayout = null;
    target.mSearchEmptyView = null;
    target.mFilterEmptyView = null;
    target.mNewMsgView = null;
    target.ivBackTop = null;
    target.llListHeader = null;
    target.llBanner = null;
    target.ivBannerIcon = null;
    target.tvBanner = null;
    target.filterRelativeLayout = null;
    target.mDrawerLayout = null;
    target.compatStickyLinearLayout = null;
    target.rvQuickFilter = null;
    target.llQuickFilterContainer = null;
    target.tvQuickFilterDesc = null;

    // Each listener captured the activity, so removing them stops the views from keeping the
    // activity reachable.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    backTopView.setOnClickListener(null);
    backTopView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchBarView.setOnClickListener(null);
    searchBarView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    backView.setOnClickListener(null);
    backView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    bannerCloseView.setOnClickListener(null);
    bannerCloseView = null;
  }
}
