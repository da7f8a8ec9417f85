/*
 * Connects BankCitySelectActivity to its layout: it looks up the two list views into the
 * activity's fields and routes clicks on the header back view to onClickBack, and unbind undoes
 * all of it.
 */
package com.velralio.android.specialhouse.activity.landlord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.R;

public class BankCitySelectActivity_ViewBinding implements Unbinder {
  private BankCitySelectActivity target;

  private View view2131558406;

  @UiThread
  public BankCitySelectActivity_ViewBinding(BankCitySelectActivity target) {
    // When only the activity is given, the ids are searched for in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCitySelectActivity_ViewBinding(final BankCitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.llvProvince = Utils.findRequiredViewAsType(source, R.id.llv_bank_province, "field 'llvProvince'", ListView.class);
    target.lvCity = Utils.findRequiredViewAsType(source, R.id.lv_bank_city, "field 'lvCity'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_head_back, "method 'onClickBack'");
    view2131558406 = view;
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
    BankCitySelectActivity target = this.target;
    // A second unbind call fails here, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llvProvince = null;
    target.lvCity = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131558406.setOnClickListener(null);
    view2131558406 = null;
  }
}
