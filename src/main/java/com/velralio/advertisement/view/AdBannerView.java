/*
 * Shows a list of ads as an auto-playing image carousel built on BannerView. Callers set styling
 * and size, then call refresh, or setAdEntities followed by show. Show sizes the carousel, keeps
 * only entities that have an image URL, and starts playback. Page changes report onShow and taps
 * report clicks, both to the inner listener tagged BANNER and to the outer listener, indexing the
 * same filtered adEntities list.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.config.AdvertisementConstants;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdBannerListener;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.advertisement.view.banner.BannerView;
import com.velralio.advertisement.view.banner.listener.OnBannerListener;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AdBannerView extends IAdView {

    /**
     * The entities on display; after show it holds only entries with a non-null url, in the same
     * order as the carousel images.
     */
    private List<AdEntity> adEntities;

    private FrameLayout rootLayout;

    private BannerView bannerView;

    /**
     * Auto-play interval handed to BannerView; it stays 4000 unless setDelayTime gives a nonzero
     * value.
     */
    private int delayTime = 4000;

    private int radius;

    private int bgColor;

    /**
     * A value of -1 means no custom indicator color, so show leaves BannerView's own setting in
     * place.
     */
    private int mIndicatorSelected = -1;

    private int mIndicatorUnselected = -1;

    public AdBannerView(Context context) {
        super(context);
        initView();
    }

    @Override
    public View getShowView() {
        return this;
    }

    private IAdListener adBannerListener;

    /**
     * Inflates the container with the application context and no parent. Layout params are then
     * set explicitly, because inflating with a null parent drops the root's XML layout params.
     */
    private void initView() {
        View rootView = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.ad_banner_container, null);
        rootLayout = rootView.findViewById(R.id.ad_banner_layout);
        bannerView = rootView.findViewById(R.id.ad_banner_view);
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Each page change reports the ad now visible to both listeners. The index lines up
            // with adEntities only because getImages has filtered that list to match the images.
            @Override
            public void onPageSelected(int i) {
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(i), AdvertisementConstants.SaviorConfig.BANNER);
                }
                if (adBannerListener != null) {
                    adBannerListener.onShow(adEntities.get(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        addView(rootView);
    }

    /**
     * Converts the dp offset to pixels before passing it on; nothing happens if the banner view is
     * missing.
     */
    public void setIndcatorFromBottom(int size) {
        if (bannerView != null) {
            bannerView.setIndcatorFromBottom(DensityUtil.dip2px(getContext(), size));
        }
    }

    /**
     * Applies the margins as padding on the inner frame, so the carousel is inset within this
     * view.
     */
    @Override
    public void setMargins(int l, int t, int r, int b) {
        rootLayout.setPadding(l, t, r, b);
    }

    /**
     * Keeps only the height; the width stays at the MATCH_PARENT default from IAdView.
     */
    @Override
    public void setWidthAndHeight(int w, int h) {
        height = h;
    }

    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    /**
     * A value of zero keeps the current interval.
     */
    public void setDelayTime(int time) {
        if (time == 0) {

        } else {
            delayTime = time;
        }
    }

    /**
     * A null or empty list is ignored, so the current carousel keeps running; any other list
     * replaces the old one and is shown at once.
     */
    @Override
    public void refresh(List<AdEntity> adEntities) {
        if (adEntities == null || adEntities.size() == 0) {
            return;
        }
        this.adEntities = adEntities;
        show();
    }


    @Override
    public void setAdListener(IAdListener adListener) {
        this.adBannerListener = adListener;
    }


    @Override
    public void show() {
        // A wrapped height is replaced by the screen width divided by 2.67, e.g. 1080 px wide
        // gives 404 px. Later calls keep that computed value.
        if (height == LayoutParams.WRAP_CONTENT) height = (int) ((DensityUtil.getScreenWidth(getContext())) / 2.67);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        bannerView.setLayoutParams(params);
        if (mIndicatorSelected != -1)
            bannerView.setIndicatorSelected(mIndicatorSelected);
        if (mIndicatorUnselected != -1)
            bannerView.setmIndicatorUnselected(mIndicatorUnselected);
        // getImages runs first as an argument and replaces adEntities with the filtered list, so
        // click positions index the same ads as the images.
        bannerView
                .setImages(getImages())
                .setBannerStyle(1)
                .setDelayTime(delayTime)
                .setIndicatorGravity(7)
                .setOffscreenPageLimit(3)
                .setRadius(radius)
                .setBgColor(bgColor)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The bounds check guards against a position beyond the current list, and
                        // null entries are skipped.
                        if (adEntities.size() > position) {
                            AdEntity entity = adEntities.get(position);
                            if (entity != null) {
                                if (innerListener != null) {
                                    innerListener.onAdClick(entity, AdvertisementConstants.SaviorConfig.BANNER);
                                }
                                // Only an IAdBannerListener gets the indexed click; a plain
                                // IAdListener receives no click from the banner.
                                if (adBannerListener != null && adBannerListener instanceof IAdBannerListener) {
                                    ((IAdBannerListener) adBannerListener).onAdClick(entity, position);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (adBannerListener != null) adBannerListener.onError();
                    }
                }).start();
    }

    @Override
    public void setAdInnerListener(IAdInnerListener adListener) {
        this.innerListener = adListener;
    }

    /**
     * Collects the non-null image URLs in order and narrows adEntities to the matching entities.
     * For example, three ads where the second has no url give two images and a two-item list. Null
     * or empty input returns an empty list and leaves adEntities unchanged.
     */
    private List<String> getImages() {
        List<String> images = new ArrayList<>();
        if (adEntities == null || adEntities.size() == 0) return images;
        if (adEntities == null || adEntities.size() <= 0)
            return images;
        List<AdEntity> shown = new ArrayList<>();
        for (AdEntity item : adEntities) {
            if (item.url != null) {
                images.add(item.url);
                shown.add(item);
            }
        }
        adEntities = shown;
        return images;
    }

    @Override
    public void setBgColor(int color) {
        this.bgColor = color;
    }

    public void setIndicatorSelected(int color) {
        this.mIndicatorSelected = color;
    }

    public void setmIndicatorUnselected(int color) {
        this.mIndicatorUnselected = color;
    }

    @Override
    public void setRadius(int dpRadius) {
        this.radius = dpRadius;
    }

    /**
     * Resumes or pauses auto-play on the existing carousel without rebuilding it.
     */
    public void start() {
        bannerView.startAutoPlay();
    }

    public void stop() {
        bannerView.stopAutoPlay();
    }
}
