/*
 * Hosts the screen for a single response to a classified. createIntent stores the bid id as an
 * extra. onCreate builds the view model with viewModelFactory, adds ResponseToClassifiedFragment,
 * and passes the id to the view model on first creation or when it holds none yet. The fragment
 * reaches the same view model through the activity scope, and resetReportFilters sends the id
 * again.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseUserActivity;

public class ResponseToClassifiedActivity  extends BaseUserActivity {

    /**
     * Must be set before onCreate runs, because onCreate hands it to ViewModelProvider; nothing in
     * this class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public ResponseToClassifiedViewModel viewModel;

    private static final String BID_ID_KEY = "BID_ID_KEY";


    public static Intent createIntent(Context context, long bidId) {
        Intent intent = new Intent(context, ResponseToClassifiedActivity.class);
        intent.putExtra(BID_ID_KEY, bidId);
        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu item to other handlers.
        return false;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void resetReportFilters() {
        // Sending the id again makes the view model's switchMap run another lookup.
        loadBidId();
    }

    public final void loadBidId() {
        if (getIntent() == null) {
            return;
        }

        Intent intent = getIntent();

        // A missing extra yields -1, which is still passed to the view model.
        viewModel.setBidId(intent.getLongExtra(BID_ID_KEY, -1L));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        DataBindingUtil.setContentView(this, R.layout.response_to_classified_acitivty);

        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(ResponseToClassifiedViewModel.class);

        addFragmentIfAbsent(R.id.response_to_classified_fragment_container,
                new ResponseToClassifiedFragment(),
                "ResponseToClassifiedFragment.TAG");

        // After recreation the activity-scoped view model usually still holds an id, so the id is
        // only sent again if it has none, which avoids a second request.
        if (isFirstCreate(savedInstanceState) || viewModel.hasNoBidId()) {
            loadBidId();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resolves the view model through a factory that hands back the current instance
        new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) ResponseToClassifiedActivity.getViewModel(ResponseToClassifiedActivity.this);
            }
        }).get(ResponseToClassifiedViewModel.class);
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/buyer/classifieds/detail";
    }

    /**
     * Static accessor used by the factory in onDestroy.
     */
    public static ResponseToClassifiedViewModel getViewModel(ResponseToClassifiedActivity activity) {
        return activity.viewModel;
    }
}
