/*
 * Butter Knife binding for LandlordPageHeaderView. The constructor assigns twenty-four child views
 * to the header's fields, and unbind nulls the same twenty-four. No click listeners are bound, so
 * unbind has only fields to clear. Unbind may run only once; a second call throws.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.youfang.R;

/**
 * Wires the landlord page header's fields to the views of landlord_page_header; a missing view throws while binding.
 */
public class LandlordPageHeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is caught.
   */
  private LandlordPageHeaderView target;

  @UiThread
  public LandlordPageHeaderView_ViewBinding(LandlordPageHeaderView target) {
    // The header itself is the view searched, so binding works only after its layout has been
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public LandlordPageHeaderView_ViewBinding(LandlordPageHeaderView target, View source) {
    this.target = target;

    // Each lookup also checks the view's class; a view of another type under the id throws, with
    // the quoted field name in the message.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.tvLandlordOccupation = Utils.findRequiredViewAsType(source, R.id.tv_landlord_occupation, "field 'tvLandlordOccupation'", TextView.class);
    // These containers hold groups of the header's content, such as the certification row and the
    // quality row.
    target.mRenZhengLayout = Utils.findRequiredViewAsType(source, R.id.ll_rz_layout, "field 'mRenZhengLayout'", LinearLayout.class);
    target.llPersonalProfileContainer = Utils.findRequiredViewAsType(source, R.id.ll_personal_profile_container, "field 'llPersonalProfileContainer'", LinearLayout.class);
    target.mQualityLayout = Utils.findRequiredViewAsType(source, R.id.ll_quality_layout, "field 'mQualityLayout'", LinearLayout.class);
    target.tvQualityBtn = Utils.findRequiredViewAsType(source, R.id.tv_tag_quality, "field 'tvQualityBtn'", TextView.class);
    // NoScrollGridView is a custom grid class from the shared UI package; the type check requires
    // exactly this class or a subclass of it.
    target.gvTags = Utils.findRequiredViewAsType(source, R.id.gv_tags, "field 'gvTags'", NoScrollGridView.class);
    // The bars and their texts below come in four pairs (education, residence, hometown,
    // occupation), matching the four fields of PersonalProfile.
    target.flEducationBar = Utils.findRequiredViewAsType(source, R.id.fl_education_bar, "field 'flEducationBar'", FrameLayout.class);
    target.flResidenceBar = Utils.findRequiredViewAsType(source, R.id.fl_residence_bar, "field 'flResidenceBar'", FrameLayout.class);
    target.flHometownBar = Utils.findRequiredViewAsType(source, R.id.fl_hometown_bar, "field 'flHometownBar'", FrameLayout.class);
    target.flOccupationBar = Utils.findRequiredViewAsType(source, R.id.fl_occupation_bar, "field 'flOccupationBar'", FrameLayout.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tvResidence'", TextView.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    target.tvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.llInfoAuthContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_auth_container, "field 'llInfoAuthContainer'", LinearLayout.class);
    target.tvPhoneAuthed = Utils.findRequiredViewAsType(source, R.id.tv_phone_authed, "field 'tvPhoneAuthed'", TextView.class);
    // The divider is bound as a plain View, so any view class under this id passes the type check.
    target.vLinePhone = Utils.findRequiredViewAsType(source, R.id.v_line_phone, "field 'vLinePhone'", View.class);
    target.tvIdAuthed = Utils.findRequiredViewAsType(source, R.id.tv_id_authed, "field 'tvIdAuthed'", TextView.class);
    // The container and the count text for the landlord's other houses.
    target.llOtherHouseContainer = Utils.findRequiredViewAsType(source, R.id.ll_other_house_container, "field 'llOtherHouseContainer'", LinearLayout.class);
    target.tvOtherHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_other_house_num, "field 'tvOtherHouseNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandlordPageHeaderView target = this.target;
    // Clearing target first means a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the child views go even while the header object lives on.
    target.civAvatar = null;
    target.tvNickName = null;
    target.tvIntro = null;
    target.tvAuthentication = null;
    target.tvLandlordOccupation = null;
    target.mRenZhengLayout = null;
    target.llPersonalProfileContainer = null;
    target.mQualityLayout = null;
    target.tvQualityBtn = null;
    target.gvTags = null;
    target.flEducationBar = null;
    target.flResidenceBar = null;
    target.flHometownBar = null;
    target.flOccupationBar = null;
    target.tvEducation = null;
    target.tvResidence = null;
    target.tvHometown = null;
    target.tvOccupation = null;
    target.llInfoAuthContainer = null;
    target.tvPhoneAuthed = null;
    target.vLinePhone = null;
    target.tvIdAuthed = null;
    target.llOtherHouseContainer = null;
    target.tvOtherHouseNum = null;
  }
}
