/*
 * Hosts the saved-searches list. initViews, run from onCreate and resetReportFilters, opens the
 * session screen when offline. Otherwise it builds the list view model, adds the list fragment and
 * the options fragment, and on a tablet also builds the options view model. The list fragment
 * forwards clicks here: options go to the right pane when optionsViewModel exists or open a
 * separate screen, and a search click opens its results. Refresh callbacks and an accepted
 * activity result reload the list from page 1.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions.SavedSearchOptionsFragment;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions.SavedSearchOptionsViewModel;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity;
import com.dallanor.app.v3.model.SavedSearch;

public class SavedSearchesActivity extends MyDallanorBaseActivity
        implements SavedSearchActionListener, SavedSearchesRefreshListener {

    /**
     * Null on a phone; onSavedSearchOptionsClicked uses this to choose between the pane and a new
     * screen.
     */
    public SavedSearchOptionsViewModel optionsViewModel;
    /**
     * Set only in the online branch of initViews.
     */
    public SavedSearchesViewModel searchesViewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, SavedSearchesActivity.class);
    }

    @WebDeepLink("/jsp/tradesearch/SavedTradeSearchList.jsp")
    public static TaskStackBuilder handleDeepLink(@NonNull Context context) {
        // addNextIntentWithParentStack puts this activity's declared parents under it, so Back
        // from a deep link goes up the parent chain.
        return TaskStackBuilder.create(context).addNextIntentWithParentStack(createIntent(context));
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/buyer/savedsearches";
    }

    @Override
    public void resetReportFilters() {
        // Repeats the network check and the setup.
        initViews();
    }

    @Override
    public void onSavedSearchesChanged() {
        // Refreshes the activity-scoped view model that the list fragment also observes, so the
        // list reloads from page 1.
        searchesViewModel.refresh();
    }

    @Override
    public void onSavedSearchOptionsClicked(SavedSearch savedSearch) {
        if (savedSearch == null) {
            return;
        }

        // optionsViewModel exists only on a tablet, whose right pane shows the options.
        if (optionsViewModel != null) {
            optionsViewModel.setSavedSearch(savedSearch);
        } else {
            getMenuHandler().openSavedSearchOptions(this, savedSearch);
        }
    }

    @Override
    public void onSavedSearchClicked(SavedSearch savedSearch) {
        if (savedSearch == null) {
            return;
        }

        getMenuHandler().openSavedSearchResults(this, savedSearch);
    }

    public final void initViews() {
        if (!isNetworkConnected()) {
            openSessionScreen();
        } else {
            // Created with the activity's factory before the fragment is added, so the fragment's
            // factory-less lookup later finds this instance.
            searchesViewModel = new ViewModelProvider(this, getViewModelFactory())
                    .get(SavedSearchesViewModel.class);

            addFragment(new SavedSearchesFragment(), SavedSearchesFragment.TAG);
            addRightFragment(new SavedSearchOptionsFragment(), "SavedSearchOptionsFragment.TAG");

            // Only the tablet has the options pane; a phone opens the options screen.
            if (isTablet()) {
                optionsViewModel = new ViewModelProvider(this, getViewModelFactory())
                        .get(SavedSearchOptionsViewModel.class);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 496 reloads the list; any other result is handled by
        // the base class alone.
        if (resultCode == RESULT_OK &&
                requestCode == 496) {

            searchesViewModel.refresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resolves the view models through factories that hand back the current instances
        new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) SavedSearchesActivity.getSearchesViewModel(SavedSearchesActivity.this);
            }
        }).get(SavedSearchesViewModel.class);

        // The options view model is looked up only on a tablet, matching initViews.
        if (isTablet()) {
            new ViewModelProvider(this, new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                    return (T) SavedSearchesActivity.getOptionsViewModel(SavedSearchesActivity.this);
                }
            }).get(SavedSearchOptionsViewModel.class);
        }
    }

    @Override
    public void onRefreshRequested() {
        searchesViewModel.refresh();
    }

    /**
     * Static accessors used by the factories in onDestroy.
     */
    public static SavedSearchesViewModel getSearchesViewModel(SavedSearchesActivity activity) {
        return activity.searchesViewModel;
    }

    public static SavedSearchOptionsViewModel getOptionsViewModel(SavedSearchesActivity activity) {
        return activity.optionsViewModel;
    }
}
