/*
 * Native listener base with an onShow that does nothing; subclasses implement the indexed click
 * alongside the inherited callbacks.
 */
package com.velralio.advertisement.interfaces;

import com.velralio.advertisement.entity.AdEntity;

public abstract class IAdNativeListener implements IAdListener {

    @Override
    public void onShow(AdEntity entity) {

    }

    public abstract void onAdClick(AdEntity entity, int index);

}
