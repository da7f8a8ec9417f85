package com.dp.android.webapp.entity.base;

/**
 * The param of app_locate.
 */
public class AppLocateParamsObject extends BaseParamsObject {
}
