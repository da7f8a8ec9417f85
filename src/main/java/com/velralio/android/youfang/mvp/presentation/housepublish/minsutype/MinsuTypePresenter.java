/*
 * Holds the state of the resource-type picker and talks to the interactor for it. initData must
 * run first: it reads the house status, house id, entry source and current type from the intent,
 * sets up the view and then requests the type list. When the list arrives, the entry whose Value
 * matches the current type becomes the selected position, which the view reads while binding rows
 * and overwrites on taps. onSave sends the selected type for this house and user, picking the
 * endpoint by house status, and on success hands the value and name back to the view.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.minsutype;

import android.content.Intent;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.MinsuTypeResp;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源类型
 */
public class MinsuTypePresenter extends BasePresenter<IMinsuTypeView> {
    private long houseId;
    /**
     * 房源状态,用于判断更新房源还是新增房源
     */
    private byte houseStatus;
    /**
     * 是否编辑页面用于判断显示由何页面进入
     */
    private boolean isFromHouseList;
    /**
     * 房源类型
     */
    private byte minsuType;
    /**
     * 当前选择房源类型
     */
    private int mCurrPosition;
    /**
     * 房源类型列表
     */
    private ArrayList<MinsuTypeResp.MinsuTypeEntity> mMinsuTypeList;
    /**
     * The success callback reads this field, so it holds the entry picked by the most recent
     * onSave call.
     */
    private MinsuTypeResp.MinsuTypeEntity mMinsuTypeEntity;
    private HousePublishInteractor mInteractor;

    public MinsuTypePresenter(HousePublishInteractor interactor) {
        mInteractor = interactor;
    }

    public void initData(Intent intent) {
        // When the extras are missing, the defaults are status 0, house id 0, not from the house
        // list and type 0.
        houseStatus = intent.getByteExtra("extra_key_house_status", (byte) 0);
        houseId = intent.getLongExtra("extra_key_house_id", 0);
        isFromHouseList = intent.getBooleanExtra("extra_key_from_house_list_page", false);
        minsuType = intent.getByteExtra("extra_key_apartment_resource_type", (byte) 0);

        // The view is set up before the list request, so the buttons and save area are already
        // correct while loading is shown.
        getView().renderBackBtn(isFromHouseList);
        getView().renderSave(isFromHouseList);
        getMinsuTypeList();
    }

    public void getMinsuTypeList() {
        getView().showLoading();
        mInteractor.getMinsuType(new HousePublishInteractor.OnGetMinsuTypeListCallBack() {
            @Override
            public void onGetMinsuTypeList(MinsuTypeResp data) {
                if (isAttached()) {
                    getView().hideLoading();
                    // A null response or an empty HouseTypes stops here with loading hidden;
                    // mMinsuTypeList then stays null, so onSave returns without sending anything.
                    if (!YouFangUtils.isNotNull(data) || !YouFangUtils.isNotEmpty(data.HouseTypes)) {
                        return;
                    }
                    mMinsuTypeList = data.HouseTypes;
                    // The selection is set before renderList because the adapter calls
                    // getCurrPosition while binding rows.
                    setSelectedMinsuType(data.HouseTypes);
                    getView().renderList(data.HouseTypes);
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
     * 设置默认房源类型
     */
    private void setSelectedMinsuType(ArrayList<MinsuTypeResp.MinsuTypeEntity> list) {
        if (YouFangUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                MinsuTypeResp.MinsuTypeEntity entity = list.get(i);
                // Each Value is parsed as a byte, and a non-numeric or out-of-range Value throws
                // NumberFormatException. If several entries match, the last one wins; if none
                // match, mCurrPosition stays 0. Example: with minsuType 2 and Values "1", "2",
                // "3", the position becomes 1.
                int type = Byte.parseByte(entity.Value);
                if (type == minsuType) {
                    mCurrPosition = i;
                }
            }
        }
    }

    /**
     * 保存所选房源类型
     */
    protected void onSave() {
        if (mMinsuTypeList == null || mMinsuTypeList.isEmpty()) {
            return;
        }
        // mCurrPosition is used directly as an index; it is 0 unless a match or a tap changed it.
        mMinsuTypeEntity = mMinsuTypeList.get(mCurrPosition);
        PublishHouseRequestParam publishHouseRequestParam = new PublishHouseRequestParam();
        publishHouseRequestParam.ApartmentResourceType = Byte.valueOf(mMinsuTypeEntity.Value);
        // A status greater than the UNFILLED status goes to updateHouse; any status at or below
        // it, including the default 0 when that is the UNFILLED value, goes to publishHouseDetail.
        publishHouseRequestParam.setHusky(houseStatus > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
        publishHouseRequestParam.Id = houseId;
        publishHouseRequestParam.PublisherUid = Account.getInstance().getLongUserId();
        mInteractor.addOrUpdateHouseInfo(publishHouseRequestParam, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                // The value is parsed again from the saved entry and handed to the view boxed,
                // together with the entry's name.
                Byte minsuType = Byte.valueOf(mMinsuTypeEntity.Value);
                String minsuTypeName = mMinsuTypeEntity.Name;
                if (isAttached()) {
                    getView().onSuccess(minsuType, minsuTypeName);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()) {
                    handleError(errorBundle);
                }
            }

            @Override
            public void onExistSensitiveWordError(List<String> listStrs) {

            }
        });
    }

    /**
     * 设置当前选择的房源类型
     *
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Called from row clicks; the stored value is later used unchanged as a list index in
        // onSave.
        mCurrPosition = position;
    }

    /**
     * @return 当前选择的房源类型
     */
    public int getCurrPosition() {
        return mCurrPosition;
    }
}
