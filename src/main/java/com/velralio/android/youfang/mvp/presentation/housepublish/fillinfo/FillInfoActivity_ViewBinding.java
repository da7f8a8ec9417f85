/*
 * Binds FillInfoActivity's views and click handlers with ButterKnife. The constructor finds each
 * required view under the source view and stores 23 of them in the activity's fields. It also
 * wires fifteen debounced click listeners, each calling the matching onClick method of the
 * activity. unbind then nulls the activity's view fields and detaches every listener. unbind may
 * run only once; a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class FillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which uses its null state to detect a
   * repeated unbind.
   */
  private FillInfoActivity target;

  /**
   * This field and the fourteen like it below keep each view that received a click listener so
   * unbind can detach it later. That includes bars and buttons that have no field in the activity.
   */
  private View view2131296340;

  private View view2131296339;

  private View view2131296342;

  private View view2131296345;

  private View view2131296348;

  private View view2131296351;

  private View view2131296354;

  private View view2131296357;

  private View view2131296360;

  private View view2131296363;

  private View view2131296368;

  private View view2131296369;

  private View view2131296284;

  private View view2131296338;

  private View view2131296336;

  @UiThread
  public FillInfoActivity_ViewBinding(FillInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must already be present in the
    // activity's content when this runs; otherwise findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs a listener, whether or not it also gets an
    // activity field.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names both the field and the method, so the exception thrown for a missing
    // view says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_house_cover, "field 'ivHouseCover' and method 'onClickImage'");
    target.ivHouseCover = Utils.castView(view, R.id.iv_house_cover, "field 'ivHouseCover'", ImageView.class);
    view2131296340 = view;
    // ButterKnife's debouncing listeners share one enabled flag. After any debounced click,
    // further clicks on any of these views are ignored until the re-enable posted to the main
    // thread runs. A fast double tap therefore calls onClickImage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImage();
      }
    });
    target.tvAddPhoto = Utils.findRequiredViewAsType(source, R.id.tv_add_photo, "field 'tvAddPhoto'", TextView.class);
    target.tvNeedNum = Utils.findRequiredViewAsType(source, R.id.tv_need_num, "field 'tvNeedNum'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvPositionLabel = Utils.findRequiredViewAsType(source, R.id.tv_position_label, "field 'tvPositionLabel'", TextView.class);
    target.tvMinsuType = Utils.findRequiredViewAsType(source, R.id.tv_minsu_type, "field 'tvMinsuType'", TextView.class);
    target.tvMinsuTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_minsu_type_label, "field 'tvMinsuTypeLabel'", TextView.class);
    // tvHouseDesc is bound to the cet_house_desc id rather than a tv_ id, and the cast only
    // requires a TextView or a subclass of it.
    target.tvHouseDesc = Utils.findRequiredViewAsType(source, R.id.cet_house_desc, "field 'tvHouseDesc'", TextView.class);
    target.tvHouseDescLabel = Utils.findRequiredViewAsType(source, R.id.tv_house_desc_label, "field 'tvHouseDescLabel'", TextView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBaseInfoLabel = Utils.findRequiredViewAsType(source, R.id.tv_base_info_label, "field 'tvBaseInfoLabel'", TextView.class);
    target.tvBedInfo = Utils.findRequiredViewAsType(source, R.id.tv_bed_info, "field 'tvBedInfo'", TextView.class);
    target.tvBedInfoLabel = Utils.findRequiredViewAsType(source, R.id.tv_bed_info_label, "field 'tvBedInfoLabel'", TextView.class);
    target.tvFacility = Utils.findRequiredViewAsType(source, R.id.tv_facility, "field 'tvFacility'", TextView.class);
    target.tvFacilityLabel = Utils.findRequiredViewAsType(source, R.id.tv_facility_label, "field 'tvFacilityLabel'", TextView.class);
    target.tvPriceSetting = Utils.findRequiredViewAsType(source, R.id.tv_price_setting, "field 'tvPriceSetting'", TextView.class);
    target.tvPriceSettingLabel = Utils.findRequiredViewAsType(source, R.id.tv_price_setting_label, "field 'tvPriceSettingLabel'", TextView.class);
    target.tvRuleSetting = Utils.findRequiredViewAsType(source, R.id.tv_rule_setting, "field 'tvRuleSetting'", TextView.class);
    target.tvRuleSettingLabel = Utils.findRequiredViewAsType(source, R.id.tv_rule_setting_label, "field 'tvRuleSettingLabel'", TextView.class);
    target.switchCanSee = Utils.findRequiredViewAsType(source, R.id.switch_can_see, "field 'switchCanSee'", SwitchCompat.class);
    target.flCanSee = Utils.findRequiredViewAsType(source, R.id.fl_can_see, "field 'flCanSee'", FrameLayout.class);
    // tvHouseAuth is bound to the id tv_auth_tips, so the field name and the id do not match when
    // searching for one from the other.
    view = Utils.findRequiredView(source, R.id.tv_auth_tips, "field 'tvHouseAuth' and method 'onClickAuthTips'");
    target.tvHouseAuth = Utils.castView(view, R.id.tv_auth_tips, "field 'tvHouseAuth'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAuthTips();
      }
    });
    // From here on, each view is looked up only to attach a listener. The activity gets no field
    // for it, so the stored reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.ll_position_bar, "method 'onClickPosition'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_minsu_type_bar, "method 'onClickMinsuType'");
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinsuType();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house_desc_bar, "method 'onClickHouseDesc'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_base_info_bar, "method 'onClickBaseInfo'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBaseInfo();
      }
    });
    // The id contains a double underscore, ll_bed_info__bar, and must match the layout's id
    // exactly.
    view = Utils.findRequiredView(source, R.id.ll_bed_info__bar, "method 'onClickBedInfo'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBedInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facility_bar, "method 'onClickFacility'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacility();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price_setting_bar, "method 'onClickPriceSetting'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule_setting_bar, "method 'onClickRuleSetting'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRuleSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minsu_protocol, "method 'onClickMinsuProtocol'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMinsuProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_landlord_rule, "method 'onClickLandlordRule'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLandlordRule();
      }
    });
    // Save and publish share the same debounce, so tapping save and then publish before the
    // re-enable runs calls only onClickSave.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSave'");
    view2131296284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClickPublish'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPublish();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296336 = view;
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
    // Copies target into a local before clearing the field. The null check then rejects a second
    // unbind, while the local still lets this call clear the activity's fields.
    FillInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before any other work, an exception later in this method still
    // leaves the binding marked as cleared.
    this.target = null;

    // Nulls the activity's view fields, so any activity code that reads them after unbind gets
    // null.
    target.tvTitle = null;
    target.ivHouseCover = null;
    target.tvAddPhoto = null;
    target.tvNeedNum = null;
    target.tvPosition = null;
    target.tvPositionLabel = null;
    target.tvMinsuType = null;
    target.tvMinsuTypeLabel = null;
    target.tvHouseDesc = null;
    target.tvHouseDescLabel = null;
    target.tvBaseInfo = null;
    target.tvBaseInfoLabel = null;
    target.tvBedInfo = null;
    target.tvBedInfoLabel = null;
    target.tvFacility = null;
    target.tvFacilityLabel = null;
    target.tvPriceSetting = null;
    target.tvPriceSettingLabel = null;
    target.tvRuleSetting = null;
    target.tvRuleSettingLabel = null;
    target.switchCanSee = null;
    target.flCanSee = null;
    target.tvHouseAuth = null;

    // Each listener is removed before its reference is dropped. Removing it also drops the view's
    // hold on the anonymous listener, which captures the activity through the final target
    // parameter.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131296284.setOnClickListener(null);
    view2131296284 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
