/*
 * Shows one ad as a line of text in a colored container, with an optional left logo and right
 * arrow. All styling and data are gathered by setters and applied only in show(). show() sets the
 * background, logo, text color and size, and arrow, then the first ad's advertisementName. It ends
 * by attaching a click handler on the container that reports the current ad. refresh() does
 * nothing.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 国际酒店展示广告的view
 */
public class AdViewForInternationalHotel extends IAdView {

    private IAdListener adListener;

    private ImageView leftLogo;//左侧展示的logo
    private ImageView rightArrow;//右侧箭头
    private TextView contentShow;//内容展示的view
    private RelativeLayout container;//容器view

    private AdEntity currentEntity;//当前展示的adEntity
    private List<AdEntity> adEntities;//广告集合

    /**
     * Resource ids default to 0; show() applies them even when unset.
     */
    private int leftLogoRes;//左侧logo的res
    private Bitmap leftLogoBitmap;//左侧logo的Bitmap

    private int rightArrowRes;//右侧箭头的res
    private Bitmap rightArrowBitmap;//右侧箭头的bitmap

    private boolean arrowShow = true;//是否展示右侧箭头 默认展示
    private boolean leftLogoShow = true;//是否展示左侧Logo 默认展示

    /**
     * Defaults to 0, the transparent ARGB value, so the container is transparent unless setBgColor
     * is called before show().
     */
    private int backgroundColor;//广告背景颜色
    /**
     * Also 0 by default, the transparent ARGB value, so callers set a text color before show().
     */
    private int contentTextColor;//广告展示的文字颜色
    /**
     * Read as sp in show(), so 12 means 12sp.
     */
    private int contentTextSize = 12;//广告展示的文字大小
    private String cityId;//城市id
    private String positionId;//位置id

    public AdViewForInternationalHotel(Context activity) {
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
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_international_hotel, null);
        leftLogo = (ImageView) v.findViewById(R.id.iv_ad_4_international_icon);
        rightArrow = (ImageView) v.findViewById(R.id.iv_arrow);
        contentShow = (TextView) v.findViewById(R.id.tv_content_show);
        container = (RelativeLayout) v.findViewById(R.id.rl_container);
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
            try {
                // One gray color serves for an empty uri, for loading and for failure. The view is
                // reset before each load so it does not keep showing an old image.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.color.color_888888)
                        .resetViewBeforeLoading(true)
                        .showImageOnLoading(R.color.color_888888)
                        .showImageOnFail(R.color.color_888888).cacheOnDisk(true)
                        .cacheInMemory(true).build();

                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(urlString, imageView, options);
            } catch (Exception e) {
                imageView.setImageResource(R.color.color_888888);
            }
        }
    }

    /**
     * 设置左侧logo的资源
     *
     * @param adLeftLogo
     */
    public void setLeftLogoRes(int adLeftLogo) {
        this.leftLogoRes = adLeftLogo;
    }

    /**
     * 设置左侧logo的bitmap
     *
     * @param adLogoBitmap
     */
    public void setLeftLogoBitmap(Bitmap adLogoBitmap) {
        this.leftLogoBitmap = adLogoBitmap;
    }

    /**
     * 设置右侧箭头的资源
     *
     * @param arrow
     */
    public void setRightArrowRes(int arrow) {
        this.rightArrowRes = arrow;
    }

    /**
     * 设置右侧箭头的bitmap
     *
     * @param arrowBitmap
     */
    public void setRightArrowBitmap(Bitmap arrowBitmap) {
        this.rightArrowBitmap = arrowBitmap;
    }

    /**
     * 设置背景颜色
     *
     * @param backgroundColor
     */
    @Override
    public void setBgColor(int backgroundColor) {
        // Only stored; the color reaches the container on the next show().
        this.backgroundColor = backgroundColor;
    }

    /**
     * 设置文字的颜色
     *
     * @param contentTextColor
     */
    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    /**
     * 设置文字的大小sp
     *
     * @param contentTextSize
     */
    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /**
     * 设置城市id
     *
     * @param cityId
     */
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public void setAdListener(IAdListener iAdListener) {

    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setArrowShow(boolean arrowShow) {
        this.arrowShow = arrowShow;
    }

    public void setLeftLogoShow(boolean leftLogoShow) {
        this.leftLogoShow = leftLogoShow;
    }

    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
    }

    @Override
    public void show() {
        if (null != container) {
            // Every style setting is applied here, so setters called after show() take effect only
            // on the next show().
            container.setBackgroundColor(backgroundColor);
        }
        if (null != leftLogo) {
            // The resource is applied first and the bitmap replaces it when non-null; the arrow
            // below follows the same order.
            leftLogo.setImageResource(leftLogoRes);
        }
        if (null != leftLogo && leftLogoBitmap != null) {
            leftLogo.setImageBitmap(leftLogoBitmap);
        }
        if (leftLogo != null) {
            // Visibility is set apart from the image, so a hidden logo still has its image set.
            leftLogo.setVisibility(leftLogoShow ? View.VISIBLE : View.GONE);
        }
        if (null != contentShow) {
            contentShow.setTextColor(contentTextColor);
            // COMPLEX_UNIT_SP makes the size follow the system font scale.
            contentShow.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        }
        if (null != rightArrow) {
            rightArrow.setImageResource(rightArrowRes);
        }
        if (null != rightArrow && rightArrowBitmap != null) {
            rightArrow.setImageBitmap(rightArrowBitmap);
        }
        if (rightArrow != null) {
            rightArrow.setVisibility(arrowShow ? View.VISIBLE : View.GONE);
        }
        // Only the first ad's name is shown. With a null or empty list the text and currentEntity
        // keep their previous values.
        if (adEntities != null && adEntities.size() > 0) {
            currentEntity = adEntities.get(0);
            if (currentEntity != null) {
                if (contentShow != null) {
                    contentShow.setText(currentEntity.advertisementName);
                }
            }
        }
        if (null != container) {
            // Replaced on each show(); the click reports currentEntity as it is at click time,
            // which may be null.
            container.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdClick(currentEntity);
                    }
                }
            });
        }
    }

    @Override
    public void setAdInnerListener(IAdInnerListener iAdInnerListener) {

    }
}
