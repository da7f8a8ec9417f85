/*
 * Base screen for one sub-page of the house publish editor: it takes the shared request object
 * from the launching intent, hands it to its presenter, and saves it when the save button is
 * tapped. A save first lets the subclass copy or check its fields through
 * beforeUpdateHouseStaticInfo and goes on only when that returns true; the presenter then shows
 * loading and sends the request. The back icon and the system back key both leave through back().
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.editbase;

import android.os.Bundle;

import butterknife.OnClick;

import com.velralio.android.specialhouse.request.PublishHouseRequestParam;
import com.velralio.android.youfang.R;
import com.velralio.android.youfang.mvp.data.cache.impl.DefaultCacheImpl;
import com.velralio.android.youfang.mvp.data.cache.interfaces.ICache;
import com.velralio.android.youfang.mvp.data.repository.HousePublishRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishStoreFactory;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.domain.repository.IHousePublishRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public abstract class BaseEditSubPageActivity<T extends BaseEditSubPagePresenter> extends BaseMvpActivity<BaseEditSubPagePresenter> implements IBaseEditSubPageView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPresenter() is used right after super.onCreate, so the presenter must exist by then;
        // a missing extra leaves the presenter holding null.
        getPresenter().initPublishReq(getPublishHouseReqFromIntent());
    }

    /**
     * 提起发布请求
     */
    protected  PublishHouseRequestParam getPublishHouseReqFromIntent(){
        // The extra key must match the one the launching code uses; an object of another type
        // throws ClassCastException here.
        return (PublishHouseRequestParam) getIntent().getSerializableExtra("PublishHouseReq");
    }


    @Override
    protected abstract T createPresenter();

    @Override
    public T getPresenter() {
        return (T) super.getPresenter();
    }

    @Override
    public void showSaveSuccessTips() {
        showToast(getString(R.string.tips_save_success));
    }

    @Override
    @OnClick(R.id.iv_back)
    public void back(){
        Router.finishPushRightOut(this);
    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackPressed() {
            // super.onBackPressed() is not called, so the system back key takes the same exit as
            // the back icon.
            back();
    }


    @OnClick(R.id.fl_save)
    protected void onClickSave(){
        /**
         * 先调用before更新，然后保存
         */
        if(beforeUpdateHouseStaticInfo(getPresenter().getPublishHouseReq())){
            getPresenter().saveHouseInfo();
        }
    }

    /**
     * 保存前更新动态数据
     */
    protected abstract boolean beforeUpdateHouseStaticInfo(PublishHouseRequestParam req);
     /**
     * 获取PublishHouseInteractor
     */
    protected HousePublishInteractor getHousePublishInteractor() {
        // Builds a new cache-backed store factory and interactor on each call, while the
        // repository comes from HousePublishRepositoryImpl.getInstance.
        ICache cache = DefaultCacheImpl.get(this);
        HousePublishStoreFactory housePublishStoreFactory = new HousePublishStoreFactory(this, cache);
        IHousePublishRepository housePublishRepository = HousePublishRepositoryImpl.getInstance(this, housePublishStoreFactory);
        HousePublishInteractor storeHousePublishInteractor = new HousePublishInteractor(housePublishRepository);
        return storeHousePublishInteractor;
    }

    protected void showBlurDialog(String message ){

    }
}
