/*
 * Abstract base for order actions in which every method has an empty body, so a subclass overrides
 * only the actions it supports. Each action method is generic in the order type, so subclasses can
 * accept their own order classes.
 */
package com.velralio.order.abstrac;

import android.app.Activity;
import android.content.Context;

import com.velralio.order.entity.BridgeData;

public abstract class HotelOrderActionTE {

    public void actEvent(Context mContext, BridgeData bridgeData){

    }

    protected void refreshData(Context mContext) {

    }

    public <T> void cancel(Activity activity, T order){

    }

    public <T> void delete(Activity activity, T order){

    }

    public <T> void comment(Activity activity, T order) {

    }

    public <T> void pay(Activity activity, T order) {

    }

    public <T> void jumpDetail(Activity activity, T order){

    }

    /**
     * The operateCode string is passed alongside the activity and order, so one override can
     * handle several extra operations.
     */
    public <T> void jumpExtraAction(String operateCode, Activity activity, T order){

    }
}
