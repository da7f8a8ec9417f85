package com.velralio.comp_service.router.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens screens by route. A route "host/action" (or "app://host/action") names a screen of a
 * component: a component may register its own IComponentRouter; otherwise the screen is the
 * activity of this app whose class is named action and lies in the host package. With an empty
 * host the action is the full class name.
 */
public class UIRouter implements IComponentRouter {

    /** The request code that means "no result wanted". */
    public static final int NO_REQUEST_CODE = 912345676;

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built router.
     */
    private static volatile UIRouter instance;

    private final HashMap<String, IComponentRouter> routers = new HashMap<String, IComponentRouter>();
    private final Set<String> registeredHosts = new HashSet<String>();

    public static UIRouter getInstance() {
        if (instance == null) {
            synchronized (UIRouter.class) {
                if (instance == null) {
                    instance = new UIRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Records the host without a router, so its routes resolve only through the activity search.
     */
    public synchronized void registerUI(String host) {
        registeredHosts.add(host);
    }

    public synchronized void registerUI(String host, IComponentRouter router) {
        registeredHosts.add(host);
        routers.put(host, router);
    }

    public synchronized void unregisterUI(String host) {
        registeredHosts.remove(host);
        routers.remove(host);
    }

    private static Uri toUri(String url) {
        if (url.startsWith("app://")) {
            return Uri.parse(url);
        }
        return Uri.parse("app://" + url);
    }

    @Override
    public Intent getIntent(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String host = uri.getHost() == null ? "" : uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        String action = path.startsWith("/") ? path.substring(1) : path;
        if (TextUtils.isEmpty(action)) {
            // "app:///a.b.C" puts the class in the path; "app://a.b.C" in the host
            action = host;
            host = "";
        }
        IComponentRouter router;
        // The router is looked up under the lock but called outside it, so a component's own code
        // never runs while registration is blocked.
        synchronized (this) {
            router = routers.get(host);
        }
        // A router that returns null does not end the search; the activity lookup still runs.
        if (router != null) {
            Intent intent = router.getIntent(context, uri);
            if (intent != null) {
                return intent;
            }
        }
        String className = findActivity(context, host, action);
        if (className == null) {
            return null;
        }
        Intent intent = new Intent();
        // The component pairs this app's package with the full class name that was found.
        intent.setComponent(new ComponentName(context.getPackageName(), className));
        return intent;
    }

    /**
     * The declared activity that the route names, null when the app has none.
     */
    private static String findActivity(Context context, String host, String action) {
        try {
            // Lookup errors, such as a missing package, are swallowed and end in null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (info.activities == null) {
                return null;
            }
            for (ActivityInfo activity : info.activities) {
                String name = activity.name;
                // With no host, the action must equal the full class name. Otherwise the class
                // must lie under the host package, at any depth, and end with the action, so
                // "com.a.order.ui.DetailActivity" matches host "com.a.order" and action
                // "DetailActivity". The first match in declaration order wins.
                if (TextUtils.isEmpty(host)) {
                    if (name.equals(action)) {
                        return name;
                    }
                } else if (name.startsWith(host + ".") && (name.endsWith("." + action))) {
                    return name;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The shorter overloads pass no bundle, no decorators and NO_REQUEST_CODE, so they never ask
     * for a result.
     */
    public boolean openUri(Context context, String url) {
        return openUri(context, url, null, NO_REQUEST_CODE, null);
    }

    public boolean openUri(Context context, String url, Bundle bundle) {
        return openUri(context, url, bundle, NO_REQUEST_CODE, null);
    }

    public boolean openUri(Context context, String url, int requestCode) {
        return openUri(context, url, null, requestCode, null);
    }

    public boolean openUri(Context context, String url, Bundle bundle, int requestCode) {
        return openUri(context, url, bundle, requestCode, null);
    }

    /**
     * Starts the screen of the route; false when no screen answers to it.
     */
    public boolean openUri(Context context, String url, Bundle bundle, int requestCode,
            List<IntentDecor> intentDecors) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = getIntent(context, toUri(url));
        if (intent == null) {
            return false;
        }
        // Extras are added before the decorators run, so a decorator sees them and can replace
        // them.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (intentDecors != null) {
            for (IntentDecor decor : intentDecors) {
                decor.decorate(intent);
            }
        }
        // A result is requested only from an activity, and only for a non-negative code other than
        // NO_REQUEST_CODE; every other call starts the screen without asking for a result.
        if (context instanceof Activity && requestCode >= 0 && requestCode != NO_REQUEST_CODE) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an activity from a context that is not an activity requires the new-task
            // flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return true;
    }
}
