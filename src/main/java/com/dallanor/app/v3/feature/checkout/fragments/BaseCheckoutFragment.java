/*
 * Gives each checkout screen the CheckoutViewModel scoped to the hosting activity, so screens in
 * that activity share one instance and its state. viewModelFactory is read in onActivityCreated
 * and must be assigned before then; without an attached activity, viewModel stays null.
 */
package com.dallanor.app.v3.feature.checkout.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.checkout.CheckoutViewModel;
import com.dallanor.app.v3.feature.common.BaseFragment;

public abstract class BaseCheckoutFragment extends BaseFragment {

    public ViewModelProvider.Factory viewModelFactory;

    public CheckoutViewModel viewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            this.viewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                    .get(CheckoutViewModel.class);
        }
    }

    public CheckoutViewModel getViewModel() {
        return viewModel;
    }
}
