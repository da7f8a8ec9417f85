/*
 * Listens to global layouts on the activity's decor view between start and stop. On each layout it
 * measures how much of the root view lies below the visible frame. Only a change between shown and
 * hidden reaches the Callback, so repeated layouts with the keyboard open report once.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window and reports when the soft keyboard opens or closes. The keyboard
 * counts as shown when it covers more than a quarter of the window.
 */
class KeyboardDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    interface Callback {
        void onKeyboardShow(int keyboardHeight);

        void onKeyboardHide();
    }

    private final Activity mActivity;
    private final Callback mCallback;
    /**
     * Starts false, so a first layout with the keyboard closed fires no callback.
     */
    private boolean mKeyboardShown;

    KeyboardDetector(Activity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    void start() {
        mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    void stop() {
        mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        View decorView = mActivity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1100 give 820, above 1920/4 = 480, so
        // shown; a bottom of 1800 gives 120, which counts as hidden.
        int keyboardHeight = screenHeight - visible.bottom;
        // A zero height means the view is not yet measured, and that counts as hidden.
        boolean shown = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (shown != mKeyboardShown) {
            mKeyboardShown = shown;
            if (shown) {
                mCallback.onKeyboardShow(keyboardHeight);
            } else {
                mCallback.onKeyboardHide();
            }
        }
    }
}
