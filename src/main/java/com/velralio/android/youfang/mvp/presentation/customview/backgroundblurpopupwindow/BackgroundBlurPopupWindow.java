package com.velralio.android.youfang.mvp.presentation.customview.backgroundblurpopupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Full-window popup over the activity that opened it; the content view draws its own dimmed
 * background.
 */
public class BackgroundBlurPopupWindow extends PopupWindow {
    public BackgroundBlurPopupWindow(View contentView, int width, int height, Activity activity, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
