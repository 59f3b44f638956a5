/*
 * Handles the checkout shipping step. It binds the shared view model to the layout for display and
 * wires three buttons to menu-handler screens: note to seller, address book and shipping options.
 * When a checkout result succeeds while the view model is at step 1, the shipping notes view is
 * shown only if there is notes text. Observation is bound to the view lifecycle.
 */
package com.dallanor.app.v3.feature.checkout.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.CheckoutShippingFragmentBinding;
import com.dallanor.app.v3.util.AnalyticsEvents;

public class CheckoutShippingFragment extends BaseCheckoutFragment {

    public CheckoutShippingFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.checkout_shipping_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isFirstCreate(savedInstanceState)) {
            trackEvent(AnalyticsEvents.screenView("/checkout/shipping"));
        }

        observeResources();

        // The layout's binding expressions read fields from the view model directly, so changes
        // there reach the views without further code.
        this.binding.setViewModel(getViewModel());
        this.binding.contactSellerButton.setOnClickListener(this::contactSeller);
        this.binding.addressBookButton.setOnClickListener(this::openAddressBook);
        this.binding.shippingOptionsButton.setOnClickListener(this::openShippingOptions);
    }

    public final void observeResources() {
        getViewModel().getCheckoutResult().observe(getViewLifecycleOwner(), this::onResourceChanged);
    }

    private void onResourceChanged(Resource resource) {
        // A null result is ignored. The step 1 check keeps successes delivered during other steps
        // from changing this view.
        if (resource != null && resource.getResourceStatus() == ResourceStatus.SUCCESS
                && getViewModel().getCheckoutStep() == 1) {
            binding.shippingNotesView.setVisibility(TextUtils.isEmpty(getViewModel().getShippingNotesText().get())
                    ? View.GONE : View.VISIBLE);
        }
    }

    private void contactSeller(View view) {
        // Passes the seller and the existing note so the note screen opens with the current text.
        getMenuHandler().openNoteToSeller(getActivity(), getViewModel().getOrderDetail().getSeller(), getViewModel().getOrderDetail().getNoteToSeller());
    }

    private void openAddressBook(View view) {
        getMenuHandler().openAddressBook(getActivity());
    }

    private void openShippingOptions(View view) {
        // A pending shipping cost takes priority: when one exists, only it is opened; otherwise
        // the full list of shipping costs is shown.
        if (getViewModel().getPendingShippingCost() != null) {
            getMenuHandler().openShippingCost(getActivity(), getViewModel().getPendingShippingCost());
        } else {
            getMenuHandler().openShippingCosts(getActivity(), getViewModel().getShippingCosts());
        }
    }
}
