/*
 * Drives the deals screen: it loads home data, then the user's watch list, and marks the shared
 * display trades as watched or not. It also loads deal categories and toggles a selected trade on
 * or off the watch list. The constructor registers three LiveData sources with the base class, and
 * onChanged tells their successful results apart by response type. A HomeResponse starts
 * fetchDeals, whose result is moved to the main thread and applied before refreshEvents emits
 * true. Selecting a trade feeds tradeResults and stores a pending displayTrade, which the next
 * other-typed success copies into displayTrades, emits on updatedTrades and clears.
 */
package com.dallanor.app.v3.feature.deals;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.DealsCategoryResponse;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.HomeResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.HomeRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.repository.TradeRepository;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.AppExecutors;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.MutableLiveEvent;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class DealsViewModel extends BobeViewModel {
    public final TradeRepository repository;
    public final AppExecutors executors;
    public final SessionManager userSession;

    public final BehaviorSubject<DisplayTrade> updatedTrades = BehaviorSubject.create();
    public final MutableLiveData<Trade> selectedTrade = new MutableLiveData<>();
    public final BehaviorSubject<Boolean> refreshEvents = BehaviorSubject.create();
    /**
     * Backing list read through copyDisplayTrades; selectCategory empties it.
     */
    public final List<DisplayTrade> displayTrades = new ArrayList<>();

    public final MutableLiveData<Resource<DealsCategoryResponse>> categoryRequest = new MutableLiveData<>();
    public final MutableLiveEvent<String[]> categoryNames = new MutableLiveEvent<>();
    public final LiveData<Resource<DealsCategoryResponse>> categoryResults;
    public final LiveData<Resource<Void>> tradeResults;

    public List<Category> categories;
    public Disposable fetchDisposable;
    /**
     * Pending snapshot of the trade being toggled, set by selectTrade and cleared once onChanged
     * handles the watch-list result; while it is non-null, further selections do not replace it.
     */
    public DisplayTrade displayTrade;
    public Category selectedCategory;

    public DealsViewModel(TradeRepository repository,
                   HomeRepository home,
                   AppExecutors executors,
                   DealsCategoryRepository categoryRepository,
                   AnalyticsTracker analyticsTracker,
                   SessionManager userSession) {
        this.repository = repository;
        this.executors = executors;
        this.userSession = userSession;

        // The request value is ignored, so every set of categoryRequest, including null, starts a
        // fresh loadCategories call.
        categoryResults = Transformations.switchMap(categoryRequest,
                resource -> categoryRepository.loadCategories());

        // Chooses remove or add from the trade's current watch-list flag, logs the matching
        // analytics event, and wraps the trade in a one-element mutable list for the repository.
        tradeResults = Transformations.switchMap(selectedTrade, trade -> {
            LiveData<Resource<Void>> liveRequest;
            if(trade.isInWatchList()) {
                analyticsTracker.track(AnalyticsEvents.watchlistRemoved(trade));
                liveRequest = repository.removeFromWatchList(new ArrayList<>(Collections.singletonList(trade)));
            } else {
                analyticsTracker.track(AnalyticsEvents.watchlistAdded(trade));
                liveRequest = repository.addToWatchList(new ArrayList<>(Collections.singletonList(trade)));
            }

            return liveRequest;
        });

        observeSource(home.loadHome());
        observeSource(tradeResults);
        observeSource(categoryResults);
    }

    /**
     * Selects the currently selected trade again.
     */
    public void reselectTrade() {
        selectTrade(selectedTrade.getValue());
    }

    /**
     * Requires selectCategory to have been called first, since selectedCategory starts as null.
     */
    public boolean selectedCategoryHasBanner() {
        return selectedCategory.hasBanner();
    }

    public void selectCategory(Category category) {
        selectedCategory = category;
        displayTrades.clear();
    }

    /**
     * Keeps the subscription in fetchDisposable so onCleared can dispose it; a failed fetch goes
     * to the empty error handler, so no flags change and refreshEvents does not emit.
     */
    public final void fetchDeals() {
        // The watch list is fetched on the background scheduler, then applied on the main thread.
        fetchDisposable = repository.getWatchList()
                .subscribeOn(Schedulers.io())
                .subscribe(this::loadInBackground, error -> { });
    }

    public void selectTrade(Trade trade) {
        if (trade == null) {
            return;
        }

        // setValue must run on the main thread; it feeds the tradeResults switchMap.
        selectedTrade.setValue(trade);

        // The flag is flipped only after setValue, so a switchMap evaluation during setValue picks
        // add or remove from the pre-toggle state. For example, a watched trade leads to
        // removeFromWatchList and its own flag becomes false before being snapshotted.
        if (displayTrade == null) {
            trade.setInWatchList(!trade.isInWatchList());
            displayTrade = DisplayTradeMapper.toDisplayTrade(trade, false);
        }
    }

    private void loadInBackground(List<Trade> watchList) throws Exception {
        // Posts applyTrades to the main looper, so the list update and refresh emission run on the
        // main thread rather than the io thread.
        new Handler(Looper.getMainLooper()).post(() -> applyTrades(watchList));
    }

    private void applyTrades(List<Trade> watchList) {
        // The copy holds the same DisplayTrade objects, so flags set here show up in
        // displayTrades.
        updateWatchList(watchList, copyDisplayTrades());
        refreshEvents.onNext(true);
    }

    public final void updateWatchList(List<Trade> watchList, List<DisplayTrade> trades) {
        // Nothing changes when the user is logged out or either list is empty; otherwise each
        // trade's flag becomes whether the watch list contains it, so trades absent from it are
        // set to false.
        if (userSession.isLoggedIn() &&
                ListUtils.isNotEmpty(watchList) &&
                ListUtils.isNotEmpty(trades)) {
            StreamSupport.stream(trades)
                    .forEach(trade -> trade.setInWatchList(watchList.contains(trade)));
        }
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() instanceof HomeResponse) {
                fetchDeals();
            } else if (resource.getResponse() instanceof DealsCategoryResponse) {
                applyCategories(((DealsCategoryResponse) resource.getResponse()).getCategories());
            } else {
                // Any other successful response is taken as the watch-list result from
                // selectTrade: the display trade with the same id takes the pending flag, the
                // snapshot is emitted, and displayTrade is reset so the next selection can
                // snapshot again.
                StreamSupport.stream(copyDisplayTrades())
                        .filter(this::isSelectedTrade)
                        .findFirst()
                        .get()
                        .setInWatchList(displayTrade.isInWatchList());

                updatedTrades.onNext(displayTrade);
                displayTrade = null;
            }
        }
    }

    private boolean isSelectedTrade(DisplayTrade trade) {
        return trade.getTradeId() == displayTrade.getTradeId();
    }

    public final void applyCategories(List<Category> categories) {
        this.categories = categories;
        // Replaces each category's name with its full name, changing the shared Category objects.
        StreamSupport.stream(categories).forEach(category -> category.setName(category.getFullName()));
        categoryNames.setValue(getCategoryNames());
    }

    public void requestCategories() {
        // Re-posts the last category result only to trigger the switchMap, which reloads
        // categories.
        categoryRequest.setValue(categoryResults.getValue());
    }

    /**
     * Returns a copy of the display trades.
     */
    public final List<DisplayTrade> copyDisplayTrades() {
        List<DisplayTrade> copy = new ArrayList<>();
        // addAll copies references, so callers can change the copy's order or size without
        // touching displayTrades but share its DisplayTrade objects.
        if (ListUtils.isNotEmpty(displayTrades)) {
            copy.addAll(displayTrades);
        }
        return copy;
    }

    public String[] getCategoryNames() {
        return ListUtils.isNotEmpty(categories) ?
                StreamSupport.stream(categories)
                        .map(Category::getFullName)
                        .collect(Collectors.toList())
                        .toArray(new String[0]) : new String[0];
    }

    public Category getCategory(int index) {
        return ListUtils.isEmpty(categories) ? null : categories.get(index);
    }

    public Category findDefaultCategory() {
        if (ListUtils.isEmpty(categories)) {
            return null;
        }

        // Returns the first category whose id is 11411, or null when none matches or the list is
        // empty.
        Optional<Category> first = StreamSupport.stream(categories)
                .filter(category -> category.getCategoryId() == 11411)
                .findFirst();

        return first.isPresent() ? first.get() : null;
    }

    public BehaviorSubject<Boolean> getRefreshEvents() {
        return refreshEvents;
    }

    public MutableLiveEvent<String[]> getCategoryNamesLive() {
        return categoryNames;
    }

    public LiveData<Resource<DealsCategoryResponse>> getCategoryResults() {
        return categoryResults;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // fetchDisposable stays null until fetchDeals has run.
        if (fetchDisposable != null) fetchDisposable.dispose();
    }

    public List<DisplayTrade> getDisplayTrades() {
        return displayTrades;
    }

    public Category getSelectedCategory() {
        return selectedCategory;
    }

    public LiveData<Resource<Void>> getTradeResults() {
        return tradeResults;
    }

    public BehaviorSubject<DisplayTrade> getUpdatedTrades() {
        return updatedTrades;
    }
}
