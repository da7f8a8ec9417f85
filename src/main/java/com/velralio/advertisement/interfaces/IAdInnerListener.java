/*
 * Internal callbacks for show and click events, tagged with a slot name from SaviorConfig.
 */
package com.velralio.advertisement.interfaces;

import com.velralio.advertisement.entity.AdEntity;

public interface IAdInnerListener {

    void onShow(AdEntity adEntity, String savorTag);

    void onAdClick(AdEntity adEntity, String savorTag);
}
