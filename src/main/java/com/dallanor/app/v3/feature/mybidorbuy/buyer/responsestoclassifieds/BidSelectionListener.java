package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds;

/** A response (the buyer's bid on a classified) was picked from the list. */
public interface BidSelectionListener {

    void onBidSelected(long bidId);
}
