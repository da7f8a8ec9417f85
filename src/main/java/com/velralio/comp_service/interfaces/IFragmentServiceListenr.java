package com.velralio.comp_service.interfaces;

/**
 * Hears what a fragment handed out by an IFragmentService reports back to its host.
 */
public interface IFragmentServiceListenr {

    void onCallBack(Object... args);
}
