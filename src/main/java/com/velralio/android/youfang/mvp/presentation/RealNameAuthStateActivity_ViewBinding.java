/*
 * Binds the views of the real-name auth state screen to the activity's fields and wires two click
 * handlers, then undoes all of it in unbind. The one-argument constructor looks views up under the
 * window's decor view, while the two-argument one searches any given root. Butter Knife's required
 * lookups throw if an id is missing, so the layout must contain every id used here. unbind may run
 * only once, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.youfang.R;

public class RealNameAuthStateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity. It is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private RealNameAuthStateActivity target;

  /**
   * Kept only so unbind can detach the click listener from the right-menu view.
   */
  private View editTextRightMenuView;

  private View backView;

  @UiThread
  public RealNameAuthStateActivity_ViewBinding(RealNameAuthStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthStateActivity_ViewBinding(final RealNameAuthStateActivity target, View source) {
    this.target = target;

    View view;
    // tv_right_menu is both the editTextView field and the click target for onClickEdit, so one
    // lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_right_menu, "field 'editTextView' and method 'onClickEdit'");
    target.editTextView = Utils.castView(view, R.id.tv_right_menu, "field 'editTextView'", TextView.class);
    editTextRightMenuView = view;
    // The debouncing listener collapses quick repeated taps into one call to onClickEdit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdit();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'titleTextView'", TextView.class);
    target.authStateTextView = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'authStateTextView'", TextView.class);
    target.reasonTextView = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'reasonTextView'", TextView.class);
    target.realNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'realNameTextView'", TextView.class);
    target.idCardTextView = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'idCardTextView'", TextView.class);
    target.authStateImageView = Utils.findRequiredViewAsType(source, R.id.iv_auth_state, "field 'authStateImageView'", ImageView.class);
    // common_head_back has no field in the activity, only the onClickBack handler, so just the
    // view is kept.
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
    RealNameAuthStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.titleTextView = null;
    target.authStateTextView = null;
    target.reasonTextView = null;
    target.realNameTextView = null;
    target.idCardTextView = null;
    target.authStateImageView = null;

    // Removing the listeners drops the anonymous listeners, which each capture target.
    editTextRightMenuView.setOnClickListener(null);
    editTextRightMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
