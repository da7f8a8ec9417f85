/*
 * Connects PhotoPickerActivity's annotated fields and click handlers to views found under a root
 * view, which by default is the window's decor view. The constructor looks up each required view
 * by id and casts it to the field's type. It installs debouncing click listeners that call the
 * matching activity method. unbind reverses this by clearing the fields and removing the
 * listeners.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds null and throws.
   */
  private PhotoPickerActivity target;

  /**
   * Each kept view is one that got a click listener, so unbind can remove it; mGridView and bgView
   * get no listener and are not kept.
   */
  private View view2131559060;

  private View view2131559254;

  private View view2131559061;

  private View view2131427573;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target) {
    // With only the activity, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is missing from the layout.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.photo_grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.folder_name, "field 'mFolderNameTV' and method 'onClickFolder'");
    target.mFolderNameTV = Utils.castView(view, R.id.folder_name, "field 'mFolderNameTV'", TextView.class);
    view2131559060 = view;
    // The debouncing listener drops a click that follows too closely on another, so a quick double
    // tap runs onClickFolder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_reset, "field 'tvPreview' and method 'onClickPreview'");
    target.tvPreview = Utils.castView(view, R.id.common_reset, "field 'tvPreview'", TextView.class);
    view2131559254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_commit, "field 'tvCommit' and method 'onClickCommit'");
    target.tvCommit = Utils.castView(view, R.id.photo_commit, "field 'tvCommit'", TextView.class);
    view2131559061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.bgView = Utils.findRequiredView(source, R.id.transparent_bg_view, "field 'bgView'");
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131427573 = view;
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
    PhotoPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mFolderNameTV = null;
    target.tvPreview = null;
    target.tvCommit = null;
    target.bgView = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view2131559060.setOnClickListener(null);
    view2131559060 = null;
    view2131559254.setOnClickListener(null);
    view2131559254 = null;
    view2131559061.setOnClickListener(null);
    view2131559061 = null;
    view2131427573.setOnClickListener(null);
    view2131427573 = null;
  }
}
