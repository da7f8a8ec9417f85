/*
 * Turns the navigation-bar settings sent by a page (navBar), plus local flags, into the tags the
 * native bar shows. The left side is either the page's first left tag, when its name starts with
 * tag_click_, or a default back or close tag. The right side holds the page's right tags that have
 * something to display, or a single share tag when no navBar was sent and sharing is not
 * suppressed.
 */
package com.dp.android.webapp.utils;

import android.text.TextUtils;

import com.dp.android.webapp.entity.base.H5CallTObject;
import com.dp.android.webapp.entity.navbar.NavBarParamsObject;
import com.dp.android.webapp.entity.navbar.NavbarLeftObject;
import com.dp.android.webapp.entity.navbar.NavbarTagObject;
import com.dp.android.webapp.utils.handler.IWebapp;

import java.util.ArrayList;

public class WebappNavBarTools {

    public H5CallTObject<NavBarParamsObject> navBar;
    public boolean isNoBack = true;
    public boolean isNoFenxiang = false;

    public boolean isHideFenxiang = true;
    public boolean isHideFileShare = false;

    public boolean canShowClose = false;

    public boolean bShowClose = false;

    public BarType iBarType = BarType._barNormal;
    public boolean showCloseHideBack = false;

    protected IWebapp iWebapp;

    public WebappNavBarTools(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    /**
     * Changes the page's tag in place, copying the callback plugin and tag names onto it. For
     * example, tagname "tag_click_back" yields type wvBackH5, while an empty left list gives
     * wvBack when isNoBack is true and wvClose otherwise.
     */
    public NavbarLeftObject getNavBarLeftInfo() {
        NavbarLeftObject tag;
        if (this.navBar != null && this.navBar.param != null && this.navBar.param.left != null
                && this.navBar.param.left.size() > 0 && this.navBar.param.left.get(0).tagname != null
                && this.navBar.param.left.get(0).tagname.startsWith("tag_click_")) {
            tag = this.navBar.param.left.get(0);
            tag.cbPluginName = this.navBar.CBPluginName;
            tag.cbTagName = this.navBar.CBTagName;
            tag.tagType = "wvBackH5";
        } else {
            tag = new NavbarLeftObject();
            tag.tagType = this.isNoBack ? "wvBack" : "wvClose";
        }
        return tag;
    }

    /**
     * Tags are changed in place, and any named tag_share becomes wvShare. A tag with no icon,
     * image path, value or data image is skipped. When navBar is set but has no right tags, the
     * list is empty, and the default share tag appears only when all three share flags are false.
     */
    public ArrayList<NavbarTagObject> getNavBarRightInfo() {
        ArrayList<NavbarTagObject> taglist = new ArrayList<NavbarTagObject>();

        if (this.navBar != null) {
            if (this.navBar.param != null && this.navBar.param.right != null && this.navBar.param.right.size() > 0) {
                for (int i = 0; i < this.navBar.param.right.size(); i++) {
                    NavbarTagObject tag = this.navBar.param.right.get(i);
                    tag.cbPluginName = this.navBar.CBPluginName;
                    tag.cbTagName = this.navBar.CBTagName;

                    if ("tag_share".equals(tag.tagname)) {
                        tag.tagType = "wvShare";
                    }
                    if (!TextUtils.isEmpty(tag.icon) || !TextUtils.isEmpty(tag.imagePath) || !TextUtils.isEmpty(tag.value)
                            || !TextUtils.isEmpty(tag.dataImage)) {

                        taglist.add(tag);

                    }
                }
            }
        } else if (!isHideFenxiang && !isNoFenxiang && !isHideFileShare) {
            NavbarTagObject tag = new NavbarTagObject();
            tag.tagType = "wvShare";
            taglist.add(tag);
        }
        return taglist;
    }


    public enum BarType {
        _barNormal, _barWithEdit, _barDefine
    }
}
