/*
 * Shows the seller's listings in a RecyclerView with a floating sort menu and an end drawer that
 * hosts ListingsFilterFragment. onActivityCreated binds to the activity-scoped ListingsViewModel
 * and either restores the sort selection or starts a fresh fetch. It then builds the adapter,
 * subscribes to the empty-state and listings streams and the result LiveData, and wires the sort
 * buttons. Scrolling near the end asks the view model for the next page, and picking a sort clears
 * the adapter and refetches. Menu state, the selected sort button, the selected row and the drawer
 * state survive recreation through the saved-state bundle.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListing;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.List;

import com.dallanor.app.v3.util.ButtonStateHelper;
import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.databinding.SellerListingsFragmentBinding;
import com.dallanor.app.v3.util.ResourceUtils;

public class ListingsFragment extends BaseFragment {

    static public final String TAG = ListingsFragment.class.getName();
    /**
     * Keys for the values written in onSaveInstanceState and read back in onActivityCreated.
     */
    final static String FAM_OPEN_STATE = "FAM_OPEN_STATE";
    final static String FAB_SELECTED_VIEW_ID_KEY = "FAB_SELECTED_VIEW_ID_KEY";
    final static String SELECTED_ITEM_POSITION_KEY = "SELECTED_ITEM_POSITION_KEY";
    final static String REFINE_DRAWER_OPEN_STATE = "REFINE_DRAWER_OPEN_STATE";

    public SellerListingsFragmentBinding binding;
    public ListingsViewModel viewModel;
    public ListingsAdapter adapter;
    public ListingListener listener;

    public Disposable loadingSubscription;
    public Disposable listingsSubscription;

    /**
     * Row position handed to the adapter on setup; it stays 0 unless it is read from saved state.
     */
    public int selectedPosition = 0;
    /**
     * View id of the currently selected sort button; it is saved only when positive.
     */
    public int selectedFabId;
    public FloatingActionButton selectedFab;
    public boolean refineDrawerOpen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seller_listings_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All setup below needs the host activity; with no activity, nothing is set up.
        if (getActivity() != null) {
            binding.toolbarLayout.toolbar.setTitle(getString(R.string.title_sellers_listings));
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
            viewModel = new ViewModelProvider(getActivity()).get(ListingsViewModel.class);

            setupFilterDrawer();

            // If the host does not implement ListingListener, listener stays null and the adapter
            // is built with null.
            try {
                listener = (ListingListener) getActivity();
            } catch (ClassCastException e) {
                // The host activity does not handle listing selection
            }

            // State is restored only when a saved bundle exists and the view model still holds a
            // response. Otherwise the list is fetched afresh and the default sort button is
            // selected.
            if (savedInstanceState != null && !viewModel.hasNoResponse()) {
                selectedFabId = savedInstanceState.getInt(FAB_SELECTED_VIEW_ID_KEY);
                selectedPosition = savedInstanceState.getInt(SELECTED_ITEM_POSITION_KEY);
                FloatingActionButton fab = (FloatingActionButton) binding.getRoot().findViewById(selectedFabId);

                // A saved id that finds no view in this layout falls back to the default sort
                // button.
                if (fab == null && binding.defaultSortButton != null) {
                    selectedFabId = binding.defaultSortButton.getId();
                    fab = binding.getRoot().findViewById(selectedFabId);
                }

                // null is passed as the previous button because nothing is selected yet in a new
                // view; the returned button becomes selectedFab.
                selectedFab = ButtonStateHelper.selectSortButton(null, fab, viewModel.getSortOrder(), getResources(), getActivity());

                if (savedInstanceState.getBoolean(FAM_OPEN_STATE)) {
                    binding.sortMenu.open(false);
                }

                if (savedInstanceState.getBoolean(REFINE_DRAWER_OPEN_STATE)) {
                    refineDrawerOpen = savedInstanceState.getBoolean(REFINE_DRAWER_OPEN_STATE);
                }

            } else {
                viewModel.refresh();
                // With no default sort button in the layout, the method returns here, before the
                // adapter, observers, sort listeners and options menu are set up.
                if (binding.defaultSortButton == null) {
                    return;
                }
                selectedFabId = binding.defaultSortButton.getId();
                selectedFab = ButtonStateHelper.selectSortButton(null, (FloatingActionButton) binding.getRoot().findViewById(selectedFabId), viewModel.getSortOrder(), getResources(), getActivity());
            }

            setupAdapter();

            observeViewModel();

            setupFabListeners();

            setHasOptionsMenu(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refine) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_seller_listings, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listingsSubscription != null) {
            listingsSubscription.dispose();
        }

        if (loadingSubscription != null) {
            loadingSubscription.dispose();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        FloatingActionMenu fam = binding.sortMenu;
        if (fam != null) {
            outState.putBoolean(FAM_OPEN_STATE, fam.isOpened());
        }

        // The id is written only when positive. A missing key reads back as 0 in onActivityCreated
        // and takes the default-button fallback when no view has that id.
        if (selectedFabId > 0) {
            outState.putInt(FAB_SELECTED_VIEW_ID_KEY, selectedFabId);
        }

        if (adapter != null) {
            outState.putInt(SELECTED_ITEM_POSITION_KEY, adapter.getSelectedPosition());
        }

        outState.putBoolean(REFINE_DRAWER_OPEN_STATE, refineDrawerOpen);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is kept current by the drawer listener and read back from saved state. The
        // drawer is reopened here without animation.
        if (refineDrawerOpen) {
            binding.drawerLayout.openDrawer(GravityCompat.END, false);
        }
    }

    /**
     * Old subscriptions are disposed first, so calling this again leaves no duplicate subscribers.
     * Both streams are BehaviorSubjects, so each new subscription receives the latest empty state
     * and list right away.
     */
    public final void observeViewModel() {
        if (loadingSubscription != null) {
            loadingSubscription.dispose();
        }
        if (listingsSubscription != null) {
            listingsSubscription.dispose();
        }

        loadingSubscription = viewModel.getEmptyStateSubject()
                .subscribe(this::onEmptyStateChanged);

        // This is tied to the view lifecycle, while the two Disposables are released when they are
        // replaced here or in onDestroy.
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), this::onResourceChanged);

        listingsSubscription = viewModel.getListingsSubject()
                .subscribe(this::onListingsChanged);
    }

    /**
     * Shows either the list or the empty view, never both.
     */
    private void onEmptyStateChanged(Boolean isEmpty) {
        binding.contentLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    private void onResourceChanged(Resource resource) {
        binding.setResource(resource);
        // A fresh load, as opposed to a next-page load, resets the selection to the first row and
        // hides the list. The list becomes visible again when onEmptyStateChanged receives false
        // after a successful load.
        if (ResourceUtils.isLoading(resource) && !viewModel.isLoadingMore()) {
            adapter.setSelectedPosition(0);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void onListingsChanged(List<SellerListing> resource) {
        adapter.setItems(resource);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupFabListeners() {
        binding.sortMenu.setOnMenuToggleListener(this::onFabMenuToggled);
        binding.setOnSortClickListener(this::onSortOptionSelected);
    }

    /**
     * The content layout doubles as a dimming overlay. Its translucent black background is fully
     * opaque while the menu is open and invisible when closed. Only while the menu is open does it
     * carry the touch listener that closes the menu.
     */
    private void onFabMenuToggled(boolean open) {
        if (getActivity() != null) {
            binding.sortMenu.getMenuIconView().setImageResource(open ? R.drawable.plus : R.drawable.sort);
            binding.contentLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent_black_percent_40));
            binding.contentLayout.getBackground().setAlpha(open ? 255 : 0);
            binding.contentLayout.setOnTouchListener(open ? createFabTouchListener() : null);
        }
    }

    /**
     * Each sort button carries its SortOrderType as its view tag. The adapter is emptied first;
     * setSortOrder then empties the view model's list and requests page 1 in the new order.
     */
    private void onSortOptionSelected(View view) {
        adapter.setItems(null);
        viewModel.setSortOrder((SortOrderType) view.getTag());
        selectedFabId = view.getId();
        selectedFab = ButtonStateHelper.selectSortButton(selectedFab, (FloatingActionButton) view, viewModel.getSortOrder(), getResources(), getActivity());
        binding.sortMenu.close(false);
    }

    public final View.OnTouchListener createFabTouchListener() {
        // Closes the menu with animation on touch down. Returning true for every event keeps
        // touches on the overlay from reaching the list below while the menu is open.
        return (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.sortMenu.close(true);
                v.performClick();
            }
            return true;
        };
    }

    public final void setupAdapter() {
        if (getActivity() == null) {
            return;
        }

        adapter = new ListingsAdapter(listener);
        adapter.setSelectedPosition(selectedPosition);
        binding.listingsRecyclerView.setAdapter(adapter);
        // page and totalItemsCount are ignored. loadNextPage works out the next page from the last
        // response, and does nothing while a load runs or when no more results exist.
        binding.listingsRecyclerView.addOnScrollListener(new EndlessScrollListener(binding.listingsRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.loadNextPage();
            }
        });
    }

    public final void setupFilterDrawer() {
        // The filter fragment is added as a child inside the drawer's frame, so it shares this
        // fragment's activity and therefore the same view model.
        addChildFragment(R.id.listingsFiltersFrameLayout, new ListingsFilterFragment(), ListingsFilterFragment.TAG);

        // Only open and close events are handled; they keep refineDrawerOpen current so it can be
        // saved and the drawer reopened after recreation.
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                refineDrawerOpen = true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                refineDrawerOpen = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }
}
