package com.velralio.android.youfang.mvp.presentation.customview.observable;

/**
 * Scroll and touch events of an observable list.
 */
public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
