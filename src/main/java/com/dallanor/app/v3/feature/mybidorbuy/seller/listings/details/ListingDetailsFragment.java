/*
 * Renders one seller listing from the activity-scoped ListingDetailsViewModel and turns taps into
 * view-model calls or navigation. After the activity exists, onActivityCreated fetches the view
 * model and observeData wires four feeds. The listing LiveData, tied to the view lifecycle, fills
 * and shows the content on success. The raw resource stream goes to the binding, a load-error
 * signal hides the content, and an invalid-response signal finishes the host on phones.
 * bindListing reads every field through the view model's null-tolerant getters and picks the open
 * or closed section by listing status. Delete and close go through confirmation dialogs before
 * they reach the view model.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SearchType;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListingStatusType;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.feature.profile.UserListAdapter;

import com.dallanor.app.v3.util.DateUtils;
import io.reactivex.disposables.Disposable;
import com.dallanor.app.databinding.SellerListingDetailsFragmentBinding;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.MoneyFormatter;
import com.dallanor.app.v3.util.ResourceUtils;

public class ListingDetailsFragment extends BaseFragment {
    /**
     * Used as the tag when the activity shows this fragment.
     */
    public static final String CLASS_NAME = ListingDetailsFragment.class.getName();
    /**
     * Set in onCreateView. Every other method dereferences it, so none of them may run before the
     * view exists.
     */
    public SellerListingDetailsFragmentBinding binding;

    /**
     * Assigned in onActivityCreated from the activity's provider, so it is the same instance the
     * activity created and loads.
     */
    public ListingDetailsViewModel viewModel;

    // Subscriptions to the view model's signals, disposed in onDestroy
    public Disposable visibilitySubscription;

    public Disposable finishSubscription;

    public Disposable resourceSubscription;

    private void onMoreOptionsClicked(final View pView) {
        // Any status other than OPEN, including UNSPECIFIED when nothing is loaded, offers only
        // deletion. An open listing offers delete, close or cancel.
        if (viewModel.getListingStatus() != SellerListingStatusType.OPEN) {
            getMessageHandler().showConfirmationDialog(
                getString(R.string.seller_listing_details_delete_dialog_message),
                getString(R.string.seller_listing_details_delete_text),
                (dialogInterface, i) -> onDeleteListingConfirmed(dialogInterface, i),
                getString(R.string.seller_listing_details_cancel_text)
            );
        } else {
            // Three choices: delete goes to deleteListing, the empty lambda just dismisses, and
            // close goes to closeListing.
            getMessageHandler().showOptionsDialog(
                getString(R.string.seller_listing_details_close_or_delete_dialog_message),
                getString(R.string.seller_listing_details_delete_text),
                (dialogInterface, i) -> onDeleteDraftConfirmed(dialogInterface, i),
                getString(R.string.seller_listing_details_cancel_text),
                (dialogInterface, i) -> {
                }, // Cancel does nothing
                getString(R.string.seller_listing_details_close_text),
                (dialogInterface, i) -> onCloseListingConfirmed(dialogInterface, i),
                false
            );
        }
    }

    /**
     * Callback for when a Listing is Deleted.
     *
     * @param dialogInterface ignored
     * @param i ignored
     */
    private void onDeleteListingConfirmed(final DialogInterface dialogInterface, final int i) {
        // deleteListing does nothing while no response is held.
        viewModel.deleteListing();
    }

    /**
     * Callback for when a Listing is Deleted.
     *
     * @param dialogInterface ignored
     * @param i ignored
     */
    private void onDeleteDraftConfirmed(final DialogInterface dialogInterface, final int i) {
        viewModel.deleteListing();
    }

    /**
     * Callback for when a Listing is Closed (Putaway).
     *
     * @param dialogInterface ignored
     * @param i ignored
     */
    private void onCloseListingConfirmed(final DialogInterface dialogInterface, final int i) {
        // closeListing sends the held trade id, and the close request also carries the response's
        // last-modified time.
        viewModel.closeListing();
    }

    private void onOffersToggled(final View pView) {
        // Reads the switch state after the tap and hands it on; the view model sends an
        // allowOffers update only while a response is held.
        viewModel.setAllowOffers(((Switch)pView).isChecked());
    }

    /**
     * Won and closed bid buttons both use openBidList, which does nothing when the bid count is
     * zero.
     */
    private void onWonBidsClicked(final View pView) {
        openBidList();
    }

    private void onClosedBidsClicked(final View pView) {
        openBidList();
    }

    /**
     * Open and closed store buttons both lead to openSellerStore.
     */
    private void onStoreClicked(final View pView) {
        openSellerStore();
    }

    private void onClosedStoreClicked(final View pView) {
        openSellerStore();
    }

    private void openUserProfile(final User pUser) {
        // Opens the chosen winner's profile through a user-profile search keyed on their user id.
        getMenuHandler().showSearch(getContext(), pUser.getUserId(), SearchType.USER_PROFILE);
    }

    private void onTitleClicked(final View pView) {
        openListingItem();
    }

    private void onImageClicked(final View pView) {
        openListingItem();
    }

    private void onLinkClicked(final View pView) {
        openListingItem();
    }

    private void onResourceChanged(final Resource pResource) {
        // Only a success fills and shows the content; any other state, loading included, hides it.
        if (ResourceUtils.isSuccess(pResource)) {
            bindListing();
            binding.contentContainer.setVisibility(View.VISIBLE);

        } else {
            binding.contentContainer.setVisibility(View.GONE);
        }
    }


    private void onStatusChanged(final Resource pResource) {
        // Gets every resource the view model republishes, including delete, close and
        // options-update results, not only the details load.
        binding.setResource(pResource);
    }

    private void onVisibilityChanged(final Boolean pVisible) {
        // Only true hides the content; false leaves visibility to onResourceChanged.
        if (pVisible) {
            // Loading failed, so hide the details.
            binding.contentContainer.setVisibility(View.GONE);
        }
    }

    private void finishHostActivity(final Boolean pFinish) {
        // On a tablet the host stays open. Otherwise the host reports RESULT_OK to its caller and
        // closes.
        if (getActivity() != null && !isTablet()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Will populate the fields of the Listing Details page on successful load.
     *
     */
    public final void bindListing() {
        if (getContext() == null) {
            // Activity has been detached so no point trying to bind.
            return;
        }

        // The indicator colour is picked from the trade type's item id. The type is UNSPECIFIED
        // while no response is held.
        int typeColor = MoneyFormatter.tradeTypeColor(viewModel.getListingType().getItemId());
        binding.listingTypeIndicator.setBackgroundColor(typeColor);

        binding.setImage(viewModel.getFirstImage());
        binding.titleText.setText(viewModel.getTitle());
        binding.amountText.setText(viewModel.getAmountText());
        binding.statusText.setText(viewModel.getListingStatus().getDisplayName());

        // Change colour of the status label based on status.
        binding.statusText.setTextColor(viewModel.getListingStatus() == SellerListingStatusType.OPEN ?
            getContext().getResources().getColor(R.color.sea_green) : getContext().getResources().getColor(R.color.deep_pink));

        binding.quantityText.setText(getString(R.string.seller_listing_details_quantity_text, String.valueOf(viewModel.getQuantity())));

        // Title, image and the open/close times text all open the listing itself.
        binding.titleText.setOnClickListener(this::onTitleClicked);
        binding.listingImage.setOnClickListener(this::onImageClicked);
        binding.openCloseTimesText.setOnClickListener(this::onLinkClicked);

        // Show/Hide delete/close button.
        // The button is hidden if the listing is Deleted or Closed, or its trade is Closed.
        if ((viewModel.getListingStatus() == SellerListingStatusType.DELETED) ||
            (viewModel.getListingStatus() == SellerListingStatusType.CLOSED) ||
            viewModel.buildTrade().getTradeStatus() == TradeStatus.CLOSED) {
            binding.closeOrDeleteButton.setVisibility(View.GONE);
        } else {
            binding.closeOrDeleteButton.setVisibility(View.VISIBLE);
            // An OPEN listing's button reads close-or-delete. Any other status that reaches this
            // branch, such as UNSPECIFIED, shows delete only.
            binding.closeOrDeleteButton.setText(getString(viewModel.getListingStatus() == SellerListingStatusType.OPEN ?
                R.string.seller_listing_details_close_or_delete_text :
                R.string.seller_listing_details_delete_text));
        }


        binding.closeOrDeleteButton.setOnClickListener(this::onMoreOptionsClicked);
        // Both times go through DateUtils.formatDate and are empty strings while no response is
        // held.
        binding.openCloseTimesText.setText(getString(R.string
            .seller_listing_details_open_to_close_times_text, DateUtils.formatDate(getContext(), viewModel.getOpenTime()),
            DateUtils.formatDate(getContext(), viewModel.getClosedTime())));

        // Only OPEN and CLOSED show a section. For any other status neither container's visibility
        // is changed here, so the previous state remains.
        if (viewModel.getListingStatus() == SellerListingStatusType.OPEN) {
            binding.openSection.allowOffersSwitch.setChecked(viewModel.isAllowOffers2());
            // The bids row shows only for ENGLISH_AUCTION listings.
            binding.openSection.bidsRow.setVisibility(viewModel.getListingType() == TradeType.ENGLISH_AUCTION ? View.VISIBLE : View.GONE);
            binding.openSection.bidCountText.setText(String.valueOf(viewModel.getBidCount2()));
            binding.openSection.wonQuantityText.setText(String.valueOf(viewModel.getWonQuantity()));
            // A click listener, not a checked-change one, so the setChecked call above does not
            // send an update; only user taps reach setAllowOffers.
            binding.openSection.allowOffersSwitch.setOnClickListener(this::onOffersToggled);
            binding.openSection.bidsButton.setOnClickListener(this::onWonBidsClicked);
            binding.openSection.storeButton.setOnClickListener(this::onStoreClicked);
            binding.openSection.allowOffersRow.setVisibility(viewModel.canChangeOffer() ? View.VISIBLE : View.GONE);
            // The hot-selling badge is set only in this branch; a closed listing keeps whatever
            // visibility the badge already had.
            binding.hotSellingBadge.setVisibility(viewModel.isHotSelling() ? View.VISIBLE : View.GONE);
            binding.openSectionContainer.setVisibility(View.VISIBLE);
            binding.closedSectionContainer.setVisibility(View.GONE);

        } else if (viewModel.getListingStatus() == SellerListingStatusType.CLOSED) {
            binding.closedSection.bidCountText.setText(String.valueOf(viewModel.getBidCount2()));
            binding.closedSection.wonQuantityText.setText(String.valueOf(viewModel.getWonQuantity()));
            binding.closedSection.bidsButton.setOnClickListener(this::onClosedBidsClicked);
            binding.closedSection.storeButton.setOnClickListener(this::onClosedStoreClicked);

            // A new adapter is built on every bind, and tapping a winner opens their profile.
            UserListAdapter adapter = new UserListAdapter(this::openUserProfile);
            binding.closedSection.winnersList.setNestedScrollingEnabled(false);
            binding.closedSection.winnersList.setAdapter(adapter);
            // getWonBids may return null when the listing has no bids at all.
            adapter.setItems(viewModel.getWonBids());


            binding.closedSection.winnersContainer.setVisibility(ListUtils.isEmpty(viewModel.getWonBids()) ? View.GONE : View.VISIBLE);
            binding.openSectionContainer.setVisibility(View.GONE);
            binding.closedSectionContainer.setVisibility(View.VISIBLE);
        }

        if (viewModel.getViews() > 0) {
            // getQuantityString picks the plural form from the count, for example one view against
            // five views. A count of zero uses the separate no-views string instead.
            String viewLabel = getResources().getQuantityString(R.plurals.views_plural, viewModel.getViews());
            binding.statsSection.viewsText.setText(getString(R.string.seller_listing_details_views_text, String.valueOf(viewModel.getViews()), viewLabel));
        } else {
            binding.statsSection.viewsText.setText(getString(R.string.seller_listing_details_no_views_text));
        }

        if (viewModel.getWatchingCount() > 0) {
            // Same pattern as views: a plural label when someone is watching, and a fixed message
            // at zero.
            String userLabel = getResources().getQuantityString(R.plurals.users_plural, viewModel.getWatchingCount());
            binding.statsSection.watchingText.setText(getString(R.string.seller_listing_details_watching_text, String.valueOf(viewModel.getWatchingCount()), userLabel));
        } else {
            binding.statsSection.watchingText.setText(getString(R.string.seller_listing_details_no_users_watching_text));
        }

        if (viewModel.getAutoRelistCount() > 0) {
            // Relists follow the same plural pattern. Their option text is filled but stays hidden
            // in both branches.
            String relistLabel = getResources().getQuantityString(R.plurals.relists_plural, viewModel.getAutoRelistCount());

            binding.statsSection.relistsText.setText(getString(R.string.seller_listing_details_relists_text, String.valueOf(viewModel.getAutoRelistCount()), relistLabel));
            // The relist option text is kept hidden.
            binding.statsSection.relistOptionText.setText(viewModel.getAutoRelistOption());
            binding.statsSection.relistOptionText.setVisibility(View.GONE);
        } else {
            binding.statsSection.relistsText.setText(getString(R.string.seller_listing_details_no_auto_relists_text));
            binding.statsSection.relistOptionText.setVisibility(View.GONE);
        }

        // Shows 0 while no response is held.
        binding.referenceSection.tradeIdText.setText(String.valueOf(viewModel.getTradeId()));
        binding.referenceSection.referenceText.setText(viewModel.getTradersReference());
        // TextUtils.isEmpty treats null and "" alike, so the reference row hides in either case.
        binding.referenceSection.referenceRow.setVisibility(TextUtils.isEmpty(viewModel.getTradersReference()) ? View.GONE : View.VISIBLE);
    }

    public final void openBidList() {
        // Only open the bids list page when the listing has bids.
        if (viewModel.getBidCount2() > 0 && getActivity() != null) {
            // Passes a Trade built from the current response, together with its bid delete
            // reasons, which are null when no response is held.
            getMenuHandler().showBidList(getActivity(), viewModel.buildTrade(), viewModel.getBidDeleteReasons());
        }
    }

    public final void openSellerStore() {
        if (getActivity() != null) {
            // Only the activity is passed; no listing data goes to the store screen.
            getMenuHandler().showSellerStore(getActivity());
        }
    }

    public final void openListingItem() {
        // getTradeId returns 0 while no response is held, so nothing opens before a load succeeds.
        if (getActivity() == null || viewModel.getTradeId() == 0) {
            return;
        }

        ListingNavigator.openListing(getActivity(), viewModel.getTradeId());
    }

    // ** State Management Methods ** //

    @Override
    public void onActivityCreated(@Nullable final Bundle pSavedInstanceState) {
        super.onActivityCreated(pSavedInstanceState);

        if (getActivity() != null) {
            binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_seller_listings_details));

            // Scoped to the activity and fetched without a factory, so this returns the instance
            // ListingDetailsActivity created in onCreate.
            viewModel = new ViewModelProvider(getActivity()).get(ListingDetailsViewModel.class);
            // On a tablet the toolbar is not made the action bar, and no options menu is
            // requested.
            if (!isTablet()) {
                ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
                setHasOptionsMenu(true);
            }
        }

        // Runs after viewModel is assigned, because observeData dereferences it straight away.
        observeData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater pInflater, @Nullable final ViewGroup pContainer, @Nullable final Bundle pSavedInstanceState) {
        // attachToRoot is false; the fragment framework adds the returned root to the container.
        binding = DataBindingUtil.inflate(pInflater, R.layout.seller_listing_details_fragment, pContainer, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dispose the signal subscriptions so they no longer call back into this fragment.
        if (resourceSubscription != null) {
            resourceSubscription.dispose();
        }

        if (visibilitySubscription != null) {
            visibilitySubscription.dispose();
        }

        if (finishSubscription != null) {
            finishSubscription.dispose();
        }
    }

    public final void observeData() {
        // The LiveData observer ends with the view lifecycle. The three BehaviorSubject subscriptions
        // stay live until they are replaced here or onDestroy disposes them.
        viewModel.getListingLiveData().observe(getViewLifecycleOwner(), this::onResourceChanged);
        // Earlier subscriptions are disposed first, so a repeated call leaves no duplicate
        // handlers.
        if (resourceSubscription != null) {
            resourceSubscription.dispose();
        }
        if (visibilitySubscription != null) {
            visibilitySubscription.dispose();
        }
        if (finishSubscription != null) {
            finishSubscription.dispose();
        }
        // A BehaviorSubject replays its latest value on subscribe, so each handler may run at once
        // with the last resource or signal emitted before this fragment attached.
        resourceSubscription = viewModel.getResourceSubject().subscribe(this::onStatusChanged);
        visibilitySubscription = viewModel.getLoadErrorSignal().subscribe(this::onVisibilityChanged);
        finishSubscription = viewModel.getInvalidResponseSignal().subscribe(this::finishHostActivity);
    }
}
