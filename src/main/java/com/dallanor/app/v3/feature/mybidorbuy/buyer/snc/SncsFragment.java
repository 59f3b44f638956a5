/*
 * Shows the SNC list held by the activity-scoped SncsViewModel in a RecyclerView that loads more
 * as the user scrolls. Loading state comes from the response LiveData. The accumulated list
 * arrives through the view model's BehaviorSubject and is passed to SncsAdapter together with the
 * remembered selected position. On tablets, a list update of one to ten items also selects an item
 * in the host through SncsListener. Scrolling near the end asks the view model for the next page.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc;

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
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SNC;
import com.dallanor.app.v3.model.SncsResponse;

import java.util.List;

import com.dallanor.app.databinding.SncsFragmentBinding;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.disposables.Disposable;

public class SncsFragment extends BaseFragment {

    public static final String TAG = SncsFragment.class.getName();

    public SncsViewModel viewModel;
    public Disposable disposable;
    public SncsFragmentBinding binding;
    public SncsListener listener;
    public SncsAdapter adapter;
    /**
     * Index of the highlighted row; it is restored from saved state and given to the adapter
     * before its items.
     */
    public int selectedPosition = 0;

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {

        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // This is the same instance that SncsActivity created and has already asked for the
            // first page.
            viewModel = new ViewModelProvider(getActivity()).get(SncsViewModel.class);

            binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_activity_sncs));

            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
            // The listener is set before setupRecyclerView, so the adapter is built with it. If
            // the host is not an SncsListener, listener stays null and selections are not passed
            // on.
            try {
                listener = (SncsListener) getActivity();
            } catch (ClassCastException ex) {
                // eat it
            }
        }

        if(savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("SELECTED_ITEM_POSITION_KEY");
        }

        setupRecyclerView();

        observeViewModel();

        // The options menu is shown only when the host shows no detail pane (a phone).
        setHasOptionsMenu(!isTablet());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_default_collapsed, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.sncs_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // disposable is only assigned in observeViewModel.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(adapter != null) {
            // The position is saved from the adapter, not from the field, and onActivityCreated
            // reads it back under the same key.
            outState.putInt("SELECTED_ITEM_POSITION_KEY", adapter.getSelectedPosition());
        }
    }

    public final void observeViewModel() {
        viewModel.getResponseLiveData()
                .observe(getViewLifecycleOwner(), this::updateLoadingState);

        // BehaviorSubject replays the list already loaded, so a recreated fragment shows it
        // without a new request.
        disposable = viewModel.getSncsSubject()
                .subscribe(this::onSncsListChanged);
    }

    private void updateLoadingState(final Resource<SncsResponse> loadingLayoutResponse)
    {
        binding.setResource(loadingLayoutResponse);
    }

    private void onSncsListChanged(List<SNC> sncs) {
        // The progress bar stays visible while the list is empty.
        binding.progressBar.setVisibility(ListUtils.isEmpty(sncs) ? View.VISIBLE : View.GONE);
        // The item at selectedPosition is sent to the host only on tablets and only for lists of 1
        // to 10 items, and the host reloads details only if the item differs from the one shown.
        // For example, after a first page of 3 items with selectedPosition 0, the first SNC
        // appears in the detail pane.
        if (isTablet() && ListUtils.isNotEmpty(sncs) && sncs.size() < 11 && listener!=null) {
            listener.onSncSelected(sncs.get(selectedPosition));
        }
        // The position is set before the items, so rows are bound with the right selection.
        adapter.setSelectedPosition(selectedPosition);
        adapter.setItems(sncs);
    }

    public final void setupRecyclerView() {
        // The adapter is created only once per fragment instance.
        if(adapter == null) {
            adapter = new SncsAdapter(listener);
            binding.recyclerView.setAdapter(adapter);
        }
        adapter.setSelectedPosition(selectedPosition);
        // A new scroll listener is added on every call. The page and count it passes are ignored,
        // because the view model works out the next page itself.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(binding.recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.loadMoreIfAvailable();
            }
        });
    }
}
