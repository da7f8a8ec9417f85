/*
 * Looks up every view the rule-setting screen needs inside a source view, stores each in the
 * matching RuleSettingActivity field, and attaches debounced click listeners that forward taps to
 * the activity's onClick handlers. The one-argument constructor searches the activity window's
 * decor view, so it must run after the content view is set, or the required lookups fail. unbind()
 * undoes the work: it clears the target, nulls every field it set and removes each listener it
 * added, and a second call throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class RuleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind() nulls it, and a null here makes any later unbind() throw.
   */
  private RuleSettingActivity target;

  /**
   * Each view field below keeps a view that got a click listener, so unbind() can detach that
   * listener later.
   */
  private View view2131296283;

  private View view2131296518;

  private View view2131296490;

  private View view2131296498;

  private View view2131296501;

  private View view2131296503;

  private View view2131296505;

  @UiThread
  public RuleSettingActivity_ViewBinding(RuleSettingActivity target) {
    // The decor view is the root of the whole window, so each id below is searched across the full
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleSettingActivity_ViewBinding(final RuleSettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.etMinDay = Utils.findRequiredViewAsType(source, R.id.et_min_day, "field 'etMinDay'", EditText.class);
    target.etMaxDay = Utils.findRequiredViewAsType(source, R.id.et_max_day, "field 'etMaxDay'", EditText.class);
    target.tvBookedBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_booked_begin_time, "field 'tvBookedBeginTime'", TextView.class);
    target.tvBookedEndTime = Utils.findRequiredViewAsType(source, R.id.tv_booked_end_time, "field 'tvBookedEndTime'", TextView.class);
    target.etAdvanceDay = Utils.findRequiredViewAsType(source, R.id.et_advance_days, "field 'etAdvanceDay'", EditText.class);
    target.tvCancelFreeDay = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_free_day, "field 'tvCancelFreeDay'", TextView.class);
    target.tvCancelFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_free_time, "field 'tvCancelFreeTime'", TextView.class);
    target.tvCancelChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time_charge_time, "field 'tvCancelChargeTime'", TextView.class);
    target.tvChargePercent = Utils.findRequiredViewAsType(source, R.id.tv_charge_percent, "field 'tvChargePercent'", TextView.class);
    target.tvNoCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_not_allowed_cancel_time, "field 'tvNoCancelTime'", TextView.class);
    target.switchAllowedCancel = Utils.findRequiredViewAsType(source, R.id.switch_is_allowed_cancel, "field 'switchAllowedCancel'", SwitchCompat.class);
    target.llCancelRules = Utils.findRequiredViewAsType(source, R.id.layout_cancel_rules, "field 'llCancelRules'", LinearLayout.class);
    // One lookup serves both the flSave field and the save listener; castView then checks that
    // this view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_save, "field 'flSave' and method 'onClickSave'");
    target.flSave = Utils.castView(view, R.id.fl_save, "field 'flSave'", FrameLayout.class);
    view2131296283 = view;
    // The debouncing listener ignores taps that arrive before its posted re-enable step has run,
    // so a quick double tap calls onClickSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.ctvCancelState = Utils.findRequiredViewAsType(source, R.id.ctv_is_can_cancel, "field 'ctvCancelState'", CheckedTextView.class);
    // The back button has no field; it is looked up only to receive a listener, and the view is
    // kept for unbind().
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The remaining rows follow the same pattern: each tap calls its own activity handler, and
    // each view is stored in its own field for later detaching.
    view = Utils.findRequiredView(source, R.id.ll_service_time, "method 'onClickServiceTime'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickServiceTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_cancel, "method 'onClickFreeCancel'");
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreeCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge_cancel_time, "method 'onClickCancelTime'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_charge_cancel_money, "method 'onClickCancelMoney'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cannot_cancel, "method 'onClickCannotCancel'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCannotCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // a reference while a repeated call sees null and throws.
    RuleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no references to the views it was given.
    target.etMinDay = null;
    target.etMaxDay = null;
    target.tvBookedBeginTime = null;
    target.tvBookedEndTime = null;
    target.etAdvanceDay = null;
    target.tvCancelFreeDay = null;
    target.tvCancelFreeTime = null;
    target.tvCancelChargeTime = null;
    target.tvChargePercent = null;
    target.tvNoCancelTime = null;
    target.switchAllowedCancel = null;
    target.llCancelRules = null;
    target.flSave = null;
    target.ctvCancelState = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity; the stored view field is cleared as well.
    view2131296283.setOnClickListener(null);
    view2131296283 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
