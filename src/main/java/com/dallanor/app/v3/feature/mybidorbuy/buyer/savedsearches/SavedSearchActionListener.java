package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches;

import com.dallanor.app.v3.model.SavedSearch;

/** A saved search's row was tapped: run it, or open its options. */
public interface SavedSearchActionListener {

    void onSavedSearchOptionsClicked(SavedSearch savedSearch);

    void onSavedSearchClicked(SavedSearch savedSearch);
}
