/*
 * Connects a HouseIntroActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also attaches text watchers and click listeners that
 * forward to the activity's handler methods. The views that carry listeners are kept in this
 * object's own fields, so that unbind can later detach exactly those listeners. unbind may run
 * once after construction: it clears the activity's view fields and this object's references, and
 * a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseintro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.ClearableEditText;

public class HouseIntroActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and the handler calls; unbind sets it to null, and that null
   * is how a repeated unbind is detected.
   */
  private HouseIntroActivity target;

  /**
   * These views are kept only so unbind can remove the watcher or click listener installed on
   * them; the activity never receives the back, save, label or row views as fields.
   */
  private View cetHouseTitleView;
  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher houseTitleWatcher;
  private View cetHouseDescView;
  private TextWatcher houseDescWatcher;
  private View ivBackView;
  private View flSaveView;
  private View tvLabelHouseTitleView;
  private View tvLabelHouseDescView;
  private View flSelectableInfoView;
  private View flAroundEnvironmentView;
  private View flTenantAskView;
  private View flPublicTransportationView;
  private View flInnerDescView;
  private View flSpecialDescView;

  @UiThread
  public HouseIntroActivity_ViewBinding(HouseIntroActivity target) {
    // Binds against the window's decor view, so every id below is searched for in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseIntroActivity_ViewBinding(final HouseIntroActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the cetHouseTitle field and the afterHouseTitleTextChanged binding;
    // the description string is what appears in the error if the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.cet_house_title, "field 'cetHouseTitle' and method 'afterHouseTitleTextChanged'");
    target.cetHouseTitle = Utils.castView(view, R.id.cet_house_title, "field 'cetHouseTitle'", ClearableEditText.class);
    cetHouseTitleView = view;
    // Only afterTextChanged forwards to the activity, passing the edited text after every change;
    // the other two callbacks are empty.
    houseTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterHouseTitleTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(houseTitleWatcher);
    view = Utils.findRequiredView(source, R.id.cet_house_desc, "field 'cetHouseDesc' and method 'afterHouseDescTextChanged'");
    target.cetHouseDesc = Utils.castView(view, R.id.cet_house_desc, "field 'cetHouseDesc'", ClearableEditText.class);
    cetHouseDescView = view;
    houseDescWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterHouseDescTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(houseDescWatcher);
    // Plain field bindings with no listener; each checks the view's type and stores it directly in
    // the activity.
    target.llSelectableInfo = Utils.findRequiredViewAsType(source, R.id.ll_selectable_info, "field 'llSelectableInfo'", LinearLayout.class);
    target.tvAroundEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_around_environment, "field 'tvAroundEnvironment'", TextView.class);
    target.tvTenantAsk = Utils.findRequiredViewAsType(source, R.id.tv_tenant_ask, "field 'tvTenantAsk'", TextView.class);
    target.tvPublicTransportation = Utils.findRequiredViewAsType(source, R.id.tv_public_transportation, "field 'tvPublicTransportation'", TextView.class);
    target.tvInnerDesc = Utils.findRequiredViewAsType(source, R.id.tv_inner_desc, "field 'tvInnerDesc'", TextView.class);
    target.tvSpecialDesc = Utils.findRequiredViewAsType(source, R.id.tv_special_desc, "field 'tvSpecialDesc'", TextView.class);
    target.tvTitleLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_house_title_leave_num, "field 'tvTitleLeaveNum'", TextView.class);
    target.tvDescLeaveNum = Utils.findRequiredViewAsType(source, R.id.tv_house_desc_leave_num, "field 'tvDescLeaveNum'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Click-only bindings from here on: the view is stored only in this object, for unbind, and
    // not in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    // DebouncingOnClickListener routes clicks to doClick while suppressing rapid repeat clicks, so
    // a double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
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
    view = Utils.findRequiredView(source, R.id.tv_label_house_title, "method 'onClickHouseTitleTemplate'");
    tvLabelHouseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseTitleTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_house_desc, "method 'onClickHouseDescTemplate'");
    tvLabelHouseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseDescTemplate();
      }
    });
    // This row and the five description rows below each call their own no-argument handler on the
    // activity; the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.fl_selectable_info, "method 'onClickSelectableInfo'");
    flSelectableInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectableInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_around_environment, "method 'onClickAroundEnvironment'");
    flAroundEnvironmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAroundEnvironment();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tenant_ask, "method 'onClickTenantAsk'");
    flTenantAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTenantAsk();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_public_transportation, "method 'onClickPublicTransportation'");
    flPublicTransportationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublicTransportation();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_desc, "method 'onClickInnerDesc'");
    flInnerDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInnerDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_special_desc, "method 'onClickSpecialDesc'");
    flSpecialDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSpecialDesc();
      }
    });
  }

  /**
   * CallSuper obliges any overriding subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseIntroActivity target = this.target;
    // Because target is cleared just below, this check fails on any later call, so the bindings
    // are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.tvTitle = null;
    target.cetHouseTitle = null;
    target.cetHouseDesc = null;
    target.llSelectableInfo = null;
    target.tvAroundEnvironment = null;
    target.tvTenantAsk = null;
    target.tvPublicTransportation = null;
    target.tvInnerDesc = null;
    target.tvSpecialDesc = null;
    target.tvTitleLeaveNum = null;
    target.tvDescLeaveNum = null;
    target.ivArrow = null;

    ((TextView)cetHouseTitleView).removeTextChangedListener(houseTitleWatcher);
    houseTitleWatcher = null;
    cetHouseTitleView = null;
    ((TextView)cetHouseDescView).removeTextChangedListener(houseDescWatcher);
    houseDescWatcher = null;
    cetHouseDescView = null;
    // A null click listener detaches the debouncing listener, which captured target, so the view
    // no longer references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flSaveView.setOnClickListener(null);
    flSaveView = null;
    tvLabelHouseTitleView.setOnClickListener(null);
    tvLabelHouseTitleView = null;
    tvLabelHouseDescView.setOnClickListener(null);
    tvLabelHouseDescView = null;
    flSelectableInfoView.setOnClickListener(null);
    flSelectableInfoView = null;
    flAroundEnvironmentView.setOnClickListener(null);
    flAroundEnvironmentView = null;
    flTenantAskView.setOnClickListener(null);
    flTenantAskView = null;
    flPublicTransportationView.setOnClickListener(null);
    flPublicTransportationView = null;
    flInnerDescView.setOnClickListener(null);
    flInnerDescView = null;
    flSpecialDescView.setOnClickListener(null);
    flSpecialDescView = null;
  }
}
