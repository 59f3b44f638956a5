/*
 * Holds the viewed-items list and each item's check state for the screen, publishing changes
 * through BehaviorSubjects that the fragment subscribes to. Loading happens in two steps:
 * loadWatchlistTrades gets the viewed items from ViewedItemsRepository and maps them to
 * DisplayTrade, then loadWatchlist fetches the watchlist and marks which displayed trades are in
 * it before emitting the list and the empty flag. Selection methods change the shared
 * displayedTrades list in place, and removals drop items from it and pass their ids to the
 * repository. Watchlist adds and removals go through LiveData switchMaps set up in the constructor
 * and registered with observeSource.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.repository.TradeRepository;
import com.dallanor.app.v3.repository.ViewedItemsRepository;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.AppExecutors;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * ViewModel class used for storing and managing Viewed Items related data in UI Components.
 * For example, this class can be used for managing data flow inside activity or fragments.
 */

public class ViewedItemsViewModel extends BobeViewModel {
    /**
     * Result of the latest single-trade watchlist toggle, derived from tradeToggleLiveData.
     */
    public final LiveData<Resource<Void>> itemResource;
    public final SessionManager session;
    public final TradeRepository tradeRepository;
    public final ViewedItemsRepository watchlistRepository;
    public final AnalyticsTracker tracker;
    public final AppExecutors executors;
    /**
     * The single list emitted to the fragment. It is changed in place, so each emission carries
     * the same object, and it stays null until a non-empty load.
     */
    public List<DisplayTrade> displayedTrades;
    public Disposable loadSubscription;
    public Disposable refreshSubscription;
    /**
     * Starts false, so subscribers see "not empty" until a load or removal reports otherwise.
     */
    public final BehaviorSubject<Boolean> emptyState = BehaviorSubject.createDefault(false);
    /**
     * Has no initial value; it replays the latest list to a fragment that subscribes again after
     * its view is recreated.
     */
    public final BehaviorSubject<List<DisplayTrade>> tradesSubject = BehaviorSubject.create();
    /**
     * Each new list of checked trades becomes one addToWatchList request through the switchMap
     * below.
     */
    public final MutableLiveData<List<Trade>> selectedTradesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Trade> tradeToggleLiveData = new MutableLiveData<>();
    public final BehaviorSubject<Boolean> maxDeleteExceeded = BehaviorSubject.create();

    public BehaviorSubject<Boolean> getEmptyState() {
        return emptyState;
    }

    @Inject
    public ViewedItemsViewModel(AnalyticsTracker tracker,
                         SessionManager session,
                         TradeRepository tradeRepository,
                         ViewedItemsRepository watchlistRepository,
                         AppExecutors executors) {
        this.tracker = tracker;
        this.session = session;
        this.tradeRepository = tradeRepository;
        this.watchlistRepository = watchlistRepository;
        this.executors = executors;

        // Each new trade replaces the previous request source. switchTradeSource chooses add or
        // remove from the trade's watchlist flag at the moment it runs.
        itemResource = Transformations.switchMap(tradeToggleLiveData,
                trade -> switchTradeSource(tradeRepository, trade));

        observeSource(Transformations.switchMap(selectedTradesLiveData, tradeRepository::addToWatchList));
        observeSource(itemResource);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Either subscription may still be null if its load never started.
        if (loadSubscription != null) {
            loadSubscription.dispose();
        }
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }
    }

    public BehaviorSubject<Boolean> getMaxDeleteExceeded() {
        return maxDeleteExceeded;
    }

    public void loadWatchlistTrades() {
        // The watch list that follows is observed on the main thread, where its first load starts.
        loadSubscription = watchlistRepository.getViewedItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWatchlistLoaded, throwable -> { });
    }

    private void onWatchlistLoaded(List<Trade> trades) throws Exception {
        // A null or empty result only marks the screen empty. Otherwise the trades are mapped for
        // display, and the watchlist is fetched so membership is set before the first list
        // emission.
        if (ListUtils.isEmpty(trades)) {
            executors.background().execute(this::markEmpty);
        } else {
            displayedTrades = DisplayTradeMapper.toDisplayTrades(trades, true);
            loadWatchlist();
        }
    }

    private void markEmpty() {
        emptyState.onNext(true);
    }

    public BehaviorSubject<List<DisplayTrade>> getTradesSubject() {
        return tradesSubject;
    }

    private void onWatchlistUpdated(List<Trade> watchlist) {
        // Membership is only recomputed when logged in and both lists are non-empty. contains uses
        // Trade's equals to match a displayed trade against the watchlist.
        if (session.isLoggedIn() && ListUtils.isNotEmpty(displayedTrades)
                && ListUtils.isNotEmpty(watchlist)) {
            StreamSupport.stream(displayedTrades)
                    .forEach(trade -> trade.setInWatchList(watchlist.contains(trade)));
        }

        tradesSubject.onNext(displayedTrades);
        // The empty flag is emitted after every list emission, so the empty layout follows the
        // list.
        emptyState.onNext(ListUtils.isEmpty(displayedTrades));
    }

    /**
     * Marks all closed trades as selected.
     *
     * @param isChecked indicates whether the trades should be selected or not
     */
    public void selectClosedTrades(boolean isChecked) {
        if (ListUtils.isNotEmpty(displayedTrades)) {
            // Closed trades take the given value and all others are unchecked. For example, with
            // five trades of which two are closed, ticking leaves exactly those two checked, and
            // unticking leaves none.
            StreamSupport.stream(displayedTrades)
                    .filter(trade -> trade.getTradeStatus() == TradeStatus.CLOSED)
                    .forEach(trade -> trade.setChecked(isChecked));
            StreamSupport.stream(displayedTrades)
                    .filter(trade -> trade.getTradeStatus() != TradeStatus.CLOSED)
                    .forEach(trade -> trade.setChecked(false));
            tradesSubject.onNext(displayedTrades);
        }
    }

    /**
     * Marks/Unmarks all trades as selected.
     *
     * @param isChecked indicates whether the trades should be selected or not
     */
    public void selectAllTrades(boolean isChecked) {
        if (ListUtils.isNotEmpty(displayedTrades)) {
            StreamSupport.stream(displayedTrades).forEach(trade -> trade.setChecked(isChecked));
            tradesSubject.onNext(displayedTrades);
        }
    }

    /**
     * Changes check status of a trade.
     *
     * @param trade the trade that will be checked/unchecked.
     */
    public void setTradeChecked(Trade trade, boolean isChecked) {
        if (trade == null) {
            return;
        }
        // Matches by trade id, so it updates the displayed copy; an id not in the list is ignored.
        // No new list is emitted here.
        Optional<DisplayTrade> result = StreamSupport.stream(displayedTrades)
                .filter(remoteTrade -> remoteTrade.getTradeId() == trade.getTradeId())
                .findFirst();
        if (result.isPresent()) {
            result.get().setChecked(isChecked);
        }
    }

    /**
     * Adds/removes an item from the Watchlist.
     *
     * @param trade the selected trade
     */
    public void toggleWatchlist(Trade trade) {
        if (trade == null) {
            return;
        }
        // The value is set before the flag flips, so the request is chosen from the flag as it was
        // before the click; the flip then lets the adapter show the new state.
        tradeToggleLiveData.setValue(trade);
        trade.setInWatchList(!trade.isInWatchList());
    }

    /**
     * Adds all the marked trades from the Viewd Items list to the Watchlist.
     *
     * @return nr of items that were added to the Watchlist.
     */
    public int addAllToWatchlist() {
        // Sends one request with all checked trades, marks each one locally and tracks it, then
        // unchecks everything, which emits the list. Three checked trades return 3.
        List<Trade> checkedTrades = getCheckedTrades();
        int addedTrades = 0;

        if (ListUtils.isNotEmpty(checkedTrades)) {
            addedTrades = checkedTrades.size();
            selectedTradesLiveData.setValue(checkedTrades);
            StreamSupport.stream(checkedTrades).forEach(this::addToWatchlist);
            selectAllTrades(false);
        }

        return addedTrades;
    }

    private void addToWatchlist(Trade trade) {
        trade.setInWatchList(true);
        tracker.track(AnalyticsEvents.watchlistAdded(trade));
    }

    private LiveData switchTradeSource(TradeRepository tradeRepository,
                                       Trade trade) {
        LiveData<Resource<Void>> result;
        // A trade already in the watchlist is removed and any other is added; each request wraps
        // the single trade in a list.
        if (trade.isInWatchList()) {
            tracker.track(AnalyticsEvents.watchlistRemoved(trade));
            result = tradeRepository.removeFromWatchList(new ArrayList<>(Collections.
                    singletonList(trade)));
        } else {
            tracker.track(AnalyticsEvents.watchlistAdded(trade));
            result = tradeRepository.addToWatchList(new ArrayList<>(Collections.
                    singletonList(trade)));
        }
        return result;
    }

    public boolean areAllChecked() {
        // True when no unchecked trade exists, which includes an empty list.
        boolean checked = !StreamSupport.stream(displayedTrades)
                .filter(trade -> !trade.isChecked()).findFirst().isPresent();
        return checked;
    }

    /**
     * Indicates whether any of the trades is marked as selected in the Viewed Items list.
     *
     * @return true if there is any trade marked as selected. False otherwise.
     */
    public boolean hasCheckedTrades() {
        // getCheckedTrades returns null for an empty list, and isNotEmpty treats that as false.
        boolean hasCategories = ListUtils.isNotEmpty(getCheckedTrades());
        return hasCategories;
    }

    public boolean canMoveToWatchlist() {
        List<Trade> checkedTrades = getCheckedTrades();
        // For example, two checked trades with one of them closed give false.
        boolean canMove = ListUtils.isNotEmpty(checkedTrades)
                && !StreamSupport.stream(checkedTrades).filter(trade -> trade.getTradeStatus()
                == TradeStatus.CLOSED).findFirst().isPresent();
        return canMove;
    }

    public int removeCheckedTrades() {
        List<Trade> tradesChecked = getCheckedTrades();
        int removedItems = 0;

        if (ListUtils.isNotEmpty(tradesChecked)) {
            // More than 999 checked refuses the whole removal: nothing changes, the flag is
            // emitted and 0 is returned.
            if (tradesChecked.size() > 999) {
                maxDeleteExceeded.onNext(true);
                return 0;
            }
            removedItems = tradesChecked.size();
            // removeAll matches by Trade's equals. The repository is then given the ids of the
            // removed trades.
            displayedTrades.removeAll(tradesChecked);

            watchlistRepository.removeViewedItems(StreamSupport.stream(tradesChecked)
                    .map(Trade::getTradeId)
                    .collect(java8.util.stream.Collectors.toList()));
            tradesSubject.onNext(displayedTrades);

            emptyState.onNext(ListUtils.isEmpty(displayedTrades));
        }

        return removedItems;
    }

    /**
     * Returns null rather than an empty list when nothing is displayed; callers check the result
     * with ListUtils.
     */
    public final List<Trade> getCheckedTrades() {
        if (ListUtils.isEmpty(displayedTrades)) {
            return null;
        }
        return StreamSupport.stream(displayedTrades)
                .filter(Trade::isChecked)
                .collect(java8.util.stream.Collectors.toList());
    }

    public void removeTradeAt(int position) {
        if (ListUtils.isNotEmpty(displayedTrades)) {
            // The position comes from the swiped view holder. Only the empty flag is emitted here;
            // the fragment updates the adapter itself.
            if (position > displayedTrades.size()) {
                return;
            }
            Trade trade = displayedTrades.get(position);
            if (trade != null) {
                displayedTrades.remove(position);
                List<Integer> tradeToRemove = new ArrayList<>(Collections.
                        singletonList(trade.getTradeId()));
                watchlistRepository.removeViewedItems(tradeToRemove);

                emptyState.onNext(ListUtils.isEmpty(displayedTrades));
            }
        }
    }

    public boolean hasClosedTrades() {
        // Used by updateEditUi to decide whether the select-closed box is shown.
        return ListUtils.isNotEmpty(displayedTrades)
                && StreamSupport.stream(displayedTrades)
                .filter(trade -> trade.getTradeStatus() == TradeStatus.CLOSED).findFirst().isPresent();
    }

    public final void loadWatchlist() {
        // Each call replaces refreshSubscription. Every watchlist result re-marks membership and
        // emits the list again.
        refreshSubscription = tradeRepository.getWatchList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyWatchlist, throwable -> { });
    }

    private void applyWatchlist(List<Trade> watchlist) throws Exception {
        // Watchlist results are observed on the main thread, where the trade list is also changed,
        // before state is updated.
        onWatchlistUpdated(watchlist);
    }
}
