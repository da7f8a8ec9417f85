/*
 * Splash listener base with an onShow that does nothing; subclasses must implement skipCountDown.
 */
package com.velralio.advertisement.interfaces;

import com.velralio.advertisement.entity.AdEntity;

public abstract class IAdSplashListener implements IAdListener {

    @Override
    public void onShow(AdEntity entity) {

    }

    public abstract void skipCountDown();

}
