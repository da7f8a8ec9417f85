/*
 * Defines the callbacks that FillInfoPresenter uses to update the publish form. Most render
 * methods take preformatted text, and null means the section has no value.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.fillinfo;

import com.velralio.android.youfang.mvp.presentation.base.BaseView;

public interface IFillInfoView extends BaseView {

    void back();

    void renderTitle();

    void renderMinsuType(String minsuType);//渲染民宿类型

    void renderHouseDesc(String houseDesc);//渲染房屋描述

    void renderBaseInfo(String baseInfo);//渲染基本信息

    void renderPrice(String price); //渲染价格

    void renderRule(String rule); //渲染规则

    void renderFacility(String facility);//渲染房屋设施

    void renderBedInfo(String bedInfo);//渲染房间配备

    void renderPosition(String address);

    /**
     * Gets the total image count and the first image's URL, or 0 and null when there are no
     * images.
     */
    void renderHouseImage(int count, String thumbnailUrl);//渲染房屋图片

    void renderCanTenantSee(boolean isShow);//渲染租客可见

    void renderAuthTips(boolean isNeedAuth);//渲染审核tip

    void onSetCanSeeSuccess(); //设置租客可见成功

    void onSetCanSeeFailed(); //设置租客可见失败

    void onPublishSuccess(boolean isSuccess);//发布成功回调

    void showError(String msg);
}
