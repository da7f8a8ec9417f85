/*
 * Carries a page's navigation bar request: item lists for the left, center and right slots, and a
 * flag for hiding the bar.
 */
package com.dp.android.webapp.entity.navbar;

import com.dp.android.webapp.entity.base.BaseParamsObject;
import java.util.ArrayList;

/**
 * The param of set_navbar / set_navbar_hidden.
 */
public class NavBarParamsObject extends BaseParamsObject {
    public ArrayList<NavbarLeftObject> left;
    public ArrayList<NavbarTagObject> center;
    public ArrayList<NavbarTagObject> right;
    public boolean isNavbarHidden;
}
