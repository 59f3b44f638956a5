/*
 * Phone variant of the viewed-items screen that reloads the watchlist trades when a result arrives
 * for request code 973.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems;

import android.content.Intent;

public class ViewedItemsActivity extends BaseViewedItemsActivity {

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload; other request codes get only
        // the base handling.
        if (requestCode == 973) {
            getViewModel().loadWatchlistTrades();
        }
    }
}
