package com.dp.android.webapp.entity.navbar;

/**
 * The left item of the page's navigation bar.
 */
public class NavbarLeftObject extends NavbarTagObject {
}
