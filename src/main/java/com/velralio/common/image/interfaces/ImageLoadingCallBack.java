package com.velralio.common.image.interfaces;

/**
 * Progress of one image load. onLoadingComplete receives the path, then the loaded image.
 */
public interface ImageLoadingCallBack {

    void onLoadingStarted(String path);

    void onLoadingFailed(String path);

    void onLoadingComplete(Object result);
}
