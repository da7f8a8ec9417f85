/*
 * Reads Android system properties through reflection on the platform android.os.SystemProperties
 * class. The singleton's constructor resolves that class's get(String) method once and keeps it in
 * a static field. get then invokes it and returns the trimmed value. It returns "" when the key is
 * null, the method could not be resolved, the property has no value, or the call throws.
 */
package com.velralio.common.view.bangscreen;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemProperties {
    public static SystemProperties getInstance() {
        if (null == sSystemProperties) {
            synchronized (SystemProperties.class) {
                if (null == sSystemProperties) {
                    sSystemProperties = new SystemProperties();
                }
            }
        }
        return sSystemProperties;
    }

    private SystemProperties() {
        // Resolved once here. If the class or method is not found, getStringProperty stays null
        // and every get returns "".
        getStringProperty = getMethod(getClass("android.os.SystemProperties"));
    }

    private static SystemProperties sSystemProperties;
    private static Method getStringProperty;

    private static final String TAG = SystemProperties.class.getSimpleName();

    private Class getClass(String clzName) {
        Class clz = null;
        try {
            // Class.forName uses the caller's loader. On failure the system class loader is tried
            // before giving up with null.
            clz = Class.forName(clzName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            try {
                ClassLoader cl = ClassLoader.getSystemClassLoader();
                clz = cl.loadClass(clzName);
            } catch (ClassNotFoundException ex) {
                Log.e(TAG, ex.getMessage());
            }
        }

        return clz;
    }

    private Method getMethod(Class clz) {
        Method method = null;
        if (clz != null) {
            try {
                // Looks up the one-argument get(String) overload.
                method = clz.getMethod("get", String.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        return method;
    }

    public final String get(String key) {
        String ret = "";
        if (key == null) {
            return ret;
        }
        try {
            // Invoked with a null receiver because the target method is static.
            String value = (String) (getStringProperty != null ? getStringProperty.invoke(null, key) : null);
            // Example: a stored value " 1 " is returned as "1", which is what the notch check
            // compares against.
            ret = value != null ? value.trim() : "";
        } catch (Exception e) {
        }
        return ret;
    }
}
