/*
 * Turns page addresses such as "hotel/detail?123" into intents and starts them. addAppRoute fills
 * a static registry where each route has one default config or several A/B variants chosen at
 * lookup through ABTTools. goAppPage splits the address at '?', finds the config, converts the
 * query part to JSON with getParamJson and puts it in the ELONG_ROUTE_PARAMS extra. An
 * unregistered route, or any exception while building or starting the intent, sends the page to
 * goAppPageTmp instead.
 */
package com.velralio.common.route;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.dp.android.elong.crash.LogWriter;
import com.velralio.abtest.ABTTools;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.entity.Route;
import com.velralio.common.route.interfaces.IRoute;
import com.velralio.common.route.interfaces.IRouteConfig;
import com.velralio.common.route.interfaces.IntentInsert;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.comp_service.router.ui.UIRouter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPageRouter {
    /**
     * Keyed by the path part of a page address.
     */
    private static final Map<String, Route> routes = new HashMap();
    /**
     * Used for explicit components when a config names no package.
     */
    private static String pkgName = "";
    private static final String OF = "of";
    private static List<String> tmpHomeRoute = new ArrayList();

    /**
     * Returns silently for a null context, an empty page, or a page that splits into three or more
     * parts at '?'. forResult starts nothing unless the context is an Activity.
     */
    static void goAppPage(Context activity, String page, IntentInsert intentInsert, boolean forResult, int requestCode) {
        try {
            if (activity != null && !TextUtils.isEmpty(page)) {
                String[] strs = page.split("\\?");
                if (strs.length <= 0 || strs.length >= 3) {
                    return;
                }

                String route = strs[0];
                String params = "";
                // An unregistered path skips intent building and goes straight to the fallback.
                IRouteConfig routeConfig = getRouteConfig(route);
                if (routeConfig == null) {
                    goAppPageTmp(activity, page);
                    return;
                }

                // Example: "hotel/detail?123" with config keys ["id"] gives the extra
                // {"id":"123"}.
                if (strs.length == 2) {
                    params = getParamJson(strs[1], routeConfig);
                }

                String pkg = routeConfig.getPackageName();
                String action = routeConfig.getAction();
                Intent intent;
                // With a package, UIRouter builds the intent and may throw NameNotFoundException,
                // caught below. Without one, action is used as a class name in this app's package.
                if (!TextUtils.isEmpty(pkg)) {
                    intent = getAppIntent(routeConfig);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName(pkgName, action);
                    intent.setComponent(component);
                }

                if (!TextUtils.isEmpty(params)) {
                    intent.putExtra("ELONG_ROUTE_PARAMS", params);
                }

                // Runs last, so it can add flags or replace the params extra.
                if (intentInsert != null) {
                    intentInsert.onIntent(intent);
                }

                if (forResult) {
                    if (activity instanceof Activity) {
                        ((Activity)activity).startActivityForResult(intent, requestCode);
                    }
                } else {
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            LogWriter.logException("AppPageRouter", "", e);
            goAppPageTmp(activity, page);
        }

    }

    /**
     * route is first looked up as a registered route, and if found its config's package and action
     * replace host and route. A null intent from UIRouter becomes NameNotFoundException.
     */
    public static Intent getAppIntent(String host, String route) throws PackageManager.NameNotFoundException {
        IRouteConfig routeConfig = getRouteConfig(route);
        if (routeConfig != null) {
            host = routeConfig.getPackageName();
            route = routeConfig.getAction();
        }

        Intent intent = UIRouter.getInstance().getIntent(BaseApplication.getContext(), Uri.parse("app://" + host + "/" + route));
        if (intent == null) {
            throw new PackageManager.NameNotFoundException("host :" + host + " route " + route);
        } else {
            return intent;
        }
    }

    public static Intent getAppIntent(IRouteConfig rout) throws PackageManager.NameNotFoundException {
        if (rout == null) {
            throw new PackageManager.NameNotFoundException("route can not null");
        } else {
            return getAppIntent(rout.getPackageName(), rout.getAction());
        }
    }

    public static void goAppPage(Context activity, String page, IntentInsert intentInsert) {
        goAppPage(activity, page, intentInsert, false, -1);
    }

    public static void goAppPage(Context activity, String page) {
        goAppPage(activity, page, (IntentInsert)null);
    }

    /**
     * A route holds one default config or any number of distinct non-default keys. An empty key
     * means the default. A duplicate key, anything added after a default, or a default added after
     * keyed variants throws. Each accepted registration overwrites abName.
     */
    public static void addAppRoute(IRoute iRoute) {
        Route route = routes.get(iRoute.getRoute());
        if (route == null) {
            route = new Route();
            routes.put(iRoute.getRoute(), route);
        }

        String abKey = iRoute.getAbKey();
        if (TextUtils.isEmpty(abKey)) {
            abKey = Route.defaultABKey;
        }

        if (route.abRoutes.get(abKey) != null) {
            throw new RuntimeException("route " + iRoute.getRoute() + " ABKey " + abKey + " has been registered");
        } else if (route.abRoutes.containsKey(Route.defaultABKey) || route.abRoutes.size() > 0 && Route.defaultABKey.equals(abKey)) {
            throw new RuntimeException("route " + iRoute.getRoute() + " has been registered");
        } else {
            route.abName = iRoute.getAbName();
            route.abRoutes.put(abKey, iRoute.getConfig());
        }
    }

    /**
     * Null for an unknown route. The experiment decides only when there are two or more variants
     * and no default, and "A" is used if its result name is empty. Example: variants A and B with
     * result B returns B's config.
     */
    public static IRouteConfig getRouteConfig(String rout) {
        IRouteConfig config = null;
        Route route = routes.get(rout);
        if (route != null) {
            String abKey = Route.defaultABKey;
            if (route.abRoutes.size() > 1 && !route.abRoutes.containsKey(abKey)) {
                abKey = ABTTools.getABResult(route.abName).name();
                if (TextUtils.isEmpty(abKey)) {
                    abKey = "A";
                }
            }

            config = route.abRoutes.get(abKey);
        }

        return config;
    }

    /**
     * Acts only for an Activity context and loads its classes by name. Any reflection or launch
     * failure is only printed.
     */
    private static void goAppPageTmp(Context activity, String page) {
        try {
            if (activity instanceof Activity) {
                ClassLoader cl = activity.getClassLoader();
                // Exact match: "hotel/search" qualifies, "hotel/search?x=1" goes to
                // handleAdvClick.
                if (tmpHomeRoute.contains(page)) {
                    Class tabhome = cl.loadClass("com.velralio.activity.others.TabHomeActivity");
                    if (tabhome != null) {
                        Intent intent = new Intent(activity, tabhome);
                        intent.addFlags(67108864);
                        intent.putExtra("ELONG_ROUTE_PARAMS", page);
                        activity.startActivity(intent);
                    }
                } else {
                    Class<?> utils = cl.loadClass("com.dp.android.elong.Utils");
                    Class info = cl.loadClass("com.velralio.entity.Info");
                    // Passes a null Info and the raw page.
                    Method method = utils.getMethod("handleAdvClick", Activity.class, info, String.class);
                    method.invoke((Object)null, (Activity)activity, null, page);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Three input forms: comma-separated positional values, a single bare value, or '&'-separated
     * req=<json> and of=<value> parts. Returns "{}" when nothing was parsed.
     */
    private static String getParamJson(String paramStr, IRouteConfig config) {
        JSONObject obj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(paramStr)) {
                JSONObject object;
                // Example: "12,abc" with keys ["id"] gives {"id":"12","routeKey1":"abc"}; values
                // past the configured keys are named routeKey plus their index.
                if (!paramStr.contains("}") && paramStr.contains(",")) {
                    String[] strs = paramStr.split(",");
                    if (strs.length > 0) {
                        for(int i = 0; i < strs.length; ++i) {
                            if (config.getKeys() != null && i < config.getKeys().length) {
                                obj.put(config.getKeys()[i], strs[i]);
                            } else {
                                obj.put("routeKey" + i, strs[i]);
                            }
                        }
                    }
                } else if (!paramStr.contains("}") && !paramStr.contains("=")) {
                    if (config.getKeys() != null && config.getKeys().length > 0) {
                        obj.put(config.getKeys()[0], paramStr);
                    } else {
                        obj.put("routeKey0", paramStr);
                    }
                } else {
                    object = null;
                    String of = "";
                    if (paramStr.contains("&")) {
                        String[] reqs = paramStr.split("&");

                        for(int i = 0; i < reqs.length; ++i) {
                            if (reqs[i] != null) {
                                // For repeated parts the last req and the last of win.
                                if (reqs[i].contains("req")) {
                                    object = new JSONObject(reqs[i].replace("req=", ""));
                                } else if (reqs[i].contains("of")) {
                                    of = reqs[i].replace("of=", "");
                                }
                            }
                        }
                    } else if (paramStr.contains("req")) {
                        object = new JSONObject(paramStr.replace("req=", ""));
                    } else if (paramStr.contains("of")) {
                        of = paramStr.replace("of=", "");
                    }

                    JSONObject target;
                    // keyMap renames keys in the req object. A plain key is renamed at the top
                    // level, and a dotted key walks nested objects and renames its last segment.
                    // Example: {"hotel.cityId":"city"} turns {"hotel":{"cityId":1}} into
                    // {"hotel":{"city":1}}.
                    if (object != null && config.getKeyMap() != null && config.getKeyMap().size() > 0) {
                        for (Map.Entry<String, String> entry : config.getKeyMap().entrySet()) {
                            if (!TextUtils.isEmpty((CharSequence)entry.getKey()) && entry.getValue() != null) {
                                if (entry.getKey().contains(".")) {
                                    String[] keys = entry.getKey().split("\\.");
                                    target = object;

                                    for(int i = 0; i < keys.length; ++i) {
                                        if (i == keys.length - 1) {
                                            replaceObjKey(keys[i], entry.getValue(), target);
                                        } else if (!TextUtils.isEmpty(keys[i])) {
                                            if (keys[i].contains("]")) {
                                                JSONArray arr = target.getJSONArray(keys[i]);
                                                if (arr != null && arr.length() > 0) {
                                                    for(int j = 0; j < arr.length(); ++j) {
                                                        ;
                                                    }
                                                }
                                            } else {
                                                // Throws if the segment is missing or not an object,
                                                // and the catch below then leaves the result "{}".
                                                target = target.getJSONObject(keys[i]);
                                            }
                                        }
                                    }
                                } else {
                                    replaceObjKey(entry.getKey(), entry.getValue(), object);
                                }
                            }
                        }
                    }

                    // object is null when no req part was found, which gives "{}", but of is still
                    // applied.
                    obj = object;
                    updateOF(of);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = obj == null ? "{}" : obj.toString();
        return json;
    }

    /**
     * Writes of into the public static OF field of a class loaded by name. An empty value is
     * skipped and failures are only printed.
     */
    private static void updateOF(String of) {
        if (!TextUtils.isEmpty(of)) {
            try {
                Class<?> cl = Class.forName("com.velralio.utils.MVTTools");
                Field field = cl.getField("OF");
                field.setAccessible(true);
                field.set((Object)null, of);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static JSONObject getTargetObj(JSONObject parent, String key) throws JSONException {
        return parent == null ? null : parent.getJSONObject(key);
    }

    /**
     * No-op when obj is null or srcKey is absent, since opt returns null for a missing key.
     */
    private static void replaceObjKey(String srcKey, String destKey, JSONObject obj) throws JSONException {
        if (obj != null && obj.opt(srcKey) != null) {
            obj.put(destKey, obj.get(srcKey));
            obj.remove(srcKey);
        }

    }

    static {
        // Runs once when the class is first used, filling the fallback list and reading the
        // package name.
        tmpHomeRoute.add("flight/search");
        tmpHomeRoute.add("iflight/search");
        tmpHomeRoute.add("train/search");
        tmpHomeRoute.add("ihotel/search");
        tmpHomeRoute.add("hotel/search");
        pkgName = AppInfoUtil.getPkgName();
    }
}
