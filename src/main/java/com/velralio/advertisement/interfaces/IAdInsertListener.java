/*
 * Insert listener base: the one-argument click does nothing, and subclasses implement the indexed
 * click instead.
 */
package com.velralio.advertisement.interfaces;

import com.velralio.advertisement.entity.AdEntity;

public abstract class IAdInsertListener implements IAdListener {

    @Override
    public void onAdClick(AdEntity entity) {

    }

    public abstract void onAdClick(AdEntity entity, int index);
}
