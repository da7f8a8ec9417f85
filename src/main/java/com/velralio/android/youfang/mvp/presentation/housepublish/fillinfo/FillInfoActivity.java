/*
 * Drives the screen where a house listing is filled in section by section before it is published.
 * Each section row opens its own editor activity for a result, and onActivityResult hands whatever
 * comes back to the presenter. The presenter then calls back the render methods, which set each
 * row's text and a green tick on its label. The activity reads the presenter's mHouseStaticInfo
 * and mImageInfoList directly, and every row click does nothing until mHouseStaticInfo is
 * non-null. Publishing is allowed only when at least five photos exist and all eight row texts are
 * non-empty.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.IntentAction;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BookingNoticeInfo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseOtherDesc;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseStaticInfo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.WeekPrice;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.AddPhotoActivity;
import com.velralio.android.youfang.mvp.presentation.BedListActivity;
import com.velralio.android.youfang.mvp.presentation.FacilitiesListActivity;
import com.velralio.android.youfang.mvp.presentation.PriceSettingActivity;
import com.velralio.android.youfang.mvp.presentation.PublishHouseSuccessActivity;
import com.velralio.android.youfang.mvp.presentation.RuleSettingActivity;
import com.velralio.android.youfang.mvp.presentation.VerifyIdentifyTipActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.BaseInfoActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.BasicInfoEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.RatePlanEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseauth.UploadHouseAuthActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.houseintro.HouseIntroActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.location.LocationActivity;
import com.velralio.android.youfang.mvp.presentation.housepublish.minsutype.MinsuTypeActivity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.ArrayList;

/**
 * View half of the MVP pair; createPresenter builds the presenter it drives, which BaseMvpActivity
 * exposes as mPresenter.
 */
public class FillInfoActivity extends BaseMvpActivity<FillInfoPresenter> implements IFillInfoView {
    private static final String TAG = FillInfoActivity.class.getSimpleName();

    /**
     * Page tag sent with the analytics events in onCreate, onClickPublish and onBack.
     */
    private final static String PAGE_NAME = "youfangFillingInformationPage";

    /**
     * Each request code tells onActivityResult which editor returned. They must stay distinct from
     * each other and from 1000, which gotoHouseAuthPage uses.
     */
    private static final int REQ_CODE_GO_FACILITIES = 100;
    private static final int REQ_CODE_EDIT_PHOTO = 101;
    private static final int REQ_CODE_EDIT_LOCATION = 102;
    private static final int REQ_CODE_EDIT_BASIC_INFO = 103;
    private static final int REQ_CODE_EDIT_MINSU_TYPE = 104;
    private static final int REQ_CODE_EDIT_INTRO = 105;
    private static final int REQ_CODE_PRICE_SETTING = 106;
    private static final int REQ_CODE_BED_INFO = 107;
    private static final int REQ_CODE_RULE_SETTING = 108;

    /**
     * A returning editor can set this to true to make this screen leave through back() instead of
     * refreshing.
     */
    public static final String EXTRA_KEY_FINISH = "extra_key_finish";

    /**
     * Sent to every editor with the house's PublishState.
     */
    public static final String EXTRA_KEY_HOUSE_STATUS = "extra_key_house_status";

    public static final String EXTRA_KEY_HOUSE_ID = "extra_key_house_id";

    /**
     * Used in both directions with BaseInfoActivity: it carries the BasicInfoEntity built by
     * convert out, and the edited entity back.
     */
    public static final String EXTRA_KEY_HOUSE_STATIC_INFO = "extra_key_house_static_info";

    /**
     * Each value TextView's text is both what the row shows and what isAllInfoFilled checks. The
     * matching label gets a tick drawable when that text is non-empty.
     */
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_auth_tips)
    public TextView tvHouseAuth;

    @BindView(R.id.tv_need_num)
    public TextView tvNeedNum;

    @BindView(R.id.tv_price_setting)
    public TextView tvPriceSetting;

    @BindView(R.id.tv_price_setting_label)
    public TextView tvPriceSettingLabel;

    @BindView(R.id.tv_facility_label)
    public TextView tvFacilityLabel;
    @BindView(R.id.tv_facility)
    public TextView tvFacility;

    @BindView(R.id.tv_minsu_type)
    public TextView tvMinsuType;
    @BindView(R.id.tv_minsu_type_label)
    public TextView tvMinsuTypeLabel;
    @BindView(R.id.tv_add_photo)
    public TextView tvAddPhoto;
    @BindView(R.id.cet_house_desc)
    public TextView tvHouseDesc;
    @BindView(R.id.iv_house_cover)
    public ImageView ivHouseCover;
    @BindView(R.id.tv_house_desc_label)
    public TextView tvHouseDescLabel;
    @BindView(R.id.tv_position_label)
    public TextView tvPositionLabel;

    @BindView(R.id.tv_base_info_label)
    public TextView tvBaseInfoLabel;
    @BindView(R.id.tv_base_info)
    public TextView tvBaseInfo;

    @BindView(R.id.tv_bed_info_label)
    public TextView tvBedInfoLabel;
    @BindView(R.id.tv_bed_info)
    public TextView tvBedInfo;

    @BindView(R.id.tv_rule_setting_label)
    public TextView tvRuleSettingLabel;
    @BindView(R.id.tv_rule_setting)
    public TextView tvRuleSetting;

    /**
     * Shown only for houses whose status is at least published; see renderCanTenantSee.
     */
    @BindView(R.id.switch_can_see)
    public SwitchCompat switchCanSee;
    @BindView(R.id.fl_can_see)
    public FrameLayout flCanSee;

    /**
     * Held as a field so onSetCanSeeFailed can detach and reattach the same instance.
     */
    private OnSwitchCheckedChangedListener mOnSwitchCheckedChangedListener;

    /**
     * Acts only on RESULT_OK with a non-null intent, so a cancelled editor changes nothing and
     * triggers no refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case REQ_CODE_EDIT_PHOTO:
                    // If the photo editor returns without the list extra, the presenter is not
                    // called, but the refresh below still runs.
                    if (data.hasExtra("house_image_list")) {
                        ArrayList<ImageInfoVo> returnImageInfoList = data.getParcelableArrayListExtra(
                                "house_image_list");
                        mPresenter.updateHouseImageOnActivityResult(returnImageInfoList);
                    }
                    break;

                case REQ_CODE_EDIT_LOCATION:
                    if (data.hasExtra("extra_key_location_info")) {
                        PublishHouseLocationEntity returnLocationInfo = data.getParcelableExtra(
                                "extra_key_location_info");
                        mPresenter.updatePositionOnActivityResult(returnLocationInfo);
                    }
                    break;

                case REQ_CODE_EDIT_BASIC_INFO: {
                    // There is no hasExtra check here, so a missing extra passes null to
                    // updateBasicInfo.
                    BasicInfoEntity basicInfoEntity =
                            data.getParcelableExtra(EXTRA_KEY_HOUSE_STATIC_INFO);
                    mPresenter.updateBasicInfo(basicInfoEntity);
                    break;
                }

                case REQ_CODE_EDIT_MINSU_TYPE: {
                    // Falls back to byte 0 when the editor sent no type; the value is boxed to
                    // Byte for the presenter call.
                    Byte minType = data.getByteExtra("extra_key_apartment_resource_type",
                            (byte) 0);
                    String minTypeName = data.getStringExtra("extra_key_apartment_resource_type_name");
                    mPresenter.updateMinsuTypeOnActivityResult(minType, minTypeName);
                    break;
                }

                case REQ_CODE_EDIT_INTRO: {
                    // Title, description and the other-description object are handed over
                    // together, even if only one of them changed.
                    HouseOtherDesc returnHouseOtherDesc =
                            data.getParcelableExtra("extra_key_other_desc");
                    String title = data.getStringExtra("extra_key_title");
                    String desc = data.getStringExtra("extra_key_description");
                    mPresenter.updateIntro(title, desc, returnHouseOtherDesc);
                    break;
                }

                case REQ_CODE_GO_FACILITIES:
                    if (data.hasExtra(FacilitiesListActivity.EXTRA_KEY_FACILITIES)) {
                        ArrayList<NewFacilityItem> returnFacilityList =
                                data.getParcelableArrayListExtra(FacilitiesListActivity.EXTRA_KEY_FACILITIES);
                        mPresenter.updateFacilityOnActivityResult(returnFacilityList);
                    }
                    break;

                case REQ_CODE_PRICE_SETTING:
                    // Price, bed and rule results travel as Serializable extras, while the others
                    // are Parcelable. Each cast must match what the editor put into the intent.
                    WeekPrice weekPriceInfo = (WeekPrice) data.getSerializableExtra(
                            "extra_key_price_info");
                    mPresenter.updateWeekPrice(weekPriceInfo);
                    break;

                case REQ_CODE_BED_INFO: {
                    ArrayList<Bed> returnBedList = (ArrayList<Bed>) data.getSerializableExtra(
                            "extra_key_bed_list");
                    mPresenter.updateBedInfo(returnBedList);
                    break;
                }

                case REQ_CODE_RULE_SETTING:
                    BookingNoticeInfo bookingNoticeInfo = (BookingNoticeInfo) data.getSerializableExtra(
                            "extra_key_rule_info");
                    mPresenter.updateBookingNoticeInfo(bookingNoticeInfo);
                    break;

                default:
                    break;
            }

            // This runs for every OK result, including request code 1000 from the auth page that
            // the switch ignores. An editor can close this screen by setting the finish flag;
            // otherwise the presenter re-renders the rows.
            boolean isFinish = data.getBooleanExtra(EXTRA_KEY_FINISH, false);
            if (isFinish) {
                back();
            } else {
                mPresenter.refresh();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife binds views, and the switch
        // listener is attached before initData so any later render already has it in place.
        super.onCreate(savedInstanceState);
        MsLog.d(TAG, "onCreate-savedInstanceState:" + savedInstanceState);
        // The layout comes from the landlord R class, while the bound view ids come from this
        // module's R.
        setContentView(com.velralio.android.specialhouse.landlord.R.layout.act_house_publish_fill_info);

        ButterKnife.bind(this);

        initListener();

        mPresenter.initData(getIntent());
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    /**
     * The listener forwards only user presses, so setChecked calls from renderCanTenantSee never
     * reach setCanSee.
     */
    private void initListener() {
        mOnSwitchCheckedChangedListener = new OnSwitchCheckedChangedListener();

        switchCanSee.setOnCheckedChangeListener(mOnSwitchCheckedChangedListener);
    }

    /**
     * Builds the chain store factory, then the shared repository instance, then the interactor,
     * then the presenter. The repository is obtained through getInstance rather than constructed.
     */
    @Override
    protected FillInfoPresenter createPresenter() {
        HousePublishStoreFactory factory = new HousePublishStoreFactory(this);
        IHousePublishRepository repository = HousePublishRepositoryImpl.getInstance(FillInfoActivity.this, factory);
        HousePublishInteractor interactor = new HousePublishInteractor(repository);
        return new FillInfoPresenter(interactor);
    }

    @Override
    public void renderTitle() {
        int resId;
        if (mPresenter.getHouseStatus() == HouseStatus.PUBLISHED.getStatus()) {
            resId = com.velralio.android.specialhouse.landlord.R.string.publish_fill_title_edit;
        } else if (isAllInfoFilled()) {
            resId = com.velralio.android.specialhouse.landlord.R.string.publish_fill_title_ready;
        } else {
            resId = com.velralio.android.specialhouse.landlord.R.string.publish_fill_title_default;
        }

        String title = getString(resId);
        tvTitle.setText(title);
    }

    @Override
    public void renderHouseImage(int imageNum, String imageUrl) {
        if (imageNum <= 0) {
            tvAddPhoto.setVisibility(View.VISIBLE);
            tvNeedNum.setVisibility(View.GONE);
        } else if (imageNum < 5) {
            tvAddPhoto.setVisibility(View.GONE);
            int needNum = 5 - imageNum;

            tvNeedNum.setVisibility(View.VISIBLE);
            String label = getString(com.velralio.android.specialhouse.landlord.R.string.publish_fill_photo_need_num,
                    needNum);
            tvNeedNum.setText(label);
        } else {
            tvAddPhoto.setVisibility(View.GONE);
            tvNeedNum.setVisibility(View.VISIBLE);
            tvNeedNum.setText(com.velralio.android.specialhouse.landlord.R.string.publish_fill_label_edit);
        }

        if (imageNum > 0) {
            ImageUtils.displayImage(this, imageUrl, ivHouseCover);
        } else {
            ivHouseCover.setImageResource(com.velralio.android.specialhouse.landlord.R.drawable.bg_add_photo);
        }
    }

    @Override
    public void renderPosition(String address) {
        tvPosition.setText(address);

        tvPositionLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                TextUtils.isEmpty(address) ? 0
                        : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderMinsuType(String minsuType) {
        tvMinsuType.setText(minsuType);

        tvMinsuTypeLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(minsuType) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderHouseDesc(String houseDesc) {
        tvHouseDesc.setText(houseDesc);

        tvHouseDescLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(houseDesc) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderBaseInfo(String baseInfo) {
        tvBaseInfo.setText(baseInfo);

        tvBaseInfoLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(baseInfo) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderBedInfo(String bedInfo) {
        tvBedInfo.setText(bedInfo);

        tvBedInfoLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(bedInfo) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderFacility(String facility) {
        tvFacility.setText(facility);

        tvFacilityLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(facility) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderPrice(String price) {
        tvPriceSetting.setText(price);

        tvPriceSettingLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(price) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void renderRule(String rule) {
        tvRuleSetting.setText(rule);

        tvRuleSettingLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.isEmpty(rule) ? 0
                : com.velralio.android.specialhouse.landlord.R.drawable.icon_tick_green_publish_house, 0);
    }

    @Override
    public void back() {
        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity.landlord" +
                        ".LandlordTabHomeActivity"));
        intent.putExtra("tabIndex", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void renderCanTenantSee(boolean isCanSee) {
        //已上线的房屋才能设置可随时入住
        flCanSee.setVisibility(mPresenter.getHouseStatus() >= HouseStatus.PUBLISHED.getStatus() ? View.VISIBLE : View
                .GONE);
        if (flCanSee.getVisibility() == View.VISIBLE) {
            switchCanSee.setChecked(isCanSee);
        }
    }

    @Override
    public void renderAuthTips(boolean isNeedHouseAuth) {
        //需要房屋认证且房屋已不是未填写状态时才显示认证提示
        tvHouseAuth.setVisibility(isNeedHouseAuth && mPresenter.getHouseStatus() > HouseStatus.UNFILLED.getStatus()
                ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_auth_tips)
    public void onClickAuthTips() {
        gotoHouseAuthPage();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * Nothing to do, because the switch already shows the state the user chose.
     */
    @Override
    public void onSetCanSeeSuccess() {
    }

    /**
     * Reverts the switch after the presenter reports failure. The listener is detached first so
     * the revert cannot be forwarded as a new setCanSee request, and then it is reattached.
     */
    @Override
    public void onSetCanSeeFailed() {
        switchCanSee.setOnCheckedChangeListener(null);
        switchCanSee.toggle();
        switchCanSee.setOnCheckedChangeListener(mOnSwitchCheckedChangedListener);
    }

    @Override
    public void onPublishSuccess(boolean isFirst) {
        if (mPresenter.isNeedHouseAuth()) {
            gotoHouseAuthPage();
        } else {
            String tip = getString(com.velralio.android.specialhouse.landlord.R.string.house_has_submitted_to_examine);
            showToast(tip);

            if (mPresenter.isNeedIdentityAuth()) {
                Intent intent = new Intent(FillInfoActivity.this, VerifyIdentifyTipActivity.class);
                startActivity(intent);
            } else if (isFirst) {
                Intent intent = new Intent(FillInfoActivity.this, PublishHouseSuccessActivity.class);
                startActivity(intent);
            } else {
                back();
            }
        }
    }

    /**
     * Request code 1000 has no case in onActivityResult. An OK result with data still reaches the
     * finish-flag check there.
     */
    private void gotoHouseAuthPage() {
        Intent in = new Intent(FillInfoActivity.this, UploadHouseAuthActivity.class);
        in.putExtra("houseId", mPresenter.getHouseId());
        startActivityForResult(in, 1000);
    }

    @OnClick(R.id.iv_house_cover)
    public void onClickImage() {
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, AddPhotoActivity.class);
            intent.putParcelableArrayListExtra("house_image_list", mPresenter.mImageInfoList);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra("house_id", mPresenter.getHouseId());
            startActivityForResult(intent, REQ_CODE_EDIT_PHOTO);
        }
    }

    @OnClick(R.id.ll_position_bar)
    public void onClickPosition() {
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, LocationActivity.class);
            PublishHouseLocationEntity locationInfo = new PublishHouseLocationEntity();
            locationInfo.cityId = mPresenter.mHouseStaticInfo.CityId;
            locationInfo.cityName = mPresenter.mHouseStaticInfo.CityName;
            locationInfo.districtId = mPresenter.mHouseStaticInfo.DistrictId;
            locationInfo.districtName = mPresenter.mHouseStaticInfo.DistrictName;
            locationInfo.apartmentAddress = mPresenter.mHouseStaticInfo.ApartmentAddress;
            locationInfo.baiduLat = mPresenter.mHouseStaticInfo.BaiduLat;
            locationInfo.baiduLon = mPresenter.mHouseStaticInfo.BaiduLon;
            locationInfo.doorNumber = mPresenter.mHouseStaticInfo.DoorNumber;

            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putExtra("extra_key_location_info", locationInfo);
            startActivityForResult(intent, REQ_CODE_EDIT_LOCATION);
        }
    }

    @OnClick(R.id.ll_minsu_type_bar)
    public void onClickMinsuType() {
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, MinsuTypeActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            // Sent as false to tell the type editor it was opened from this screen rather than
            // from the house list page.
            intent.putExtra("extra_key_from_house_list_page", false);
            intent.putExtra("extra_key_apartment_resource_type",
                    mPresenter.mHouseStaticInfo.ApartmentResourceType);

            startActivityForResult(intent, REQ_CODE_EDIT_MINSU_TYPE);
        }
    }

    @OnClick(R.id.ll_house_desc_bar)
    public void onClickHouseDesc() {
        // Sends the current title, description and other description, which come back under the
        // same three keys handled in onActivityResult.
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, HouseIntroActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putExtra("extra_key_title", mPresenter.mHouseStaticInfo.ApartmentTitle);
            intent.putExtra("extra_key_description", mPresenter.mHouseStaticInfo.ApartmentDescription);
            intent.putExtra("extra_key_other_desc", mPresenter.mHouseStaticInfo.HouseOtherDescription);
            startActivityForResult(intent, REQ_CODE_EDIT_INTRO);
        }
    }

    @OnClick(R.id.ll_base_info_bar)
    public void onClickBaseInfo() {
        // Sends the status, the id, the flattened basic info built by convert, and SpaceType.
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, BaseInfoActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putExtra(EXTRA_KEY_HOUSE_STATIC_INFO, convert(mPresenter.mHouseStaticInfo));
            intent.putExtra("extra_key_space_type", mPresenter.mHouseStaticInfo.SpaceType);
            startActivityForResult(intent, REQ_CODE_EDIT_BASIC_INFO);
        }
    }

    /**
     * Copies the basic fields out of the static info. The five room counts go into a new nested
     * RatePlanEntity, and the rest stay at the top level. The caller has already checked that the
     * static info is non-null.
     */
    private BasicInfoEntity convert(HouseStaticInfo houseStaticInfo) {
        BasicInfoEntity basicInfoEntity = new BasicInfoEntity();
        basicInfoEntity.RoomArea = houseStaticInfo.RoomArea;
        basicInfoEntity.entity = new RatePlanEntity();
        basicInfoEntity.entity.RoomNum = houseStaticInfo.RoomNum;
        basicInfoEntity.entity.LobbyNum = houseStaticInfo.LobbyNum;
        basicInfoEntity.entity.BathroomNum = houseStaticInfo.BathroomNum;
        basicInfoEntity.entity.CookHouseNum = houseStaticInfo.CookHouseNum;
        basicInfoEntity.entity.BalconyNum = houseStaticInfo.BalconyNum;

        basicInfoEntity.PeopleNum = houseStaticInfo.PeopleNum;
        basicInfoEntity.SimilarHouseNum = houseStaticInfo.SimilarHouseNum;
        basicInfoEntity.BedSheetChangeType = houseStaticInfo.BedSheetChangeType;
        basicInfoEntity.BathroomType = houseStaticInfo.BathroomType;
        basicInfoEntity.WayOfLiving = houseStaticInfo.WayOfLiving;

        return basicInfoEntity;
    }

    @OnClick(R.id.ll_bed_info__bar)
    public void onClickBedInfo() {
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, BedListActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putExtra("extra_key_space_type", mPresenter.mHouseStaticInfo.SpaceType);
            startActivityForResult(intent, REQ_CODE_BED_INFO);
        }
    }

    @OnClick(R.id.ll_facility_bar)
    public void onClickFacility() {
        // Passes the existing facility list under the key FacilitiesListActivity defines, and
        // reads the result back under that same key.
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, FacilitiesListActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putParcelableArrayListExtra(FacilitiesListActivity.EXTRA_KEY_FACILITIES,
                    mPresenter.mHouseStaticInfo.NewFacilities);
            startActivityForResult(intent, REQ_CODE_GO_FACILITIES);
        }
    }

    @OnClick(R.id.ll_price_setting_bar)
    public void onClickPriceSetting() {
        if (null != mPresenter.mHouseStaticInfo) {
            // The current WeekPrice is passed as is and may be null for a house with no price set.
            WeekPrice weekPrice = mPresenter.mHouseStaticInfo.WeekPrice;
            Intent intent = new Intent(FillInfoActivity.this, PriceSettingActivity.class);
            intent.putExtra("extra_key_price_info", weekPrice);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            startActivityForResult(intent, REQ_CODE_PRICE_SETTING);
        }
    }

    @OnClick(R.id.ll_rule_setting_bar)
    public void onClickRuleSetting() {
        // The current BookingNoticeInfo goes out under the same key the result comes back under.
        if (null != mPresenter.mHouseStaticInfo) {
            Intent intent = new Intent(FillInfoActivity.this, RuleSettingActivity.class);
            intent.putExtra(EXTRA_KEY_HOUSE_STATUS, mPresenter.mHouseStaticInfo.PublishState);
            intent.putExtra(EXTRA_KEY_HOUSE_ID, mPresenter.mHouseStaticInfo.Id);
            intent.putExtra("extra_key_rule_info", mPresenter.mHouseStaticInfo.BookingNoticeInfo);
            startActivityForResult(intent, REQ_CODE_RULE_SETTING);
        }
    }

    @OnClick(R.id.tv_minsu_protocol)
    public void onClickMinsuProtocol() {
        gotoElongRulePage(0);
    }

    @OnClick(R.id.tv_landlord_rule)
    public void onClickLandlordRule() {
        gotoElongRulePage(2);
    }

    @OnClick(R.id.tv_save)
    public void onClickSave() {
        back();
    }

    @OnClick(R.id.tv_publish)
    public void onClickPublish() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "publish");
        if (!isAllInfoFilled()) {
            highlightText();
            showToast(getString(com.velralio.android.specialhouse.landlord.R.string.publish_info_no_completed));
        } else {
            if (HouseStatus.OFF_LINE.getStatus() == mPresenter.getHouseStatus()) {
                String tip = getString(com.velralio.android.specialhouse.landlord.R.string.house_was_offline);
                showToast(tip);
                back();
            } else if (mPresenter.getHouseStatus() < 1) {
                mPresenter.publishFinish();
            } else {
                onPublishSuccess(false);
            }
        }
    }

    /**
     * Changes only the hint color, so only rows still empty, and therefore still showing their
     * hint, turn red; filled rows look unchanged. The photo row is not included.
     */
    private void highlightText() {
        int color = getResources().getColor(com.velralio.android.specialhouse.landlord.R.color.red_FF5555);
        tvPosition.setHintTextColor(color);
        tvMinsuType.setHintTextColor(color);
        tvHouseDesc.setHintTextColor(color);
        tvBaseInfo.setHintTextColor(color);
        tvBedInfo.setHintTextColor(color);
        tvFacility.setHintTextColor(color);
        tvPriceSetting.setHintTextColor(color);
        tvRuleSetting.setHintTextColor(color);
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
        back();
    }

    /**
     * Starts an activity in another package by explicit class name. WebType selects which page it
     * shows.
     */
    private void gotoElongRulePage(int type) {
        Intent intent = new Intent();
        intent.setComponent(
                new ComponentName(IntentAction.PACKAGE_NAME, "com.velralio.android.specialhouse.activity" +
                        ".LodgerRulesActivity"));
        intent.putExtra("WebType", type);
        startActivity(intent);
    }

    private boolean isAllInfoFilled() {
        // Checks a non-null static info, a non-empty image list of at least five items, and
        // non-empty text in all eight rows. Because completeness is judged from the displayed
        // texts, it is accurate only after the render methods have run. For example, four photos
        // yield false even if every row is filled.
        return YouFangUtils.isNotNull(mPresenter.mHouseStaticInfo) && YouFangUtils.isNotEmpty(mPresenter.mImageInfoList)
                && mPresenter.mImageInfoList.size() >= 5 && !TextUtils.isEmpty(tvPosition.getText().toString()) &&
                !TextUtils.isEmpty(tvMinsuType.getText().toString()) && !TextUtils.isEmpty(
                tvHouseDesc.getText().toString()) &&
                !TextUtils.isEmpty(tvBaseInfo.getText().toString()) && !TextUtils.isEmpty(
                tvBedInfo.getText().toString()) &&
                !TextUtils.isEmpty(tvFacility.getText().toString()) && !TextUtils.isEmpty(
                tvPriceSetting.getText().toString()) &&
                !TextUtils.isEmpty(tvRuleSetting.getText().toString());
    }

    public boolean isNewHouse() {
        // Reads the launch intent's flag and defaults to false when the extra is absent.
        return getIntent().getBooleanExtra("isNewHouse", false);
    }

    /**
     * isPressed filters out programmatic changes, such as setChecked in renderCanTenantSee and the
     * revert in onSetCanSeeFailed, so only a user's touch calls setCanSee.
     */
    private class OnSwitchCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.isPressed()) {
                mPresenter.setCanSee(isChecked);
            }
        }
    }
}
