package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified.ResponseToClassifiedFragment;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified.ResponseToClassifiedViewModel;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;

/**
 * Hosts the responses list and, on a tablet, a detail pane. A selected bid goes to the
 * detail view model, or opens a separate screen when there is none.
 */
public class ResponsesToClassifiedsActivity
        extends MyDallanorBaseActivity
        implements BidSelectionListener {

    public ResponsesToClassifiedsViewModel responsesViewModel;

    public ResponseToClassifiedViewModel responseViewModel;

    @Override
    public void resetReportFilters() {
        responsesViewModel.resetQuery();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments fetch this same instance through the activity-scoped ViewModelProvider.
        responsesViewModel = new ViewModelProvider(this, getViewModelFactory())
                .get(ResponsesToClassifiedsViewModel.class);

        setupFragments();
    }

    public static ResponsesToClassifiedsViewModel getResponsesViewModel(
            ResponsesToClassifiedsActivity activity) {
        return activity.responsesViewModel;
    }

    public static ResponseToClassifiedViewModel
    getResponseViewModel(
            ResponsesToClassifiedsActivity activity) {
        return activity.responseViewModel;
    }

    public final void setupFragments() {
        addFragment(new ResponsesToClassifiedsFragment(),
                "ResponsesToClassifiedsFragment.TAG");
        addRightFragment(new ResponseToClassifiedFragment(),
                "ResponseToClassifiedFragment.TAG");

        // The detail view model exists only on a tablet (its right pane); onBidSelected uses its
        // absence to open a separate screen.
        if (isTablet()) {
            responseViewModel = new ViewModelProvider(this, getViewModelFactory())
                    .get(ResponseToClassifiedViewModel.class);
        }
    }

    @Override
    public void onBidSelected(long bidId) {
        if (responseViewModel != null) {
            responseViewModel.setBidId(bidId);
        } else {
            getMenuHandler().openResponseToClassified(this, bidId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registers the current view model instances with the store if it no longer holds them.
        ViewModelProvider viewmodelProvider = new ViewModelProvider(
                this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) getResponsesViewModel(
                        ResponsesToClassifiedsActivity.this);
            }
        });

        viewmodelProvider
                .get(ResponsesToClassifiedsViewModel.class);
        // Matches setupFragments, where the detail view model is created only on a tablet.
        if (isTablet()) {
            viewmodelProvider = new ViewModelProvider(this,
                    new ViewModelProvider.Factory() {
                        @NonNull
                        @Override
                        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                            return (T) getResponseViewModel(ResponsesToClassifiedsActivity.this);
                        }
                    });
            viewmodelProvider.get(ResponseToClassifiedViewModel.class);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ResponsesToClassifiedsActivity.class);
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/buyer/classifieds";
    }
}
