/*
 * Binds a DetailAdapter.HouseRecommendHolder's title layout, arrow image and recommendation list
 * from the source view, and unbind clears them and drops the holder. Each binding allows one
 * unbind; a second throws IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.LimitedListView;
import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseRecommendHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseRecommendHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseRecommendHolder target;

  @UiThread
  public DetailAdapter$HouseRecommendHolder_ViewBinding(DetailAdapter.HouseRecommendHolder target, View source) {
    this.target = target;

    // tlTitle is bound from ll_editors_recommend as a RelativeLayout; the lookup checks the class
    // argument, not the ll_ prefix.
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.ll_editors_recommend, "field 'tlTitle'", RelativeLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_recommend_arrow, "field 'ivArrow'", ImageView.class);
    // lvRecommend comes from iv_recommend_list and must be a LimitedListView.
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend_list, "field 'lvRecommend'", LimitedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.HouseRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTitle = null;
    target.ivArrow = null;
    target.lvRecommend = null;
  }
}
