/*
 * Hosts CreditCardPaymentFragment, which owns the card form, to pay the fees of a newly created
 * listing. The trade create response travels in the intent as a Parceler-wrapped extra. onCreate
 * unwraps it and shows its total listing fee in the fragment's amount summary, while the fragment
 * reads the same extra for its own view model. Leaving with back opens the listing's details for
 * the response's trade id.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.databinding.SellAnItemCreditCardPaymentActivityBinding;
import com.dallanor.app.databinding.SellAnItemCreditCardPaymentFragmentBinding;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.navigation.IntentResolver;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

/**
 * Activity responsible for handling creditcard payments of listings.
 */
public class CreditCardPaymentActivity extends BaseActivity {

    /**
     * Set in onCreate from the intent; onBackPressed needs it for the trade id.
     */
    public SellAnItemTradeCreateResponse tradeCreateResponse;

    /**
     * Create an intent for using this activity
     *
     * @param context            the calling context
     * @param tradeCreateResponse the response from creating a listing
     * @return the created intent
     */
    public static Intent createIntent(Context context, SellAnItemTradeCreateResponse tradeCreateResponse) {
        Intent intent = new Intent(context, CreditCardPaymentActivity.class);
        intent.putExtra("com.dallanor.app.TRADE_CREATE_RESPONSE", Parcels.wrap(tradeCreateResponse));
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // After the default back handling, the created trade's listing details are opened, so
        // leaving the payment still lands on the listing.
        IntentResolver.startListingDetails(this, tradeCreateResponse.getTradeId());

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false handles no item here, which leaves the pay action to the fragment's
        // onOptionsItemSelected.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);

        // The fragment is declared in this layout and its binding is read right below, so its view
        // must already be inflated when setContentView returns.
        DataBindingUtil.<SellAnItemCreditCardPaymentActivityBinding>setContentView(this,
                R.layout.sell_an_item_credit_card_payment_activity);
        // The card form is the fragment's.
        final SellAnItemCreditCardPaymentFragmentBinding binding = ((CreditCardPaymentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.credit_card_payment_fragment)).binding;

        // Same key createIntent writes; the fragment unwraps this extra as well.
        tradeCreateResponse = Parcels.unwrap(getIntent().getParcelableExtra(
                "com.dallanor.app.TRADE_CREATE_RESPONSE"));

        binding.creditCardForm.amountSummary.getRoot().setVisibility(View.VISIBLE);
        // The summary is made visible and shows the response's total listing fee, formatted by
        // AmountFormatter.
        binding.creditCardForm.amountSummary.amountText.setText(AmountFormatter.format(tradeCreateResponse.getTotalListingFeeAmount()));
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/seller/selling/itemprepayment/creditcard";
    }
}
