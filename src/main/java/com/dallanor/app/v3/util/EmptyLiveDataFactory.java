package com.dallanor.app.v3.util;

import androidx.lifecycle.LiveData;

/**
 * LiveData that holds null and never changes: the source for a request that is not made, e.g. a
 * switchMap branch for an empty query.
 */
public final class EmptyLiveDataFactory {

    private EmptyLiveDataFactory() {
    }

    public static <T> LiveData<T> create() {
        return new LiveData<T>() {
            {
                postValue(null);
            }
        };
    }
}
