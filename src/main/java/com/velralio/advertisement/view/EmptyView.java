package com.velralio.advertisement.view;

import android.content.Context;
import android.view.View;

import com.velralio.advertisement.entity.AdEntity;
import com.velralio.advertisement.interfaces.IAdInnerListener;
import com.velralio.advertisement.interfaces.IAdListener;
import com.velralio.advertisement.interfaces.IAdView;

import java.util.List;

/**
 * 描述：空实现
 **/
public class EmptyView extends IAdView {

    public EmptyView(Context context) {
        super(context);
    }

    @Override
    public void show() {

    }

    @Override
    public void setAdListener(IAdListener iAdListener) {

    }

    @Override
    public void setAdInnerListener(IAdInnerListener listener) {

    }

    @Override
    public void refresh(List<AdEntity> adEntities) {

    }

    @Override
    public View getShowView() {
        // Returns a new empty View on every call, never null, so each caller gets its own instance
        // to put in a layout.
        return new View(getContext());
    }


}
