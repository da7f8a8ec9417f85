package com.velralio.comp_service.router;

import java.util.HashMap;

/**
 * The services that components offer each other, by name.
 */
public class Router {

    private static volatile Router instance;

    private final HashMap<String, Object> services = new HashMap<String, Object>();

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) {
                    instance = new Router();
                }
            }
        }
        return instance;
    }

    public synchronized void addService(String name, Object service) {
        if (name != null && service != null) {
            services.put(name, service);
        }
    }

    /**
     * The service registered under the name, null when none is.
     */
    public synchronized Object getService(String name) {
        return name == null ? null : services.get(name);
    }

    public synchronized void removeService(String name) {
        services.remove(name);
    }
}
