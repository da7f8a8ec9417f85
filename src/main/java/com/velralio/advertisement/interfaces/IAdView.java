/*
 * Base class for ad views: a vertical LinearLayout that fills its parent and stores a requested
 * size and an inner listener. Subclasses supply the view to display, the data refresh, the
 * listeners and the show logic. The styling setters here do nothing unless a subclass overrides
 * them.
 */
package com.velralio.advertisement.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.velralio.advertisement.entity.AdEntity;

import java.util.List;

public abstract class IAdView extends LinearLayout {

    public IAdView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Defaults for subclasses when they size content: full width and wrapped height. AdBannerView
     * treats WRAP_CONTENT as a cue to compute the height itself.
     */
    protected int width = LayoutParams.MATCH_PARENT;

    protected int height = LayoutParams.WRAP_CONTENT;

    protected IAdInnerListener innerListener;

    public void setRadius(int dpRadius) {
    }

    public void setBgColor(int bgColor) {

    }

    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void hidden(int i) {

    }

    public void setMargins(int l, int t, int r, int b) {

    }

    public void setStrokeColor(int color) {

    }

    public abstract View getShowView();

    public abstract void refresh(List<AdEntity> adEntities);

    public abstract void setAdListener(IAdListener adListener);

    public abstract void show();

    public abstract void setAdInnerListener(IAdInnerListener adListener);


}
