package com.velralio.android.youfang.mvp.presentation.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Screen base that reports the soft keyboard opening and closing. The keyboard counts as shown when
 * it covers more than a quarter of the window.
 */
public abstract class KeyInputDetectActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    private boolean mKeyboardShown;

    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View decorView = getWindow().getDecorView();
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = decorView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            boolean shown = screenHeight > 0 && keyboardHeight > screenHeight / 4;
            if (shown != mKeyboardShown) {
                mKeyboardShown = shown;
                if (shown) {
                    onKeyboardShow(keyboardHeight);
                } else {
                    onKeyboardHide();
                }
            }
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    protected void onDestroy() {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        super.onDestroy();
    }

    protected void onKeyboardShow(int keyboardHeight) {
    }

    protected void onKeyboardHide() {
    }
}
