/*
 * Binds HousePhotoEditingActivity's seven annotated view fields and its delete, save and back
 * clicks, looking views up in the decor view or in a given root view. Delete and save views are
 * both assigned to fields and given click listeners, while back only gets a listener. Clicks pass
 * through DebouncingOnClickListener to the matching activity method. unbind nulls the activity's
 * view fields, detaches all three listeners and throws IllegalStateException when called a second
 * time.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;

public class HousePhotoEditingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, where null marks the bindings as already gone.
   */
  private HousePhotoEditingActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View deleteView;
  private View saveView;
  private View backView;

  @UiThread
  public HousePhotoEditingActivity_ViewBinding(HousePhotoEditingActivity target) {
    // The decor view is the search root, so this must run after setContentView, as
    // HousePhotoEditingActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePhotoEditingActivity_ViewBinding(final HousePhotoEditingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class.
    target.etPhotoDesc = Utils.findRequiredViewAsType(source, R.id.et_edit_info, "field 'etPhotoDesc'", EditText.class);
    target.rbSetCover = Utils.findRequiredViewAsType(source, R.id.rb_set_cover, "field 'rbSetCover'", RadioButton.class);
    target.tvCurrWordNum = Utils.findRequiredViewAsType(source, R.id.tv_current_word_num, "field 'tvCurrWordNum'", TextView.class);
    target.houseImageView = Utils.findRequiredViewAsType(source, R.id.iv_house_photo, "field 'houseImageView'", ImageView.class);
    target.checkInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_check_info, "field 'checkInfoTextView'", TextView.class);
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.common_reset, "field 'deleteTextView' and method 'onClickDelete'");
    target.deleteTextView = Utils.castView(view, R.id.common_reset, "field 'deleteTextView'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'saveTextView' and method 'onClickSave'");
    target.saveTextView = Utils.castView(view, R.id.tv_save, "field 'saveTextView'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target is already null.
    HousePhotoEditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhotoDesc = null;
    target.rbSetCover = null;
    target.tvCurrWordNum = null;
    target.houseImageView = null;
    target.checkInfoTextView = null;
    target.deleteTextView = null;
    target.saveTextView = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
