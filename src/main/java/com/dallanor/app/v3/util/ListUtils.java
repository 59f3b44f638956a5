package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * Null-safe emptiness checks for lists and other collections.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * True for null and for an empty collection.
     */
    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True only for a collection holding at least one element.
     */
    public static boolean isNotEmpty(@Nullable Collection<?> collection) {
        return !isEmpty(collection);
    }
}
