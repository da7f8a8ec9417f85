/*
 * These helpers treat null as empty: size gives 0, and getDifferenceList returns a new list,
 * possibly empty but never null.
 */
package com.velralio.android.specialhouse.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on lists and arrays.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static <T> boolean isNotEmpty(T[] array) {
        return array != null && array.length > 0;
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The items of first that second does not hold.
     */
    public static <T> List<T> getDifferenceList(List<T> first, List<T> second) {
        List<T> result = new ArrayList<>();
        if (first == null) {
            return result;
        }
        for (T item : first) {
            // A null second keeps every item, and contains compares by equals. Duplicates in first
            // are all kept, e.g. [a, a, b] minus [b] gives [a, a]. Cost grows with the size of
            // first times the size of second.
            if (second == null || !second.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
