/*
 * Shows one ad as an image, with an optional name line and a logo icon. Callers set the logo
 * resource or bitmap, the logo visibility and the ad list, then call show(). show() displays only
 * the first entry and reports it to the public listener and to the inner listener, which gets the
 * tag "GENERALOPERATION". A click on the root frame reports the current entry to both listeners.
 * refresh() does nothing, so new data needs setAdEntities followed by show().
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.common.image.ImageLoader;

import java.util.List;

/**
 * 国内酒店展示广告的view
 */
public class AdViewForInternalHotel extends IAdView {

    /**
     * Any IAdListener is accepted here without a cast.
     */
    private IAdListener adinternalHotelListener;

    private ImageView adLogo;//广告图标
    private TextView adName;
    private ImageView adShow;//默认展示广告的view
    private FrameLayout rootView;

    private AdEntity currentEntity;
    private List<AdEntity> adEntities;

    /**
     * Zero unless set; show() passes it to setImageResource even then.
     */
    private int adLogoRes;//广告图标资源id
    private Bitmap adLogoBitmap;//广告图标的bitmap

    private boolean adLogoShow = true;//广告图标是否显示
    private IAdInnerListener iAdInnerListener;

    public AdViewForInternalHotel(Context activity) {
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
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_internal_hotel, null);
        adShow = (ImageView) v.findViewById(R.id.iv_ad_4_internal_hotel);
        adLogo = (ImageView) v.findViewById(R.id.iv_ad_icon);
        rootView = (FrameLayout) v.findViewById(R.id.fl_ad_root);
        adName = (TextView) v.findViewById(R.id.iv_ad_name);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        v.setLayoutParams(lp);
        addView(v);
    }

    /**
     * 加载图片
     *
     * @param urlString 图片url
     * @param imageView 图片展示的view
     */
    private void setUrlImage(String urlString, ImageView imageView) {
        if (!TextUtils.isEmpty(urlString) && imageView != null) {
            // A failed load shows icon_default; an empty url or a null view skips the load and
            // keeps the view's current image.
            ImageLoader.loadImageWithError(urlString, R.drawable.icon_default, imageView);
        }
    }

    private void setName(String str, TextView adName) {
        // The name view is made visible only when there is text. An empty desc keeps its layout
        // visibility and does not hide a name set by an earlier show().
        if (!TextUtils.isEmpty(str) && adName != null) {
            adName.setVisibility(View.VISIBLE);
            adName.setText(str);
        }
    }

    /**
     * 设置logo图标的资源
     *
     * @param adLogoRes
     */
    public void setAdLogoRes(int adLogoRes) {
        this.adLogoRes = adLogoRes;
    }

    /**
     * 设置图标bitmap
     *
     * @param adLogoBitmap
     */
    public void setAdLogoBitmap(Bitmap adLogoBitmap) {
        this.adLogoBitmap = adLogoBitmap;
    }

    /**
     * 设置logo图标是否展示 默认展示
     *
     * @param adLogoShow
     */
    public void setAdLogoShow(boolean adLogoShow) {
        this.adLogoShow = adLogoShow;
    }

    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    @Override
    public void setAdListener(IAdListener iAdListener) {
        this.adinternalHotelListener = iAdListener;
    }

    @Override
    public void show() {
        if (null != adLogo) {
            adLogo.setVisibility(adLogoShow ? View.VISIBLE : View.GONE);
            // The resource is set first and then replaced by the bitmap when one is given, so a
            // bitmap wins over a resource.
            adLogo.setImageResource(adLogoRes);
            if (adLogoBitmap != null) {
                adLogo.setImageBitmap(adLogoBitmap);
            }
        }
        // A null or empty list reports onError, yet the click handler below is still attached.
        if (adEntities == null || adEntities.size() == 0) {
            if (adinternalHotelListener != null) {
                adinternalHotelListener.onError();
            }
        } else {
            // Only the first ad is shown; any further entries are ignored.
            currentEntity = adEntities.get(0);
            // A null first entry produces neither onShow nor onError.
            if (currentEntity != null) {
                setUrlImage(currentEntity.url, adShow);
                setName(currentEntity.desc, adName);
                if (adinternalHotelListener != null) {
                    adinternalHotelListener.onShow(currentEntity);
                }

                if (iAdInnerListener != null) {
                    iAdInnerListener.onShow(currentEntity, "GENERALOPERATION");
                }
            }
        }
        if (null != rootView) {
            // Replaced on every show(). The click reports currentEntity as it is at click time,
            // which is null if no ad was ever shown.
            rootView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != adinternalHotelListener) {
                        adinternalHotelListener.onAdClick(currentEntity);
                    }
                    if (null != iAdInnerListener) {
                        iAdInnerListener.onAdClick(currentEntity, "GENERALOPERATION");
                    }
                }
            });
        }
    }

    @Override
    public void setAdInnerListener(IAdInnerListener innerListener) {
        this.iAdInnerListener = innerListener;
    }
}
