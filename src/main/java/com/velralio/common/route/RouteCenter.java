package com.velralio.common.route;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.velralio.common.route.interfaces.EventRoute;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.comp_service.router.ui.IComponentRouter;
import com.velralio.comp_service.router.ui.UIRouter;

import java.util.List;

/**
 * 中心路由
 */

public class RouteCenter {
    /**
     * 获取intent
     *
     * @param context
     * @param moduleName
     * @param className
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static Intent getPluginMainIntent(Context context, String moduleName, String className)
            throws PackageManager.NameNotFoundException {
        return AppPageRouter.getAppIntent(moduleName, className);
    }

    /**
     * 手动添加路由信息
     *
     * @param iRoute
     */
    public static void addRoute(IRoute iRoute) {
        AppPageRouter.addAppRoute(iRoute);
    }

    /**
     * 根据URL跳转某个页面
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean openUri(final Context context, final String url) {
        return openUri(context, url, (Bundle) null);
    }

    /**
     * 根据URL跳转某个页面
     *
     * @param context
     * @param url
     * @param requestCode
     * @return
     */
    public static boolean openUri(final Context context, final String url, final int requestCode) {
        return openUri(context, url, null, requestCode);
    }

    /**
     * 根据URL跳转某个页面，并且携带参数
     *
     * @param context
     * @param url
     * @param bundle
     * @return
     */
    public static boolean openUri(final Context context, String url, final Bundle bundle) {
        return openUri(context, url, bundle, 912345676);
    }

    /**
     * 根据URL跳转某个页面，并且携带参数，可以传递一个requestCode用来做startActivityForResult
     *
     * @param context
     * @param url
     * @param bundle
     * @param requestCode
     * @return
     */
    public static boolean openUri(final Context context, String url, final Bundle bundle, final int requestCode) {
        return openUri(context, url, bundle, requestCode, null);
    }

    /**
     * 根据URL跳转某个页面，Intent可以被修饰
     *
     * @param context
     * @param url
     * @param bundle
     * @param intentDecors
     * @return
     */
    public static boolean openUri(final Context context, String url, final Bundle bundle, final List<IComponentRouter.IntentDecor> intentDecors) {
        return openUri(context, url, bundle, 912345676, intentDecors);
    }

    /**
     * 根据URL跳转某个页面，Intent可以被修饰，可以传递一个requestCode用来做startActivityForResult
     *
     * @param context
     * @param url
     * @param requestCode
     * @param intentDecors
     * @return
     */
    public static boolean openUri(final Context context, String url, final int requestCode, final List<IComponentRouter.IntentDecor> intentDecors) {
        return openUri(context, url, null, requestCode, intentDecors);
    }

    /**
     * 根据URL跳转某个页面，Intent和bundle可以被修饰，可以传递一个requestCode用来做startActivityForResult
     *
     * @param context
     * @param url
     * @param bundle
     * @param requestCode
     * @param intentDecors
     * @return
     */
    public static boolean openUri(final Context context, String url, final Bundle bundle, final int requestCode, final List<IComponentRouter.IntentDecor> intentDecors) {

        if (url.contains("app://jump.app/"))
            url = url.replace("app://jump.app/", "");

        IRouteConfig iRouteConfig = AppPageRouter.getRouteConfig(url);
        if (iRouteConfig != null) {
            if (iRouteConfig instanceof EventRoute) {
                ((EventRoute) iRouteConfig).onExecute(bundle);
                return true;
            } else {
                url = iRouteConfig.getPackageName() + "/" + iRouteConfig.getAction();
            }
        }

        return UIRouter.getInstance().openUri(context, url, bundle, requestCode, intentDecors);
    }

    /**
     * 手动注册一个内部路由，来自与RouteMap
     * <p>
     * 1、确保该module注册了这个内部路由
     * 2、确保已经调用了某个路由
     *
     * @param host
     */
    public static void registerUI(String host) {
        UIRouter.getInstance().registerUI(host);
    }

    /**
     * 手动取消注册一个内部路由，来自与RouteMap
     *
     * @param host
     */
    public static void unregisterUI(String host) {
        UIRouter.getInstance().unregisterUI(host);
    }

}
