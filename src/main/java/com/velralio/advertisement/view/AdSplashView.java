/*
 * Shows a splash ad made of a main image, an optional bottom logo and a countdown view. Callers
 * set the entity, the logo url, the countdown time and the listener, then call show(). show()
 * loads the images, attaches the click handlers, starts the countdown and reports the show to the
 * inner listener with the tag "splashScreen". A finished countdown and a tap on the countdown view
 * both call the splash listener's skipCountDown. A tap on the main image stops the countdown and
 * reports the click to both listeners. refresh() does nothing.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdSplashListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;

import java.util.List;

/**
 * 开屏广告的view
 */
public class AdSplashView extends IAdView {

    private AdEntity adEntity;

    private CountDownTextView countDownTextView;
    private ImageView mainAdContent;//主要的广告内容
    private ImageView bottomLogo;//底部logo

    /**
     * Countdown length handed to CountDownTextView, 3 by default; that view decides the unit.
     */
    private int countDownTime = 3;
    private String bottomLogoUrl;//底部的logo的图片url

    private IAdSplashListener adSplashListener;

    public AdSplashView(Context activity) {
        super(activity);
        initView();
    }

    @Override
    public View getShowView() {
        return this;
    }

    @Override
    public void refresh(List<AdEntity> adEntities) {

    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_splash_ad, null);
        mainAdContent = (ImageView) v.findViewById(R.id.iv_main_ad_content);
        countDownTextView = (CountDownTextView) v.findViewById(R.id.tv_count_down);
        bottomLogo = (ImageView) v.findViewById(R.id.iv_bottom_log);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        v.setLayoutParams(lp);
        addView(v);
    }

    /**
     * 设置开屏广告
     *
     * @param adEntity
     */
    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

    /**
     * 开屏广告的点击事件
     */
    private void mainAdClickAction() {
        // Attached from show(), not from initView, so a tap before show() does nothing.
        if (mainAdContent != null) {
            mainAdContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are reported only when the ad has a non-empty adUrl; otherwise the
                    // tap is ignored and the countdown keeps running.
                    if (adEntity != null && !TextUtils.isEmpty(adEntity.adUrl)) {
                        countDownTextView.stopCountDown();
                        if (innerListener != null) {
                            innerListener.onAdClick(adEntity, "splashScreen");
                        }
                        if (adSplashListener != null) {
                            adSplashListener.onAdClick(adEntity);
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳过广告的点击事件
     */
    private void skipAdClickAction() {
        if (countDownTextView != null) {
            countDownTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The skip tap and the finished countdown both end in skipCountDown, so the
                    // listener cannot tell them apart.
                    countDownTextView.stopCountDown();
                    if (adSplashListener != null) {
                        adSplashListener.skipCountDown();
                    }
                }
            });
        }
    }

    /**
     * 设置底部logo的图片Url
     *
     * @param url
     */
    public void setBottomLogo(String url) {
        bottomLogoUrl = url;
    }

    /**
     * 设置倒计时时间，为0时保留原值
     *
     * @param time
     */
    public void setCountDownTime(int time) {
        // A zero keeps the previous value: setCountDownTime(5) followed by setCountDownTime(0)
        // leaves 5. Negative values are stored as given.
        countDownTime = time == 0 ? countDownTime : time;
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        if (countDownTextView != null) {
            // The time is set before starting so the view counts from the configured value; the
            // finish listener is attached right after the start.
            countDownTextView.setCountDownTime(countDownTime);
            countDownTextView.startCountDown();
            countDownTextView.setCountDownFinishedListener(new CountDownTextView.OnCountDownFinishedListener() {
                @Override
                public void countDownFinish() {
                    if (adSplashListener != null) {
                        adSplashListener.skipCountDown();
                    }
                }
            });
        }
    }

    @Override
    public void setAdListener(IAdListener iAdListener) {
        // The cast throws ClassCastException for any listener that is not an IAdSplashListener.
        this.adSplashListener = (IAdSplashListener) iAdListener;
    }

    @Override
    public void show() {
        setCountDownTime(countDownTime);
        if (!TextUtils.isEmpty(bottomLogoUrl)) {
            // Runs only when a logo url was set, otherwise the layout's own image stays; a failed
            // load shows icon_start_bottom.
            ImageLoader.loadImageWithError(bottomLogoUrl, R.drawable.icon_start_bottom, bottomLogo);
        }
        // With no entity or an empty url the main image is not loaded, but the countdown still
        // starts and still ends in skipCountDown.
        if (adEntity != null && !TextUtils.isEmpty(adEntity.url)) {
            ImageLoader.loadImageView(adEntity.url, mainAdContent, new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String s) {

                }

                @Override
                public void onLoadingFailed(String s) {
                    // A failed main image is hidden rather than replaced by a placeholder.
                    mainAdContent.setVisibility(View.GONE);
                }
            });
        }
        mainAdClickAction();//设置点击事件
        skipAdClickAction();//设置点击事件
        startCountDown();//开始倒计时
        // Reported as soon as loading is requested, even if the image later fails and is hidden.
        if (innerListener != null && adEntity != null) {
            innerListener.onShow(adEntity, "splashScreen");
        }
    }

    @Override
    public void setAdInnerListener(IAdInnerListener iAdInnerListener) {
        this.innerListener = iAdInnerListener;
    }
}
