/*
 * Shows three ad images in three slots of an inflated layout and reports shows, clicks and
 * failures to two listeners. Callers hand over the ads with setAdEntities or refresh. show() then
 * needs exactly three entries and loads each entry's url into its own slot. Each slot reports
 * onShow to the public listener and to the inner listener, which gets the tag "AdNative". A click
 * on a slot sends that slot's entry to both listeners, with the index 0 to 2 for the public one.
 * setMargins, setWidthAndHeight and hidden act on the inner container, not on this view.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velralio.advertisement.R;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdNativeListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.base.BaseApplication;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;

import java.util.List;

public class AdNativeView extends IAdView {

    /**
     * Set by setAdListener; stays null until then, and every callback site checks for null first.
     */
    private IAdNativeListener adNativeListener;

    private ImageView ad_left;
    private ImageView ad_rightTop;
    private ImageView ad_rightBottom;
    private LinearLayout ll_ad_native_container;

    /**
     * One ad per slot, in order: index 0 is the left image, 1 the right-top image and 2 the
     * right-bottom image. The click handlers read this field at click time, so replacing the list
     * changes what a later click reports.
     */
    private List<AdEntity> adEntities;

    public AdNativeView(Context activity) {
        super(activity);
        initView();
    }

    /**
     * Stores the list without rendering it, so show() must still be called. A null list is also
     * stored and reported at once through onError.
     */
    public void setAdEntities(List<AdEntity> adEntities) {
        this.adEntities = adEntities;
        if (adEntities == null && adNativeListener != null) {
            adNativeListener.onError();
        }
    }

    /**
     * Unlike setAdEntities, a null list here keeps the previous list and only reports onError; a
     * non-null list is stored and shown at once.
     */
    @Override
    public void refresh(List<AdEntity> adEntities) {
        if (adEntities == null) {
            if (adNativeListener != null) {
                adNativeListener.onError();
            }
        } else {
            this.adEntities = adEntities;
            show();
        }
    }

    @Override
    public void setAdListener(IAdListener iAdListener) {
        // The cast throws ClassCastException for any listener that is not an IAdNativeListener.
        this.adNativeListener = (IAdNativeListener) iAdListener;
    }

    @Override
    public void show() {
        // Exactly three ads are required; a list of two or four is treated like null and the
        // container is not made visible.
        if (adEntities == null || adEntities.size() != 3) {
            if (adNativeListener != null) {
                adNativeListener.onError();
            }
        } else {
            // The container becomes visible before the urls are checked, so it stays visible even
            // when every url is empty.
            ll_ad_native_container.setVisibility(View.VISIBLE);
            // Each slot is handled on its own: an empty url reports onError but the other slots
            // still load. So urls "a", "", "c" give two onShow calls and one onError.
            if (!TextUtils.isEmpty(adEntities.get(0).url)) {
                // One drawable serves as both the loading and the error image for the left slot;
                // the two right slots share another.
                ImageLoader.loadImageWithErrorAndLoadingImg(adEntities.get(0).url, R.drawable.adb_l, R.drawable.adb_l, ad_left, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s) {

                    }

                    @Override
                    public void onLoadingFailed(String s) {
                        // A failed download reports onError even though onShow was already sent
                        // for this slot.
                        if (adNativeListener != null) {
                            adNativeListener.onError();
                        }
                    }
                });
                // The show is reported right after the load is requested, not from
                // onLoadingComplete, which is empty.
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(0), "AdNative");
                }
                if (adNativeListener != null) {
                    adNativeListener.onShow(adEntities.get(0));
                }
            } else {
                if (adNativeListener != null) {
                    adNativeListener.onError();
                }
            }

            if (!TextUtils.isEmpty(adEntities.get(1).url)) {
                ImageLoader.loadImageWithErrorAndLoadingImg(adEntities.get(1).url, R.drawable.adb_r, R.drawable.adb_r, ad_rightTop, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s) {

                    }

                    @Override
                    public void onLoadingFailed(String s) {
                        if (adNativeListener != null) {
                            adNativeListener.onError();
                        }
                    }
                });
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(1), "AdNative");
                }
                if (adNativeListener != null) {
                    adNativeListener.onShow(adEntities.get(1));
                }
            } else {
                if (adNativeListener != null) {
                    adNativeListener.onError();
                }
            }
            if (!TextUtils.isEmpty(adEntities.get(2).url)) {
                ImageLoader.loadImageWithErrorAndLoadingImg(adEntities.get(2).url, R.drawable.adb_r, R.drawable.adb_r, ad_rightBottom, new ImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String s) {

                    }

                    @Override
                    public void onLoadingFailed(String s) {
                        if (adNativeListener != null) {
                            adNativeListener.onError();
                        }
                    }
                });
                if (innerListener != null) {
                    innerListener.onShow(adEntities.get(2), "AdNative");
                }
                if (adNativeListener != null) {
                    adNativeListener.onShow(adEntities.get(2));
                }
            } else {
                if (adNativeListener != null) {
                    adNativeListener.onError();
                }
            }
        }
    }

    @Override
    public void setAdInnerListener(IAdInnerListener iAdInnerListener) {
        this.innerListener = iAdInnerListener;
    }

    @Override
    public View getShowView() {
        return this;
    }

    private void initView() {
        // Inflated from the application context with a null parent, so the layout params for the
        // inflated root are set by hand below.
        View v = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.ads_native, null);
        ll_ad_native_container = (LinearLayout) v.findViewById(R.id.ll_ad_native_container);
        ad_left = (ImageView) v.findViewById(R.id.ad_left);
        ad_rightTop = (ImageView) v.findViewById(R.id.ad_right_top);
        ad_rightBottom = (ImageView) v.findViewById(R.id.ad_right_bottom);
        ad_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored unless a three-ad list is present, the same check as in
                // show(), so get(0) to get(2) stay in range.
                if (adEntities == null || adEntities.size() != 3) {
                    return;
                }
                if (adNativeListener != null) {
                    // The public listener gets the slot index, here 0, while the inner listener
                    // gets the "AdNative" tag instead.
                    adNativeListener.onAdClick(adEntities.get(0), 0);
                }
                if (innerListener != null) {
                    innerListener.onAdClick(adEntities.get(0), "AdNative");
                }
            }
        });
        ad_rightTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adEntities == null || adEntities.size() != 3) {
                    return;
                }
                if (adNativeListener != null) {
                    adNativeListener.onAdClick(adEntities.get(1), 1);
                }
                if (innerListener != null) {
                    innerListener.onAdClick(adEntities.get(1), "AdNative");
                }
            }
        });
        ad_rightBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adEntities == null || adEntities.size() != 3) {
                    return;
                }
                if (adNativeListener != null) {
                    adNativeListener.onAdClick(adEntities.get(2), 2);
                }
                if (innerListener != null) {
                    innerListener.onAdClick(adEntities.get(2), "AdNative");
                }
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(lp);
        addView(v);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Applied as padding on the inner container, not as margins on this view.
        ll_ad_native_container.setPadding(left, top, right, bottom);
    }

    @Override
    public void setWidthAndHeight(int width, int height) {
        // Changes the params the container got from the inflated layout; setting them back makes
        // the new size take effect.
        ViewGroup.LayoutParams lp = ll_ad_native_container.getLayoutParams();
        lp.width = width;
        lp.height = height;
        ll_ad_native_container.setLayoutParams(lp);
    }

    @Override
    public void hidden(int status) {
        // Expects a View visibility constant such as View.GONE and passes it straight to the
        // container.
        ll_ad_native_container.setVisibility(status);
    }
}
