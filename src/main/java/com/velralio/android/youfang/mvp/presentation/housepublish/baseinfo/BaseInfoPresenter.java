/*
 * Backs the base-info step of publishing a house: it fills a form view from data passed in an
 * Intent, then validates the edited form and sends it as a publish or update request. initData
 * must run first, because it sets basicInfoEntity and mSpaceType, which every render step and
 * onSave rely on. The three selection indexes are set by the render methods or the public setters,
 * and setWayOfLiving reads one of them when saving. onSave checks the fields in a fixed order and
 * stops at the first failure with a toast. Its callbacks touch the view only while the view is
 * still attached.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.landlord.R;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.BasicInfoEntity;
import com.velralio.android.youfang.mvp.presentation.housepublish.baseinfo.entity.RatePlanEntity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.math.BigDecimal;
import java.util.List;

public class BaseInfoPresenter extends BasePresenter<IBaseInfoView> {
    public long houseId;
    public int houseStatus;

    private BasicInfoEntity basicInfoEntity;
    private String mRentalTypeUnit;
    private byte mSpaceType;
    private int mCurrSelectedCoverlet = -1; // 被单更换类型:0每客一换、1每日一换
    private int mCurrSelectedBathroom = -1; // 卫生间:0独立、1公共
    private int mCurrSelectedExclusive = -1; // 房间独享类型:0~4 对应入住方式 41~45
    private HousePublishInteractor mHousePublishInteractor;

    public BaseInfoPresenter(HousePublishInteractor housePublishInteractor) {
        mHousePublishInteractor = housePublishInteractor;
    }

    public void initData(Intent intent) {
        // The status is read as a byte extra and widened to int. Its default is 0 when the extra
        // is absent.
        houseStatus = intent.getByteExtra("extra_key_house_status", (byte) 0);
        houseId = intent.getLongExtra("extra_key_house_id", 0);
        basicInfoEntity = intent.getParcelableExtra("extra_key_house_static_info");
        // The space type must be read before the render calls below, since the exclusive,
        // same-house and rate-plan renders pass it to the view.
        mSpaceType = intent.getByteExtra("extra_key_space_type", (byte) 0);
        getView().renderPageTitle();
        // Without static info nothing is rendered, and onSave later does nothing either.
        if (basicInfoEntity != null) {
            // Truncates to one decimal and never rounds up: 45.67 becomes 45.6.
            float resultFloat = new BigDecimal(String.valueOf(basicInfoEntity.RoomArea)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            // The truncated value is written back, so the stored entity matches what renderArea
            // shows.
            basicInfoEntity.RoomArea = resultFloat;
            renderArea(basicInfoEntity);
            renderRatePlan(basicInfoEntity);
            renderMaxIn(basicInfoEntity);
            renderSameHouse(basicInfoEntity);
            renderCoverlet(basicInfoEntity);
            renderBathroom(basicInfoEntity);
            renderExclusive(basicInfoEntity);
        }
    }

    private void renderMaxIn(BasicInfoEntity basicInfoEntity) {
        getView().renderMaxIn(basicInfoEntity.PeopleNum);
    }

    private void renderArea(BasicInfoEntity basicInfoEntity) {
        getView().renderArea(basicInfoEntity.RoomArea);
    }

    private void renderBathroom(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity != null) {
            // Codes other than 0 and 1 render nothing and leave the bathroom index unchanged (-1
            // initially).
            switch (basicInfoEntity.BathroomType) {
            case 0:
                getView().renderBathroom("独立");
                mCurrSelectedBathroom = 0;
                break;
            case 1:
                getView().renderBathroom("公共");
                mCurrSelectedBathroom = 1;
                break;
            }
        }
    }

    private void renderCoverlet(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity != null) {
            // Server codes differ from the indexes: 100 maps to index 0 and 101 to index 1. Any
            // other code renders nothing.
            switch (basicInfoEntity.BedSheetChangeType) {
            case 100:
                getView().renderCoverlet("每客一换");
                mCurrSelectedCoverlet = 0;
                break;
            case 101:
                getView().renderCoverlet("每日一换");
                mCurrSelectedCoverlet = 1;
                break;
            }
        }
    }

    private void renderExclusive(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity != null) {
            String way = null;
            if (basicInfoEntity.WayOfLiving == 41) {
                way = "房客独享整套房屋";
            } else if (basicInfoEntity.WayOfLiving == 42) {
                way = "与房东分住不同房间";
            } else if (basicInfoEntity.WayOfLiving == 43) {
                way = "可能与其他房客分住不同房间";
            } else if (basicInfoEntity.WayOfLiving == 44) {
                way = "与房东合住";
            } else if (basicInfoEntity.WayOfLiving == 45) {
                way = "可能与其它房客分享一间";
            }
            // The view is still called when WayOfLiving is outside 41–45, and then it gets a null
            // label.
            getView().renderExclusive(mSpaceType, way);
            // The index is WayOfLiving minus 41 for codes 41–45, so 43 gives index 2. Any other
            // code gives -1.
            mCurrSelectedExclusive =
                    basicInfoEntity.WayOfLiving == 41 ? 0 :
                            basicInfoEntity.WayOfLiving == 42 ? 1 :
                                    basicInfoEntity.WayOfLiving == 43 ? 2 :
                                            basicInfoEntity.WayOfLiving == 44 ? 3 :
                                                    basicInfoEntity.WayOfLiving == 45 ? 4 : -1;
        }
    }

    private void renderSameHouse(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity != null) {
            // Space types 0, 1 and 2 each have their own unit. Any other value gets the same unit
            // as type 1.
            mRentalTypeUnit =
                    (mSpaceType == 0 ? "套" : (mSpaceType == 1 ? "间" : (mSpaceType == 2 ? "位" : "间")));
            getView().renderSameHouse(basicInfoEntity.SimilarHouseNum, mRentalTypeUnit);
        }
    }

    private void renderRatePlan(BasicInfoEntity basicInfoEntity) {
        if (basicInfoEntity != null && basicInfoEntity.entity != null) {
            setRatePlanEntity(basicInfoEntity.entity);
        }
    }

    public int getCurrSelectedCoverlet() {
        return mCurrSelectedCoverlet;
    }

    public void setCurrSelectedCoverlet(int currSelectedCoverlet) {
        this.mCurrSelectedCoverlet = currSelectedCoverlet;
    }

    public int getCurrSelectedBathroom() {
        return mCurrSelectedBathroom;
    }

    public void setCurrSelectedBathroom(int currSelectedBathroom) {
        this.mCurrSelectedBathroom = currSelectedBathroom;
    }

    public int getCurrSelectedExclusive() {
        return mCurrSelectedExclusive;
    }

    public void setCurrSelectedExclusive(int currSelectedExclusive) {
        this.mCurrSelectedExclusive = currSelectedExclusive;
    }

    public RatePlanEntity getRatePlanEntity() {
        // Only valid after initData has set basicInfoEntity.
        return basicInfoEntity.entity;
    }

    /**
     * Stores the plan on the entity, where onSave reads the room counts from. It then builds a
     * summary in which each count above zero is followed by its suffix and zero counts are
     * skipped. For example, counts 2, 1, 1, 0, 0 give "2室1厅1卫". All zeros give an empty summary,
     * which onSave rejects for space type 0. ratePlanEntity must not be null.
     */
    public void setRatePlanEntity(RatePlanEntity ratePlanEntity) {
        if (basicInfoEntity != null) {
            basicInfoEntity.entity = ratePlanEntity;
            StringBuilder sb = new StringBuilder();
            if (ratePlanEntity.RoomNum > 0) {
                sb.append(ratePlanEntity.RoomNum).append("室");
            }
            if (ratePlanEntity.LobbyNum > 0) {
                sb.append(ratePlanEntity.LobbyNum).append("厅");
            }
            if (ratePlanEntity.BathroomNum > 0) {
                sb.append(ratePlanEntity.BathroomNum).append("卫");
            }
            if (ratePlanEntity.CookHouseNum > 0) {
                sb.append(ratePlanEntity.CookHouseNum).append("厨");
            }
            if (ratePlanEntity.BalconyNum > 0) {
                sb.append(ratePlanEntity.BalconyNum).append("阳台");
            }
            getView().renderRatePlan(mSpaceType, sb.toString());
        }
    }

    public String getRentalTypeUnit() {
        // Falls back to the type-1 unit when renderSameHouse has not set a unit.
        return TextUtils.isEmpty(mRentalTypeUnit) ? "间" : mRentalTypeUnit;
    }

    public byte getSpaceType() {
        return mSpaceType;
    }

void onSave(){
        if(basicInfoEntity!=null){
final PublishHouseRequestParam req=new PublishHouseRequestParam();
        // A status above UNFILLED means the house already exists, so the update endpoint is used.
        // Otherwise the detail-publish endpoint is used.
        req.setHusky(houseStatus>HouseStatus.UNFILLED.getStatus()?HousePublishAPI.updateHouse: HousePublishAPI.publishHouseDetail);
        req.Id=houseId;
        req.PublisherUid= Account.getInstance().getLongUserId();
        try{
        String area=getView().getArea();
        float areaNum=Float.parseFloat(area);
        // Uses the same one-decimal truncation as initData, so 45.67 is sent as 45.6. Empty or
        // non-numeric text raises NumberFormatException and stops the save.
        req.RoomArea=new BigDecimal(String.valueOf(areaNum)).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        }catch(NumberFormatException e){
        showToast(R.string.no_house_size_tip);
        return;
        }
        // Only space type 0 needs a room layout. Other types send no room counts.
        switch(mSpaceType){
        case 0:
        String tvRatePlanContent=getView().getRatePlan();
        // Both the shown summary and a stored plan are needed, because the counts come from the
        // stored entity and not from the text.
        if(TextUtils.isEmpty(tvRatePlanContent)||basicInfoEntity.entity==null){
        showToast("请选择户型！");
        return;
        }
        req.RoomNum=basicInfoEntity.entity.RoomNum;
        req.LobbyNum=basicInfoEntity.entity.LobbyNum;
        req.BathroomNum=basicInfoEntity.entity.BathroomNum;
        req.CookHouseNum=basicInfoEntity.entity.CookHouseNum;
        req.BalconyNum=basicInfoEntity.entity.BalconyNum;
        break;
default:
        break;
        }

        try{
        String maxInContent=getView().getMaxPeople();
        // Catching Exception covers empty, non-numeric and null text alike.
        req.PeopleNum=Integer.valueOf(maxInContent);
        }catch(Exception e){
        showToast("请输入可住人数！");
        return;
        }

        try{
        String sameHouse=getView().getSameHouse();
        req.SimilarHouseNum=Integer.valueOf(sameHouse);
        }catch(Exception e){
        showToast("请输入同类房源数！");
        return;
        }

        String coverlet=getView().getCoverlet();
        if(TextUtils.isEmpty(coverlet)){
        showToast("请选择被单更换类型");
        return;
        }
        // Any text other than the daily-change label is sent as 100.
        req.BedSheetChangeType="每日一换".equals(coverlet)?101:100;
        String bathroom=getView().getBathroom();
        if(TextUtils.isEmpty(bathroom)){
        showToast("请选择卫生间类型");
        return;
        }
        // Any text other than the shared label is sent as 0.
        req.BathroomType="公共".equals(bathroom)?1:0;

        // Type 0 always sends 41. Types 1 and 2 need a non-empty exclusive label. Any other type
        // leaves WayOfLiving unset, which the success callback checks for.
        switch(mSpaceType){
        case 0:
        req.WayOfLiving=41;
        break;
        case 1:
        case 2:
        String exclusive=getView().getExclusive();
        if(TextUtils.isEmpty(exclusive)){
        showToast("请选择是否独享房间类型");
        return;
        }
        // The code comes from the stored index, not from the label text, so the index must match
        // what the view shows.
        setWayOfLiving(req);

        break;
default:
        break;
        }

        // Each of the three callbacks hides this loading state, but only while the view is
        // attached.
        getView().showLoading();
        mHousePublishInteractor.addOrUpdateHouseInfo(req,new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack(){
@Override
public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data){
        if(isAttached()){
        getView().hideLoading();
        // The result is rebuilt from the request values and the stored rate plan, not from the
        // response data.
        BasicInfoEntity requestEntity=new BasicInfoEntity();
        requestEntity.RoomArea=req.RoomArea;
        requestEntity.entity=basicInfoEntity.entity;
        requestEntity.PeopleNum=req.PeopleNum;
        requestEntity.SimilarHouseNum=req.SimilarHouseNum;
        requestEntity.BedSheetChangeType=req.BedSheetChangeType;
        requestEntity.BathroomType=req.BathroomType.byteValue();
        if(req.WayOfLiving!=null){
        requestEntity.WayOfLiving=req.WayOfLiving;
        }
        getView().onSaveSuccess(requestEntity);
        }
        }

@Override
public void onError(ErrorBundle errorBundle){
        if(isAttached()){
        getView().hideLoading();
        handleError(errorBundle);
        }
        }

@Override
public void onExistSensitiveWordError(List<String> keywords){
        if(isAttached()){
        getView().hideLoading();
        showToast("提交内容包含敏感词，请修改后重试");
        }
        }
        });
        }
        }

/**
 * 根据所选的独享类型设置入住方式
 *
 * @param req 发布房源请求参数
 */
        private void setWayOfLiving(PublishHouseRequestParam req){
        // Indexes 0–4 map to codes 41–45. An unset index (-1) or any other value falls back to 41.
        switch(getCurrSelectedExclusive()){
        case 0:
        req.WayOfLiving=41;
        break;
        case 1:
        req.WayOfLiving=42;
        break;
        case 2:
        req.WayOfLiving=43;
        break;
        case 3:
        req.WayOfLiving=44;
        break;
        case 4:
        req.WayOfLiving=45;
        break;
default:
        req.WayOfLiving=41;
        }
        }

        }
