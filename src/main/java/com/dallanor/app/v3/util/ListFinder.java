package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

import java.util.List;

import java8.util.function.Predicate;

/**
 * Finds the first item of a list that matches, e.g.
 * {@code new ListFinder<Trade>().from(trades).find(t -> t.getTradeId() == id)}.
 */
public class ListFinder<T> {

    @Nullable
    private List<T> mItems;

    public ListFinder<T> from(@Nullable List<T> aItems) {
        mItems = aItems;
        return this;
    }

    /** The first matching item, or null when none matches or there is no list. */
    @Nullable
    public T find(Predicate<T> aPredicate) {
        if (mItems != null) {
            for (T item : mItems) {
                if (aPredicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
