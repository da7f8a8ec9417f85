/*
 * Fills the six view fields of a DetailAdapter.HouseInfoHolder from the row view passed in, and
 * unbind nulls those same fields and drops the holder. Construction binds, a single unbind
 * releases, and a repeated unbind throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseInfoHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseInfoHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseInfoHolder target;

  @UiThread
  public DetailAdapter$HouseInfoHolder_ViewBinding(DetailAdapter.HouseInfoHolder target, View source) {
    this.target = target;

    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    target.tvHouseRoom = Utils.findRequiredViewAsType(source, R.id.tv_house_room, "field 'tvHouseRoom'", TextView.class);
    target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
    // Field names and ids differ here (tvBed from tv_bed_num, tvPeople from tv_people_num); the
    // quoted string is only the field name that Butter Knife puts in its lookup error.
    target.tvBed = Utils.findRequiredViewAsType(source, R.id.tv_bed_num, "field 'tvBed'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeople'", TextView.class);
    target.rlBed = Utils.findRequiredViewAsType(source, R.id.rl_bed_info, "field 'rlBed'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are nulled makes any later unbind hit the null
    // check above.
    this.target = null;

    target.tvHouseType = null;
    target.tvHouseRoom = null;
    target.tvHouseArea = null;
    target.tvBed = null;
    target.tvPeople = null;
    target.rlBed = null;
  }
}
