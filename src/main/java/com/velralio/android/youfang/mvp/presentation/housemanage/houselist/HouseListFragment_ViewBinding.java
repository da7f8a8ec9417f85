/*
 * Connects a HouseListFragment to the views under a given root. The constructor looks up each view
 * by id and stores the status text, the list and the empty-state layout in the fragment's fields.
 * It also attaches debounced click listeners that call onShowAuthDialog and onAddHouse. The two
 * clicked views are also kept in fields of this binding so that unbind can detach their listeners
 * later. unbind also nulls the fragment's view fields, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.SuperListView;

public class HouseListFragment_ViewBinding implements Unbinder {
  private HouseListFragment target;

  private View view2131296309;

  private View view2131296308;

  @UiThread
  public HouseListFragment_ViewBinding(final HouseListFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. findRequiredView throws if the
    // id is absent, and the quoted text names which field or method needed it.
    view = Utils.findRequiredView(source, R.id.tv_auth_state, "field 'tvAuthState' and method 'onShowAuthDialog'");
    target.tvAuthState = Utils.castView(view, R.id.tv_auth_state, "field 'tvAuthState'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAuthDialog();
      }
    });
    target.lvHouseList = Utils.findRequiredViewAsType(source, R.id.lv_house_list, "field 'lvHouseList'", SuperListView.class);
    target.noHouseLayout = Utils.findRequiredViewAsType(source, R.id.rl_no_house, "field 'noHouseLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_house_btn, "method 'onAddHouse'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddHouse();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthState = null;
    target.lvHouseList = null;
    target.noHouseLayout = null;

    // Removing the listeners matters because each anonymous listener holds the fragment through
    // the captured target.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
