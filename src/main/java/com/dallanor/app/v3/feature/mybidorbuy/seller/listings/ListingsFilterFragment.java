/*
 * Refine-drawer content that lets the seller pick one trade type and one listing status for the
 * shared ListingsViewModel. On creation it reads the view model's current filters, checks the
 * matching buttons and colors them orange, then attaches one listener per button. A listener
 * always recolors its own button, and only when called with true does it write its value to the
 * view model, which clears and refetches the list. The reset button restores the view model's
 * default filters and reruns the same restore steps, so the buttons match them again.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.SellerListingStatusType;

import com.dallanor.app.databinding.SellerListingsFilterFragmentBinding;

public class ListingsFilterFragment extends BaseFragment {

    /**
     * Tag under which the parent listings fragment adds this fragment as a child in its drawer.
     */
    static public final String TAG = ListingsFilterFragment.class.getName();

    public SellerListingsFilterFragmentBinding binding;

    public ListingsViewModel viewModel;

    /**
     * Runs after onCreateView, so binding is already set. ViewModelProvider on the activity
     * returns the instance created in the activity's onCreate, so filter changes made here drive
     * the same list the listings fragment shows.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            binding.toolbarLayout.toolbar.setTitle(getString(R.string.seller_listings_filters_title));
            viewModel = new ViewModelProvider(getActivity()).get(ListingsViewModel.class);
        }

        setupFilterViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seller_listings_filter_fragment, container, false);
        return binding.getRoot();
    }

    /**
     * Trade type is restored before status. Each restore step sets checked states before attaching
     * its listeners, so on the first call no listener reacts to the restored selection.
     */
    public final void setupFilterViews() {

        restoreTradeTypeSelection();

        restoreStatusSelection();

        binding.resetButton.setOnClickListener(this::onClearFilters);
    }

    /**
     * Only the button equal to the view model's status is checked and turned orange. If the status
     * matches none of these seven, no button is touched. Buttons that don't match keep whatever
     * color and checked state they already have.
     */
    public final void restoreStatusSelection() {
        if (viewModel.getStatusType() == SellerListingStatusType.OPEN) {
            binding.openButton.setTextColor(getResources().getColor(R.color.orange));
            binding.openButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.LOADED) {
            binding.loadedButton.setTextColor(getResources().getColor(R.color.orange));
            binding.loadedButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.CLOSING_SOON) {
            binding.closingSoonButton.setTextColor(getResources().getColor(R.color.orange));
            binding.closingSoonButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.UNSOLD) {
            binding.unsoldButton.setTextColor(getResources().getColor(R.color.orange));
            binding.unsoldButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.UNCONFIRMED) {
            binding.unconfirmedButton.setTextColor(getResources().getColor(R.color.orange));
            binding.unconfirmedButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.DELETED) {
            binding.deletedButton.setTextColor(getResources().getColor(R.color.orange));
            binding.deletedButton.setChecked(true);
        } else if (viewModel.getStatusType() == SellerListingStatusType.CLOSED) {
            binding.closedButton.setTextColor(getResources().getColor(R.color.orange));
            binding.closedButton.setChecked(true);
        }

        // Listeners are set on every call. Setting one replaces the button's earlier listener, so
        // calling this again, as onClearFilters does, does not stack them.
        binding.openButton.setOnCheckedChangeListener((checkedView, isChecked) -> onOpenChecked(checkedView, isChecked));
        binding.loadedButton.setOnCheckedChangeListener((checkedView, isChecked) -> onLoadedChecked(checkedView, isChecked));
        binding.closingSoonButton.setOnCheckedChangeListener((checkedView, isChecked) -> onClosingSoonChecked(checkedView, isChecked));
        binding.closedButton.setOnCheckedChangeListener((checkedView, isChecked) -> onClosedChecked(checkedView, isChecked));
        binding.unsoldButton.setOnCheckedChangeListener((checkedView, isChecked) -> onUnsoldChecked(checkedView, isChecked));
        binding.unconfirmedButton.setOnCheckedChangeListener((checkedView, isChecked) -> onUnconfirmedChecked(checkedView, isChecked));
        binding.deletedButton.setOnCheckedChangeListener((checkedView, isChecked) -> onDeletedChecked(checkedView, isChecked));
    }

    /**
     * Unlike status, trade type always ends with one button checked: UNSPECIFIED, or any type not
     * listed here, falls through to the all-types button.
     */
    public final void restoreTradeTypeSelection() {
        if (viewModel.getTradeType() == TradeType.ENGLISH_AUCTION) {
            binding.auctionButton.setTextColor(getResources().getColor(R.color.orange));
            binding.auctionButton.setChecked(true);
        } else if (viewModel.getTradeType() == TradeType.FIXED_PRICE) {
            binding.fixedPriceButton.setTextColor(getResources().getColor(R.color.orange));
            binding.fixedPriceButton.setChecked(true);
        } else if (viewModel.getTradeType() == TradeType.CLASSIFIED_CONTACT) {
            binding.classifiedButton.setTextColor(getResources().getColor(R.color.orange));
            binding.classifiedButton.setChecked(true);
        } else if (viewModel.getTradeType() == TradeType.PERSONAL_OFFER) {
            binding.personalOfferButton.setTextColor(getResources().getColor(R.color.orange));
            binding.personalOfferButton.setChecked(true);
        } else {
            binding.allTypesButton.setTextColor(getResources().getColor(R.color.orange));
            binding.allTypesButton.setChecked(true);
        }

        binding.allTypesButton.setOnCheckedChangeListener((checkedView, isChecked) -> onUnspecifiedChecked(checkedView, isChecked));
        binding.auctionButton.setOnCheckedChangeListener((checkedView, isChecked) -> onEnglishAuctionChecked(checkedView, isChecked));
        binding.fixedPriceButton.setOnCheckedChangeListener((checkedView, isChecked) -> onFixedPriceChecked(checkedView, isChecked));
        binding.classifiedButton.setOnCheckedChangeListener((checkedView, isChecked) -> onClassifiedContactChecked(checkedView, isChecked));
        binding.personalOfferButton.setOnCheckedChangeListener((checkedView, isChecked) -> onPersonalOfferChecked(checkedView, isChecked));
    }

    /**
     * A call with false leaves the view model untouched, so only the button being checked sets the
     * trade type. Setting it makes the view model empty its list, publish it and request page 1
     * again.
     */
    public final void applyTradeTypeFilter(TradeType tradeType, boolean isChecked) {
        if (isChecked) {
            viewModel.setTradeType(tradeType);
        }
    }

    /**
     * Same rule as applyTradeTypeFilter: false is ignored, and true sets the status, which
     * triggers a clear and refetch.
     */
    public final void applyStatusFilter(SellerListingStatusType statusType, boolean isChecked) {
        if (isChecked) {
            viewModel.setStatusType(statusType);
        }
    }

    /**
     * This handler and the ones below each recolor their own button from its new state, orange
     * when checked and black when not, then pass their enum value on. The CompoundButton argument
     * is unused.
     */
    private void onUnspecifiedChecked(CompoundButton checkedView, boolean isChecked) {
        binding.allTypesButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyTradeTypeFilter(TradeType.UNSPECIFIED, isChecked);
    }

    private void onEnglishAuctionChecked(CompoundButton checkedView, boolean isChecked) {
        binding.auctionButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyTradeTypeFilter(TradeType.ENGLISH_AUCTION, isChecked);
    }

    private void onFixedPriceChecked(CompoundButton checkedView, boolean isChecked) {
        binding.fixedPriceButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyTradeTypeFilter(TradeType.FIXED_PRICE, isChecked);
    }

    private void onClassifiedContactChecked(CompoundButton checkedView, boolean isChecked) {
        binding.classifiedButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyTradeTypeFilter(TradeType.CLASSIFIED_CONTACT, isChecked);
    }

    private void onPersonalOfferChecked(CompoundButton checkedView, boolean isChecked) {
        binding.personalOfferButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyTradeTypeFilter(TradeType.PERSONAL_OFFER, isChecked);
    }

    private void onOpenChecked(CompoundButton checkedView, boolean isChecked) {
        binding.openButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.OPEN, isChecked);
    }

    private void onLoadedChecked(CompoundButton checkedView, boolean isChecked) {
        binding.loadedButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.LOADED, isChecked);
    }

    private void onClosingSoonChecked(CompoundButton checkedView, boolean isChecked) {
        binding.closingSoonButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.CLOSING_SOON, isChecked);
    }

    private void onClosedChecked(CompoundButton checkedView, boolean isChecked) {
        binding.closedButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.CLOSED, isChecked);
    }

    private void onUnsoldChecked(CompoundButton checkedView, boolean isChecked) {
        binding.unsoldButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.UNSOLD, isChecked);
    }

    private void onUnconfirmedChecked(CompoundButton checkedView, boolean isChecked) {
        binding.unconfirmedButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.UNCONFIRMED, isChecked);
    }

    private void onDeletedChecked(CompoundButton checkedView, boolean isChecked) {
        binding.deletedButton.setTextColor(getResources().getColor(getCheckedColor(isChecked)));
        applyStatusFilter(SellerListingStatusType.DELETED, isChecked);
    }

    /**
     * Returns a color resource id, not a color value; callers resolve it through
     * getResources().getColor.
     */
    public final int getCheckedColor(boolean isChecked) {
        return isChecked ? R.color.orange : R.color.black;
    }

    /**
     * resetFilters sets status OPEN and trade type UNSPECIFIED and refetches; sort order stays as
     * it was. The restore steps then run with listeners already attached, so checking a default
     * button that was not checked also goes through its handler.
     */
    private void onClearFilters(View view) {
        viewModel.resetFilters();
        restoreTradeTypeSelection();
        restoreStatusSelection();
    }
}
