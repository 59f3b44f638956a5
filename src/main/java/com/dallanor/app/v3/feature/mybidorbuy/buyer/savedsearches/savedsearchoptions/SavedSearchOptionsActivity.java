/*
 * Hosts the screen for editing the e-mail alerts of one saved search. The search arrives in the
 * launching intent and goes to a SavedSearchOptionsViewModel, which this activity shares with the
 * SavedSearchOptionsFragment it adds. The fragment reports results back through the
 * SavedSearchesRefreshListener methods onSaved and onDeleted once an update or delete succeeds,
 * and these set the result returned to the caller.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.SavedSearch;

import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesRefreshListener;

import org.parceler.Parcels;

public class SavedSearchOptionsActivity extends BaseActivity implements SavedSearchesRefreshListener
{

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/mybidorbuy/buyer/savedsearches/edit";
    }


    /**
     * Extras are added only for a non-null search, and loadSavedSearchFromIntent reads them back
     * under the same key.
     */
    public static Intent createIntent(final Context context, final SavedSearch savedSearch)
    {
        final Intent intent = new Intent(context, SavedSearchOptionsActivity.class);
        if (savedSearch != null) {
            intent.putExtra("com.dallanor.app.models.v3.SavedSearch", Parcels.wrap(savedSearch));
        }
        return intent;
    }

    public SavedSearchOptionsViewModel viewModel;

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * A missing intent leaves the view model untouched. The unwrapped search goes to
     * setSavedSearch, which marks the search as loaded only when it is non-null.
     */
    public final void loadSavedSearchFromIntent() {
        if (getIntent() == null) {
            return;
        }
        final SavedSearch savedSearch = Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.models.v3.SavedSearch"));
        viewModel.setSavedSearch(savedSearch);
    }

    @Override
    public void onSaved() {
        // Marks the result OK but keeps the screen open, so the user can make further changes.
        setResult(RESULT_OK);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setDefaultMenuEnabled(false);
        DataBindingUtil.setContentView(this, R.layout.saved_search_options_activity);

        // The view model is obtained before the fragment is added, so the fragment gets this same
        // instance when it asks the activity for the class.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SavedSearchOptionsViewModel.class);

        // The intent is read only on a first creation. On recreation, the retained view model
        // still holds the search.
        if (isFirstCreate(savedInstanceState)) {
            loadSavedSearchFromIntent();
        }

        addFragmentIfAbsent(R.id.saved_search_options_fragment_container, new SavedSearchOptionsFragment(), "SavedSearchOptionsFragment.TAG");
    }

    @Override
    public void onDeleted() {
        // Unlike onSaved, a delete also closes the screen.
        setResult(RESULT_OK);
        finish();
    }
}
