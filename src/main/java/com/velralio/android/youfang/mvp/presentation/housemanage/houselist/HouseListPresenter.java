/*
 * Presenter for the landlord's house list. It fills request objects for the current user, passes
 * them to the list, auth-state and delete interactors, and turns each callback result into calls
 * on the attached HouseListView. houseListReq lives across calls and carries the paging state:
 * each successful load renders the current page and then advances PageIndex. initParams must run
 * before requestAuthState or getHouseListData, because those methods use the requests it creates.
 * Every callback checks isAttached before touching the view, so results that arrive after detach
 * are dropped.
 */
package com.velralio.android.youfang.mvp.presentation.housemanage.houselist;

import android.text.TextUtils;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.TagType;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateReq;
import com.velralio.android.youfang.mvp.data.repository.account.entity.GetAuthStateResponse;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListItem;
import com.velralio.android.youfang.mvp.data.entity.housemanage.HouseListResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.AuthStateInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HouseDeleteInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.housemanage.HouseListInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.DeleteHouseReq;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListItemData;
import com.velralio.android.youfang.mvp.presentation.housemanage.entity.HouseListReq;

import java.util.ArrayList;
import java.util.List;

public class HouseListPresenter extends BasePresenter<HouseListView> {

    private HouseListInteractor listInteractor;
    private AuthStateInteractor stateInteractor;
    private HouseDeleteInteractor deleteInteractor;

    private HouseListReq houseListReq;
    private GetAuthStateReq authStateReq;

    /**
     * Holds the count from the latest successful list response and stays 0 until one arrives.
     */
    private int totalHouseCount;

    public HouseListPresenter(HouseListInteractor listInteractor, AuthStateInteractor stateInteractor,
                              HouseDeleteInteractor deleteInteractor) {
        this.listInteractor = listInteractor;
        this.stateInteractor = stateInteractor;
        this.deleteInteractor = deleteInteractor;
    }

    public void initParams() {
        authStateReq = new GetAuthStateReq();
        houseListReq = new HouseListReq();
        String userId = Account.getInstance().getUserId();
        // With an empty user id, Uid and PublisherUid keep their default values. A non-numeric id
        // makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(userId)) {
            authStateReq.Uid = Long.parseLong(userId);
            houseListReq.PublisherUid = Long.parseLong(userId);
        }
        houseListReq.ImgTagType = TagType.AH750_440.tagCode();
    }

    /**
     * 请求认证状态
     */
    public void requestAuthState() {
        getView().showLoading();
        this.stateInteractor.getAuthState(authStateReq, stateCallback);
    }

    /**
     * 删除房源
     *
     * @param id
     */
    public void deleteHouse(long id, int position) {
        DeleteHouseReq req = new DeleteHouseReq();
        // Here the user id is passed as the String returned by Account, without the parsing that
        // initParams applies.
        req.PublisherUid = Account.getInstance().getUserId();

        req.Id = id;
        // The row position travels with the request, and deleteCallback hands the position it
        // receives to the view's deleteHouse.
        req.Position = position;

        getView().showLoading();
        this.deleteInteractor.deleteHouse(req, deleteCallback);
    }

    /**
     * 获取房源信息
     */
    public void getHouseListData(boolean isRefresh) {
        // PageIndex and PageSize are only assigned on refresh. Otherwise the request reuses the
        // values left in houseListReq, including the PageIndex advanced by the last successful
        // load.
        if (isRefresh) {
            houseListReq.PageIndex = 1;
            houseListReq.PageSize = 10;
        }
        this.listInteractor.getHouseListData(houseListReq, callback);
    }

    public int getTotalCount() {
        return this.totalHouseCount;
    }

    /**
     * Reads the value kept by Account, not the response handled in stateCallback.
     */
    public String getAuthState() {
        return Account.getInstance().getIdentityPass();
    }

    /**
     * 处理房源发布状态，过滤已取消的房源
     *
     * @param houseList
     */
    private List<HouseListItemData> handleHouseState(List<HouseListItem> houseList) {
        // Maps each server item to a display item. For example, PublishState 3 becomes State 3
        // with the rejection message, while a state not listed, such as 4, becomes State 1000 and
        // is dropped. The result can therefore be shorter than the input, and positions in it need
        // not match positions in the response.
        List<HouseListItemData> result = new ArrayList<>();
        HouseListItemData resultItem;
        HouseListItem originItem;
        for (int i = 0; i < houseList.size(); i++) {
            originItem = houseList.get(i);
            resultItem = new HouseListItemData();
            // TextUtils.isEmpty also covers a null title, so both null and "" get the placeholder
            // prompt.
            resultItem.HouseName = TextUtils.isEmpty(originItem.ApartmentTitle) ? "请输入房源标题" : originItem.ApartmentTitle;
            resultItem.LocationInfo = originItem.LocationInfo;
            resultItem.RentalType = originItem.RentalType;
            // A null CoverImg leaves ImageUrl unset on the display item.
            if (originItem.CoverImg != null) {
                resultItem.ImageUrl = originItem.CoverImg.ImageUrl;
            }
            resultItem.HouseId = originItem.Id;
            resultItem.HouseType = originItem.HouseType;

            switch (originItem.PublishState) {
                case 0:
                    resultItem.State = 0;
                    resultItem.StateName = "待完成";
                    break;
                case 1:
                    resultItem.State = 1;
                    resultItem.StateName = "审核中";
                    break;
                case 2:
                    resultItem.State = 2;
                    resultItem.StateName = "已发布";
                    break;
                case 3:
                    resultItem.State = 3;
                    resultItem.StateName = "审核未通过";
                    resultItem.StateMessage = originItem.PublishStateMessage;
                    break;
                case 5:
                    resultItem.State = 5;
                    resultItem.StateName = "已下线";
                    break;
                case 6:
                    resultItem.State = 6;
                    resultItem.StateName = "待完成";
                    break;
                default:
                    resultItem.State = 1000;
                    resultItem.StateName = "已取消";
                    break;
            }
            if (resultItem.State != 1000) {
                result.add(resultItem);
            }

        }
        return result;
    }

    private final HouseListInteractor.Callback callback = new HouseListInteractor.Callback() {

        @Override
        public void onListDataLoaded(HouseListResp data) {
            if (isAttached()) {
                getView().hideLoading();
                // Set before renderList, so getTotalCount already returns this response's count if
                // the view calls it while rendering.
                totalHouseCount = data.PageSize.Count;
                // The page is passed before the increment. After a refresh the view receives 1,
                // and the request then holds 2 for the next load.
                getView().renderList(handleHouseState(data.HouseList), houseListReq.PageIndex);
                houseListReq.PageIndex++;
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            // On failure PageIndex is not advanced, so the next non-refresh call asks for the same
            // page again.
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    private final AuthStateInteractor.Callback stateCallback = new AuthStateInteractor.Callback() {

        @Override
        public void onGetAuthState(GetAuthStateResponse data) {
            if (isAttached()) {
                getView().hideLoading();
                // The returned IdentityPass only goes to the view; the presenter keeps no copy of
                // it.
                getView().renderAuthStateView(data.IdentityPass);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

    private final HouseDeleteInteractor.Callback deleteCallback = new HouseDeleteInteractor.Callback() {

        @Override
        public void onDeleteSuccess(int position) {
            if (isAttached()) {
                getView().hideLoading();
                getView().deleteHouse(position);
            }
        }

        @Override
        public void onError(ErrorBundle error) {
            if (isAttached()) {
                getView().hideLoading();
                handleError(error);
            }
        }
    };

}
