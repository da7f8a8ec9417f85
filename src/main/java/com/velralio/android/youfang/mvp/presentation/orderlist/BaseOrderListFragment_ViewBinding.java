/*
 * Connects BaseOrderListFragment to its inflated layout. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the fragment, then hooks the login button to
 * onLoginClick. unbind undoes this by clearing those fields and the click listener. It may be
 * called only once, because a second call finds target null and throws.
 */
package com.velralio.android.youfang.mvp.presentation.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.order.R;

public class BaseOrderListFragment_ViewBinding implements Unbinder {
  private BaseOrderListFragment target;

  /**
   * Holds the login button so that unbind can remove its click listener.
   */
  private View view2131230838;

  @UiThread
  public BaseOrderListFragment_ViewBinding(final BaseOrderListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'viewPager'", ViewPager.class);
    target.rgOrderTabGroup = Utils.findRequiredViewAsType(source, R.id.ll_order_tab_group, "field 'rgOrderTabGroup'", RadioGroup.class);
    target.rbOrder1 = Utils.findRequiredViewAsType(source, R.id.rb_order_1, "field 'rbOrder1'", RadioButton.class);
    target.rbOrder2 = Utils.findRequiredViewAsType(source, R.id.rb_order_2, "field 'rbOrder2'", RadioButton.class);
    target.rbOrder3 = Utils.findRequiredViewAsType(source, R.id.rb_order_3, "field 'rbOrder3'", RadioButton.class);
    target.rbOrder4 = Utils.findRequiredViewAsType(source, R.id.rb_order_4, "field 'rbOrder4'", RadioButton.class);
    target.llOrderView = Utils.findRequiredViewAsType(source, R.id.ll_order_view, "field 'llOrderView'", LinearLayout.class);
    target.llEmptyHint = Utils.findRequiredViewAsType(source, R.id.ll_empty_hint, "field 'llEmptyHint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view2131230838 = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a quick double tap runs onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    target.viewPager = null;
    target.rgOrderTabGroup = null;
    target.rbOrder1 = null;
    target.rbOrder2 = null;
    target.rbOrder3 = null;
    target.rbOrder4 = null;
    target.llOrderView = null;
    target.llEmptyHint = null;

    view2131230838.setOnClickListener(null);
    view2131230838 = null;
  }
}
