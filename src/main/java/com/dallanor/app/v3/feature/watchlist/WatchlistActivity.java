/*
 * Shows the signed-in user's watchlist as a swipeable, endlessly scrolling list, with a sort
 * button menu and an edit mode for checking several trades. WatchlistViewModel owns the trade
 * list: this screen subscribes to its display-trades and empty-state subjects and observes its
 * load result. It forwards swipes, checkbox clicks, menu actions and sort choices back to the view
 * model. The editMode flag drives the options menu, the swipe helpers, the adapter and the edit
 * controls through updateViews. Edit mode, the chosen sort button and the sort menu's open state
 * are saved across recreation and restored in onCreate.
 */
package com.dallanor.app.v3.feature.watchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.R;
import com.dallanor.app.databinding.WatchlistActivityBinding;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.feature.common.EndlessScrollListener;
import com.dallanor.app.v3.feature.common.SwipeToDeleteCallback;
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekFragment;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.ButtonStateHelper;
import com.github.clans.fab.FloatingActionButton;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class WatchlistActivity extends BaseUserActivity {

    /**
     * Request code matched in onActivityResult for results from the trade screen.
     */
    private static final int REQUEST_CODE_VIEW_TRADE = 973;
    private static final String EDIT_MODE_ACTIVE_KEY = "EDIT_MODE_ACTIVE_KEY";
    private static final String FAM_OPEN_STATE = "FAM_OPEN_STATE";
    private static final String FAB_SELECTED_VIEW_ID_KEY = "FAB_SELECTED_VIEW_ID_KEY";

    /**
     * Public fields hold the screen's views, helpers and subscriptions; updateViews needs adapter
     * and both touch helpers, which setupRecyclerView creates.
     */
    public WatchlistActivityBinding binding;
    public WatchlistAdapter adapter;
    public WatchlistViewModel viewModel;
    public FloatingActionButton fab;
    public boolean editMode;
    public Disposable watchListSubscription;
    public Disposable statusSubscription;
    public ItemTouchHelper moveToCartTouchHelper;
    public ItemTouchHelper removeTouchHelper;
    /**
     * View id of the currently selected sort button; only positive ids are written to the saved
     * state.
     */
    public int fabSelectedViewId;
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.watchlist_activity);

        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(WatchlistViewModel.class);

        // The adapter and touch helpers must exist before the subscriptions start, because the
        // view model's subjects can call back straight away. emptyState always has a value at
        // once, since it starts as false.
        setupRecyclerView();
        observeViewModel();
        setupButtonListeners();
        setupMenuListeners();

        if (savedInstanceState == null) {
            // A fresh start requests the first page and marks the default sort button as selected
            // for the current sort order.
            viewModel.reload();
            if (fab == null && binding.defaultSortButton != null) {
                fabSelectedViewId = binding.defaultSortButton.getId();
                fab = ButtonStateHelper.selectSortButton(
                        null,
                        binding.getRoot().findViewById(fabSelectedViewId),
                        viewModel.getSortOrder(),
                        getResources(),
                        this);
            }
        } else {
            editMode = savedInstanceState.getBoolean(EDIT_MODE_ACTIVE_KEY);
            // When no id was saved, getInt returns 0, and the fallback below handles a lookup that
            // finds no button.
            fabSelectedViewId = savedInstanceState.getInt(FAB_SELECTED_VIEW_ID_KEY);
            fab = binding.getRoot().findViewById(fabSelectedViewId);
            // Fall back to the default sort button when the saved one can't be found
            if (fab == null && binding.defaultSortButton != null) {
                fabSelectedViewId = binding.defaultSortButton.getId();
                fab = binding.getRoot().findViewById(fabSelectedViewId);
            }

            // Selection is reapplied after every restore, so the button shows the sort order the
            // view model still holds.
            fab = ButtonStateHelper.selectSortButton(
                    null,
                    fab,
                    viewModel.getSortOrder(),
                    getResources(),
                    this);

            boolean famOpen = savedInstanceState.getBoolean(FAM_OPEN_STATE);
            if (famOpen) {
                binding.sortMenu.open(false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Edit mode inflates a different menu. Its remove and move-to-cart items are enabled, with
        // the matching icons, only when the current selection allows the action.
        getMenuInflater().inflate(editMode ? R.menu.menu_watchlist_edit_options
                : R.menu.menu_watchlist_options, menu);
        if (editMode) {
            MenuItem actionRemove = menu.findItem(R.id.action_remove_from_watchlist);
            actionRemove.setIcon(viewModel.hasCheckedTrades()
                    ? R.drawable.remove_white : R.drawable.remove_disabled);
            actionRemove.setEnabled(viewModel.hasCheckedTrades());
            MenuItem actionMoveToCart = menu.findItem(R.id.action_move_to_cart);
            actionMoveToCart.setIcon(viewModel.canMoveCheckedToCart()
                    ? R.drawable.move_to_cart_white : R.drawable.move_to_cart_disabled);
            actionMoveToCart.setEnabled(viewModel.canMoveCheckedToCart());
        } else {
            MenuItem actionEdit = menu.findItem(R.id.action_edit);
            if (actionEdit != null) {
                // emptyState starts as false, so getValue() is non-null here. The edit action is
                // greyed out while the watchlist is empty.
                actionEdit.setIcon(viewModel.getEmptyState().getValue() ? R.drawable.edit_disabled
                        : R.drawable.edit_white);
                actionEdit.setEnabled(!viewModel.getEmptyState().getValue());
            }
            MenuItem actionSearch;
            MenuItem actionCart;
            MenuItem actionHome;
            // Only logged-in users get search, cart, home and edit shown as action-bar icons when
            // there is room.
            if (isLoggedIn()) {
                actionSearch = menu.findItem(R.id.action_search);
                actionCart = menu.findItem(R.id.action_cart);
                actionHome = menu.findItem(R.id.action_home);
                if (actionEdit != null) {
                    actionEdit.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (actionSearch != null) {
                    actionSearch.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (actionCart != null) {
                    actionCart.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                if (actionHome != null) {
                    actionHome.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                editMode = true;
                updateViews();
                break;
            case R.id.action_end_edit_mode:
                exitEditMode();
                updateViews();
                break;
            case R.id.action_move_to_cart:
                // Only checked trades that can go to the cart are counted. For example, with three
                // checked and one of them closed, the message reports 2.
                int movedCount = viewModel.moveCheckedToCart();
                showAddedToCartMessage(movedCount);
                exitEditMode();
                updateViews();
                break;
            case R.id.action_remove_from_watchlist:
                // The count is taken before removal, and the plural form is chosen from it for the
                // confirmation message.
                int removedCount = viewModel.removeChecked();
                String message = getResources().getQuantityString(R.plurals.items_plural,
                        removedCount);
                getDialogHandler().show(binding.getRoot(), getString(R.string
                        .watchlist_activity_items_removed_text, String.valueOf(removedCount),
                        message));
                exitEditMode();
                updateViews();
                break;
            case R.id.action_search:
                if (isLoggedIn()) {
                    getMenuHandler().openSearch(this);
                }
                break;
            default:
                break;
        }

        // Every item, including those handled above, is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void resetReportFilters() {
        viewModel.reload();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sync the list with changes made on the trade screen
        if (requestCode == REQUEST_CODE_VIEW_TRADE && resultCode == 185
                && data != null) {
            int tradeId = data.getIntExtra("EXTRA_TRADE_ID", -1);
            boolean watchlistUpdated = data.getBooleanExtra(
                    "EXTRA_WATCHLIST_UPDATED", false);

            if (!watchlistUpdated) {
                viewModel.removeByTradeId(tradeId);
            } else {
                viewModel.reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (watchListSubscription != null) {
            watchListSubscription.dispose();
        }
        if (statusSubscription != null) {
            statusSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EDIT_MODE_ACTIVE_KEY, editMode);
        outState.putBoolean(FAM_OPEN_STATE, binding.sortMenu.isOpened());
        // A positive id is written only once a sort button has been selected; otherwise the key is
        // left out of the bundle.
        if (fabSelectedViewId > 0) {
            outState.putInt(FAB_SELECTED_VIEW_ID_KEY, fabSelectedViewId);
        }
    }

    /**
     * Applies editMode to every dependent view and finishes with invalidateOptionsMenu, so
     * onCreateOptionsMenu runs again with the new state. Callers set or clear editMode first and
     * then call this.
     */
    public final void updateViews() {
        // Swipe actions are only available outside edit mode
        removeTouchHelper.attachToRecyclerView(editMode ? null : binding.recyclerView);
        // Both swipe helpers are attached outside edit mode and detached by passing null inside
        // it.
        moveToCartTouchHelper.attachToRecyclerView(!editMode ? binding.recyclerView : null);

        adapter.setEditMode(editMode);

        binding.editControls.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The select-closed box appears only in edit mode and only when at least one closed trade
        // is listed.
        binding.selectClosedCheckBox.setVisibility(viewModel.hasClosedTrades() && editMode ? View.VISIBLE : View.GONE);
        // The sort menu is hidden while editing or while the list is empty.
        binding.sortMenuOverlay.setVisibility(editMode || viewModel.getEmptyState().getValue() ? View.GONE : View.VISIBLE);

        invalidateOptionsMenu();
    }

    /**
     * Receives each display-trades emission; the view model re-emits the whole list after every
     * change.
     */
    private void submitItems(List<DisplayTrade> items) {
        adapter.setTrades(items);
    }

    /**
     * Switches between the list and the empty view, and refreshes the menu so the edit action's
     * enabled state follows. When empty, the deal-of-the-week fragment is added under its simple
     * class name as the tag, so repeated empty emissions do not add it twice.
     */
    private void showDealState(Boolean isEmpty) {
        binding.sortMenuOverlay.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        invalidateOptionsMenu();

        if (isEmpty) {
            addFragmentIfAbsent(binding.dealOfTheWeekContainer.getId(), new DealOfTheWeekFragment(),
                    DealOfTheWeekFragment.class.getSimpleName());
        }
    }

    private void handleWatchlistResource(Resource resource) {
        binding.setResource(resource);
        // While the view model reports a load in progress, edit mode is dropped, both selection
        // boxes are cleared and the sort menu is hidden. This keeps a selection from carrying over
        // a list that is being refilled.
        if (resource != null && viewModel.isLoading()) {
            editMode = false;
            binding.selectAllCheckBox.setChecked(false);
            binding.selectClosedCheckBox.setChecked(false);
            updateViews();
            binding.sortMenuOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * An open menu shows the plus icon, darkens the overlay fully and lets it catch touches. A
     * closed menu makes the overlay fully transparent and removes its listener.
     */
    private void updateMenuToggle(boolean open) {
        binding.sortMenu.getMenuIconView().setImageResource(open ? R.drawable.plus : R.drawable.sort);
        binding.sortMenuOverlay.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent_black_percent_40));
        binding.sortMenuOverlay.getBackground().setAlpha(open ? 255 : 0);
        binding.sortMenuOverlay.setOnTouchListener(open ? createOverlayTouchListener() : null);
    }

    public final View.OnTouchListener createOverlayTouchListener() {
        return this::onOverlayTouch;
    }

    private void onSortSelected(View v) {
        // The button's tag carries its SortOrderType. The view model then clears the list and
        // requests page 1 in that order.
        viewModel.setSortOrder((SortOrderType) v.getTag());
        fabSelectedViewId = v.getId();
        // The previous and new buttons are both passed, so the helper can update the old selection
        // and the new one; the returned button becomes the current fab.
        fab = ButtonStateHelper.selectSortButton(
                fab,
                (FloatingActionButton) v,
                viewModel.getSortOrder(),
                getResources(),
                this
        );
        binding.sortMenu.close(false);
    }

    /**
     * A touch-down on the dimmed overlay closes the sort menu with animation. Returning true
     * consumes every event, so nothing beneath the overlay receives it.
     */
    private boolean onOverlayTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.sortMenu.close(true);
            v.performClick();
        }
        return true;
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/watchlist";
    }

    private void onTradeSelected(Trade trade, boolean checked) {
        if (editMode) {
            viewModel.setTradeChecked(trade, checked);
            // The select-closed box is ticked only when exactly the closed trades are checked and
            // select-all is off. For example, with three trades of which one is closed, checking
            // only the closed one ticks select-closed but not select-all.
            binding.selectClosedCheckBox.setChecked(
                    viewModel.isAllChecked() && !binding.selectAllCheckBox.isChecked()
            );
            binding.selectAllCheckBox.setChecked(viewModel.isAllSelected());
            invalidateOptionsMenu();
        } else {
            // Outside edit mode, a tap logs an analytics event and opens that trade.
            tracker.track(AnalyticsEvents.tradeClicked(trade, "Watchlist"));
            getMenuHandler().openTradeView(this, trade.getTradeId());
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The edit-mode listener enters edit mode with the requesting trade already checked.
        adapter = new WatchlistAdapter(
                this,
                this::onTradeSelected,
                new EditModeRequestListener() {
                    @Override
                    public void onEditModeRequested(Trade trade) {
                        editMode = true;
                        viewModel.setTradeChecked(trade, true);
                        updateViews();
                    }
                }
        );

        final SwipeToDeleteCallback moveToCartCallback = new SwipeToDeleteCallback(
                this,
                ItemTouchHelper.RIGHT,
                R.drawable.move_to_cart_white,
                R.color.cerulean) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // A right swipe moves the trade only if isMovableToCart allows it. Otherwise the
                // message reports 0 items.
                if (viewModel.canMoveToCartAt(holder.getAdapterPosition())) {
                    viewModel.moveToCart(holder.getAdapterPosition());
                    showAddedToCartMessage(1);
                } else {
                    // Redraw the trade item to force it to spring back
                    adapter.notifyDataSetChanged();
                    showAddedToCartMessage(0);
                }
            }
        };

        final SwipeToDeleteCallback removeCallback = new SwipeToDeleteCallback(
                this,
                ItemTouchHelper.LEFT,
                R.drawable.remove_white,
                R.color.deep_pink) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // A left swipe removes the trade from the view model's list, which does not
                // re-emit it, so the adapter is told about the removed row directly.
                viewModel.removeAtPosition(holder.getAdapterPosition());
                adapter.notifyItemRemoved(holder.getAdapterPosition());
            }
        };

        // Scrolling near the end asks for the next page; the view model ignores the request while
        // a load is running or when no more results exist.
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                viewModel.loadNextPage();
            }
        };

        // Both helpers start attached, and updateViews detaches them whenever edit mode is on.
        moveToCartTouchHelper = new ItemTouchHelper(moveToCartCallback);
        moveToCartTouchHelper.attachToRecyclerView(binding.recyclerView);

        removeTouchHelper = new ItemTouchHelper(removeCallback);
        removeTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.recyclerView.addOnScrollListener(endlessScrollListener);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    public final void observeViewModel() {
        // Handles from the subjects are kept so onDestroy can dispose them.
        watchListSubscription = viewModel.getDisplayTradesState().subscribe(this::submitItems);
        statusSubscription = viewModel.getEmptyState().subscribe(this::showDealState);
        viewModel.getWatchListResult().observe(this,
                this::handleWatchlistResource);
    }

    /**
     * Picks the plural form from the count and shows it in the dialog. A failed swipe passes 0.
     */
    public final void showAddedToCartMessage(int addedTradeCount) {
        String message =
                getResources().getQuantityString(R.plurals.items_plural,
                addedTradeCount);
            getDialogHandler().show(binding.getRoot(),
                getString(R.string.watchlist_activity_items_added_to_cart_text,
                    String.valueOf(addedTradeCount), message));
    }

    public final void setupButtonListeners() {
        // A click on the select-closed box goes to onSelectAllClicked, and a click on the
        // select-all box goes to onSelectClosedClicked. Each handler clears the other box, so at
        // most one of the two stays ticked.
        binding.selectClosedCheckBox.setOnClickListener(this::onSelectAllClicked);
        binding.selectAllCheckBox.setOnClickListener(this::onSelectClosedClicked);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupMenuListeners() {
        binding.sortMenu.setOnMenuToggleListener(this::updateMenuToggle);
        binding.setSortClickListener(this::onSortSelected);
    }

    private void onSelectAllClicked(View view) {
        // The clicked box's new state checks or unchecks the closed trades; all other trades are
        // unchecked.
        CheckBox selectClosed = (AppCompatCheckBox) view;
        binding.selectAllCheckBox.setChecked(false);
        viewModel.setClosedChecked(selectClosed.isChecked());
        invalidateOptionsMenu();
    }

    private void onSelectClosedClicked(View view) {
        // The clicked box's new state is applied to every trade.
        CheckBox selectClosed = (AppCompatCheckBox) view;
        viewModel.setAllChecked(selectClosed.isChecked());
        binding.selectClosedCheckBox.setChecked(false);
        invalidateOptionsMenu();
    }

    /**
     * Deep links to this page build a back stack that includes the activity's declared parent.
     */
    @WebDeepLink("/jsp/buyer/WatchList.jsp")
    public static TaskStackBuilder handleDeepLink(@NonNull Context context) {
        return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WatchlistActivity.class);
    }

    /**
     * Leaves edit mode and unchecks every trade. Callers run updateViews afterwards to refresh the
     * views.
     */
    public final void exitEditMode() {
        editMode = false;
        binding.selectClosedCheckBox.setChecked(false);
        binding.selectAllCheckBox.setChecked(false);
        viewModel.setAllChecked(false);
    }
}
