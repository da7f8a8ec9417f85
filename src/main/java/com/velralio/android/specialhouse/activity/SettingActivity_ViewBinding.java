/*
 * Ties SettingActivity to its layout. Each annotated field is looked up under a root view and cast
 * to its declared type, and each click-annotated method is attached to its view through a
 * debouncing listener. Views that get a listener are kept in fields so unbind can detach them
 * later. unbind also nulls the activity's view fields and throws if called a second time.
 */
package com.velralio.android.specialhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

/**
 * One instance per bind call; it holds the target activity and every view that was given a click
 * listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of the eleven View fields that follow holds one view with a click listener, kept only so
   * unbind can remove it.
   */
  private View view2131559229;

  private View view2131559231;

  private View view2131559234;

  private View view2131559239;

  private View view2131559240;

  private View view2131558406;

  private View view2131559233;

  private View view2131559237;

  private View view2131559236;

  private View view2131559241;

  private View view2131559242;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The activity form uses the window's decor view as the root, so lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // a renamed or removed id fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ll_push_switch_bar, "field 'llPushSwitch' and method 'clickPushSwitchBar'");
    // The same row fills llPushSwitch and also triggers clickPushSwitchBar.
    target.llPushSwitch = Utils.castView(view, R.id.ll_push_switch_bar, "field 'llPushSwitch'", RelativeLayout.class);
    view2131559229 = view;
    // DebouncingOnClickListener keeps a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPushSwitchBar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_switch_bar, "field 'llSoundSwitch' and method 'clickSoundSwitchBar'");
    target.llSoundSwitch = Utils.castView(view, R.id.ll_sound_switch_bar, "field 'llSoundSwitch'", RelativeLayout.class);
    view2131559231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSoundSwitchBar();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept for unbind.
    target.pushSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'pushSwitchButton'", Switch.class);
    target.soundSwitchButton = Utils.findRequiredViewAsType(source, R.id.sound_switch_button, "field 'soundSwitchButton'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_image_cache, "field 'tvClearCache' and method 'clickClear'");
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_image_cache, "field 'tvClearCache'", TextView.class);
    view2131559234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    target.ivNewVersion = Utils.findRequiredViewAsType(source, R.id.iv_new_version, "field 'ivNewVersion'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_clear_cache, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_phone_no, "field 'tv_modify_phone_no' and method 'clickModifyPhone'");
    target.tv_modify_phone_no = Utils.castView(view, R.id.tv_modify_phone_no, "field 'tv_modify_phone_no'", TextView.class);
    view2131559239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModifyPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_word, "field 'tv_modify_word' and method 'clickModifyWord'");
    target.tv_modify_word = Utils.castView(view, R.id.tv_modify_word, "field 'tv_modify_word'", TextView.class);
    view2131559240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModifyWord();
      }
    });
    // The back view has no field; it is kept here only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_to_friends, "method 'clickShare'");
    view2131559233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'clickUpdate'");
    view2131559237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'clickAbout'");
    view2131559236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'clickContact'");
    view2131559241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_group, "method 'clickJoinGroup'");
    view2131559242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target, then nulls the field, so a second call meets the null check and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these view fields are cleared; the checked-change listeners that onCreate sets on the
    // two switches are left in place.
    target.llPushSwitch = null;
    target.llSoundSwitch = null;
    target.pushSwitchButton = null;
    target.soundSwitchButton = null;
    target.tvClearCache = null;
    target.ivNewVersion = null;
    target.mProgressBar = null;
    target.tv_modify_phone_no = null;
    target.tv_modify_word = null;

    // Each click listener is removed before the reference is dropped, so these views stop calling
    // into the activity.
    view2131559229.setOnClickListener(null);
    view2131559229 = null;
    view2131559231.setOnClickListener(null);
    view2131559231 = null;
    view2131559234.setOnClickListener(null);
    view2131559234 = null;
    view2131559239.setOnClickListener(null);
    view2131559239 = null;
    view2131559240.setOnClickListener(null);
    view2131559240 = null;
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
    view2131559233.setOnClickListener(null);
    view2131559233 = null;
    view2131559237.setOnClickListener(null);
    view2131559237 = null;
    view2131559236.setOnClickListener(null);
    view2131559236 = null;
    view2131559241.setOnClickListener(null);
    view2131559241 = null;
    view2131559242.setOnClickListener(null);
    view2131559242 = null;
  }
}
