/*
 * Connects BaseInfoActivity to its layout: it looks up each view id, assigns the matching activity
 * field, and attaches click or focus listeners that call the activity's handler methods. Every
 * view that gets a listener is also kept in a private field, so unbind can detach the listener and
 * drop the reference. Construction must happen after the layout is set, because each lookup
 * requires its id to be present. unbind may be called only once. It nulls every activity field it
 * assigned, which makes the activity's getters return null.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class BaseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private BaseInfoActivity target;

  /**
   * Views carrying both an activity field and a click listener.
   */
  private View llRatePlanView;
  private View llExclusiveView;

  /**
   * The three numeric inputs, which carry focus listeners instead of click listeners.
   */
  private View etAreaView;
  private View etMaxInView;
  private View etSameHouseView;

  /**
   * Views bound only for their click handler, with no activity field assigned.
   */
  private View flSaveView;
  private View ivBackView;
  private View llAreaView;
  private View llMaxInView;
  private View llSameHouseView;
  private View llCoverletView;
  private View llBathroomView;
  private View rlRootView;

  @UiThread
  public BaseInfoActivity_ViewBinding(BaseInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInfoActivity_ViewBinding(final BaseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error. castView then checks the view against the declared type.
    view = Utils.findRequiredView(source, R.id.ll_rate_plan, "field 'houseTypeLayout' and method 'onClickRatePlan'");
    target.houseTypeLayout = Utils.castView(view, R.id.ll_rate_plan, "field 'houseTypeLayout'", LinearLayout.class);
    llRatePlanView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRatePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exclusive, "field 'exclusiveLayout' and method 'onClickExclusive'");
    target.exclusiveLayout = Utils.castView(view, R.id.ll_exclusive, "field 'exclusiveLayout'", LinearLayout.class);
    llExclusiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExclusive();
      }
    });
    // Plain field bindings: found and cast in one call, with no listener and so no private
    // reference kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.et_area, "field 'etArea' and method 'onAreaFocusChanged'");
    target.etArea = Utils.castView(view, R.id.et_area, "field 'etArea'", EditText.class);
    etAreaView = view;
    // Focus changes are forwarded directly, without debouncing, so every focus gain and loss
    // reaches the activity's handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAreaFocusChanged(p0, p1);
      }
    });

    target.areaUnit = Utils.findRequiredViewAsType(source, R.id.tv_area_unit, "field 'areaUnit'", TextView.class);

    view = Utils.findRequiredView(source, R.id.et_max_in, "field 'etMaxIn' and method 'onMaxInFocusChanged'");
    target.etMaxIn = Utils.castView(view, R.id.et_max_in, "field 'etMaxIn'", EditText.class);
    etMaxInView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onMaxInFocusChanged(p0, p1);
      }
    });

    target.tvMaxInUnit = Utils.findRequiredViewAsType(source, R.id.tv_max_in_unit, "field 'tvMaxInUnit'", TextView.class);

    view = Utils.findRequiredView(source, R.id.et_same_house, "field 'etSameHouse' and method 'onSameHouseFocusChanged'");
    target.etSameHouse = Utils.castView(view, R.id.et_same_house, "field 'etSameHouse'", EditText.class);
    etSameHouseView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onSameHouseFocusChanged(p0, p1);
      }
    });

    target.tvSameHouseUnit = Utils.findRequiredViewAsType(source, R.id.tv_same_house, "field 'tvSameHouseUnit'", TextView.class);

    target.tvRatePlan = Utils.findRequiredViewAsType(source, R.id.tv_rate_plan, "field 'tvRatePlan'", TextView.class);

    target.tvCovertlet = Utils.findRequiredViewAsType(source, R.id.tv_coverlet, "field 'tvCovertlet'", TextView.class);

    target.tvBathroom = Utils.findRequiredViewAsType(source, R.id.tv_bathroom, "field 'tvBathroom'", TextView.class);

    target.tvExclusive = Utils.findRequiredViewAsType(source, R.id.tv_exclusive, "field 'tvExclusive'", TextView.class);
    // Method-only bindings: the view is needed just to attach the click listener and to detach it
    // later.
    view = Utils.findRequiredView(source, R.id.fl_save, "method 'onClickSave'");
    flSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClickArea'");
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_max_in, "method 'onClickMaxIn'");
    llMaxInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMaxIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_same_house, "method 'onClickSameHouse'");
    llSameHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSameHouse();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coverlet, "method 'onClickCoverLet'");
    llCoverletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoverLet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bathroom, "method 'onClickBathroom'");
    llBathroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBathroom();
      }
    });
    // The root layout's click hides the keyboard when blank space is tapped.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClickRoot'");
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInfoActivity target = this.target;
    // A second call throws IllegalStateException, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field assigned in the constructor. Afterwards, the activity's null-checking
    // getters return null instead of touching released views.
    target.houseTypeLayout = null;
    target.exclusiveLayout = null;
    target.tvTitle = null;
    target.etArea = null;
    target.areaUnit = null;
    target.etMaxIn = null;
    target.tvMaxInUnit = null;
    target.etSameHouse = null;
    target.tvSameHouseUnit = null;
    target.tvRatePlan = null;
    target.tvCovertlet = null;
    target.tvBathroom = null;
    target.tvExclusive = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    llRatePlanView.setOnClickListener(null);
    llRatePlanView = null;
    llExclusiveView.setOnClickListener(null);
    llExclusiveView = null;

    etAreaView.setOnFocusChangeListener(null);
    etAreaView = null;
    etMaxInView.setOnFocusChangeListener(null);
    etMaxInView = null;
    etSameHouseView.setOnFocusChangeListener(null);
    etSameHouseView = null;

    flSaveView.setOnClickListener(null);
    flSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llMaxInView.setOnClickListener(null);
    llMaxInView = null;
    llSameHouseView.setOnClickListener(null);
    llSameHouseView = null;
    llCoverletView.setOnClickListener(null);
    llCoverletView = null;
    llBathroomView.setOnClickListener(null);
    llBathroomView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
