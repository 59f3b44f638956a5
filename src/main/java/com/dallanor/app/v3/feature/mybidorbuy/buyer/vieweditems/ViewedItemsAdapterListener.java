package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems;

import com.dallanor.app.v3.model.Trade;

/** A viewed trade's row was tapped, long-pressed, or its watch button tapped. */
public interface ViewedItemsAdapterListener {

    void onItemClick(Trade trade);

    void onItemLongClick(Trade trade);

    void onWatchlistClick(Trade trade);
}
