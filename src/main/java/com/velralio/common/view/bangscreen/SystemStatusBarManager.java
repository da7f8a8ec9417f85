/*
 * Configures the status bar for one Activity. initSystemBar creates the SystemBarTintManager that
 * the height and alpha methods rely on, and the text-color methods use it when present. Before
 * initSystemBar, or below API 23, the height methods return only the base value and
 * setStatusBarAlpha does nothing. Without a tint manager, the text-color methods color the
 * Window's status bar directly. The text-color methods switch the decor view's light-status-bar
 * flag and pick a matching background, either through the tint manager or the Window.
 */
package com.velralio.common.view.bangscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velralio.lib.ui.view.R;

public class SystemStatusBarManager {

    private Activity mContext;
    private SystemBarTintManager tintManager;

    public void setTintManager(SystemBarTintManager tintManager) {
        this.tintManager = tintManager;
    }

    public SystemBarTintManager getTintManager() {
        return tintManager;
    }

    public SystemStatusBarManager(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * 初始状态栏，请在oncreate先调用
     */
    public void initSystemBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Window window = mContext.getWindow();
            // A translucent status bar lets content lay out beneath it, which is why the height
            // helpers add the status bar height on the same API levels.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The tint manager is created on every API level, though translucency is only requested
        // from API 23.
        tintManager = new SystemBarTintManager(mContext);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // The tint starts fully transparent; setStatusBarAlpha raises it later.
        tintManager.setStatusBarAlpha(0.0f);
    }

    public int getHeaderH(int headH) {
        // 0 selects the default bar height from resources.
        if (headH == 0) {
            headH = mContext.getResources().getDimensionPixelSize(R.dimen.common_bar_height);
        }
        if (this.tintManager != null && isSurportTranslateNotificationBar()) {
            // Example: a 144 px header with a 72 px status bar returns 216.
            headH = headH + tintManager.getConfig().getStatusBarHeight();
        }
        return headH;
    }

    public int getSystemBarHeight() {
        int headH = 0;
        // Stays 0 before initSystemBar or below API 23.
        if (this.tintManager != null && isSurportTranslateNotificationBar()) {
            headH = tintManager.getConfig().getStatusBarHeight();
        }
        return headH;
    }

    /**
     * 当前SDK 是否支持状态栏颜色方案
     */
    public boolean isSurportTranslateNotificationBar() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * 设置状态栏透明度
     *
     * @param alpha 透明度 取值范围 0.0f -1.0f
     */
    public void setStatusBarAlpha(float alpha) {
        if (isSurportTranslateNotificationBar() && tintManager != null) {
            tintManager.setStatusBarAlpha(alpha);
        }
    }

    /**
     * 设置状态栏字体黑白颜色 android 6.0+
     */
    public void setStatusBarTextColor(Window window, boolean black) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            // LAYOUT_STABLE keeps the content layout from shifting when system bar visibility
            // changes.
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (black) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    // Clearing the flag switches status bar icons back to light, for use on dark
                    // backgrounds.
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }

            decor.setSystemUiVisibility(ui);
            if (tintManager != null) {
                // In ARGB, 0xffffff has an alpha byte of 0, so the light case gives a fully
                // transparent tint. 0x99000000 is black at alpha 0x99.
                tintManager.setTintColor(black ? 0xffffff : 0x99000000);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Window.setStatusBarColor only has an effect when
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(black ? mContext.getColor(R.color.system_status_bar_light_bg) : mContext.getColor(R.color.system_status_bar_dark_bg));
                }
            }
        }
    }

    /**
     * 设置状态栏为白色背景、深色字体
     * android 6.0+
     */
    public void setStatusBarWhite(Window window) {
        // Same result as setStatusBarTextColor(window, true).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
            if (tintManager != null) {
                tintManager.setTintColor(0xffffff);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(mContext.getColor(R.color.system_status_bar_light_bg));
                }
            }
        }
    }


    /**
     * Static variant that needs no instance or tint manager. On API 23+ it always colors the
     * Window's status bar directly from the given Context's resources.
     */
    public static void setCommonStatusBarTextColor(Context mContext, Window window, boolean black) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (black) {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
            decor.setSystemUiVisibility(ui);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(black ? mContext.getColor(R.color.system_status_bar_light_bg) : mContext.getColor(R.color.system_status_bar_dark_bg));
        }
    }
}
