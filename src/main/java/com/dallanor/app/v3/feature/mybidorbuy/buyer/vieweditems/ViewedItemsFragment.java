/*
 * Shows the user's viewed items in a RecyclerView, either as a one-column list with
 * swipe-to-remove or as a two-column grid, and offers an edit mode where items are checked for
 * bulk removal or for moving to the watchlist. onActivityCreated gets the activity-scoped
 * ViewedItemsViewModel, restores saved flags and builds the layout from the stored preference. It
 * then subscribes to the view model's subjects, which push trade lists into the adapter and show
 * or hide the empty-state layout. The editMode flag is shared by the adapter callbacks, the two
 * checkboxes and the options menu. Each change to it or to the selection calls
 * invalidateOptionsMenu, so onCreateOptionsMenu rebuilds the toolbar icons from the view model's
 * current selection.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.LayoutType;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekFragment;
import com.dallanor.app.v3.model.Trade;

import javax.inject.Inject;

import com.dallanor.app.databinding.ViewedItemsFragmentBinding;
import com.dallanor.app.v3.feature.common.SwipeToDeleteCallback;
import com.dallanor.app.v3.feature.common.TradeClickListener;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.GridSpacingItemDecoration;
import com.dallanor.app.v3.util.PreferencesUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment responsible for displaying the Viewed Items list.
 */

public class ViewedItemsFragment extends BaseFragment {

    public static final String TAG = ViewedItemsFragment.class.getName();

    /**
     * Set in onCreateView; every view access goes through it, so the methods that touch it need
     * the view to exist first.
     */
    public ViewedItemsFragmentBinding binding;

    /**
     * Holds the three view-model subscriptions made in observeViewModel, and is cleared when the
     * view or the fragment is destroyed.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ViewedItemsAdapter adapter;
    /**
     * Current layout. It starts as LINEAR, which is also the default when no preference has been
     * saved, and only setupLayout changes it.
     */
    public LayoutType layoutType = LayoutType.LINEAR;
    /**
     * Created once and reused, because removeItemDecoration removes by instance; a fresh
     * decoration each time could not be taken off when switching back to the list.
     */
    public GridSpacingItemDecoration itemDecoration;
    /**
     * Only attached in the linear layout; the grid branch detaches it, so swipe-to-remove works in
     * list mode only.
     */
    public ItemTouchHelper itemTouchHelper;
    public ViewedItemsViewModel viewModel;
    /**
     * The host context when it implements TradeClickListener, otherwise null; openTradeDetails
     * picks its path from this.
     */
    public TradeClickListener listener;
    /**
     * True while items are being checked. A long-click or the edit menu item sets it, exitEditMode
     * clears it, and it is saved across recreation.
     */
    public boolean editMode;
    public boolean addingToWatchlist;
    /**
     * Restored from saved state and handed to the adapter in setupLayout; on save the adapter's
     * own value is written, not this field.
     */
    public int selectedPosition = 0;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public PreferencesUtils preferences;

    /**
     * Observes all the events that the viewmodel triggers.
     */
    public final void observeViewModel() {
        // The view model emits from its worker threads too; the views change on the main thread.
        disposables.add(viewModel.getTradesSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setTrades));
        // The view model emits true here when a bulk removal is refused for having more than 999
        // checked items.
        disposables.add(viewModel.getMaxDeleteExceeded()
                .subscribe(this::showMaxDeleteMessage));
        // emptyState is a BehaviorSubject created with false, so subscribing delivers the current
        // value at once and the empty layout starts hidden until a load says otherwise.
        disposables.add(viewModel.getEmptyState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleEmptyState));

    }

    /**
     * False values are ignored. The 999 formatted into the message is the same limit that
     * removeCheckedTrades checks.
     */
    private void showMaxDeleteMessage(Boolean maxDelete) {
        if (maxDelete) {
            String errorMsg = getString(R.string.viewed_items_max_delete,
                    Integer.valueOf(999));
            getMessageHandler().showMessage(errorMsg);
        }
    }

    /**
     * Shows or hides the EmptyState layout.
     * @param empty boolean value to determine the visibility of the UI.
     */
    private void handleEmptyState(Boolean empty) {
        binding.emptyStateLayout.setVisibility(empty ? View.VISIBLE : View.GONE);

        if (empty) {
            // When the list is empty, a deal-of-the-week fragment fills the empty-state container
            // so the screen still shows content.
            addChildFragment(binding.dealOfTheWeekContainer.getId(), new DealOfTheWeekFragment(),
                    "DealOfTheWeekFragment");
        }

        // The menu is rebuilt because onCreateOptionsMenu disables the layout and edit items based
        // on the current empty state.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Prepares and sets up the Toolbar UI and actions.
     */
    public final void setupToolbar() {
        final Toolbar toolbar = binding.toolbarLayout.toolbar;

        if (toolbar != null) {
            if (getActivity() != null) {
                // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
                // fragment; it only runs when both a toolbar and an activity exist.
                setHasOptionsMenu(true);

                // The cast requires the host to be an AppCompatActivity, which is needed for
                // setSupportActionBar.
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                activity.setSupportActionBar(toolbar);
                getActivity().setTitle(R.string.viewed_items_activity_title);
            }
        }
    }

    /**
     * This method ensures that everything that needs to be done when exiting edit mode is done.
     */
    public final void exitEditMode() {
        // Clears both checkboxes and unchecks every trade, but does not change any visibility;
        // callers follow it with updateEditUi.
        editMode = false;
        binding.selectClosedCheckBox.setChecked(false);
        binding.selectAllCheckBox.setChecked(false);
        viewModel.selectAllTrades(false);
    }

    /**
     * Opens the given trade, either through the listener or on the item page.
     * @param trade The item to open
     */
    public final void openTradeDetails(final Trade trade) {
        if (trade == null) {
            return;
        }
        // Without an attached activity neither path can run, so the click is dropped.
        if (getActivity() != null) {
            // A host that listens, such as the tablet detail pane, is handed the trade. Otherwise
            // the click is tracked and the full item page opens.
            if (listener != null) {
                listener.onTradeClick(trade);
            } else {
                tracker.track(AnalyticsEvents.tradeClicked(trade, "Viewed Items"));
                getMenuHandler().openItemPage(getActivity(), trade.getTradeId());
            }
        }
    }

    /**
     * Changes the layout of the list according to the user's preference. It saves this preference
     * for futur use.
     * @param type The layout type selected
     */
    public final void setupLayout(@NonNull LayoutType type) {
        // Initializing the adapter
        if (adapter == null && getActivity() != null) {
            // The adapter is built once and kept across layout switches. The callbacks read
            // editMode when a click happens, not when they are created.
            adapter = new ViewedItemsAdapter(getContext(), layoutType,
                    new ViewedItemsAdapterListener() {
                        @Override
                        public void onItemClick(Trade trade) {
                            // In edit mode a tap toggles the item's check instead of opening it.
                            // Select-closed is cleared because a hand-made choice no longer means
                            // "closed only", and select-all mirrors areAllChecked: with three
                            // items and two checked, checking the third ticks the box.
                            if (editMode) {
                                viewModel.setTradeChecked(trade, !trade.isChecked());
                                binding.selectClosedCheckBox.setChecked(false);
                                binding.selectAllCheckBox.setChecked(viewModel.areAllChecked());
                                // Refreshes the delete and move icons, whose enabled state depends
                                // on the new selection.
                                getActivity().invalidateOptionsMenu();
                            } else {
                                openTradeDetails(trade);
                            }
                        }

                        @Override
                        public void onItemLongClick(Trade trade) {
                            // A long-click enters edit mode and checks the pressed item in one
                            // step.
                            editMode = true;
                            viewModel.setTradeChecked(trade, true);
                            updateEditUi();
                        }

                        @Override
                        public void onWatchlistClick(Trade trade) {
                            // toggleWatchlist starts the add or remove request and flips the
                            // trade's flag; the whole list is redrawn so the item shows its new
                            // watchlist state.
                            viewModel.toggleWatchlist(trade);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }

        // Applied on every layout setup, so a position restored in onActivityCreated reaches the
        // adapter.
        adapter.setSelectedPosition(selectedPosition);

        if (itemDecoration == null) {
            // Spacing for a two-column grid using the padding_8 size in pixels; the column count
            // matches the grid span of 2 below.
            itemDecoration = new GridSpacingItemDecoration(getResources()
                    .getDimensionPixelSize(R.dimen.padding_8), 2);
        }

        // Makes the RecyclerView recompute item offsets, since a decoration is about to be added
        // or removed.
        binding.viewedItemsRecyclerView.invalidateItemDecorations();

        int firstVisiblePosition = 0;
        if (binding.viewedItemsRecyclerView.getLayoutManager() != null) {
            // The first fully visible position is read from the old manager so the scroll position
            // survives the switch. The cast works for both layouts because GridLayoutManager
            // extends LinearLayoutManager.
            firstVisiblePosition = ((LinearLayoutManager) binding.viewedItemsRecyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
        }

        LinearLayoutManager layoutManager;
        if (type == LayoutType.GRID) {
            layoutManager = new GridLayoutManager(getContext(), 2);
            layoutType = LayoutType.GRID;
            // The grid gets the spacing decoration, and swipe is disabled by attaching the helper
            // to null.
            binding.viewedItemsRecyclerView.addItemDecoration(itemDecoration);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
        } else {
            layoutManager = new LinearLayoutManager(getContext());
            // The list drops the grid spacing and gets a swipe-left-to-remove helper drawn with
            // the remove icon and background colour.
            binding.viewedItemsRecyclerView.removeItemDecoration(itemDecoration);
            layoutType = LayoutType.LINEAR;
            SwipeToDeleteCallback swipeToDeleteCallback =
                    new SwipeToDeleteCallback(getActivity(), ItemTouchHelper.LEFT,
                            R.drawable.remove_white, R.color.deep_pink) {
                        @Override
                        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                            // removeTradeAt drops the item from the view model's list and from the
                            // repository; it does not emit a new list, so the adapter is told
                            // about the removal directly.
                            viewModel.removeTradeAt(viewHolder.getAdapterPosition());
                            adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                        }
                    };
            // A new helper replaces the field on each linear setup; the grid branch is what
            // detaches the previous one.
            itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
            itemTouchHelper.attachToRecyclerView(binding.viewedItemsRecyclerView);
        }

        // The adapter gets the new type before the layout manager and adapter are set, so views
        // bound afterwards use it; the scroll restore comes last, once the new manager is in
        // place.
        adapter.setLayoutType(layoutType);
        binding.viewedItemsRecyclerView.setLayoutManager(layoutManager);
        binding.viewedItemsRecyclerView.setAdapter(adapter);
        binding.viewedItemsRecyclerView.scrollToPosition(firstVisiblePosition);
        // Saves the layout's item id under the key that onActivityCreated reads back.
        preferences.putInt("LAST_LAYOUT_TYPE_VIEWED_ITEMS_KEY",
                layoutType.getItemId());

        if (getActivity() != null) {
            // The change-layout icon shows the other layout, so the menu must be rebuilt after
            // every switch.
            getActivity().invalidateOptionsMenu();
        }
    }

    private void onSelectClosedChanged(View view) {
        if (getActivity() != null) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
            // Select-closed and select-all are exclusive, so ticking one clears the other. The
            // view model checks the closed trades and unchecks all others.
            binding.selectAllCheckBox.setChecked(false);
            viewModel.selectClosedTrades(checkBox.isChecked());
            getActivity().invalidateOptionsMenu();
        }
    }

    private void onSelectAllChanged(View view) {
        if (getActivity() != null) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
            // Checks or unchecks every trade to match the box, then clears select-closed.
            viewModel.selectAllTrades(checkBox.isChecked());
            binding.selectClosedCheckBox.setChecked(false);
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Click listeners are used rather than checked-change listeners, so the setChecked calls in
     * exitEditMode and the item callback do not trigger these handlers.
     */
    public final void setupListeners() {
        binding.selectClosedCheckBox.setOnClickListener(this::onSelectClosedChanged);

        binding.selectAllCheckBox.setOnClickListener(this::onSelectAllChanged);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.viewed_items_fragment, container, false);

        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container.
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // Scoped to the activity, so the loaded list and selection live in a ViewModel that
            // outlasts this fragment's view.
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(
                    ViewedItemsViewModel.class);
        }

        // Restores the values written by onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            editMode = savedInstanceState.getBoolean("EDIT_MODE_ACTIVE_KEY");
            addingToWatchlist = savedInstanceState.getBoolean(
                    "ADDING_ITEMS_TO_WATCHLIST_KEY");
            selectedPosition = savedInstanceState.getInt(
                    "SELECTED_ITEM_POSITION_KEY");
        }

        // The saved layout id, or the id of the current LINEAR default; LayoutType.getValue maps
        // it back to a type.
        int layoutTypeId = preferences.getInt("LAST_LAYOUT_TYPE_VIEWED_ITEMS_KEY",
                layoutType.getItemId());
        // Order matters: observeViewModel binds adapter::setTrades, which needs the adapter that
        // setupLayout creates, and both need the view model fetched above.
        setupLayout(LayoutType.getValue(layoutTypeId));
        setupToolbar();

        observeViewModel();
        setupListeners();

        try {
            // When the host does not implement TradeClickListener, listener stays null and clicks
            // open the item page.
            listener = (TradeClickListener) getContext();
        } catch (ClassCastException e) {
            // ignored, getContext doesn't implement the listener
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        int menuResourceId = R.menu.menu_viewed_items;

        // Edit mode swaps in a different menu resource, and only the items for the active mode are
        // configured below.
        if (editMode) {
            menuResourceId = R.menu.menu_viewed_items_edit_options;
        }

        inflater.inflate(menuResourceId, menu);

        if (editMode) {
            MenuItem deleteItem = menu.findItem(R.id.action_remove_from_viewed_items);
            // Delete is enabled only when at least one trade is checked; the icon switches to the
            // disabled drawable otherwise.
            deleteItem.setIcon(viewModel.hasCheckedTrades()
                    ? R.drawable.remove_white
                    : R.drawable.remove_disabled);
            deleteItem.setEnabled(viewModel.hasCheckedTrades());

            MenuItem addToWatchListItem = menu.findItem(R.id.action_move_to_watchlist);
            // Moving is enabled only when something is checked and none of the checked trades is
            // closed.
            addToWatchListItem.setIcon(viewModel.canMoveToWatchlist()
                    ? R.drawable.move_to_watchlist_white
                    : R.drawable.move_to_watchlist_disabled);
            addToWatchListItem.setEnabled(viewModel.canMoveToWatchlist());
        } else {
            MenuItem changeLayoutItem = menu.findItem(R.id.action_change_layout);

            if (changeLayoutItem != null) {
                // Safe to read because the subject was created with a default of false. The icon
                // shows the target layout: the grid icon while in list mode, the list icon in grid
                // mode, with disabled variants when empty.
                if (!viewModel.getEmptyState().getValue()) {
                    int resId = R.drawable.grid_view_white;
                    if (layoutType == LayoutType.GRID) {
                        resId = R.drawable.list_view_white;
                    }
                    changeLayoutItem.setIcon(resId);
                    changeLayoutItem.setEnabled(true);
                } else {
                    changeLayoutItem.setEnabled(false);
                    int resId = R.drawable.grid_view_disabled;
                    if (layoutType == LayoutType.GRID) {
                        resId = R.drawable.list_view_disabled;
                    }
                    changeLayoutItem.setIcon(resId);
                }
            }

            MenuItem editItem = menu.findItem(R.id.action_edit);

            if (editItem != null) {
                int resId = R.drawable.edit_white;
                boolean enable = true;
                // Editing is disabled while the list is empty.
                if (viewModel.getEmptyState().getValue()) {
                    resId = R.drawable.edit_disabled;
                    enable = false;
                }
                editItem.setIcon(resId);
                editItem.setEnabled(enable);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Subscriptions live until onDestroyView; onActivityCreated subscribes again for the new view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing an already cleared container does nothing; this also covers a fragment whose
        // view was never destroyed.
        disposables.clear();
    }

    /**
     * Brings the adapter, the edit options bar and the select-closed box in line with editMode.
     * The select-closed box appears only in edit mode and only when some trade is closed.
     */
    public final void updateEditUi() {
        adapter.setEditMode(editMode);
        binding.editOptionsLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.selectClosedCheckBox.setVisibility(viewModel.hasClosedTrades() && editMode ? View.VISIBLE : View.GONE);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_edit:
                // Entering edit mode from the menu checks nothing; items are checked by tapping
                // them.
                editMode = true;
                updateEditUi();
                break;
            case R.id.action_end_edit_mode:
                exitEditMode();
                updateEditUi();
                break;
            case R.id.action_change_layout:
                // Flips between the two layouts: LINEAR goes to GRID, and anything else goes to
                // LINEAR.
                LayoutType newLayoutType = LayoutType.LINEAR;
                if (layoutType == LayoutType.LINEAR) {
                    newLayoutType = LayoutType.GRID;
                }
                setupLayout(newLayoutType);
                break;
            case R.id.action_remove_from_viewed_items:
                // Returns 0 when nothing is checked, or when more than 999 are checked, in which
                // case the max-delete message shows instead. Edit mode ends either way, and the
                // count message uses the plural form for that number, for example "3" with the
                // quantity string for 3.
                int itemsRemoved = viewModel.removeCheckedTrades();
                exitEditMode();
                updateEditUi();
                if (itemsRemoved > 0) {
                    getDialogHandler().show(binding.getRoot(),
                            getString(R.string.viewed_items_activity_items_removed_text,
                                    String.valueOf(itemsRemoved),
                                    getResources().getQuantityString(R.plurals.items_plural,
                                            itemsRemoved)));
                }
                break;
            case R.id.action_move_to_watchlist:
                // Edit mode ends only when something was added; with nothing added the screen
                // stays in edit mode.
                int addedItems = viewModel.addAllToWatchlist();
                if (addedItems > 0) {
                    String plural = getResources().getQuantityString(
                            R.plurals.items_plural, addedItems);
                    getDialogHandler().show(binding.getRoot(),
                            getString(R.string.cart_activity_items_added_to_watchlist_text,
                                    String.valueOf(addedItems), plural));
                    exitEditMode();
                    updateEditUi();
                }
                break;
            default:
                break;
        }

        // Each handled case still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // editMode may have been restored as true from saved state, so the edit UI is reapplied
        // whenever the fragment resumes.
        updateEditUi();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keys match those read in onActivityCreated.
        outState.putBoolean("EDIT_MODE_ACTIVE_KEY", editMode);
        outState.putBoolean("ADDING_ITEMS_TO_WATCHLIST_KEY",
                addingToWatchlist);
        outState.putInt("SELECTED_ITEM_POSITION_KEY",
                adapter.getSelectedPosition());
    }
}
