/*
 * Attaches a KeyboardDetector once creation has finished and forwards its show and hide events to
 * two empty hooks that subclasses override. The detector is stopped in onDestroy before the parent
 * teardown.
 */
package com.velralio.android.youfang.mvp.presentation.base;

import android.os.Bundle;

/**
 * Screen base that reports the soft keyboard opening and closing.
 */
public abstract class KeyInputDetectActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    private KeyboardDetector mKeyboardDetector;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate runs after the subclass's onCreate, so the content is already in the decor
        // view being watched.
        super.onPostCreate(savedInstanceState);
        mKeyboardDetector = new KeyboardDetector(this, new KeyboardDetector.Callback() {
            @Override
            public void onKeyboardShow(int keyboardHeight) {
                KeyInputDetectActivity.this.onKeyboardShow(keyboardHeight);
            }

            @Override
            public void onKeyboardHide() {
                KeyInputDetectActivity.this.onKeyboardHide();
            }
        });
        mKeyboardDetector.start();
    }

    @Override
    protected void onDestroy() {
        // Null when the screen is destroyed before onPostCreate ran.
        if (mKeyboardDetector != null) {
            mKeyboardDetector.stop();
        }
        super.onDestroy();
    }

    /**
     * keyboardHeight is in pixels, from the bottom of the visible frame to the bottom of the root
     * view.
     */
    protected void onKeyboardShow(int keyboardHeight) {
    }

    protected void onKeyboardHide() {
    }
}
