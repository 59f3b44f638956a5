/*
 * Hosts the seller's listings screen: a list pane always, and on tablets a details pane beside it.
 * Both panes share the activity-scoped ListingsViewModel. On tablets the activity subscribes to
 * the list stream to choose what the details pane shows, and to the details view model's
 * invalid-response signal to reload the list. Selecting a listing loads it in the side pane on
 * tablets, or opens a separate screen on phones.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsFragment;
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsViewModel;
import com.dallanor.app.v3.model.SellerListing;

import java.util.List;

import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.util.ListUtils;

public class ListingsActivity extends MyDallanorBaseActivity implements ListingListener {
    public ListingsViewModel listingsViewModel;
    public ListingDetailsViewModel listingDetailsViewModel;
    public Disposable listingsSubscription;
    public Disposable detailsSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listingsViewModel = new ViewModelProvider(this, getViewModelFactory()).get(ListingsViewModel.class);

        addFragment(new ListingsFragment(), ListingsFragment.TAG);
        if (isTablet()) {
            listingDetailsViewModel = new ViewModelProvider(this, getViewModelFactory()).get(ListingDetailsViewModel.class);
            addRightFragment(new ListingDetailsFragment(), ListingDetailsFragment.CLASS_NAME);
            subscribeToViewModels();
        }

        // The view model survives recreation, so a fetch starts here only while no successful
        // response has been stored.
        if (listingsViewModel.hasNoResponse()) {
            listingsViewModel.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both subscriptions are made only on tablets, so on phones they stay null and are
        // skipped.
        if (listingsSubscription != null) {
            listingsSubscription.dispose();
        }

        if (detailsSubscription != null) {
            detailsSubscription.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK return for either of these two request codes clears the list and fetches it
        // again with the current filters.
        if ((requestCode == 646 || requestCode == 283)
                && resultCode == RESULT_OK) {
            listingsViewModel.reload();
        }
    }

    /**
     * Needs both view models, so it runs only on tablets. The listings subject is a
     * BehaviorSubject, so subscribing delivers the latest list at once.
     */
    public final void subscribeToViewModels() {
        listingsSubscription = listingsViewModel.getListingsSubject()
                .subscribe(this::handleListings);

        detailsSubscription = listingDetailsViewModel.getInvalidResponseSignal()
                .subscribe(this::onRefreshSignal);
    }

    @Override
    public @Nullable String getRoutePath() {
        return "/mybidobuy/seller/listings";
    }

    @Override
    public void onRefreshRequested() {
        listingsViewModel.refresh();
    }

    @Override
    public void onListingSelected(SellerListing listing) {
        if (listing == null) {
            return;
        }
        // listingDetailsViewModel exists only on tablets, which is why it is used only in this
        // branch.
        if (isTablet()) {
            listingDetailsViewModel.loadListing(listing.getTradeId());
        } else {
            getMenuHandler().openSellerListing(this, listing.getTradeId());
        }
    }

    /**
     * An empty or null list clears the side pane by loading trade id -1.
     */
    private void handleListings(List<SellerListing> listings) {
        if (!ListUtils.isNotEmpty(listings)) {
            listingDetailsViewModel.loadListing(-1);
            return;
        }

        // Show the first listing in the details pane when it differs from the one shown
        if (listings.size() < 26
                && listingDetailsViewModel.buildTrade() != null
                && listingDetailsViewModel.buildTrade().getTradeId() != listings.get(0).getTradeId()) {
            // Reached only when the list has fewer than 26 entries and the pane already shows a
            // trade. For example, ten listings whose first has trade id 5, while the pane shows 7,
            // load 5. A null buildTrade() loads nothing.
            listingDetailsViewModel.loadListing(listings.get(0).getTradeId());
        }
    }

    /**
     * A true signal clears and refetches the listings; false is ignored.
     */
    private void onRefreshSignal(Boolean refreshListings) {
        if (refreshListings) {
            listingsViewModel.reload();
        }
    }

    static public Intent newIntent(Context context) {
        return new Intent(context, ListingsActivity.class);
    }
}
