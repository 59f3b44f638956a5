/*
 * Deal-of-the-week screen: it shows promotion trades as a list or a grid, lets the user pick a
 * category from a dialog and a sort order from a floating action menu, and loads further pages
 * when the scroll view reaches its bottom. onCreate takes DealsViewModel and SearchViewModel from
 * one factory, builds the views and subscribes to both. Loaded category names choose a default
 * category, which is passed to both view models and drives the banner, and search results fill the
 * adapter and are copied into the deals view model's list. The layout type is kept in preferences.
 * The selected sort button, the promo dialog state and whether the category dialog was open are
 * kept in the instance state.
 */
package com.dallanor.app.v3.feature.deals;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.LayoutType;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.search.BaseSearchActivity;
import com.dallanor.app.v3.feature.search.SearchViewModel;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.databinding.DealsActivityBinding;
import com.dallanor.app.v3.feature.common.TradeClickListener;
import com.dallanor.app.v3.navigation.BuyerNavigator;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.ButtonStateHelper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.PreferencesUtils;
import com.dallanor.app.v3.util.ResourceUtilsKt;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Deals opportunity screen.
 */
public class DealsActivity extends BaseSearchActivity implements SearchResultsCallbacks, TradeClickListener,
    LayoutTypeCallbacks {
    
    /** View model factory. */
    public ViewModelProvider.Factory viewModelFactory2;
    /** Deals adapter. */
    public DealsAdapter dealsAdapter;
    
    /**
     * Deals Dialog Helper.
     */
    public PromoDialogHelper promoDialog;
    
    /** Deals Activity specific data binding. */
    public DealsActivityBinding binding;
    
    /** Screen tracker. */
    public ScreenTracker tracker;
    
    /** Search view model. */
    public SearchViewModel searchViewModel;
    
    /** Deals view model. */
    public DealsViewModel dealsViewModel;
    
    /** Currently selected layout type. */
    public LayoutType layoutType;
    
    /**
     * Sort button currently marked as selected; ButtonStateHelper.selectSortButton receives the
     * previous one and returns the new one.
     */
    public FloatingActionButton selectedFab;
    
    /**
     * Holds LAST_LAYOUT_TYPE_KEY, read in onCreate and written on every applyLayoutType.
     */
    public PreferencesUtils preferences;
    
    /**
     * View id of the chosen sort button; 0 means none was chosen, and only positive ids are saved.
     */
    public int selectedViewId;

    /** Opens the account, login, home, watch list and cart screens of the toolbar and menu. */
    public BuyerNavigator intentResolver;
    
    /**
     * Collects the Rx subscriptions made in observeViewModels; they stay alive until onDestroy
     * disposes them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    
    /** Whether the category dialog is showing. */
    public boolean promoDialogShowing;

    /** Single scroll listener that triggers pagination at the end of the list. */
    private final ViewTreeObserver.OnScrollChangedListener scrollEndListener = this::onScrollEndReached;

    /**
     * Runs on each no-results emission: true sets view state 1002 and false sets 1003, creating
     * the helper first if needed.
     */
    private void updatePromoDialog(Boolean aBoolean) {
        promoDialog = getPromoDialogHelper();
        promoDialog.setViewState(aBoolean ? 1002 : 1003);
    }

    /**
     * While the sort menu is open the icon becomes a plus, the overlay shows the translucent black
     * colour at full drawable alpha, and a touch listener is installed so that tapping the overlay
     * closes the menu. When the menu closes, the overlay turns fully transparent and the listener
     * is removed.
     */
    private void applyMenuToggleState(boolean checked) {
        binding.fabLayout.sortMenu
                .getMenuIconView()
                .setImageResource(checked ? R.drawable.plus : R.drawable.sort);
        binding.fabLayout.sortOverlay.setBackgroundColor(ContextCompat.getColor(
                this, R.color.transparent_black_percent_40));
        binding.fabLayout.sortOverlay.getBackground()
                .setAlpha(checked ? 255 : 0);
        binding.fabLayout.sortOverlay.setOnTouchListener(checked ? createFabTouchListener() : null);
    }

    /**
     * Logged-in users go to their account, everyone else goes to login.
     */
    private void onAccountClick(View view) {
        if (isLoggedIn()) {
            intentResolver.openAccount(this);
        } else {
            intentResolver.openLogin(this);
        }
    }

    /**
     * Flips the layout type: LINEAR becomes GRID, and any other value, null included, becomes
     * LINEAR.
     */
    private void toggleLayoutType(View v) {
        applyLayoutType(layoutType == LayoutType.LINEAR ? LayoutType.GRID : LayoutType.LINEAR);
    }

    /**
     * Each sort button carries its SortOrderType as its view tag. Clearing the adapter first keeps
     * items in the old order off screen while the new order loads, and the menu closes without
     * animation.
     */
    private void onSortOptionSelected(View v) {
        dealsAdapter.setItems(null);
        searchViewModel.setSortOrder((SortOrderType) v.getTag());
        selectedViewId = v.getId();
        selectedFab = ButtonStateHelper.selectSortButton(
                selectedFab, (FloatingActionButton) v, (SortOrderType) v.getTag(), getResources(), this);
        binding.fabLayout.sortMenu.close(false);
    }
    
    /**
     * Creates an intent.
     *
     * @param context instance to be used.
     * @return created intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DealsActivity.class);
    }

    /**
     * Only ACTION_DOWN closes the menu, but true is returned for every action, so the overlay
     * takes the whole gesture and nothing beneath it gets the touch.
     */
    private boolean onFabTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.fabLayout.sortMenu.close(true);
            view.performClick();
        }
        return true;
    }

    /**
     * Runs on every scroll change of the tree. diff is the last child's bottom minus the visible
     * bottom edge. Example: bottom 2400, height 1600, scrollY 800 gives diff 0, so the next page
     * loads; scrollY 790 gives 10, so nothing happens.
     */
    private void onScrollEndReached() {
        View view = binding.scrollContainer.getChildAt(binding.scrollContainer.getChildCount() - 1);
        int diff = view.getBottom() - (binding.scrollContainer.getHeight() + binding.scrollContainer.getScrollY());
        if (diff != 0) {
            return;
        }
        searchViewModel.loadNextPage();
    }

    private void onSortDialogItemSelected(DialogInterface dialogInterface, int which) {
        // which is the tapped row's index, in the same order as the getCategoryNames array the
        // dialog was built from.
        selectCategory(dealsViewModel.getCategory(which));
    }

    private void onSortDialogShown(DialogInterface dialogInterface) {
        // Kept so onSaveInstanceState can record that the dialog was open and onCreate can reopen
        // it.
        promoDialogShowing = true;
    }

    private void onSortDialogDismissed(DialogInterface dialogInterface) {
        promoDialogShowing = false;
    }

    private void onSortDialogCancelled(DialogInterface dialogInterface) {
        // Cancelling and dismissing both clear the flag, so a back press on the dialog counts as
        // closed.
        promoDialogShowing = false;
    }
    
    /**
     * Creates an intent for task stacking.
     *
     * @param context instance to be used.
     * @return created intent.
     */
    @WebDeepLink({
        "/static/category/Deal_of_the_Week_11411.html",
        "/static/DealOfTheWeek.html",
        "/static/category/Deal_of_the_Week_10892.html"
    })
    public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context) {
        // Adds the screen's parent activities beneath it, so Back from a deep-linked entry goes up
        // the parent stack rather than leaving the app.
        return TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(createIntent(context));
    }
    
    private void onSortButtonClick(View view) {
        // The sort button and the toolbar title both open the same category dialog.
        showSortDialog();
    }
    
    private void onSortLabelClick(View view) {
        showSortDialog();
    }
    
    /**
     * The resource is always bound. The adapter changes only when there is data and a non-empty
     * trade list, so an empty page keeps the current items. dealsViewModel keeps a copy of the
     * shown trades, and refreshAdapterItems shows that list.
     */
    private void onResultsLoaded(Resource resource) {
        binding.setResource(resource);
        if (!ResourceUtilsKt.hasItems(resource) || !ListUtils.isNotEmpty(searchViewModel.getDisplayTrades())) {
            return;
        }
        dealsAdapter.notifyDataSetChanged();
        dealsAdapter.setItems(searchViewModel.getDisplayTrades());
        // The search's list already holds every page loaded, so it replaces the deals' list.
        dealsViewModel.getDisplayTrades().clear();
        dealsViewModel.getDisplayTrades().addAll(searchViewModel.getDisplayTrades());
    }

    private void onDealsStatusChanged(Resource resource) {
        // Trade and category statuses write the same binding resource, so whichever emitted last
        // decides what the layout shows.
        binding.setResource(resource);
    }

    private void onBannerStatusChanged(Resource categoryResource) {
        binding.setResource(categoryResource);
    }

    private void onCategoriesLoaded(String[] categoriesArray) {
        // Header clicks are bound again here because bindSortHeaderClicks does nothing while
        // category names are null. A null default category is ignored by selectCategory.
        bindSortHeaderClicks();
        selectCategory(dealsViewModel.findDefaultCategory());
    }

    private void onRefreshRequested(Boolean refreshed) {
        // The emitted value is ignored; the deals view model's copied list is shown again.
        refreshAdapterItems();
    }
    
    @Override
    public String getScreenPath() {
        return "Deal of the week";
    }
    
    @Override
    public void closeFilterDrawer() {
        // The filter drawer sits on the END edge, the same one that action_refine opens.
        binding.drawerLayout.closeDrawer(Gravity.END);
    }
    
    @Override
    public void onFiltersCleared() {}
    
    @Override
    public void onLoadingStarted() {}

    @Override
    public void showNoResults() {
        // Hides the list and the sort menu, shows the empty view, and leaves the drawer unlocked
        // so filters can still be changed; showResults does the reverse.
        updateBannerUi();
        binding.fabLayout.sortMenu.setVisibility(View.GONE);
        binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        binding.tradesList.setVisibility(View.GONE);
        binding.fabLayout.sortMenu.setVisibility(View.GONE);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    
    @Override
    public void onLoadingFinished() {}

    @Override
    public void showResults() {
        updateBannerUi();
        binding.fabLayout.sortMenu.setVisibility(View.VISIBLE);
        binding.emptyLayout.emptyView.setVisibility(View.GONE);
        binding.tradesList.setVisibility(View.VISIBLE);
        binding.fabLayout.sortMenu.setVisibility(View.VISIBLE);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    
    @Override
    public void onLayoutTypeChanged(LayoutType layoutType) {}
    
    @Override
    public void onTradeClick(Trade displayTrade) {
        // Null trades are ignored. The click is tracked under "All Promotions" before the trade is
        // opened by its id.
        if (displayTrade != null) {
            trackEvent(AnalyticsEvents.tradeClicked(displayTrade, "All Promotions"));
            getMenuHandler().openTrade(this, displayTrade.getTradeId());
        }
    }
    
    @Override
    public void onTradeAction(Trade trade) {
        dealsViewModel.selectTrade(trade);
    }
    
    @Override
    public void closeScreen() {
        // do nothing
    }
    
    @Override
    public void resetReportFilters() {
        // Fetches the deals again through the deals view model.
        dealsViewModel.fetchDeals();
    }
    
    @Override
    public void onFiltersApplied() {}
    
    /**
     * Selects category and updates data.
     *
     * @param category selected Category.
     */
    public final void selectCategory(@Nullable Category category) {
        // The search view model gets the category first, then the deals view model, and the banner
        // is redrawn from the deals view model's selected category.
        if (category != null) {
            searchViewModel.setCategory(category);
            dealsViewModel.selectCategory(category);
            updateBannerUi();
        }
    }

    public final void initViews() {
        // The adapter is built with the current layoutType, and applyLayoutType later gives it the
        // type actually used.
        dealsAdapter = new DealsAdapter(this, layoutType);
        // The binding must exist before anything below, or any later step in onCreate, touches its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.deals_activity);
        setSupportActionBar(binding.toolbarLayout.toolbar);
        binding.noConnectionLayout.retryButton.setOnClickListener(view -> dealsViewModel.requestCategories());
        binding.toolbarLayout.accountButton.setOnClickListener((view) -> onAccountClick(view));
        Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.overflow_menu_icon);
        binding.toolbarLayout.toolbar.setOverflowIcon(drawable);
        // Alpha is int(0.25 * 255) = 63, so the drawer's scrim is black at about a quarter
        // opacity.
        int color = Color.argb((int) (0.25f * Color.alpha(Color.BLACK)), 0, 0, 0);
        binding.drawerLayout.setScrimColor(color);
        binding.toolbarLayout.layoutToggle.setOnClickListener((view) -> toggleLayoutType(view));
        binding.setSortClickListener((view) -> onSortOptionSelected(view));
        // Has an effect only once category names exist; onCategoriesLoaded calls it again when
        // they arrive.
        bindSortHeaderClicks();
    }

    public final void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public final void applyLayoutType(LayoutType layoutType) {
        // Grids get 4 columns for logged-in users and 2 otherwise.
        int spans = isLoggedIn() ? 4 : 2;
        LinearLayoutManager layoutManager;
        int position = 0;
        if (binding.tradesList.getLayoutManager() != null) {
            // The cast holds for both managers because GridLayoutManager extends
            // LinearLayoutManager. The first fully visible position is carried across the swap, so
            // if item 12 is at the top, the new manager scrolls back to 12; with no manager yet it
            // starts at 0.
            position = ((LinearLayoutManager) binding.tradesList.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        }
        if (layoutType == LayoutType.GRID) {
            setLayoutType(LayoutType.GRID);
            layoutManager = createGridLayoutManager(spans);
            binding.toolbarLayout.layoutToggle.setText(getString(R.string.font_icon_layout_list));
        } else {
            setLayoutType(LayoutType.LINEAR);
            layoutManager = createLinearLayoutManager();
            binding.toolbarLayout.layoutToggle.setText(getString(R.string.font_icon_layout_grid));
        }
        dealsAdapter.setLayoutType(this.layoutType);
        binding.tradesList.setLayoutManager(layoutManager);
        binding.tradesList.setAdapter(dealsAdapter);
        // The list does not scroll on its own; scrollContainer scrolls it, and that container's
        // end triggers pagination.
        binding.tradesList.setNestedScrollingEnabled(false);
        binding.tradesList.scrollToPosition(position);
        // The same scroll listener is registered once on the tree observer.
        binding.scrollContainer.getViewTreeObserver().removeOnScrollChangedListener(scrollEndListener);
        binding.scrollContainer.getViewTreeObserver().addOnScrollChangedListener(scrollEndListener);
        // Saves the enum's item id, and onCreate maps it back through LayoutType.getValue.
        preferences.putInt("LAST_LAYOUT_TYPE_KEY", this.layoutType.getItemId());
    }

    public final GridLayoutManager createGridLayoutManager(int spans) {
        // Vertical scrolling is turned off so the outer scroll container does all the scrolling of
        // the grid.
        return new GridLayoutManager(this, spans) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    public final LinearLayoutManager createLinearLayoutManager() {
        return new LinearLayoutManager(this);
    }
    
    public final void showSortDialog() {
        // Rows come from getCategoryNames. The show, dismiss and cancel listeners keep
        // promoDialogShowing in step with the dialog.
        Dialog dialog =
            new AlertDialog.Builder(DealsActivity.this)
                .setItems(dealsViewModel.getCategoryNames(), (dialogInterface, which) ->
                    onSortDialogItemSelected(dialogInterface, which))
                .create();
        
        dialog.setOnShowListener((dialogInterface) -> onSortDialogShown(dialogInterface));
        dialog.setOnDismissListener((dialogInterface) -> onSortDialogDismissed(dialogInterface));
        dialog.setOnCancelListener((dialogInterface) -> onSortDialogCancelled(dialogInterface));
        dialog.show();
    }
    
    public final void refreshTradeItem(DisplayTrade item) {
        // Null items are ignored; otherwise only the row at the item's adapter position is
        // redrawn.
        if (item != null) {
            dealsAdapter.notifyItemChanged(dealsAdapter.indexOf(item));
        }
    }

    public final void refreshAdapterItems() {
        // Shows the list the deals view model keeps, which onResultsLoaded fills from the search
        // results.
        dealsAdapter.setItems(dealsViewModel.getDisplayTrades());
    }

    /**
     * Set up on clicks on header labels and icons that acts as sort button.
     */
    public final void bindSortHeaderClicks() {
        // The toolbar has no direct accessor for its title view, so the loop finds a child whose
        // class name is exactly AppCompatTextView and whose text equals the title, and makes it
        // open the dialog. Subclasses do not match, and calling this again only sets the same
        // listeners once more.
        if (dealsViewModel.getCategoryNames() != null) {
            binding.toolbarLayout.sortButton.setOnClickListener(DealsActivity.this::onSortButtonClick);
            // set label on a click also shows sort dialog
            CharSequence headerText = binding.toolbarLayout.toolbar.getTitle();
            for (int i = 0; i < binding.toolbarLayout.toolbar.getChildCount(); i++) {
                View v = binding.toolbarLayout.toolbar.getChildAt(i);
                String textView = "androidx.appcompat.widget.AppCompatTextView";
                if (textView.equals(v.getClass()
                    .getName()) && ((AppCompatTextView) v).getText()
                    .equals(headerText)) {
                    v.setOnClickListener(DealsActivity.this::onSortLabelClick);
                }
            }
        }
    }

    public final void updateBannerUi() {
        // Nothing changes until a category is selected.
        if (dealsViewModel.getSelectedCategory() == null) {
            return;
        }
        // The header and the banner are exclusive: a category with a banner shows the banner
        // container, and one without shows the header.
        binding.headerLayout.headerView.setVisibility(dealsViewModel.getSelectedCategory()
            .hasBanner()
            ? View.GONE
            : View.VISIBLE);
        binding.bannerLayout.bannerContainer
            .setVisibility(dealsViewModel.getSelectedCategory()
                .hasBanner()
                ? View.VISIBLE
                : View.GONE);

        // Days left is shown only when it is non-empty and the header is visible. Otherwise
        // daysLeftText is hidden.
        if (!TextUtils.isEmpty(dealsViewModel.getSelectedCategory()
            .getDaysLeft()) && binding.headerLayout.headerView.getVisibility()
            == View.VISIBLE) {
            binding.headerLayout.daysLeftText
                .setVisibility(View.VISIBLE);
            binding.headerLayout.daysLeftText
                .setText(dealsViewModel.getSelectedCategory()
                    .getDaysLeft());
        } else {
            binding.headerLayout.daysLeftText
                .setVisibility(View.GONE);
        }
        // The title becomes the category's full name when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar()
                .setTitle(dealsViewModel.getSelectedCategory()
                    .getFullName());
        }
        
        // The banner image is loaded with Glide only when the selected category has a banner.
        if (dealsViewModel.selectedCategoryHasBanner()) {
            Glide.with(this)
                .load(dealsViewModel.getSelectedCategory()
                    .getBannerUrl())
                .into(binding.bannerLayout.bannerImage);
        }
    }

    /**
     * The LiveData observers end with this activity's lifecycle, and the Rx subscriptions end when
     * onDestroy disposes them. Only refresh events are moved to the main thread here; the other
     * streams run their handlers on the thread they emit on.
     */
    public final void observeViewModels() {
        dealsViewModel.getTradeResults()
            .observe(this, (categoryResource) -> onDealsStatusChanged(categoryResource));
        dealsViewModel.getCategoryResults()
            .observe(this, (categoryResource) -> onBannerStatusChanged(categoryResource));
        dealsViewModel.getCategoryNamesLive()
            .observe(this, (strings) -> onCategoriesLoaded(strings));
        disposables.add(
            dealsViewModel.getRefreshEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Boolean refreshed) -> onRefreshRequested(refreshed)));
        disposables.add(
            dealsViewModel.getUpdatedTrades()
                .subscribe((displayTrade) -> refreshTradeItem(displayTrade)));
        disposables.add(searchViewModel.getNoResults()
            .subscribe((aBoolean) -> updatePromoDialog(aBoolean)));

        disposables.add(searchViewModel.getResourceData()
            .subscribe((listResource) -> onResultsLoaded(listResource)));
    }

    public final void setupMenuToggle() {
        binding.fabLayout.sortMenu.setOnMenuToggleListener((checked) -> applyMenuToggleState(checked));
    }
    
    /**
     * A new listener is created each time the menu opens.
     */
    public final View.OnTouchListener createFabTouchListener() {
        return (view, event) -> onFabTouch(view, event);
    }
    
    @Override
    public void onBackPressed() {
        // An open filter drawer takes the back press: it closes and the keyboard is hidden, and
        // the activity stays.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            closeFilterDrawer();
            hideKeyboard(this);
        } else {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models come from the same factory and are scoped to this activity, so they
        // outlive recreation and the data they hold survives.
        dealsViewModel = new ViewModelProvider(this, viewModelFactory2).get(DealsViewModel.class);
        searchViewModel = new ViewModelProvider(this, viewModelFactory2).get(SearchViewModel.class);
        tracker = new ScreenTracker(this);
        initViews();
        observeViewModels();
        setupMenuToggle();

        // Created before the state checks below, which read and set its view state.
        promoDialog = getPromoDialogHelper();
        
        // always set default linear type layout
        setLayoutType(LayoutType.LINEAR);
        
        // show layout type according to the user preferences
        int layoutTypeValue = preferences.getInt("LAST_LAYOUT_TYPE_KEY", layoutType.getItemId());
        // LINEAR is set first so that its id is the preference default; a stored id then overrides
        // it.
        applyLayoutType(LayoutType.getValue(layoutTypeValue));
        
        // On a first create, or when no search has run yet, categories are requested, the view is
        // scrolled to the top, and view state 1007 is set unless it is already 1001.
        if (isFirstCreate(savedInstanceState) || getViewModel().isNoSearchYet()) {
            dealsViewModel.requestCategories();
            binding.scrollContainer.scrollTo(0, 0);
            if (promoDialog.getViewState() != 1001) {
                promoDialog.setViewState(1007);
            }
            
            // Selects the default sort button to match the search view model's current sort order.
            if (selectedFab == null && binding.fabLayout.defaultSortButton != null) {
                selectedViewId = binding.fabLayout.defaultSortButton.getId();
                FloatingActionButton defaultFab =
                    binding.fabLayout.sortOverlay.findViewById(selectedViewId);
                selectedFab = ButtonStateHelper.selectSortButton(
                    null, defaultFab, searchViewModel.getSortOrder(), getResources(), this);
            }
        } else {
            // Otherwise the dialog flag, sort button id and view state come from the saved bundle.
            promoDialogShowing = savedInstanceState.getBoolean("PROMO_DIALOG_SHOWING");

            selectedViewId = savedInstanceState.getInt("FAB_SELECTED_VIEW_ID_KEY");
            promoDialog.setViewState(savedInstanceState.getInt("VIEW_STATE_KEY"));
            FloatingActionButton currentSortIcon = binding.fabLayout.sortOverlay.findViewById(selectedViewId);
            // A missing id reads back as 0 and finds no button, so the default sort button is used
            // instead.
            if (currentSortIcon == null && binding.fabLayout.defaultSortButton != null) {
                selectedViewId = binding.fabLayout.defaultSortButton.getId();
                currentSortIcon = binding.getRoot().findViewById(selectedViewId);
            }
            selectedFab = ButtonStateHelper.selectSortButton(
                null, currentSortIcon, searchViewModel.getSortOrder(), getResources(), this);

            if (promoDialogShowing) {
                // Reopens the category dialog if it was open before recreation.
                showSortDialog();
            }
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deals, menu);
        return true;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions only when at least one was added.
        if (disposables.size() > 0) {
            disposables.dispose();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home:
                intentResolver.openHome(this);
                return true;
            case R.id.action_search:
                // Search opens its logged-in variant for signed-in users.
                if (isLoggedIn()) {
                    getMenuHandler().openSearchForUser(this);
                } else {
                    getMenuHandler().openSearch(this);
                }
                return true;
            case R.id.action_watchlist:
                intentResolver.openWatchlist(this);
                return true;
            case R.id.action_refine:
                // Opens the filter drawer on the END edge with animation.
                binding.drawerLayout.openDrawer(Gravity.END, true);
                return true;
            case R.id.action_cart:
                intentResolver.openCart(this);
                return true;
            default:
                // Unknown ids return false so that other handlers can process the item.
                return false;
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("VIEW_STATE_KEY", promoDialog.getViewState());
        outState.putBoolean("PROMO_DIALOG_SHOWING", promoDialogShowing);

        // Only a positive id is stored; otherwise onCreate reads 0 and falls back to the default
        // button.
        if (selectedViewId > 0) {
            outState.putInt("FAB_SELECTED_VIEW_ID_KEY", selectedViewId);
        }
    }
    
    public final PromoDialogHelper getPromoDialogHelper() {
        // Created once, on first use; later calls return the same helper.
        if (promoDialog == null) {
            this.promoDialog = new PromoDialogHelper(this);
        }
        
        return promoDialog;
    }
}
