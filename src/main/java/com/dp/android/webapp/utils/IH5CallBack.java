package com.dp.android.webapp.utils;

/**
 * A host that embeds the page in part of a screen: told the page's new height (px) and whether it
 * may scroll.
 */
public interface IH5CallBack {

    void h5ResetHeightFinish(int height);

    void setScrollAble(String scrollAble);
}
