/*
 * Connects nine landlord-section views of a DetailAdapter.HouseLandlordHolder, found by id in the
 * source view, to the holder's fields, and unbind sets all nine back to null. The holder keeps its
 * views only while this object holds it; one unbind ends that, and a second throws
 * IllegalStateException.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.customer.R;

/**
 * Wires the fields of DetailAdapter.HouseLandlordHolder to the views of its row layout; a missing view throws while binding.
 */
public class DetailAdapter$HouseLandlordHolder_ViewBinding implements Unbinder {
  private DetailAdapter.HouseLandlordHolder target;

  @UiThread
  public DetailAdapter$HouseLandlordHolder_ViewBinding(DetailAdapter.HouseLandlordHolder target, View source) {
    this.target = target;

    target.llRootView = Utils.findRequiredViewAsType(source, R.id.landlord_root_view, "field 'llRootView'", LinearLayout.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // ivPhoto is looked up with CircleImageView as the expected class, so the view at
    // img_landlord_photo has to be that type or a subclass, or the type check in the lookup fails.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.img_landlord_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_landlord_name, "field 'tvName'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_landlord_occupation, "field 'tvOccupation'", TextView.class);
    target.tvQualityCertification = Utils.findRequiredViewAsType(source, R.id.tv_quality_certification, "field 'tvQualityCertification'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_landlord_intro, "field 'tvIntro'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info, "field 'tvAuthentication'", TextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact_landlord, "field 'btnContact'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is cleared on the next
    // line.
    DetailAdapter.HouseLandlordHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set by the constructor, in the same order, so the holder no longer points
    // at views of the released row.
    target.llRootView = null;
    target.ivArrow = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvOccupation = null;
    target.tvQualityCertification = null;
    target.tvIntro = null;
    target.tvAuthentication = null;
    target.btnContact = null;
  }
}
