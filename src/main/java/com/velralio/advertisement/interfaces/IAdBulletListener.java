/*
 * Bullet listener base with an onError that does nothing; subclasses must handle onDissmiss, which
 * fires when the display time ends.
 */
package com.velralio.advertisement.interfaces;

public abstract class IAdBulletListener implements IAdListener {

    @Override
    public void onError() {

    }

    public abstract void onDissmiss();
}
