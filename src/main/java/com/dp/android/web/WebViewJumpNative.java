package com.dp.android.web;

/**
 * A screen that opens the native page a jump URL names (its "app" parameter).
 */
public interface WebViewJumpNative {

    void onJump(String url);
}
