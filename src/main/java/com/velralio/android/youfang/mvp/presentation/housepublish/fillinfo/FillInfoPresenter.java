/*
 * Loads one house listing's detail for the publish form, keeps it in shared static fields, and
 * pushes formatted text for each form section to IFillInfoView. initData reads the house id and
 * starts the fetch. On success it stores the info and image list and renders every section. The
 * update methods write values edited on other screens into the same static object and re-render
 * only their own section, so most do nothing until a fetch has succeeded. setCanSee and
 * publishFinish send requests through the interactor, and their callbacks touch the view only
 * while it is still attached.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.Bed;
import com.velralio.android.youfang.mvp.data.entity.housepublish.BookingNoticeInfo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseManagerDetail;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseOtherDesc;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseStaticInfo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.ImageInfoVo;
import com.velralio.android.youfang.mvp.data.entity.housepublish.NewFacilityItem;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.WeekPrice;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.BasicInfoEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.GetHouseManagerDetailReq;
import com.velralio.android.youfang.mvp.presentation.housepublish.entity.PublishHouseLocationEntity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FillInfoPresenter extends BasePresenter<IFillInfoView> {

    private HousePublishInteractor mHousePublishInteractor;

    /**
     * Static, so every presenter instance and any other class see the same object. It stays null
     * until the first detail fetch succeeds, and each render and update method checks it for null.
     */
    public static HouseStaticInfo mHouseStaticInfo;                   //房源静态信息
    /**
     * Built on the first fetch and reused by refresh, so the house id, tag type and user id are
     * fixed at that first call.
     */
    private GetHouseManagerDetailReq mGetHouseManagerDetailReq;

    /**
     * Cached by getPublishHouseReq. setCanSee changes isShow on this same object, so the value
     * stays on it for later requests.
     */
    private PublishHouseRequestParam mPublishHouseReq;         //发布房源请求参数

    private long mHouseId;                                     //房源ID
    /**
     * Copied from PublishState on each successful fetch. getPublishHouseReq compares it with
     * HouseStatus.UNFILLED to choose the API.
     */
    private byte mHouseStatus;                                 //房源状态
    private boolean isNeedHouseAuth;                           //是否需要房源审核

    /**
     * Static like mHouseStaticInfo. It is replaced on each fetch and on each image-screen result,
     * even when the result is null.
     */
    public static ArrayList<ImageInfoVo> mImageInfoList;

    public FillInfoPresenter(HousePublishInteractor HousePublishInteractor) {
        this.mHousePublishInteractor = HousePublishInteractor;
    }

    /**
     * 初始化数据
     */
    public void initData(Intent intent) {
        // Falls back to 0 when the intent has no "houseId" extra, and that 0 is then sent as the
        // house id.
        mHouseId = intent.getLongExtra("houseId", 0L);
        getHouseManagerDetail();
    }

    public long getHouseId() {
        return mHouseId;
    }

    /**
     * 获取房源详情
     */
    private void getHouseManagerDetail() {
        // Loading is hidden in both callbacks, but only when the view is still attached.
        getView().showLoading();
        if (mGetHouseManagerDetailReq == null) {
            mGetHouseManagerDetailReq = new GetHouseManagerDetailReq();
            mGetHouseManagerDetailReq.HouseId = mHouseId;
            mGetHouseManagerDetailReq.ImgTagType = TagType.AH750_400.tagCode();
            mGetHouseManagerDetailReq.PublisherUid = Account.getInstance().getLongUserId();
        }
        mHousePublishInteractor.getHouseManagerDetail(mGetHouseManagerDetailReq, new HousePublishInteractor.OnGetHouseManagerDetailCallBack() {
            @Override
            public void onGetHouseManagerDetail(HouseManagerDetail data) {
                if (isAttached()) {
                    getView().hideLoading();

                    // The static info must be assigned before the render calls below, because each
                    // one reads mHouseStaticInfo rather than taking it as an argument.
                    mHouseStaticInfo = data.HouseStaticInfo;
                    mHouseStatus = mHouseStaticInfo.PublishState;
                    isNeedHouseAuth = mHouseStaticInfo.NeedHouseAuth;
                    //1.每个item显示的数据
                    renderViews();
                    //2.渲染房屋设施
                    renderFacility(mHouseStaticInfo.NewFacilities);
                    //3.渲染房屋图片
                    mImageInfoList = data.ImageInfoList;
                    renderHouseImage(data.ImageInfoList);
                    //4.渲染位置
                    renderPosition(mHouseStaticInfo.ApartmentAddress, mHouseStaticInfo.DoorNumber);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(errorBundle);
                }
            }
        });
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        getHouseManagerDetail();
    }

    /**
     * 渲染相关View
     */
    void renderViews() {
        // The title is rendered even when no detail has loaded yet. The other sections wait for
        // mHouseStaticInfo.
        getView().renderTitle();
        if (mHouseStaticInfo != null) {
            renderMinsuType();
            renderHouseDesc();
            renderBaseInfo();
            renderBedInfo();
            renderPrice();
            renderRule();
            renderCanSee();

            getView().renderAuthTips(isNeedHouseAuth);
        }
    }

    /**
     * 渲染租客可见
     */
    private void renderCanSee() {
        if (mHouseStaticInfo != null) {
            // The value 1 means visible to tenants, which matches the 1 that setCanSee sends. Any
            // other value renders as hidden.
            getView().renderCanTenantSee(mHouseStaticInfo.isShow == 1);
        }
    }

    /**
     * 渲染规则
     */
    private void renderRule() {
        if (mHouseStaticInfo != null) {

            BookingNoticeInfo rule = mHouseStaticInfo.BookingNoticeInfo;

            // With no rule, or an Id of null or 0, it returns without calling the view, so any
            // rule text already shown stays on screen.
            if (rule == null || rule.Id == null || rule.Id == 0L) {
                return;
            }
            String content =
                    getView().getContext().getString(R.string.book_notice_content,
                            rule.MinStayDays,
                            rule.MaxStayDays);

            getView().renderRule(content);

        }
    }

    /**
     * 渲染价格
     */
    private void renderPrice() {
        if (mHouseStaticInfo != null) {
            double price = 0;
            WeekPrice weekPrice = mHouseStaticInfo.WeekPrice;
            if (weekPrice != null) {
                price = weekPrice.DailyPrice;
            }
            String priceStr = null;
            // Zero, or a missing WeekPrice, sends null to the view. For example, a DailyPrice of
            // 299 is concatenated as a double and gives "¥299.0/晚".
            if (price != 0) {
                priceStr = "¥" + price + "/晚";
            }
            getView().renderPrice(priceStr);
        }
    }

    /**
     * 设施返回的时候更新设施
     */
    void updateFacilityOnActivityResult(ArrayList<NewFacilityItem> list) {
        // An empty or null list is ignored completely: the stored facilities and the shown text
        // keep their previous values.
        if (CollectionUtil.isNotEmpty(list)) {
            if (mHouseStaticInfo != null) {
                mHouseStaticInfo.NewFacilities = list;
            }
            renderFacility(list);
        }
    }

    /**
     * 渲染房屋设施
     */
    public void renderFacility(ArrayList<NewFacilityItem> list) {
        // Each name is followed by a space, so the text keeps a trailing space. For example,
        // [WiFi, 空调] gives "WiFi 空调 ". An empty list sends null.
        if (CollectionUtil.isNotEmpty(list)) {
            StringBuilder sb = new StringBuilder();
            for (NewFacilityItem item : list) {
                sb.append(item.FacilityName).append(" ");
            }
            getView().renderFacility(sb.toString());
        } else {
            getView().renderFacility(null);
        }

    }

    /**
     * 渲染床信息
     */
    private void renderBedInfo() {
        if (mHouseStaticInfo != null) {
            ArrayList<Bed> bedList = mHouseStaticInfo.BedList;
            if (CollectionUtil.isNotEmpty(bedList)) {
                // Only the first bed in the list is shown, formatted with its title, length, width
                // and count.
                Bed bed = bedList.get(0);
                String bedInfo = getView().getContext().getString(
                        R.string.content_bed_info,
                        bed.BedTitle, bed.BedLenght,
                        bed.BedWidth, bed.BedNum);
                getView().renderBedInfo(bedInfo);
            } else {
                getView().renderBedInfo(null);
            }
        }
    }

    /**
     * 渲染基本信息
     */
    private void renderBaseInfo() {
        // An area of 0 or less makes no view call, so the previous text stays on screen. An area
        // of 45.0 renders as "45.0m²".
        if (mHouseStaticInfo != null && mHouseStaticInfo.RoomArea > 0) {
            getView().renderBaseInfo(mHouseStaticInfo.RoomArea + "m²");
        }
    }

    /**
     * 回调的时候更新民宿类型
     */
    void updateMinsuTypeOnActivityResult(Byte type, String typeName) {
        if (mHouseStaticInfo != null) {
            mHouseStaticInfo.ApartmentResourceType = type;
            mHouseStaticInfo.ApartmentResourceTypeName = typeName;
            renderMinsuType();
        }
    }

    /**
     * 回调的时候更新房屋描述
     */
    void updateIntro(String title, String desc, HouseOtherDesc otherDesc) {
        if (mHouseStaticInfo != null) {
            // Empty or null values keep the stored title and description, so this path can never
            // clear them.
            if (!TextUtils.isEmpty(title)) {
                mHouseStaticInfo.ApartmentTitle = title;
            }
            if (!TextUtils.isEmpty(desc)) {
                mHouseStaticInfo.ApartmentDescription = desc;
            }
            if (otherDesc != null) {
                mHouseStaticInfo.HouseOtherDescription = otherDesc;
            }
            renderHouseDesc();
        }
    }

    /**
     * 更新基本信息
     */
    void updateBasicInfo(BasicInfoEntity basicInfoEntity) {
        if (mHouseStaticInfo != null && basicInfoEntity != null) {
            // Passing the value through String.valueOf keeps its decimal form. Rounding mode 1 is
            // BigDecimal.ROUND_DOWN, so 35.67 is stored as 35.6.
            mHouseStaticInfo.RoomArea = new BigDecimal(String.valueOf(basicInfoEntity.RoomArea)).setScale(1, 1).floatValue();
            if (basicInfoEntity.entity != null) {
                mHouseStaticInfo.RoomNum = basicInfoEntity.entity.RoomNum;
                mHouseStaticInfo.LobbyNum = basicInfoEntity.entity.LobbyNum;
                mHouseStaticInfo.BathroomNum = basicInfoEntity.entity.BathroomNum;
                mHouseStaticInfo.CookHouseNum = basicInfoEntity.entity.CookHouseNum;
                mHouseStaticInfo.BalconyNum = basicInfoEntity.entity.BalconyNum;
            }
            mHouseStaticInfo.PeopleNum = basicInfoEntity.PeopleNum;
            mHouseStaticInfo.SimilarHouseNum = basicInfoEntity.SimilarHouseNum;
            mHouseStaticInfo.BedSheetChangeType = basicInfoEntity.BedSheetChangeType;
            mHouseStaticInfo.BathroomType = basicInfoEntity.BathroomType;
            mHouseStaticInfo.WayOfLiving = basicInfoEntity.WayOfLiving;
            renderBaseInfo();
        }
    }

    /**
     * 更新价格信息
     */
    void updateWeekPrice(WeekPrice weekPrice) {
        if (mHouseStaticInfo != null && weekPrice != null) {
            mHouseStaticInfo.WeekPrice = weekPrice;
            renderPrice();
        }
    }

    /**
     * 更新床信息
     */
    void updateBedInfo(ArrayList<Bed> bedList) {
        if (mHouseStaticInfo != null) {
            // The list is stored as given. A null or empty list clears the bed text because
            // renderBedInfo sends null.
            mHouseStaticInfo.BedList = bedList;
            renderBedInfo();
        }
    }

    /**
     * 更新入住规则
     */
    void updateBookingNoticeInfo(BookingNoticeInfo bookingNoticeInfo) {
        if (mHouseStaticInfo != null) {
            // A null notice is stored, but renderRule then returns early, so the old rule text
            // stays on the view.
            mHouseStaticInfo.BookingNoticeInfo = bookingNoticeInfo;
            renderRule();
        }
    }

    /**
     * 渲染民宿类型
     */
    private void renderMinsuType() {
        if (mHouseStaticInfo != null) {
            getView().renderMinsuType(mHouseStaticInfo.ApartmentResourceTypeName);
        }
    }

    /**
     * 渲染房屋描述
     */
    private void renderHouseDesc() {
        if (mHouseStaticInfo != null) {
            // The title is shown only when both the title and the description are non-empty.
            // Otherwise the view is left as it is.
            if (!TextUtils.isEmpty(mHouseStaticInfo.ApartmentTitle) &&
                    !TextUtils.isEmpty(mHouseStaticInfo.ApartmentDescription)) {
                getView().renderHouseDesc(mHouseStaticInfo.ApartmentTitle);
            }
        }
    }

    /**
     * 回调的时候更新位置
     */
    void updatePositionOnActivityResult(PublishHouseLocationEntity entity) {
        if (mHouseStaticInfo != null && entity != null) {
            // The city, district, address, door number and coordinates are all copied together
            // from the location result.
            mHouseStaticInfo.CityId = entity.cityId;
            mHouseStaticInfo.CityName = entity.cityName;
            mHouseStaticInfo.DistrictId = entity.districtId;
            mHouseStaticInfo.DistrictName = entity.districtName;
            mHouseStaticInfo.ApartmentAddress = entity.apartmentAddress;
            mHouseStaticInfo.DoorNumber = entity.doorNumber;

            mHouseStaticInfo.BaiduLat = entity.baiduLat;
            mHouseStaticInfo.BaiduLon = entity.baiduLon;

            renderPosition(entity.apartmentAddress, entity.doorNumber);
        }
    }

    /**
     * 渲染位置
     */
    private void renderPosition(String ApartmentAddress, String DoorNumber) {
        // The address and door number are joined with no separator.
        getView().renderPosition(ApartmentAddress + DoorNumber);
    }

    /**
     * 渲染房源图片
     */
    public void renderHouseImage(ArrayList<ImageInfoVo> imageInfoList) {
        if (CollectionUtil.isNotEmpty(imageInfoList)) {
            // The view gets the image count and the first image's URL as the thumbnail. An empty
            // or null list sends 0 and null.
            getView().renderHouseImage(imageInfoList.size(), imageInfoList.get(0).ImageUrl);
        } else {
            getView().renderHouseImage(0, null);
        }

    }

    /**
     * 房源图片回调
     */
    void updateHouseImageOnActivityResult(ArrayList<ImageInfoVo> list) {
        this.mImageInfoList = list;
        renderHouseImage(list);
    }

    /**
     * 获取房源状态
     */
    public int getHouseStatus() {
        // The stored byte is widened to an int.
        return mHouseStatus;
    }

    /**
     * 是否需要房源审核
     */
    public boolean isNeedHouseAuth() {
        return isNeedHouseAuth;
    }

    /**
     * 是否需要身份证审核
     */
    public boolean isNeedIdentityAuth() {
        String IdentityPass = Account.getInstance().getIdentityPass();
        // Only the values "A" and "Y" count as verified. Any other value, including null, means
        // identity verification is still needed.
        boolean isAuthed = "A".equals(IdentityPass) || "Y".equals(IdentityPass);
        return !isAuthed;
    }

    /**
     * 获取更新房源信息请求体
     */
    public PublishHouseRequestParam getPublishHouseReq() {
        // Built once. If this runs before the detail has loaded, the Id is 0, and a later status
        // change does not switch the API already chosen.
        if (mPublishHouseReq == null) {
            mPublishHouseReq = new PublishHouseRequestParam();

            mPublishHouseReq.Id = YouFangUtils.isNull(mHouseStaticInfo) ? 0 : mHouseStaticInfo.Id;
            mPublishHouseReq.PublisherUid = Account.getInstance().getLongUserId();
            // A status above UNFILLED means the house was saved before, so the request goes to
            // updateHouse; otherwise it goes to publishHouseDetail.
            mPublishHouseReq.setHusky(mHouseStatus > HouseStatus.UNFILLED.getStatus()
                    ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
        }
        return mPublishHouseReq;
    }

    /////////////////////////网络请求////////////////////////

    /**
     * 发布
     */
    public void publishFinish() {
        if (mHouseStaticInfo == null) {
            return;
        }
        getView().showLoading();

        // A new request is built here instead of the cached one. The publisher uid comes from the
        // loaded house info, not from the current account.
        PublishHouseRequestParam req = new PublishHouseRequestParam();
        req.Id = mHouseStaticInfo.Id;
        req.PublisherUid = mHouseStaticInfo.PublisherUid;
        req.setHusky(HousePublishAPI.publishHouseFinish);

        mHousePublishInteractor.addOrUpdateHouseInfo(req, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().onPublishSuccess(true);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()) {
                    getView().hideLoading();
                    handleError(errorBundle);
                }
            }

            @Override
            public void onExistSensitiveWordError(List<String> list) {
                if (isAttached()) {
                    getView().hideLoading();
                    // For a sensitive-word error, this path passes an empty message to showError.
                    getView().showError("");
                }
            }

        });
    }

    /**
     * 房源是否可以被租客看到
     */
    public void setCanSee(final boolean canSee) {
        getView().showLoading();
        PublishHouseRequestParam req = getPublishHouseReq();
        // The value 1 means visible and 2 means hidden, matching what renderCanSee reads back.
        req.isShow = canSee ? 1 : 2;
        mHousePublishInteractor.addOrUpdateHouseInfo(req, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().onSetCanSeeSuccess();
                }

            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().onSetCanSeeFailed();
                    // The view is first told the toggle failed, so it can undo the switch, and
                    // then the shared error handling runs.
                    handleError(errorBundle);
                }
            }

            @Override
            public void onExistSensitiveWordError(List<String> list) {
                if(isAttached()){
                    getView().hideLoading();
                    getView().onSetCanSeeFailed();
                    getView().showError("含有敏感词");
                }

            }
        });
    }
}
