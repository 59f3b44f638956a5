package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details;

import android.content.Context;

import com.dallanor.app.v3.feature.itempage.ItemPageActivity;

/** Opens a seller's listing as buyers see it: its item page. */
public final class ListingNavigator {

    private ListingNavigator() {
    }

    public static void openListing(Context context, int tradeId) {
        context.startActivity(ItemPageActivity.getCallingIntent(context, tradeId));
    }
}
