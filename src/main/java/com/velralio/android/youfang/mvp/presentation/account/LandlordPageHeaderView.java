/*
 * Builds the header shown above the landlord page's house list and fills its sections when
 * LandlordPageActivity asks. The constructor inflates the header layout into this view and binds
 * its views, so every render method can be called once construction finishes. Each render method
 * owns one section and either hides it or shows it with the given values: certification, tags,
 * intro, personal profile, verification badges and the other-houses count. Clicking the
 * qualification button opens CertificationImageActivity with the certificate link.
 */
package com.velralio.android.youfang.mvp.presentation.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.ui.CircleImageView;
import com.velralio.android.specialhouse.ui.NoScrollGridView;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.repository.account.entity.LandlordInfoList;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.presentation.account.entity.PersonalProfile;

import java.util.List;

/**
 * The only constructors take a LandlordPageActivity, so this view is built in code rather than
 * inflated from XML. The lint warning about the standard view constructors is therefore silenced.
 */
@SuppressLint("ViewConstructor")
public class LandlordPageHeaderView extends LinearLayout {

  @BindView(R.id.civ_avatar)
  public CircleImageView civAvatar;

  @BindView(R.id.tv_nick_name)
  public TextView tvNickName;

  @BindView(R.id.tv_intro)
  public TextView tvIntro;

  @BindView(R.id.tv_authentication)
  public TextView tvAuthentication;

  @BindView(R.id.tv_landlord_occupation)
  public TextView tvLandlordOccupation;

  @BindView(R.id.ll_rz_layout)
  public LinearLayout mRenZhengLayout;

  @BindView(R.id.ll_personal_profile_container)
  public LinearLayout llPersonalProfileContainer;

  @BindView(R.id.ll_quality_layout)
  public LinearLayout mQualityLayout;

  @BindView(R.id.tv_tag_quality)
  public TextView tvQualityBtn;

  @BindView(R.id.gv_tags)
  public NoScrollGridView gvTags;

  @BindView(R.id.fl_education_bar)
  public FrameLayout flEducationBar;

  @BindView(R.id.fl_residence_bar)
  public FrameLayout flResidenceBar;

  @BindView(R.id.fl_hometown_bar)
  public FrameLayout flHometownBar;

  @BindView(R.id.fl_occupation_bar)
  public FrameLayout flOccupationBar;

  @BindView(R.id.tv_education)
  public TextView tvEducation;

  @BindView(R.id.tv_residence)
  public TextView tvResidence;

  @BindView(R.id.tv_hometown)
  public TextView tvHometown;

  @BindView(R.id.tv_occupation)
  public TextView tvOccupation;

  @BindView(R.id.ll_info_auth_container)
  public LinearLayout llInfoAuthContainer;

  @BindView(R.id.tv_phone_authed)
  public TextView tvPhoneAuthed;

  @BindView(R.id.v_line_phone)
  public View vLinePhone;

  @BindView(R.id.tv_id_authed)
  public TextView tvIdAuthed;

  @BindView(R.id.ll_other_house_container)
  public LinearLayout llOtherHouseContainer;

  @BindView(R.id.tv_other_house_num)
  public TextView tvOtherHouseNum;

  private LandlordPagePresenter mPresenter;

  private LandlordPageActivity mContext;

  public LandlordPageHeaderView(LandlordPageActivity context) {
    this(context, null);
  }

  public LandlordPageHeaderView(LandlordPageActivity context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(LandlordPageActivity context) {
    mContext = context;
    // The presenter is read from the activity, so the activity must already have one when the
    // header is built.
    mPresenter = context.getPresenter();

    // Inflating with this view as the root adds the header layout's views as its children, which
    // ButterKnife then binds by id.
    View.inflate(context, R.layout.landlord_page_header, this);
    ButterKnife.bind(this);
  }

  public void renderAvatarAndName(String headImageUrl, String nickName) {
    ImageUtils.displayImage(mContext, headImageUrl, civAvatar, R.drawable.default_user_photo);
    tvNickName.setText(nickName);

  }

  public void renderCertification(final LandlordInfoList.MemberInfo memberInfo) {
    // The whole certification block is hidden only when the occupation and authentication texts
    // are both empty and Credentials is false. For example, an occupation with no authentication
    // text and no credentials shows the block with just the occupation line.
    if (TextUtils.isEmpty(memberInfo.Occupation) && TextUtils.isEmpty(memberInfo.AuthenticationInfo)
        && !memberInfo.Credentials) {
      mRenZhengLayout.setVisibility(GONE);
    } else {
      mRenZhengLayout.setVisibility(VISIBLE);
      if (TextUtils.isEmpty(memberInfo.Occupation)) {
        tvLandlordOccupation.setVisibility(GONE);
      } else {
        tvLandlordOccupation.setVisibility(VISIBLE);
        tvLandlordOccupation.setText(memberInfo.Occupation);
      }
      if (TextUtils.isEmpty(memberInfo.AuthenticationInfo)) {
        tvAuthentication.setVisibility(GONE);
      } else {
        tvAuthentication.setVisibility(VISIBLE);
        tvAuthentication.setText(memberInfo.AuthenticationInfo);
      }


      if (memberInfo.Credentials) {
        mQualityLayout.setVisibility(VISIBLE);
      } else {
        mQualityLayout.setVisibility(GONE);
      }

      // The link is captured in the listener, which is set only while the block is visible. A
      // click with an empty link does nothing.
      final String linkUrl = memberInfo.LinkUrl;
      tvQualityBtn.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!TextUtils.isEmpty(linkUrl)){
            Intent intent = new Intent(mContext, CertificationImageActivity.class);
            intent.putExtra("linkUrl", linkUrl);
            mContext.startActivity(intent);
          }
        }
      });

    }
  }

  public void renderTags(List<String> tags) {
    // A new adapter is set on every call, so the grid shows exactly the tags from the latest call.
    gvTags.setAdapter(new PowerAdapter<String>(mContext, R.layout.item_landlord_page_tags, tags) {
      @Override
      protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_tag, item);
      }
    });
  }

  public void renderIntro(String intro) {
    if (TextUtils.isEmpty(intro)) {
      tvIntro.setVisibility(GONE);
    } else {
      tvIntro.setVisibility(VISIBLE);
      tvIntro.setText(intro);
    }
  }

  public void renderPersonalProfile(PersonalProfile personalProfile) {
    // The container is hidden when the profile is null or reports itself empty through isNull.
    if (YouFangUtils.isNull(personalProfile) || personalProfile.isNull()) {
      llPersonalProfileContainer.setVisibility(GONE);
    } else {
      llPersonalProfileContainer.setVisibility(VISIBLE);

      // Each bar is shown only when its field has text. A bar whose field is empty keeps the
      // visibility it already had, because this method never hides single bars.
      if (!TextUtils.isEmpty(personalProfile.Education)) {
        flEducationBar.setVisibility(VISIBLE);

        tvEducation.setText(personalProfile.Education);
      }
      if (!TextUtils.isEmpty(personalProfile.Residence)) {
        flResidenceBar.setVisibility(VISIBLE);

        tvResidence.setText(personalProfile.Residence);
      }
      if (!TextUtils.isEmpty(personalProfile.Hometwon)) {
        flHometownBar.setVisibility(VISIBLE);

        tvHometown.setText(personalProfile.Hometwon);
      }
      if (!TextUtils.isEmpty(personalProfile.Occupation)) {
        flOccupationBar.setVisibility(VISIBLE);

        tvOccupation.setText(personalProfile.Occupation);
      }
    }
  }

  public void renderAuthInfo(int phoneAuthType, int idAuthType) {
    // A type of 0 marks that check as not verified. When both are 0, the whole badge row is
    // hidden.
    if (phoneAuthType == 0 && idAuthType == 0) {
      llInfoAuthContainer.setVisibility(GONE);
    } else {
      llInfoAuthContainer.setVisibility(VISIBLE);

      // The phone line view follows the phone badge, so phoneAuthType 0 with idAuthType 1 shows
      // only the id badge, without the phone line.
      tvPhoneAuthed.setVisibility(phoneAuthType == 0 ? GONE : VISIBLE);
      vLinePhone.setVisibility(phoneAuthType == 0 ? GONE : VISIBLE);
      tvIdAuthed.setVisibility(idAuthType == 0 ? GONE : VISIBLE);
    }
  }

  public void renderOtherHouses(List<OtherHouse> otherHouses) {
    // YouFangUtils.isEmpty decides whether the list counts as empty; if it does, the section is
    // hidden.
    if (YouFangUtils.isEmpty(otherHouses)) {
      llOtherHouseContainer.setVisibility(GONE);
    } else {
      llOtherHouseContainer.setVisibility(VISIBLE);

      // The count fills the string resource's format argument; for example, three houses passes 3
      // to landlord_page_label_other_house_num.
      tvOtherHouseNum.setText(
        mContext.getString(R.string.landlord_page_label_other_house_num, otherHouses.size())
      );
    }
  }
}
