/*
 * Hosts the seller listing details screen and drives a ListingDetailsViewModel scoped to this
 * activity, which the hosted ListingDetailsFragment also fetches from the activity. createIntent
 * stores a listing's trade id in the intent, and loadListingFromIntent reads it back and passes it
 * to the view model. onCreate creates the view model through the base class's factory and starts a
 * load when state is being restored or no response is held. onSessionReady also starts a load. A
 * child result with request code 283 and RESULT_OK reloads the listing by its current trade id and
 * passes RESULT_OK on to this activity's caller.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;

public class ListingDetailsActivity extends MyDallanorBaseActivity {
    public ListingDetailsViewModel viewModel;

    /**
     * The trade id goes under EXTRA_TRADE_ID, and loadListingFromIntent reads the same key, so the
     * two must stay in step.
     */
    public static Intent createIntent(final Context pContext, final int pListingId) {
        Intent newIntent = new Intent(pContext, ListingDetailsActivity.class);
        newIntent.putExtra("EXTRA_TRADE_ID", pListingId);

        return newIntent;
    }

    @Override
    public void onSessionReady() {
        // Starts a load each time the base class reports the session ready, as well as any load
        // that onCreate started.
        loadListingFromIntent();
    }

    /**
     * Loads the listing whose trade id was passed in the intent.
     */
    public final void loadListingFromIntent() {
        if (getIntent() == null) {
            return;
        }

        // A missing extra gives -1, which loadListing reports as a load error and does not
        // request.
        viewModel.loadListing(getIntent().getIntExtra("EXTRA_TRADE_ID", -1));
    }

    @Override
    public void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);

        if (pRequestCode == 283 && pResultCode == RESULT_OK) {
            // The argument is read from the held response before loadListing clears it. If no
            // response is held it is 0, which loadListing still requests because only negative ids
            // are refused.
            viewModel.loadListing(viewModel.getTradeId());
            // Passes the success on, so the screen that opened this one also receives RESULT_OK.
            setResult(RESULT_OK);
        }
    }

    // ** State Management Methods ** //

    @Override
    public void onCreate(@Nullable final Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // The fragment fetches this instance from the activity without a factory, so it relies on
        // this call having created the view model first.
        viewModel = new ViewModelProvider(this, getViewModelFactory()).get(ListingDetailsViewModel.class);

        // Reload the listing when restoring state or when none is held yet
        if (isRestoring(pSavedInstanceState) || viewModel.isResponseMissing()) {
            loadListingFromIntent();
        }

        showFragment(new ListingDetailsFragment(), ListingDetailsFragment.CLASS_NAME);
        setHomeAsUpButtonEnabled(true);
    }

    @Override
    @Nullable
    public String getScreenPath() {
        // Fixed screen path handed to the base class for this screen.
        return "/mybidorbuy/seller/sellerListing/detail/";
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        getMenuInflater().inflate(R.menu.menu_default, pMenu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) viewModel;
            }
        };
        new ViewModelProvider(this, factory)
                .get(ListingDetailsViewModel.class);
    }
}
