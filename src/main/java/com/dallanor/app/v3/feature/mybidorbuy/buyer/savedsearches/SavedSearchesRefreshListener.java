package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches;

/**
 * A saved search's options were saved or the search was deleted; the screen that lists the saved
 * searches reloads them.
 */
public interface SavedSearchesRefreshListener {

    default void onSaved() {
        onSavedSearchesChanged();
    }

    default void onDeleted() {
        onRefreshRequested();
    }

    default void onSavedSearchesChanged() {
    }

    default void onRefreshRequested() {
    }
}
