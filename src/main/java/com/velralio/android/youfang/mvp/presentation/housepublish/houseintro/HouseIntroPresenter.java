/*
 * Drives the screen for editing a house title and description. initData reads the house id,
 * status, title, description and other-description object from the launching Intent and renders
 * them. onBack and onSave compare the view's current text against those loaded values. onSave
 * validates the input and hands a request to the interactor, whose callbacks update the view only
 * while it is attached. markSensitiveWords turns a list of flagged words into a highlighted
 * string. initData must run first, because the other methods read the fields it fills.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.houseintro;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.HouseOtherDesc;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseRequestParam;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.data.repository.housepublish.HousePublishAPI;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;
import com.velralio.android.youfang.mvp.presentation.housepublish.selectableinfo.entity.SelectableEntity;
import com.velralio.android.youfang.mvp.utils.HouseStatus;

import java.util.List;
import java.util.regex.Pattern;

public class HouseIntroPresenter extends BasePresenter<IHouseIntroView>{
    private HousePublishInteractor mInteractor;
    private boolean isShowing;
    /**
     * houseId and houseStatus come from the Intent and default to 0 when the extras are absent.
     */
    public long houseId;
    public byte houseStatus;
    /**
     * The title and description loaded from the Intent serve as the baseline for detecting edits;
     * a successful save does not update them.
     */
    private String title;
    private String description;
    /**
     * Shared object that updateHouseOtherDesc changes in place and re-renders after each change.
     */
    HouseOtherDesc houseOtherDesc;

    public HouseIntroPresenter(HousePublishInteractor interactor) {
        mInteractor = interactor;
    }

    public void initData(Intent intent){
        houseStatus = intent.getByteExtra("extra_key_house_status", (byte) 0);
        houseId = intent.getLongExtra("extra_key_house_id", 0L);
        title = intent.getStringExtra("extra_key_title");
        description = intent.getStringExtra("extra_key_description");
        houseOtherDesc = intent.getParcelableExtra("extra_key_other_desc");
        getView().renderViews(title, description);
        getView().renderHouseOtherDesc(houseOtherDesc);
    }

    public void updateHouseOtherDesc(SelectableEntity mEntity) {
        // type selects which text to replace: 0 surroundings, 1 tenant requirements, 2 transport,
        // 3 interior, 4 special description; any other value changes nothing, but the view is
        // still re-rendered.
        switch (mEntity.type) {
            case 0:
                houseOtherDesc.HouseAroundDescription = mEntity.content;
                break;
            case 1:
                houseOtherDesc.GuestDemandDescription = mEntity.content;
                break;
            case 2:
                houseOtherDesc.HouseTrafficDescription = mEntity.content;
                break;
            case 3:
                houseOtherDesc.HouseInnerDescription = mEntity.content;
                break;
            case 4:
                houseOtherDesc.SpecialDescription = mEntity.content;
                break;
        }
        getView().renderHouseOtherDesc(houseOtherDesc);
    }

    /**
     * 点击返回按钮
     */
    void onBack(){
        String houseTitle = getView().getHouseTitle();
        String houseDescription = getView().getHouseDescription();
        // Leaving without a prompt requires both texts to be unchanged; editing either one routes
        // to onHasChangesWhenBack instead.
        if (StringUtils.isSame(houseTitle, title) && StringUtils.isSame(houseDescription, description)) {
            getView().onRealBack();
        } else {
            getView().onHasChangesWhenBack();
        }
    }

    /**
     * 保存房源信息
     */
    void onSave(){
        String houseTitle = getView().getHouseTitle();
        // Validation stops at the first failure with a toast, in this order: empty title, title
        // under 5 characters, empty description. For example, a 4-character title gets the 5-32
        // prompt and nothing is sent.
        if (TextUtils.isEmpty(houseTitle)) {
            showToast("请输入房源标题！");
            return;
        } else if (houseTitle.length() < 5) {
            showToast("请输入5-32字的房源标题！");
            return;
        }

        String houseDescription = getView().getHouseDescription();
        if (TextUtils.isEmpty(houseDescription)){
            showToast("请输入房源描述！");
            return;
        }

        // Nothing is sent when neither text differs from what initData loaded.
        if (StringUtils.isSame(houseTitle, title) && StringUtils.isSame(houseDescription, description)){
            getView().onNoChangesWhenSave();
            return;
        }

        getView().showLoading();
        PublishHouseRequestParam publishHouseRequestParam = new PublishHouseRequestParam();
        publishHouseRequestParam.ApartmentTitle = houseTitle;
        publishHouseRequestParam.ApartmentDescription = houseDescription;
        // A status above UNFILLED's means the house already exists, so the update endpoint is
        // chosen; otherwise the detail-publish endpoint is used.
        publishHouseRequestParam.setHusky(houseStatus > HouseStatus.UNFILLED.getStatus() ? HousePublishAPI.updateHouse : HousePublishAPI.publishHouseDetail);
        publishHouseRequestParam.Id = houseId;
        publishHouseRequestParam.PublisherUid = Account.getInstance().getLongUserId();
        mInteractor.addOrUpdateHouseInfo(publishHouseRequestParam, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
            @Override
            public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                // The request completes asynchronously; each callback checks isAttached so that a
                // view torn down in the meantime is not touched, and hideLoading pairs with the
                // showLoading above.
                if (isAttached()) {
                    getView().hideLoading();
                    getView().onSuccess(houseTitle, houseDescription);
                }
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                if (isAttached()){
                    getView().hideLoading();
                    HouseIntroPresenter.this.handleError(errorBundle);
                }
            }

            @Override
            public void onExistSensitiveWordError(List<String> sensitiveWords) {
                if (isAttached()) {
                    getView().hideLoading();
                    getView().renderSensitiveWords(sensitiveWords);
                }
            }
        });
    }

    /**
     * 高亮敏感词
     */
    public SpannableString markSensitiveWords(List<String> sensitiveWords, String srcStr){
        //高亮显示敏感词
        SpannableString spannableString = new SpannableString(srcStr);
        // Each occurrence is found by splitting on the quoted word with limit -1, which keeps
        // trailing empty pieces, so n pieces mean n-1 occurrences. For example, "abXcdXe" split on
        // "X" gives ab, cd and e, so spans cover offsets 2-3 and 5-6.
        for (String sensitiveWord : sensitiveWords) {
            // Empty words are skipped; spans from different words are added independently and may
            // overlap.
            if (!TextUtils.isEmpty(sensitiveWord)) {
                String[] split = srcStr.split(Pattern.quote(sensitiveWord), -1);
                int index = split[0].length();    //起始位置， 包含
                int end;  //结束位置，非包含
                for (int i = 0; i < split.length; i++) {
                    end = index + sensitiveWord.length();
                    // The last piece has no occurrence after it, so no span is added for it.
                    if (i != split.length - 1) {
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The next start lies past this occurrence plus the length of the
                        // following piece.
                        index = end + split[i + 1].length();
                    }
                }
            }
        }

        return spannableString;
    }

    /**
     * The flag is kept only through these accessors; the presenter's own code never reads it.
     */
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }
}
