/*
 * Shows the cart: onCreate inflates the layout, obtains CartViewModel through the factory, builds
 * the list adapter, wires the two selection checkboxes and subscribes to the view model's streams,
 * in that order, since each later step uses the binding or view model set by an earlier one. Two
 * flags, editModeActive and addingItemsToWatchlist, are shared across menu handling, adapter
 * callbacks and the checkbox listeners, and survive recreation through the saved bundle. Any
 * change to them is followed by updateViews or invalidateOptionsMenu, so onCreateOptionsMenu
 * rebuilds the toolbar from the current flags and view model selection.
 */
package com.dallanor.app.v3.feature.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallanor.app.R;
import com.dallanor.app.databinding.CartActivityBinding;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekFragment;
import com.dallanor.app.v3.model.CartItem;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.util.AnalyticsEvents;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * This class is used for showing cart screen and all its logic.
 */
public class CartActivity extends BaseUserActivity {

    /**
     * Must hold a factory before onCreate reaches the ViewModelProvider call; nothing in this
     * class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public CartActivityBinding binding;
    public CartViewModel viewModel;
    public CartAdapter cartAdapter;
    /**
     * When true, the adapter shows selection controls, the edit bar is visible and the
     * edit-options menu replaces the normal one.
     */
    public boolean editModeActive;
    /**
     * Stays true while a watchlist move has submitted nothing, so resetReportFilters can retry it.
     */
    public boolean addingItemsToWatchlist;
    /**
     * Rx subscriptions made in observeViewModel and disposed in onDestroy.
     */
    public Disposable cartSubscription;
    public Disposable dealSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.cart_activity);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CartViewModel.class);
        setupRecyclerView();
        setupClickListeners();
        observeViewModel();

        // Flags are restored only when a bundle exists and the view model already holds a cart
        // item value; otherwise the trade count is reset.
        if (savedInstanceState != null && viewModel.getCartItemsState().getValue() != null) {
            editModeActive = savedInstanceState.getBoolean("EDIT_MODE_ACTIVE_KEY");
            addingItemsToWatchlist = savedInstanceState.getBoolean("ADDING_ITEMS_TO_WATCHLIST_KEY");
        } else {
            viewModel.resetTradeCount();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("EDIT_MODE_ACTIVE_KEY", editModeActive);
        savedInstanceState.putBoolean("ADDING_ITEMS_TO_WATCHLIST_KEY", addingItemsToWatchlist);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 41 resets the trade count; other results are
        // ignored.
        if (requestCode == 41 && resultCode == Activity.RESULT_OK) {
            viewModel.resetTradeCount();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(editModeActive ? R.menu.menu_cart_edit_options : R.menu.menu_cart, menu);
        if (editModeActive) {
            MenuItem itemRemove = menu.findItem(R.id.action_remove_from_cart);
            // Remove is enabled only while at least one trade is checked, and moving to the
            // watchlist only while canProceed is true; each icon swaps to its disabled drawable to
            // match.
            itemRemove.setIcon(viewModel.hasCheckedTrades()
                ? R.drawable.remove_white
                : R.drawable.remove_disabled);
            itemRemove.setEnabled(viewModel.hasCheckedTrades());
            MenuItem itemWatchlist = menu.findItem(R.id.action_move_to_watchlist);
            itemWatchlist.setIcon(viewModel.canProceed()
                ? R.drawable.move_to_watchlist_white
                : R.drawable.move_to_watchlist_disabled);
            itemWatchlist.setEnabled(viewModel.canProceed());
        } else {
            MenuItem itemEdit = menu.findItem(R.id.action_edit);
            if (itemEdit != null) {
                // Edit is disabled while any trade is checked or the cart is loading.
                Boolean checked = viewModel.getCheckedState().getValue();
                boolean loading = viewModel.getLoadingState();
                itemEdit.setIcon((checked || loading)
                    ? R.drawable.edit_disabled
                    : R.drawable.edit_white);
                itemEdit.setEnabled(!checked && !loading);
            }
            boolean loggedIn = isLoggedIn();
            // The menu may lack some items, hence the null checks before moving them into the
            // action bar when there is room.
            if (loggedIn) {
                MenuItem itemSearch = menu.findItem(R.id.action_search);
                MenuItem itemWatchlist = menu.findItem(R.id.action_watchlist);
                MenuItem itemHome = menu.findItem(R.id.action_home);
                if (itemEdit != null) {
                    itemEdit.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (itemSearch != null) {
                    itemSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (itemWatchlist != null) {
                    itemWatchlist.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (itemHome != null) {
                    itemHome.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that ended before observeViewModel ran.
        if (cartSubscription != null) {
            cartSubscription.dispose();
        }
        if (dealSubscription != null) {
            dealSubscription.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit: {
                editModeActive = true;
                updateViews();
                break;
            }
            case R.id.action_end_edit_mode: {
                resetEditState();
                updateViews();
                break;
            }
            case R.id.action_move_to_watchlist: {
                addItemsToWatchlist();
                break;
            }
            case R.id.action_remove_from_cart: {
                // processCheckedTrades returns how many trades it handled; for 2 the message gets
                // "2" and the plural form of items.
                int trades = viewModel.processCheckedTrades();
                String plural = getResources().getQuantityString(R.plurals.items_plural, trades);
                getDialogHandler().show(binding.getRoot(),
                    getString(R.string.cart_activity_items_removed_text, String.valueOf(trades), plural));
                resetEditState();
                updateViews();
                break;
            }
            default:
                break;
        }
        // Every branch falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resetReportFilters() {
        // Retries moving items to the watchlist if it was interrupted.
        if (addingItemsToWatchlist) {
            // Cleared first because addItemsToWatchlist sets it again and keeps it set if the
            // retry also submits nothing.
            addingItemsToWatchlist = false;
            addItemsToWatchlist();
        }
    }

    @Override
    public void closeScreen() {
    }

    /**
     * The flag is raised before the count check: with 3 trades the message shows 3, edit mode ends
     * and the flag drops; with 0 no message appears and the flag stays set for a later retry.
     */
    public final void addItemsToWatchlist() {
        int trades = viewModel.submitSelected();
        addingItemsToWatchlist = true;
        if (trades > 0) {
            String plural = getResources().getQuantityString(R.plurals.items_plural, trades);
            getDialogHandler().show(binding.getRoot(),
                getString(R.string.cart_activity_items_added_to_watchlist_text, String.valueOf(trades), plural));
            resetEditState();
            updateViews();
            addingItemsToWatchlist = false;
        }
    }

    public final void updateViews() {
        cartAdapter.setEditMode(editModeActive);
        binding.editModeLayout.setVisibility(editModeActive ? View.VISIBLE : View.GONE);
        // The closed-trade checkbox shows only in edit mode and only when the view model reports a
        // closed trade.
        binding.selectClosedCheckBox.setVisibility(
            !viewModel.hasClosedTrade() || !editModeActive ? View.GONE : View.VISIBLE);
        // Forces onCreateOptionsMenu to run again with the current edit mode.
        invalidateOptionsMenu();
    }

    public final void observeViewModel() {
        // The resource is observed through the activity lifecycle, while the other two streams are
        // held as Disposables that onDestroy releases.
        viewModel.getCartResource().observe(this, this::onResourceChanged);
        cartSubscription = viewModel.getCartItemsState().subscribe(this::onCartItemsChanged);
        dealSubscription = viewModel.getCheckedState().subscribe(this::onDealVisibilityChanged);
    }

    private void onResourceChanged(Resource resource) {
        binding.setResource(resource);
    }

    private void onCartItemsChanged(List list) {
        cartAdapter.setItems(list);
    }

    private void onDealVisibilityChanged(Boolean isChecked) {
        // A true checked state shows the deal-of-the-week area and adds its fragment under a fixed
        // tag only if it is absent; the menu is rebuilt because the edit item depends on this
        // state.
        binding.dealOfTheWeekLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            addFragmentIfAbsent(binding.dealOfTheWeekContainer.getId(), new DealOfTheWeekFragment(),
                "DealOfTheWeekFragment");
        }
        invalidateOptionsMenu();
    }

    /**
     * Clears both checkboxes and every view model check but does not refresh views; callers follow
     * with updateViews.
     */
    public final void resetEditState() {
        editModeActive = false;
        binding.selectClosedCheckBox.setChecked(false);
        binding.selectAllCheckBox.setChecked(false);
        viewModel.setAllChecked(false);
    }

    public final void setupRecyclerView() {
        // Without a recycler view in the binding no adapter is created.
        if (binding.cartRecyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cartAdapter = new CartAdapter(new CartAdapterListener() {
            @Override
            public void onCartItemClicked(CartItem cartItem) {
                getMenuHandler().openCartItem(CartActivity.this, viewModel.getOpenTradeIds(cartItem),
                    cartItem.includeActiveOrders());
            }

            @Override
            public void onUserClicked(User user) {
                getMenuHandler().openUserProfile(CartActivity.this, user.getUserId());
            }

            // Starting a selection both enters edit mode and checks that trade, so the first long
            // selection counts.
            @Override
            public void onTradeSelectionStarted(Trade trade) {
                editModeActive = true;
                viewModel.setTradeChecked(trade, true);
                updateViews();
            }

            @Override
            public void onTradeClicked(Trade trade, boolean isChecked) {
                // In edit mode a tap toggles the trade, unchecks the closed-trade box and syncs
                // the select-all box to whether every trade is now checked; otherwise it logs an
                // analytics event and opens the trade.
                if (editModeActive) {
                    viewModel.setTradeChecked(trade, isChecked);
                    binding.selectClosedCheckBox.setChecked(false);
                    binding.selectAllCheckBox.setChecked(viewModel.isAllChecked());
                    invalidateOptionsMenu();
                } else {
                    trackEvent(AnalyticsEvents.tradeClicked(trade, "Cart"));
                    getMenuHandler().openTrade(CartActivity.this, trade.getTradeId());
                }
            }

            @Override
            public void onActionRequested(int position) {
                // Logged-in users go to the logged-in screen; others go to login with the adapter
                // position passed along.
                if (isLoggedIn()) {
                    getMenuHandler().openLoggedInScreen(CartActivity.this);
                } else {
                    getMenuHandler().openLoginScreen(CartActivity.this, position);
                }
            }
        });
        binding.cartRecyclerView.setAdapter(cartAdapter);
        binding.cartRecyclerView.setLayoutManager(layoutManager);
        binding.cartRecyclerView.setNestedScrollingEnabled(false);
    }

    public final void setupClickListeners() {
        // The closed-trade box calls onSelectAllClicked and the select-all box calls
        // onDeselectAllClicked.
        binding.selectClosedCheckBox.setOnClickListener(view -> onSelectAllClicked(view));
        binding.selectAllCheckBox.setOnClickListener(view -> onDeselectAllClicked(view));
    }

    private void onSelectAllClicked(View view) {
        AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) view;
        // The two boxes exclude each other: checking by status first unchecks select-all.
        binding.selectAllCheckBox.setChecked(false);
        viewModel.setCheckedByStatus(selectAllCheckBox.isChecked());
        invalidateOptionsMenu();
    }

    private void onDeselectAllClicked(View view) {
        AppCompatCheckBox deselectAllCheckBox = (AppCompatCheckBox) view;
        // Applies the select-all box state to every trade, then unchecks the closed-trade box.
        viewModel.setAllChecked(deselectAllCheckBox.isChecked());
        binding.selectClosedCheckBox.setChecked(false);
        invalidateOptionsMenu();
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/cart/view";
    }

    /**
     * Create intent for this activity.
     *
     * @param context Activity context.
     * @return intent.
     */
    public static Intent createCartIntent(Context context) {
        return new Intent(context, CartActivity.class);
    }

    /**
     * Create intent for this activity including its parent stack.
     *
     * @param context    activity context.
     * @param parameters bundle with additional data for new activity.
     * @return intent for new activity.
     */
    @WebDeepLink("/jsp/cart/Cart.jsp")
    public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context, Bundle parameters) {
        // addNextIntentWithParentStack puts the manifest-declared parent activities under the cart
        // intent, so Back leads to them.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(createCartIntent(context));
        return taskStackBuilder;
    }

}
