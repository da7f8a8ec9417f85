package com.dp.android.webapp.entity.map.cbdata;

/**
 * Places kept in memory for the pages; the usual city is null until one is known.
 */
public enum MemoryCache {

    Instance;

    private PermanentPlaceInfo permanentPlace;

    public PermanentPlaceInfo getPermanentPlace() {
        return permanentPlace;
    }
}
