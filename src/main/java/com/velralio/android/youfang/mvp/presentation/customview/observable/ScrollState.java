package com.velralio.android.youfang.mvp.presentation.customview.observable;

/**
 * Direction of the last scroll of an observable list.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
