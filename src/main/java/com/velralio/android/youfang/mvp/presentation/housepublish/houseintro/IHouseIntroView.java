/*
 * Lists the callbacks HouseIntroPresenter uses to read the edited title and description from the
 * screen and to show results. These cover rendering the initial values and the other descriptions,
 * the outcomes of back and save, and the flagged sensitive words.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseintro;

import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseOtherDesc;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;

import java.util.List;

public interface IHouseIntroView extends BaseView{
    /**
     * renderPageTitle takes no data, and HouseIntroPresenter never calls it.
     */
    void renderPageTitle();

    /**
     * 点击返回键，校验内容没改，直接退出
     */
    void onRealBack();

    /**
     * 点击返回键，校验内容改了
     */
    void onHasChangesWhenBack();

    /**
     * 点击保存按钮，校验内容没改
     */
    void onNoChangesWhenSave();

    /**
     * 点击保存按钮成功
     */
    void onSuccess(String title, String description);

    /**
     * 展示标题、描述
     */
    void renderViews(String title, String description);

    /**
     * 获取房源标题
     */
    String getHouseTitle();

    /**
     * 获取房源描述
     */
    String getHouseDescription();

    /**
     * 展示高亮的敏感词
     */
    void renderSensitiveWords(List<String> sensitiveWords);

    /**
     * 渲染周边环境、租客要求、交通、内部描述、特色描述
     */
    void renderHouseOtherDesc(HouseOtherDesc houseOtherDesc);
}
