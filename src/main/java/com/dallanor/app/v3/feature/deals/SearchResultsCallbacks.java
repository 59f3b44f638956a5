package com.dallanor.app.v3.feature.deals;

import com.dallanor.app.v3.model.Trade;

/**
 * What the deals screen does in each of its view states ({@link PromoDialogHelper}) and when a
 * deal's watch button is tapped.
 */
public interface SearchResultsCallbacks {

    /** The path the screen's view is reported under. */
    String getScreenPath();

    /** A search with the chosen category and filters was started. */
    void onFiltersApplied();

    void onFiltersCleared();

    /** Waiting for the first results. */
    void onLoadingStarted();

    void onLoadingFinished();

    /** The category has deals: the list shows. */
    void showResults();

    /** The category has no deals: the empty state shows. */
    void showNoResults();

    /** Watch or unwatch the trade. */
    void onTradeAction(Trade trade);
}
