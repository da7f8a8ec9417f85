/*
 * Binds a PreviewActivity to the views of its layout. Every field is found with a required lookup
 * that throws if the id is missing. Seven views get debounced click listeners that forward to the
 * activity's handler methods, and those views are also kept in fields of this binding so unbind
 * can detach their listeners. unbind nulls every bound field on the activity and every stored
 * view, and a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.housepreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.CompatScrollView;
import com.velralio.android.specialhouse.ui.ExpandTextView;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null to detect a repeated call.
   */
  private PreviewActivity target;

  private View view2131296431;

  private View view2131296440;

  private View view2131296336;

  private View view2131296422;

  private View view2131296437;

  private View view2131296442;

  private View view2131296444;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must already be
    // set; otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup casts to the field's type and throws if the view is missing or of
    // another type. The quoted text names the field in the error message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // For a view that is both a field and a click target, one lookup is cast for the field, and
    // that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_sale_tag, "field 'salesFrameLayout' and method 'onClickSaleTags'");
    target.salesFrameLayout = Utils.castView(view, R.id.ll_sale_tag, "field 'salesFrameLayout'", FrameLayout.class);
    view2131296431 = view;
    // Butter Knife's debouncing listeners share one enabled flag. A click clears the flag and
    // posts a runnable to set it again, so a second tap on any bound view before that runnable
    // runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaleTags();
      }
    });
    target.salesTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sales_tag, "field 'salesTagRecyclerView'", RecyclerView.class);
    target.saleTagArrowImageView = Utils.findRequiredViewAsType(source, R.id.iv_sell_tag_arrow, "field 'saleTagArrowImageView'", ImageView.class);
    target.houseTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'houseTypeTextView'", TextView.class);
    target.houseRoomTextView = Utils.findRequiredViewAsType(source, R.id.tv_house_room, "field 'houseRoomTextView'", TextView.class);
    target.houseAreaTextView = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'houseAreaTextView'", TextView.class);
    target.bedNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_bed_num, "field 'bedNumTextView'", TextView.class);
    target.peopleNumTextView = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'peopleNumTextView'", TextView.class);
    // The map image is both displayed through mapImageView and clickable through onClickMap.
    view = Utils.findRequiredView(source, R.id.img_map, "field 'mapImageView' and method 'onClickMap'");
    target.mapImageView = Utils.castView(view, R.id.img_map, "field 'mapImageView'", ImageView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMap();
      }
    });
    target.descriptionExpandTextView = Utils.findRequiredViewAsType(source, R.id.extv_description, "field 'descriptionExpandTextView'", ExpandTextView.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrowImageView'", ImageView.class);
    target.facilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_facility_container, "field 'facilityRecyclerView'", RecyclerView.class);
    target.notesRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_notes, "field 'notesRecyclerView'", RecyclerView.class);
    target.landlordName = Utils.findRequiredViewAsType(source, R.id.tv_landlord_name, "field 'landlordName'", TextView.class);
    target.authInfoTextView = Utils.findRequiredViewAsType(source, R.id.tv_authentication_info, "field 'authInfoTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.tv_landlord_intro, "field 'introTextView'", TextView.class);
    target.landlordImageView = Utils.findRequiredViewAsType(source, R.id.img_landlord_photo, "field 'landlordImageView'", CircleImageView.class);
    // The back and share icons follow the same field-plus-listener pattern as the sale tag and map
    // views.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backImageView' and method 'onClickBack'");
    target.backImageView = Utils.castView(view, R.id.iv_back, "field 'backImageView'", ImageView.class);
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Cast as a TextView, so the view with this id must be a TextView or castView throws.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'shareImageView' and method 'onClickShare'");
    target.shareImageView = Utils.castView(view, R.id.iv_share, "field 'shareImageView'", ImageView.class);
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.previewActionBar = Utils.findRequiredViewAsType(source, R.id.rl_preview_action_bar, "field 'previewActionBar'", RelativeLayout.class);
    target.previewScrollView = Utils.findRequiredViewAsType(source, R.id.sv_preview, "field 'previewScrollView'", CompatScrollView.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'locationTextView'", TextView.class);
    // The bed info, description and facility areas are bound only for clicks. The activity gets no
    // field for them, and only this binding holds the views.
    view = Utils.findRequiredView(source, R.id.rl_bed_info, "method 'onClickBedInfo'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBedInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_root_view, "method 'onClickDesc'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facility, "method 'onClickFacility'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacility();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // A null target means the bindings were already cleared; unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these fields gets null.
    target.viewPager = null;
    target.tvImgNum = null;
    target.tvName = null;
    target.tvPrice = null;
    target.salesFrameLayout = null;
    target.salesTagRecyclerView = null;
    target.saleTagArrowImageView = null;
    target.houseTypeTextView = null;
    target.houseRoomTextView = null;
    target.houseAreaTextView = null;
    target.bedNumTextView = null;
    target.peopleNumTextView = null;
    target.mapImageView = null;
    target.descriptionExpandTextView = null;
    target.arrowImageView = null;
    target.facilityRecyclerView = null;
    target.notesRecyclerView = null;
    target.landlordName = null;
    target.authInfoTextView = null;
    target.introTextView = null;
    target.landlordImageView = null;
    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.previewActionBar = null;
    target.previewScrollView = null;
    target.locationTextView = null;

    // Each stored view loses its listener, which holds the activity through the captured target,
    // and the reference is then dropped.
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
  }
}
