/*
 * Presenter shared by the edit sub-pages: it holds the publish request passed in by the activity
 * and sends it through the interactor when saveHouseInfo runs. Subclasses supply
 * beforeUpdateHouseStaticInfo to write their fields into the request and
 * onAddOrUpdateHouseInfoSuccess for work after a good save; the result callbacks then drive the
 * view's loading, tips and exit. It also turns a list of sensitive words into red spans over a
 * text.
 */
package com.velralio.android.youfang.mvp.presentation.housepublish.editbase;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.velralio.android.specialhouse.request.PublishHouseRequestParam;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.entity.housepublish.PublishHouseResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.interactor.housepublish.HousePublishInteractor;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.util.List;
import java.util.regex.Pattern;

public abstract class BaseEditSubPagePresenter<T extends IBaseEditSubPageView>  extends BasePresenter<IBaseEditSubPageView>{
    private HousePublishInteractor mInteractor;
    /**
     * Null until initPublishReq is called; the activity calls it in onCreate.
     */
    private PublishHouseRequestParam mPublishHouseReq;
    public BaseEditSubPagePresenter(HousePublishInteractor interactor) {
        mInteractor = interactor;
    }

    public void initPublishReq(PublishHouseRequestParam req){
        this.mPublishHouseReq = req;
    }
    /**
     * 保存数据
     */
    void saveHouseInfo(){
        // Order matters: loading shows first, then the subclass copies its fields into the
        // request, then the request is sent. Exceptions thrown here are logged and the loading is
        // hidden.
        try {
            getView().showLoading(); // 显示loading
            beforeUpdateHouseStaticInfo(mPublishHouseReq);  // 更新动态数据
            mInteractor.addOrUpdateHouseInfo(mPublishHouseReq, new HousePublishInteractor.OnAddOrUpdateHouseInfoCallBack() {
                @Override
                public void onAddOrUpdateHouseInfoSuccess(PublishHouseResp data) {
                    // Every callback checks isAttached before touching the view, so a detached
                    // view is never used.
                    if (isAttached()) {
                        getView().hideLoading();
                        onAddOrUpdateHouseInfoSuccess(); //保存成功后调用
                        getView().showSaveSuccessTips();
                        getView().back();
                    }
                }

                @Override
                public void onError(ErrorBundle errorBundle) {
                    if (isAttached()) {
                        getView().hideLoading();
                        handleError(errorBundle);
                    }
                }

                /**
                 * 房源包含敏感词回调
                 */
                @Override
                public void onExistSensitiveWordError(List<String> sensitiveWordPositionList) {
                    if (isAttached()) {
                        getView().hideLoading();
                        // An empty or missing list only hides the loading; otherwise the default
                        // handleSensitiveWordError does nothing unless a subclass overrides it.
                        if (YouFangUtils.isNotEmpty(sensitiveWordPositionList)) {
                            handleSensitiveWordError(sensitiveWordPositionList);
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if (isAttached()) {
                getView().hideLoading();
            }
        }
    }

    /**
     * 敏感词标红
     */
    public  SpannableString markSensitiveWords(List<String> sensitiveWords,String originText){
        SpannableString spannableString=new SpannableString(originText);
        for(String word:sensitiveWords){
            // Empty words are skipped, since splitting on an empty pattern would break the text
            // between every character.
            if(!TextUtils.isEmpty(word)){
                // Quoting makes the word literal, and limit -1 keeps trailing empty parts, so n
                // parts means n-1 matches. Example: text "abXabY" with word "ab" splits into "",
                // "X", "Y", and spans go on 0-2 and 3-5.
                String[] titles=originText.split(Pattern.quote(word),-1);
                int index=titles[0].length();
                for(int i=0;i<titles.length;i++){
                    int end=index+word.length();
                    // The last part has no match after it, so no span is set for it.
                    if(i!=titles.length-1){
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5555")), index,
                                end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Jump past this match and the text before the next one.
                        index=end+titles[i+1].length();
                    }
                }
            }

        }
        return spannableString;
    }
    /**
     * 敏感词错误处理
     */
    protected void handleSensitiveWordError(List<String> sensitiveWordPositionList){}

    protected abstract void beforeUpdateHouseStaticInfo(PublishHouseRequestParam req);

    /**
     * 保存成功回调
     */
    protected abstract void onAddOrUpdateHouseInfoSuccess();

    public PublishHouseRequestParam getPublishHouseReq() {
        return mPublishHouseReq;
    }

    @Override
    protected T getView() {
        return (T) super.getView();
    }
}
