package com.velralio.android.youfang.mvp.presentation.home;

import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

/**
 * Turns home items into what other screens take.
 */
public class Converter {

    /**
     * The ad page (AdsActivity) shows and shares a banner through its AdImageInfo.
     */
    public static AdImageInfo converterToAdsImageInfo(NavigationItem item) {
        AdImageInfo info = new AdImageInfo();
        info.title = item.Title;
        info.description = item.Description;
        info.imageUrl = item.ImageUrl;
        info.url = item.Url;
        return info;
    }
}
