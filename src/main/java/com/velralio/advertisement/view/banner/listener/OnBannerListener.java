package com.velralio.advertisement.view.banner.listener;

public interface OnBannerListener {
    /**
     * Implementations must keep the capitalised name OnBannerClick to override it.
     */
    void OnBannerClick(int position);

    void onError();
}
