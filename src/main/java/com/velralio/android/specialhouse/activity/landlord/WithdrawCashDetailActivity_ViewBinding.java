/*
 * Wires WithdrawCashDetailActivity to its layout: each annotated field is looked up by id and
 * cast, and the back button gets a debounced click listener that calls onClickBack. unbind clears
 * those fields and the listener, and it may run only once.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.MsgImageView;

public class WithdrawCashDetailActivity_ViewBinding implements Unbinder {
  private WithdrawCashDetailActivity target;

  private View commonHeadBackView;

  @UiThread
  public WithdrawCashDetailActivity_ViewBinding(WithdrawCashDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashDetailActivity_ViewBinding(final WithdrawCashDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.common_head_back, "field 'commonHeadBack' and method 'onClickBack'");
    target.commonHeadBack = Utils.castView(view, R.id.common_head_back, "field 'commonHeadBack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    commonHeadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.commonHeadTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'commonHeadTitle'", AutoAdjustTextView.class);
    target.llCommonHeadTitle = Utils.findRequiredViewAsType(source, R.id.ll_common_head_title, "field 'llCommonHeadTitle'", LinearLayout.class);
    target.commonSearch = Utils.findRequiredViewAsType(source, R.id.common_search, "field 'commonSearch'", ImageView.class);
    target.commonMessage = Utils.findRequiredViewAsType(source, R.id.common_message, "field 'commonMessage'", MsgImageView.class);
    target.commonHeadContainer = Utils.findRequiredViewAsType(source, R.id.common_head_container, "field 'commonHeadContainer'", RelativeLayout.class);
    target.withdrawLogLv = Utils.findRequiredViewAsType(source, R.id.withdraw_log_lv, "field 'withdrawLogLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashDetailActivity target = this.target;
    // A second unbind throws, since the target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonHeadBack = null;
    target.commonHeadTitle = null;
    target.llCommonHeadTitle = null;
    target.commonSearch = null;
    target.commonMessage = null;
    target.commonHeadContainer = null;
    target.withdrawLogLv = null;

    commonHeadBackView.setOnClickListener(null);
    commonHeadBackView = null;
  }
}
