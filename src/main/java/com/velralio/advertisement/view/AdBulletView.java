/*
 * Shows a single bullet ad image for a limited time, capped by a daily show count kept in
 * preferences. Call setAdEntity and setAdListener before show. Show checks the cap, loads the
 * image, and counts each successful load as one show. In parallel, a background task waits the
 * entity's showTime and then asks an IAdBulletListener to dismiss. The count resets once the
 * stored midnight has passed.
 */
package com.velralio.advertisement.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velralio.advertisement.R;
import com.velralio.advertisement.config.AdvertisementConstants;
import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdBulletListener;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;
import com.velralio.advertisement.utils.AdPrifUtil;
import com.velralio.base.utils.LogUtil;
import com.velralio.base.utils.async.Consumer;
import com.velralio.base.utils.async.Producer;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.adpter.ImageLoadingListener;

import java.util.Calendar;
import java.util.List;

public class AdBulletView extends IAdView {

    private ImageView imageView;

    public AdBulletView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Returns the bare image view rather than this layout; init does not add the image as a child.
     */
    @Override
    public View getShowView() {
        return imageView;
    }

    private void init(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    private IAdListener listener;

    /**
     * Does nothing, because the bullet shows the single entity set through setAdEntity.
     */
    @Override
    public void refresh(List<AdEntity> adEntities) {

    }

    private AdEntity adEntity;

    /**
     * The click handler is installed here. A tap reports the entity current at that moment, first
     * to the inner listener tagged BULLET and then to the listener passed in this call.
     */
    @Override
    public void setAdListener(final IAdListener adListener) {
        this.listener = adListener;
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (innerListener != null) {
                    innerListener.onAdClick(adEntity, AdvertisementConstants.SaviorConfig.BULLET);
                }
                adListener.onAdClick(adEntity);
            }
        });
    }

    @Override
    public void show() {
        // With no entity set, show reports an error and stops.
        if (adEntity == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        int showCounts = AdPrifUtil.get(AdPrifUtil.PrefKey.BULLET_SHOW_COUNTS, 0);
        LogUtil.i("showCounts1 " + showCounts);
        // The ad shows directly when no listener is set or today's count is below the entity's
        // cap, e.g. count 2 with cap 3.
        if (listener == null || showCounts < adEntity.getShowCounts()) {
            // 直接展示
        } else {
            LogUtil.i("showCounts2 " + showCounts);
            // 判断时间间隔
            Calendar calendar = Calendar.getInstance();
            // Hour 24 rolls the lenient Calendar over to 00:00 of the next day, which marks the
            // end of today.
            calendar.set(Calendar.HOUR_OF_DAY, 24);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long showDate = AdPrifUtil.get(AdPrifUtil.PrefKey.BULLET_SHOW_DATE, 0l);
            // The first time the cap is reached, tonight's midnight is recorded as the reset time.
            if (showDate == 0) {
                showDate = calendar.getTime().getTime();
                LogUtil.i("showDate " + showDate + " dayEnd " + showDate);
                AdPrifUtil.put(AdPrifUtil.PrefKey.BULLET_SHOW_DATE, showDate);
            }
            // Before the reset time the ad is refused with onError. After it, the next midnight is
            // stored and the count restarts at 0. For example, with cap 3 reached in the evening,
            // a call after midnight zeroes the count and shows the ad.
            if (System.currentTimeMillis() <= showDate) {
                listener.onError();
                LogUtil.i("showCounts >= 3");
                return;
            } else {
                AdPrifUtil.put(AdPrifUtil.PrefKey.BULLET_SHOW_DATE, calendar.getTime().getTime());
                AdPrifUtil.put(AdPrifUtil.PrefKey.BULLET_SHOW_COUNTS, 0);
            }
        }
        // A showTime of zero or less skips loading and dismisses at once.
        if (adEntity.getShowTime() > 0) {
            // Existing layout params are reused when present, so only their width and height
            // change and any other fields stay as they were.
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(width, height);
            else {
                params.width = width;
                params.height = height;
            }
            imageView.setLayoutParams(params);
            ImageLoader.loadImageWithErrorAndLoadingImg(adEntity.url, com.velralio.advertisement.R.drawable.ad_banner_default_bg,
                    com.velralio.advertisement.R.drawable.ad_banner_default_bg, imageView, new ImageLoadingListener() {
                        @Override
                        public void onLoadingFailed(String s) {
                            if (listener != null) {
                                listener.onError();
                            }
                        }

                        // A show counts only once the image has loaded: the stored count is read
                        // fresh and incremented, then both listeners get onShow.
                        @Override
                        public void onLoadingComplete(String s) {
                            int showCounts = AdPrifUtil.get(AdPrifUtil.PrefKey.BULLET_SHOW_COUNTS, 0);
                            AdPrifUtil.put(AdPrifUtil.PrefKey.BULLET_SHOW_COUNTS, showCounts + 1);
                            if (innerListener != null) {
                                innerListener.onShow(adEntity, AdvertisementConstants.SaviorConfig.BULLET);
                            }
                            if (listener != null) listener.onShow(adEntity);
                        }
                    });
            // Runs alongside the image load: the producer sleeps for showTime milliseconds, then
            // the consumer asks for dismissal. An interruption only ends the wait early.
            ThreadUtil.execute(new Producer() {
                @Override
                public Object run() {
                    try {
                        if (adEntity.getShowTime() > 0) Thread.sleep(adEntity.getShowTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return new Object();
                }
            }, new Consumer() {
                @Override
                public void onNext(Object result) {
                    // Only an IAdBulletListener can be told to dismiss.
                    if (listener instanceof IAdBulletListener) {
                        ((IAdBulletListener) listener).onDissmiss();
                    }
                }
            });
        } else {
            if (listener instanceof IAdBulletListener) {
                ((IAdBulletListener) listener).onDissmiss();
            }
        }
    }

    @Override
    public void setAdInnerListener(IAdInnerListener adListener) {
        this.innerListener = adListener;
    }

    /**
     * Left empty, so the bullet image takes no corner radius.
     */
    @Override
    public void setRadius(int dpRadius) {
    }


    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
    }

}
