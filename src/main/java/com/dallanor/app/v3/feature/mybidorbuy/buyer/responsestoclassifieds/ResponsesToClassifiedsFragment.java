/*
 * Shows a paged, sortable list of bids on the user's classifieds and passes a chosen bid to its
 * host. The view model is scoped to the activity and supplies a resource for the bound layout,
 * plus two Rx streams: the bids and an empty state. These are subscribed in onActivityCreated and
 * disposed in onDestroyView. A floating action menu picks the sort order. The chosen button, the
 * menu's open state and the selected row survive recreation through the saved state, and on a
 * tablet a short first page opens its first bid automatically.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BaseUserFragment;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.Resource;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import com.dallanor.app.databinding.ResponsesToClassifiedsFragmentBinding;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.v3.util.ButtonStateHelper;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.disposables.Disposable;

public class ResponsesToClassifiedsFragment
        extends
        BaseUserFragment
        implements
        BidSelectionListener {

    public ResponsesToClassifiedsFragmentBinding binding;

    public ResponsesToClassifiedsViewModel viewModel;

    public ResponsesToClassifiedsAdapter adapter;

    public FloatingActionButton fab;

    public Disposable listSubscription;

    public Disposable loadingSubscription;

    /**
     * Row to reselect after the next load; 0 also lets a tablet open the first bid automatically.
     */
    public int selectedPosition = 0;

    /**
     * Id of the active sort button; it is saved only when positive.
     */
    public int selectedViewId;

    /**
     * Stays null when the host does not implement BidSelectionListener, and then selections are
     * dropped.
     */
    public BidSelectionListener activityListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.responses_to_classifieds_fragment,
                container,
                false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops bid and empty-state updates from reaching this destroyed view.
        listSubscription.dispose();
        loadingSubscription.dispose();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("FAM_OPEN_STATE",
                binding.floatingActionMenu.isOpened());
        outState.putInt("SELECTED_ITEM_POSITION_KEY", adapter.getSelectedPosition());
        // A value of 0 or less means no sort button was recorded, so the key is left out and a
        // restore reads it as 0.
        if (selectedViewId > 0) {
            outState.putInt("FAB_SELECTED_VIEW_ID_KEY",
                    selectedViewId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle
                                          savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            try {
                activityListener = (BidSelectionListener) getContext();
            } catch (ClassCastException ignored) {
            }
            // The options menu appears only on a phone, where no detail pane shares the screen.
            boolean hasOptionsMenu = !isTablet();
            setHasOptionsMenu(hasOptionsMenu);
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
            getActivity()
                    .setTitle(R.string.responses_to_classifieds_title);

            // Scoped to the activity, so this is the instance the host activity created with its
            // factory.
            ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());

            viewModel = viewModelProvider.get(ResponsesToClassifiedsViewModel.class);
        }

        // Saved state is restored only when the view model still holds bids; otherwise the query
        // restarts with the default sort button.
        if (!isFirstCreate(savedInstanceState) &&
                !viewModel.isBidListEmpty()) {
            selectedViewId = savedInstanceState.getInt("FAB_SELECTED_VIEW_ID_KEY");
            View selectedView = binding.getRoot().findViewById(selectedViewId);
            // When no id was saved the key reads 0, no view matches it, and the default sort
            // button is used instead.
            if (selectedView == null) {
                // Fall back to the default sort button
                if (binding.defaultSortButton != null) {
                    selectedViewId = binding.defaultSortButton.getId();
                    selectedView = binding.getRoot().findViewById(selectedViewId);
                }
            }

            // The returned button is kept in fab so onSortSelected can pass it back in as the
            // previous button.
            fab = ButtonStateHelper.selectSortButton(null,
                    (FloatingActionButton) selectedView,
                    viewModel.getSortOrder(),
                    getResources(),
                    getActivity());
            if (savedInstanceState.getBoolean("FAM_OPEN_STATE")) {
                binding.floatingActionMenu.open(false);
            }
            selectedPosition = savedInstanceState.getInt("SELECTED_ITEM_POSITION_KEY");
        } else {
            viewModel.resetQuery();
            // On a fresh view fab is null, so the default sort button is marked for the reset
            // query.
            if (fab == null && binding.defaultSortButton != null) {
                selectedViewId = binding.defaultSortButton.getId();
                View selectedView = binding.getRoot().findViewById(selectedViewId);
                fab = ButtonStateHelper.selectSortButton(null,
                        (FloatingActionButton) selectedView,
                        viewModel.getSortOrder(),
                        getResources(),
                        getActivity());
            }
        }
        // observeViewModel needs viewModel, which is assigned above.
        setupRecyclerView();
        observeViewModel();
        setupListeners();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_default, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showResource(Resource resource) {
        binding.setResource(resource);
    }

    private void onBidsLoaded(List bids) {
        // With fewer than 26 bids, a tablet still on the first row gets the first bid opened
        // automatically in its pane. For example, 10 bids opens the first, while 30 bids just reselects
        // the kept position.
        if (ListUtils.isNotEmpty(bids) &&
                bids.size() < 26 &&
                isTablet() &&
                selectedPosition == 0) {
            onBidSelected(((Bid) bids.get(0)).getBidId());
        } else {
            adapter.setSelectedPosition(selectedPosition);
        }
        // Items are set after the selection step, so on the tablet path the bid reaches the host
        // before the list shows it.
        adapter.setItems(bids);
    }

    private void setLoading(Boolean show) {
        // While show is true, the list and the overlay are hidden and the empty view is shown;
        // false reverses all three.
        binding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.overlay.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupListeners() {
        binding.floatingActionMenu.setOnMenuToggleListener(this::onMenuToggled);
        binding.setSortClickListener(this::onSortSelected);
    }

    private void onMenuToggled(boolean opened) {
        if (getActivity() != null) {
            binding.floatingActionMenu.getMenuIconView()
                    .setImageResource(opened ? R.drawable.plus : R.drawable.sort);
            binding.overlay.setBackgroundColor(getActivity()
                    .getResources().getColor(R.color.transparent_black_percent_40));
            // The dim overlay is fully opaque while the menu is open and fully transparent when
            // closed, and it catches touches only while open.
            binding.overlay.getBackground().setAlpha(opened ? 255 : 0);
            binding.overlay.setOnTouchListener(opened ? createTouchListener() : null);
        }
    }

    public final View.OnTouchListener createTouchListener() {
        return this::onFabTouch;
    }

    private boolean onFabTouch(View view, MotionEvent event) {
        // Every touch on the overlay is consumed; a press closes the menu with animation and
        // reports a click for accessibility.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.floatingActionMenu.close(true);
            view.performClick();
        }
        return true;
    }

    private void onSortSelected(View view) {
        // A new sort restarts at the first row, so on a tablet a short result opens its first bid
        // again.
        selectedPosition = 0;
        // Each sort button carries its SortOrderType as its view tag.
        viewModel.setSortOrder((SortOrderType)
                view.getTag());
        selectedViewId = view.getId();
        fab = ButtonStateHelper.selectSortButton(fab,
                (FloatingActionButton) view,
                viewModel.getSortOrder(),
                getResources(),
                getActivity());
        binding.floatingActionMenu.close(false);
    }

    public final void setupRecyclerView() {
        if (binding.recyclerView != null) {
            if (adapter == null) {
                // The adapter is created once and kept across view recreation, so its selected
                // position is kept too.
                adapter = new ResponsesToClassifiedsAdapter(this);
            }
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.addOnScrollListener(
                    new EndlessScrollListener(binding.recyclerView.getLayoutManager()) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // Paging state lives in the view model; the page and count from the listener
                    // are not used.
                    viewModel.loadNextPage();
                }
            });
        }
    }

    public final void observeViewModel() {
        // Resource state is tied to the view lifecycle; the two subscriptions below are disposed
        // in onDestroyView.
        viewModel.getResults().observe(getViewLifecycleOwner(), this::showResource);

        listSubscription = viewModel.getBids().subscribe(this::onBidsLoaded);
        loadingSubscription = viewModel.getEmptyState().subscribe(this::setLoading);
    }

    @Override
    public void onBidSelected(long bidId) {
        // The adapter is built with this fragment as its listener; the choice is forwarded to the
        // host activity.
        if (activityListener != null) {
            activityListener.onBidSelected(bidId);
        }
    }
}
