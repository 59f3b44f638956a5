/*
 * Shows the saved-search list. It takes the activity's SavedSearchesViewModel and requests page 1
 * on first creation or when the list is empty. It binds the adapter to the view model's
 * savedSearches subject and toggles the list and empty view from emptyState. Scrolling near the
 * end asks the view model for the next page. Adapter clicks come back through
 * SavedSearchActionListener and go on to the host when it implements that interface;
 * observeViewModel's subscriptions are disposed in onDestroyView.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SavedSearch;
import com.dallanor.app.v3.model.SavedSearchesResponse;

import com.dallanor.app.databinding.SavedSearchesFragmentBinding;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;

import io.reactivex.disposables.Disposable;

public class SavedSearchesFragment extends BaseFragment implements SavedSearchActionListener {

    /**
     * Tag under which SavedSearchesActivity adds this fragment.
     */
    public static final String TAG = "SavedSearchesFragment.TAG";
    public SavedSearchesViewModel viewModel;
    public SavedSearchesFragmentBinding binding;
    public SavedSearchesAdapter adapter;
    /**
     * The host context when it implements the interface; otherwise it stays null and clicks are
     * dropped.
     */
    public SavedSearchActionListener listener;
    public Disposable subscription;
    private Disposable savedSearchesSubscription;

    @Override
    @Nullable
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_searches_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // The options menu is shown only to logged-out users.
            setHasOptionsMenu(!isLoggedIn());
            ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
            getActivity().setTitle(R.string.saved_searches_title);
            // Without a factory this depends on SavedSearchesActivity.initViews having created the
            // view model first.
            viewModel = new ViewModelProvider(getActivity()).get(SavedSearchesViewModel.class);
        }

        // After recreation with a filled list nothing reloads; otherwise page 1 is requested.
        if (isFirstCreate(savedInstanceState) || viewModel.isListEmpty()) {
            viewModel.refresh();
        }

        // Must come before observeViewModel, because a BehaviorSubject replays its latest list on
        // subscribe and the handler calls adapter.setItems right away.
        setupRecyclerView();

        observeViewModel();

        try {
            // Casts the host; a ClassCastException is swallowed, leaving listener null.
            listener = (SavedSearchActionListener)getContext();
        } catch (ClassCastException e) {
            // do nothing
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_default, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public final void observeViewModel() {
        viewModel.getResults().observe(getViewLifecycleOwner(), new Observer<Resource<SavedSearchesResponse>>() {
            @Override
            public void onChanged(Resource<SavedSearchesResponse> response) {
                // Only the resource goes to the binding; list contents arrive through the subject.
                binding.setResource(response);
            }
        });

        // Each emission hands the adapter the view model's same list object.
        savedSearchesSubscription = viewModel.getSavedSearches().subscribe(savedSearches ->
                adapter.setItems(savedSearches));

        // Both subscriptions are kept, for onDestroyView.
        subscription = viewModel.getEmptyState().subscribe(isEmpty -> updateEmptyState(isEmpty));
    }

    private void updateEmptyState(Boolean isEmpty) {
        binding.savedSearchesList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public final void setupRecyclerView() {
        if (binding.savedSearchesList != null) {

            // The adapter survives view recreation because the fragment instance outlives its
            // view.
            if (adapter == null) {
                adapter = new SavedSearchesAdapter(this);
            }

            binding.savedSearchesList.setAdapter(adapter);

            // onLoadMore ignores page and totalCount; the view model derives the next page from
            // its last response.
            binding.savedSearchesList.addOnScrollListener(
                    new EndlessScrollListener(binding.savedSearchesList.getLayoutManager()) {
                        @Override
                        public void onLoadMore(int page, int totalCount) {
                            viewModel.loadNextPage();
                        }
                    }
            );
        }
    }

    /**
     * Static accessor for the fragment's view model.
     */
    public static SavedSearchesViewModel getViewModel(SavedSearchesFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onSavedSearchOptionsClicked(SavedSearch savedSearch) {
        if (listener != null) {
            listener.onSavedSearchOptionsClicked(savedSearch);
        }
    }

    @Override
    public void onSavedSearchClicked(SavedSearch savedSearch) {
        if (listener != null) {
            listener.onSavedSearchClicked(savedSearch);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops the subjects from updating a binding whose view is gone.
        if (subscription != null) {
            subscription.dispose();
        }
        if (savedSearchesSubscription != null) {
            savedSearchesSubscription.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscription.dispose();
    }
}
