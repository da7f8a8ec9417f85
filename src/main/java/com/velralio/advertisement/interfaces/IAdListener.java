/*
 * Common ad callbacks for when an ad is shown, clicked, or fails.
 */
package com.velralio.advertisement.interfaces;

import com.velralio.advertisement.entity.AdEntity;

public interface IAdListener {

    void onShow(AdEntity entity);

    void onAdClick(AdEntity entity);

    void onError();

}
