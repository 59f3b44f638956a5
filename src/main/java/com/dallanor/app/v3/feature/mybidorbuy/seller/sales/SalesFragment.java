/*
 * Shows the seller's sales list with a floating sort menu and a right-hand drawer that holds
 * SalesFiltersFragment. It shares the activity's SalesViewModel: ordersSubject feeds the adapter
 * along with the latest status list, emptySubject switches between the list and the empty view,
 * and responseLiveData drives the binding's resource state and hides content while a fresh load
 * runs. Scrolling toward the end asks the view model for the next page. The chosen sort button,
 * the sort menu's open state and the drawer's open state go into the saved state and are restored
 * in onActivityCreated only while the view model still holds both responses.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import com.dallanor.app.v3.util.ButtonStateHelper;
import io.reactivex.disposables.Disposable;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.databinding.SellerSalesFragmentBinding;
import com.dallanor.app.v3.util.ResourceUtils;

public class SalesFragment extends BaseFragment {

  public static final String TAG = SalesFragment.class.getName();
  private static final String FAB_SELECTED_VIEW_ID_KEY = "FAB_SELECTED_VIEW_ID_KEY";
  private static final String REFINE_DRAWER_OPEN_STATE = "REFINE_DRAWER_OPEN_STATE";
  private static final String FAM_OPEN_STATE = "FAM_OPEN_STATE";

  /**
   * The host activity when it implements OnOrderSelectedListener, otherwise null; handed to the
   * adapter so item taps reach the activity.
   */
  public OnOrderSelectedListener listener;
  /**
   * Set by the drawer listener and saved in onSaveInstanceState, so onResume can reopen the drawer
   * after recreation.
   */
  public boolean refineDrawerOpen;
  public SellerSalesFragmentBinding binding;
  public SalesViewModel viewModel;
  public Disposable listSubscription;
  public Disposable filtersSubscription;
  public SalesAdapter adapter;
  public FloatingActionButton selectedFab;
  /**
   * View id of the selected sort button; 0 means none, and then nothing is saved.
   */
  public int selectedFabId;

  private void onOrdersLoaded(List orders) {
    // The statuses go with the orders; getValue returns null if no status list has been emitted
    // yet.
    adapter.setData(orders, viewModel.getStatusesSubject().getValue());
  }

  private void onResourceChanged(Resource resource) {
    binding.setResource(resource);
    if (ResourceUtils.isLoading(resource)) {
      binding.emptyView.setVisibility(View.GONE);
      // Content is hidden only for a fresh load; while a next page loads the list stays on screen.
      if (!viewModel.isLoadingMore()) {
        binding.contentLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (getActivity() != null) {
      binding.toolbarLayout.toolbar.setTitle(getString(R.string.seller_sales_title));
      ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbarLayout.toolbar);
      viewModel = new ViewModelProvider(getActivity()).get(SalesViewModel.class);
    }

    // State is restored only if the view model still has both the sales and the statuses response;
    // otherwise this counts as a fresh start and the statuses are fetched again.
    if (savedInstanceState != null && !viewModel.isMissingData()) {
      // getInt returns 0 when no id was saved; if that id finds no button, the default sort button
      // is used.
      selectedFabId = savedInstanceState.getInt(FAB_SELECTED_VIEW_ID_KEY);
      FloatingActionButton fab = binding.getRoot().findViewById(selectedFabId);
      if (fab == null && binding.defaultSortFab != null) {
        selectedFabId = binding.defaultSortFab.getId();
        fab = binding.getRoot().findViewById(selectedFabId);
      }
      // With no previous button passed, only the restored button is marked for the current sort
      // order, and the returned button becomes selectedFab.
      selectedFab = ButtonStateHelper
          .selectSortButton(null, fab, viewModel.getSortOrder(), getResources(), getActivity());
      if (savedInstanceState.getBoolean(FAM_OPEN_STATE)) {
        binding.sortFabMenu.open(false);
      }
      if (savedInstanceState.getBoolean(REFINE_DRAWER_OPEN_STATE)) {
        refineDrawerOpen = savedInstanceState.getBoolean(REFINE_DRAWER_OPEN_STATE);
      }
    } else {
      // Starts the statuses fetch; the orders fetch is started by the activity's refresh.
      viewModel.triggerReload();
      if (selectedFab == null && binding.defaultSortFab != null) {
        // highlight the default sort button when none is selected yet
        selectedFabId = binding.defaultSortFab.getId();
        selectedFab = ButtonStateHelper.selectSortButton(null,
            (FloatingActionButton) binding.getRoot().findViewById(selectedFabId),
            viewModel.getSortOrder(), getResources(), getActivity());
      }
    }
    // The list is set up before subscribing because the subjects replay their last values at once
    // and onOrdersLoaded needs the adapter.
    setupList();
    observeViewModel();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host that does not implement the interface leaves listener null; the cast failure is
      // swallowed.
      listener = (OnOrderSelectedListener) context;
    } catch (ClassCastException ignored) {

    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_seller_sales, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.seller_sales_fragment, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (listSubscription != null) {
      listSubscription.dispose();
    }
    if (filtersSubscription != null) {
      filtersSubscription.dispose();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Refine is ignored while a request is loading and falls through to the default handling.
    if (item.getItemId() == R.id.action_refine && !viewModel.isLoading()) {
      binding.drawerLayout.openDrawer(GravityCompat.END);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (refineDrawerOpen) {
      // resume the seller refine filters drawer
      binding.drawerLayout.openDrawer(GravityCompat.END, false);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (refineDrawerOpen) {
      // if the drawer was open before, remember it
      outState.putBoolean(REFINE_DRAWER_OPEN_STATE, true);
    }
    // Saves whether the sort menu is open, so onActivityCreated can reopen it without animation.
    if (binding.sortFabMenu != null) {
      outState.putBoolean(FAM_OPEN_STATE, binding.sortFabMenu.isOpened());
    }
    // Only a positive id is saved; a missing key reads back as 0 on restore.
    if (selectedFabId > 0) {
      outState.putInt(FAB_SELECTED_VIEW_ID_KEY, selectedFabId);
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void setupFab() {
    // The menu toggle listener dims the content; the sort click listener comes from the binding
    // and handles every sort button.
    binding.sortFabMenu.setOnMenuToggleListener(open -> onMenuToggled(open));
    binding.setSortClickListener(view -> onSortSelected(view));
  }

  public final void observeViewModel() {
    // Old subscriptions are disposed first, so a repeat call does not leave duplicate subscribers.
    if (filtersSubscription != null) {
      filtersSubscription.dispose();
    }
    if (listSubscription != null) {
      listSubscription.dispose();
    }
    // The emitted flag is true when the order list is empty.
    filtersSubscription = viewModel.getEmptySubject().subscribe(this::onLoadingChanged);
    listSubscription = viewModel.getOrdersSubject().subscribe(this::onOrdersLoaded);
    // This observer is removed with the view lifecycle, while the two Rx subscriptions are
    // disposed only in onDestroy.
    viewModel.getResponseLiveData().observe(getViewLifecycleOwner(), this::onResourceChanged);
  }

  private void onLoadingChanged(Boolean isEmpty) {
    if (isEmpty) {
      binding.contentLayout.setVisibility(View.GONE);
      binding.emptyView.setVisibility(View.VISIBLE);
    } else {
      binding.contentLayout.setVisibility(View.VISIBLE);
      binding.emptyView.setVisibility(View.GONE);
      // Runs on every non-empty emission, so the filters child fragment is added and the drawer
      // listener set each time.
      showFiltersDrawer();
    }
  }

  private void onSortSelected(View view) {
    // The button's tag must hold a SortOrderType; a null tag leaves the sort unchanged, while a
    // new order reloads the list from page 1.
    viewModel.setSortOrder((SortOrderType) view.getTag());
    selectedFabId = view.getId();
    // Passing the previous button lets the helper move the highlight from it to the tapped one.
    selectedFab = ButtonStateHelper
        .selectSortButton(selectedFab, (FloatingActionButton) view, viewModel.getSortOrder(),
            getResources(), getActivity());
    // Closes the menu without animation once a sort is chosen.
    binding.sortFabMenu.close(false);
  }

  private void onMenuToggled(boolean opened) {
    if (getActivity() != null) {
      // When open, the menu icon becomes a plus, the content gets a 40% black overlay at full
      // alpha, and a touch listener intercepts taps; closing sets the alpha to 0 and removes the
      // listener.
      binding.sortFabMenu.getMenuIconView().setImageResource(opened ? R.drawable.plus : R.drawable.sort);
      binding.contentLayout.setBackgroundColor(getActivity().getResources()
          .getColor(R.color.transparent_black_percent_40));
      binding.contentLayout.getBackground().setAlpha(opened ? 255 : 0);
      binding.contentLayout.setOnTouchListener(opened ? createFabTouchListener() : null);
    }
  }

  public final View.OnTouchListener createFabTouchListener() {
    return (view, event) -> onFabTouch(view, event);
  }

  private boolean onFabTouch(View view, MotionEvent event) {
    // A finger down on the dimmed content closes the menu with animation; performClick keeps the
    // touch accessible.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      binding.sortFabMenu.close(true);
      view.performClick();
    }
    // Every touch is consumed while the menu is open, so the list underneath does not scroll or
    // take taps.
    return true;
  }

  public final void showFiltersDrawer() {
    addChildFragment(R.id.salesFiltersFrameLayout, new SalesFiltersFragment(),
        SalesFiltersFragment.TAG);
    // setDrawerListener replaces any earlier listener, so the repeat calls leave one listener that
    // tracks the open state.
    binding.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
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

  public final void setupList() {
    // The options menu is enabled even when the method returns early for a missing context.
    setHasOptionsMenu(true);
    if (getContext() == null) {
      return;
    }
    // Sort listeners are attached only once a context exists.
    setupFab();
    adapter = new SalesAdapter(listener);
    binding.salesRecyclerView.setAdapter(adapter);
    binding.salesRecyclerView.addOnScrollListener(
        new EndlessScrollListener(binding.salesRecyclerView.getLayoutManager()) {
      @Override
      public void onLoadMore(int pageNumber, int currentSize) {
        // The page values are ignored; the view model decides whether another page exists and is
        // not already loading.
        viewModel.loadNextPage();
      }
    });
  }
}
