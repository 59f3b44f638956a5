/*
 * Shows which fee texts apply to a listing, chosen from three extras set by createIntent: the
 * listing's trade type and two display flags. populateViews picks the transaction fee string by
 * trade type and shows or hides the enhancement, trade-type fee and listing fee texts. Done simply
 * closes the screen without a result.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.SellAnItemListing;

import com.dallanor.app.databinding.SellAnItemFeesActivityBinding;

/**
 * Activity responsible for displaying the fees for the listing screen.
 */
public class ListingFeesActivity extends BaseActivity {

    public SellAnItemFeesActivityBinding binding;

    /**
     * Create an intent for usage
     *
     * @param activity may not be null
     * @param listing may not be null
     * @return the created intent
     */
    public static Intent createIntent(AppCompatActivity activity, @NonNull SellAnItemListing listing,
            boolean displayEnhancementText, boolean displayListingFeeText) {
        Intent intent = new Intent(activity, ListingFeesActivity.class);
        // Stored under LISTING_TYPE and read back as an int in populateViews.
        intent.putExtra("com.dallanor.app.LISTING_TYPE", listing.getTradeType());
        intent.putExtra("com.dallanor.app.DISPLAY_ENHANCEMENT_TEXT", displayEnhancementText);
        intent.putExtra("com.dallanor.app.DISPLAY_LISTING_FEE_TEXT", displayListingFeeText);
        return intent;
    }

    public final void populateViews() {
        Intent intent = getIntent();
        // Without the extra, the listing is treated as fixed price.
        int listingType = intent.getIntExtra("com.dallanor.app.LISTING_TYPE",
                TradeType.FIXED_PRICE.getItemId());

        // Only fixed price gets the buy-now fees text; every other type, not just auctions, gets
        // the auction text.
        binding.setFeesText(listingType == TradeType.FIXED_PRICE.getItemId() ? R.string
                .sell_an_item_transaction_fees_buy_now : R.string
                .sell_an_item_transaction_fees_auction);

        // A missing flag counts as false, which hides the text.
        binding.enhancementText.setVisibility(
                intent.getBooleanExtra("com.dallanor.app.DISPLAY_ENHANCEMENT_TEXT", false) ? View.VISIBLE :
                        View.GONE);

        // Shown only for fixed price or English auction; any other type hides it.
        binding.tradeTypeFeeText.setVisibility(
                (listingType == TradeType.FIXED_PRICE.getItemId() || listingType == TradeType.ENGLISH_AUCTION.getItemId()) ?
                        View.VISIBLE : View.GONE);

        // Hidden unless the flag was passed as true.
        binding.listingFeeText.setVisibility(
                intent.getBooleanExtra("com.dallanor.app.DISPLAY_LISTING_FEE_TEXT", false) ? View.VISIBLE :
                        View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);
        binding = DataBindingUtil.setContentView(this, R.layout.sell_an_item_fees_activity);

        populateViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                // Closes without setting a result.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/sellanitem/fees";
    }
}
