/*
 * Base screen for the viewed-items list, with a phone subclass and a tablet subclass;
 * getViewedItemsIntent picks between them from the is_tablet resource. onCreate builds
 * ViewedItemsViewModel from viewModelFactory and inflates the layout. On first creation it also
 * adds ViewedItemsFragment and starts loading watchlist trades. Subclasses and other code reach
 * the binding and view model through the getters, and every resume sends a logged-out user to
 * login.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.common.BaseUserActivity;

import com.dallanor.app.databinding.ViewedItemsActivityBinding;

public abstract class BaseViewedItemsActivity extends BaseUserActivity {

    /**
     * The factory is passed to ViewModelProvider in onCreate, so it has to be set before the view
     * model is built.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public ViewedItemsActivityBinding binding;
    public ViewedItemsViewModel viewModel;

    public static Intent getViewedItemsIntent(final Context context) {
        Class<?> klass = ViewedItemsActivity.class;
        // The same resource check picks the class for normal intents and for the deep link below.
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            klass = ViewedItemsTabletActivity.class;
        }
        return new Intent(context, klass);
    }

    @WebDeepLink("/jsp/vieweditems/ViewedItems.jsp")
    public static TaskStackBuilder intentForTaskStackBuilderMethods(final Context context) {
        return TaskStackBuilder
                .create(context)
                .addNextIntentWithParentStack(getViewedItemsIntent(context));
    }

    @Nullable
    @Override
    public String getPagePath() {
        return "/vieweditems";
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ViewedItemsViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.viewed_items_activity);
        setHomeAsUpButtonEnabled(false);

        // After recreation the fragment manager already holds the fragment and the view model
        // keeps its data, so neither is added or loaded again.
        if (isFirstCreate(savedInstanceState)) {
            addFragmentIfAbsent(R.id.viewed_items_fragment_container, new ViewedItemsFragment(), ViewedItemsFragment.TAG);

            viewModel.loadWatchlistTrades();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so a user who logs out elsewhere and returns is
        // redirected.
        if (!isLoggedIn()) {
            navigateToLogin();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void resetReportFilters() {}

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returning false leaves every menu item unhandled at this level.
        return false;
    }

    public ViewedItemsActivityBinding getBinding() {
        return binding;
    }

    public ViewedItemsViewModel getViewModel() {
        return viewModel;
    }
}
