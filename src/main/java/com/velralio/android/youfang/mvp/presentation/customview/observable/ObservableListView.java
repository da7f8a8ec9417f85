/*
 * Installs its own scroll listener in init, so every onScroll becomes dispatchScroll.
 * dispatchScroll estimates the scroll offset, updates the direction in mScrollState and tells each
 * registered callback. A down event seen while intercepting sets mFirstScroll and mDragging and
 * notifies the callbacks. An up or cancel in onTouchEvent clears mDragging and reports the last
 * direction. mFirstScroll is cleared after each dispatch, so only the first scroll report after a
 * down carries it as true.
 */
package com.velralio.android.youfang.mvp.presentation.customview.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView that reports its scroll position (in px, estimated from the first row's height) and
 * the direction of the last scroll to its callbacks.
 */
public class ObservableListView extends ListView {

    /**
     * Callbacks in registration order; addScrollViewCallbacks skips null and duplicates.
     */
    private List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private ScrollState mScrollState = ScrollState.STOP;
    private int mPrevScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;

    public ObservableListView(Context context) {
        super(context);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                dispatchScroll();
            }
        });
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        // Replaces all callbacks; passing null leaves none.
        mCallbacks.clear();
        addScrollViewCallbacks(callbacks);
    }

    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        if (callbacks != null && !mCallbacks.contains(callbacks)) {
            mCallbacks.add(callbacks);
        }
    }

    public ScrollState getScrollState() {
        return mScrollState;
    }

    public int getCurrentScrollY() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        // Treats every row as tall as the first visible one. With first visible position 5, row
        // height 100 px and top at -30, this gives 5 * 100 + 30 = 530 px. Rows of different
        // heights make the value approximate.
        return getFirstVisiblePosition() * first.getHeight() - first.getTop();
    }

    private void dispatchScroll() {
        int scrollY = getCurrentScrollY();
        // The direction changes only when the offset changes, so a repeated offset keeps the
        // previous direction; UP means the offset grew.
        if (scrollY != mPrevScrollY) {
            mScrollState = scrollY > mPrevScrollY ? ScrollState.UP : ScrollState.DOWN;
        }
        for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
            callbacks.onScrollChanged(scrollY, mFirstScroll, mDragging);
        }
        // Cleared after the callbacks ran, so only the first report after ACTION_DOWN carries
        // firstScroll as true.
        mFirstScroll = false;
        mPrevScrollY = scrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A ViewGroup calls onInterceptTouchEvent on each ACTION_DOWN even when a row will take
        // the touch, so the start of every gesture is seen here.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = true;
            mDragging = true;
            for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Reports mScrollState as the last dispatchScroll left it, the direction of the gesture's
        // final movement.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                callbacks.onUpOrCancelMotionEvent(mScrollState);
            }
        }
        return super.onTouchEvent(ev);
    }
}
