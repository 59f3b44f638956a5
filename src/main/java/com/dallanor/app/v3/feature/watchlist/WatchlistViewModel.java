/*
 * Holds the watchlist's paginated trades and the checked state used by the screen. Three LiveData
 * triggers feed repository calls through switchMap: request parameters load a watchlist page,
 * removed-trade lists remove from the watchlist, and cart-trade lists add to the cart. All three
 * results are observed into onChanged. displayTrades is the single accumulated list. After each
 * change it is re-emitted on displayTradesState, and emptyState tells the screen when nothing is
 * left to show. requestParams is one shared map holding pageNumber and, after a sort choice,
 * orderBy; it is mutated and pushed again for each load.
 */
package com.dallanor.app.v3.feature.watchlist;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.WatchListResponse;
import com.dallanor.app.v3.repository.CartRepository;
import com.dallanor.app.v3.repository.TradeRepository;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListFinder;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import io.reactivex.subjects.BehaviorSubject;

public class WatchlistViewModel extends BobeViewModel {

    public final LiveData<Resource<WatchListResponse>> watchListResult;
    public final MutableLiveData<HashMap<String, String>> requestParamsLive = new MutableLiveData<>();
    public final MutableLiveData<List<Trade>> removedTrades = new MutableLiveData<>();
    public final MutableLiveData<List<Trade>> cartTrades = new MutableLiveData<>();
    public final BehaviorSubject<List<DisplayTrade>> displayTradesState = BehaviorSubject.create();
    /**
     * Starts as false, so subscribers get a value at once and getValue() is never null.
     */
    public final BehaviorSubject<Boolean> emptyState = BehaviorSubject.createDefault(false);
    public WatchListResponse watchListResponse;
    public final AnalyticsTracker tradeActions;
    public final HashMap<String, String> requestParams = new HashMap<>();
    public final List<DisplayTrade> displayTrades = new ArrayList<>();
    /**
     * Order used until setSortOrder picks another. orderBy is only added to requestParams from
     * then on.
     */
    public SortOrderType sortOrder = SortOrderType.MAGIC;
    /**
     * Mirrors the most recent resource passed to onChanged, and loadNextPage checks it before
     * asking for another page.
     */
    public boolean loading;

    public WatchlistViewModel(TradeRepository tradeRepository,
                              CartRepository cartRepository,
                              AnalyticsTracker tradeActions) {
        this.watchListResult = Transformations.switchMap(requestParamsLive, tradeRepository::loadWatchList);
        this.tradeActions = tradeActions;
        observeSource(Transformations.switchMap(removedTrades,
                tradeRepository::removeFromWatchList));
        observeSource(Transformations.switchMap(cartTrades,
                cartRepository::addToCart));
        // Every result from the three sources is delivered to onChanged.
        observeSource(watchListResult);
    }

    public void reload() {
        // Only an empty list triggers a fetch of page 1, so reloading never duplicates trades
        // already held. Any orderBy already stored is sent again.
        if (ListUtils.isEmpty(displayTrades)) {
            requestParams.put("pageNumber", "1");
            requestParamsLive.setValue(requestParams);
        }
    }

    public LiveData<Resource<WatchListResponse>> getWatchListResult() {
        return watchListResult;
    }

    public void loadNextPage() {
        if (loading) {
            return;
        }

        // For example, if the last response was page 2 with more results available, pageNumber "3"
        // is requested.
        if (ListUtils.isNotEmpty(displayTrades) && watchListResponse.areMoreResultsAvailable()) {
            requestParams.put("pageNumber", String.valueOf(watchListResponse.getPageNumber() + 1));
            requestParamsLive.setValue(requestParams);
        }
    }

    public boolean canMoveToCartAt(int position) {
        Trade trade = getTradeAt(position);
        return isMovableToCart(trade);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Any resource, including cart and removal results, updates the loading flag.
        loading = ResourceUtils.isLoading(resource);
        if (ResourceUtils.isSuccess(resource)) {
            // Only watchlist responses append trades; successful cart or removal results change
            // nothing further here.
            if (resource.getResponse() instanceof WatchListResponse) {
                watchListResponse = (WatchListResponse) resource.getResponse();
                if (watchListResponse == null) {
                    return;
                }
                if (ListUtils.isNotEmpty(watchListResponse.getWatchListItems())) {
                    displayTrades.addAll(DisplayTradeMapper.toDisplayTrades(watchListResponse.getWatchListItems(), false));
                    // Appending a page clears every check, including checks on trades from earlier
                    // pages.
                    setAllChecked(false);
                    displayTradesState.onNext(displayTrades);
                    emptyState.onNext(false);
                } else {
                    // An empty page marks the screen empty only when no earlier pages were appended.
                    emptyState.onNext(ListUtils.isEmpty(displayTrades));
                }
            } else if (resource.getCode() == 204 && ListUtils.isEmpty(displayTrades)) {
                // No content: request the first page again
                reload();
            }
        }
    }

    public int moveCheckedToCart() {
        final WatchlistViewModel self = this;
        // Closed trades, and trades that isMovableToCart rejects, are skipped. For example, four
        // checked trades with one closed give 3. Moved trades stay in displayTrades; the list is
        // re-emitted so checks and rows redraw.
        List<Trade> addedTrades = StreamSupport.stream(getCheckedTrades())
                .filter(self::isMovableToCart)
                .collect(Collectors.toList());
        publishCartTrades(addedTrades);
        displayTradesState.onNext(displayTrades);
        StreamSupport.stream(addedTrades).forEach(this::trackCartAdd);
        return addedTrades.size();
    }

    public void moveToCart(int position) {
        Trade trade = getTradeAt(position);
        if (trade != null) {
            // The single trade is wrapped in a mutable list before it is published to the cart
            // source.
            publishCartTrades(new ArrayList<>(Collections.singletonList(trade)));
            displayTradesState.onNext(displayTrades);
            tradeActions.track(AnalyticsEvents.cartAdded(trade));
        }
    }

    public void removeAtPosition(int position) {
        Trade trade = getTradeAt(position);
        if (trade != null) {
            // Removes by index and publishes the removal, but neither subject is emitted; the
            // swipe handler updates the adapter itself.
            displayTrades.remove(position);
            publishRemovedTrades(new ArrayList<>(Collections.singletonList(trade)));
            tradeActions.track(AnalyticsEvents.watchlistRemoved(trade));
        }
    }

    public int removeChecked() {
        // Each getCheckedTrades call builds a new list. The count is taken before any removal, and
        // removeAll matches entries through equals.
        int tradeCount = getCheckedTrades().size();
        StreamSupport.stream(getCheckedTrades()).forEach(this::trackRemoval);
        publishRemovedTrades(getCheckedTrades());
        displayTrades.removeAll(getCheckedTrades());
        displayTradesState.onNext(displayTrades);
        return tradeCount;
    }

    public void removeByTradeId(int tradeId) {
        DisplayTrade trade = findByTradeId(tradeId);

        if (trade == null) {
            return;
        }

        displayTrades.remove(trade);
        displayTradesState.onNext(displayTrades);
        // Emits true once the last trade is gone, so the screen switches to its empty view.
        emptyState.onNext(displayTrades.size() == 0);
        tradeActions.track(AnalyticsEvents.watchlistRemoved(trade));
    }

    public void setTradeChecked(Trade displayTrade, boolean checked) {
        if (displayTrade == null) {
            return;
        }
        // The trade is looked up by id, so an object with the same id from the adapter marks the
        // entry held here. The list is re-emitted even when no entry matches.
        Trade trade = findByTradeId(displayTrade.getTradeId());
        if (trade != null) {
            trade.setChecked(checked);
        }
        displayTradesState.onNext(displayTrades);
    }

    public void setAllChecked(boolean checked) {
        StreamSupport.stream(displayTrades)
                .forEach(trade -> trade.setChecked(checked));
        displayTradesState.onNext(displayTrades);
    }

    // Checks or unchecks the closed trades and unchecks all others
    public void setClosedChecked(boolean checked) {
        if (ListUtils.isNotEmpty(displayTrades)) {
            StreamSupport.stream(displayTrades)
                    .filter(dealInfo -> dealInfo.getTradeStatus() == TradeStatus.CLOSED)
                    .forEach(dealInfo -> dealInfo.setChecked(checked));

            StreamSupport.stream(displayTrades)
                    .filter(dealInfo -> dealInfo.getTradeStatus() != TradeStatus.CLOSED)
                    .forEach(dealInfo -> dealInfo.setChecked(false));

            displayTradesState.onNext(displayTrades);
        }
    }

    public boolean hasCheckedTrades() {
        return getCheckedTrades().size() > 0;
    }

    public boolean canMoveCheckedToCart() {
        // Returns false when nothing is checked or when any checked trade is closed. For example,
        // two open trades checked give true, and adding one closed trade gives false.
        boolean hasCheckedItems = false;

        for (DisplayTrade deal : displayTrades) {
            if (deal.isChecked()) {
                hasCheckedItems = true;
                if (deal.getTradeStatus() == TradeStatus.CLOSED) {
                    return false;
                }
            }
        }

        return hasCheckedItems;
    }

    public boolean hasClosedTrades() {
        return StreamSupport.stream(displayTrades)
                .filter(i -> i.getTradeStatus() == TradeStatus.CLOSED)
                .findFirst()
                .isPresent();
    }

    // True when exactly the closed trades are checked
    public boolean isAllChecked() {
        // For an empty list, or when no trade is closed and none is checked, no mismatch exists
        // and this returns true.
        return !StreamSupport.stream(displayTrades)
                .filter(i ->
                        (i.isChecked() && i.getTradeStatus() != TradeStatus.CLOSED)
                                || (!i.isChecked() && i.getTradeStatus() == TradeStatus.CLOSED)
                )
                .findFirst()
                .isPresent();
    }

    public boolean isAllSelected() {
        // An empty list gives 0 == 0, which is true.
        return getCheckedTrades().size() == displayTrades.size();
    }

    public void setSortOrder(SortOrderType sortOrder) {
        if (sortOrder == null) {
            return;
        }

        this.sortOrder = sortOrder;
        // Changing the sort discards every loaded page and requests page 1 in the new order. The
        // empty list is emitted at once, so the screen clears before the response arrives.
        displayTrades.clear();
        requestParams.put("pageNumber", "1");
        requestParams.put("orderBy", sortOrder.getShortName());
        requestParamsLive.setValue(requestParams);

        displayTradesState.onNext(displayTrades);
    }

    public SortOrderType getSortOrder() {
        return sortOrder;
    }

    public boolean isLoading() {
        return loading;
    }

    public BehaviorSubject<List<DisplayTrade>> getDisplayTradesState() {
        return displayTradesState;
    }

    public BehaviorSubject<Boolean> getEmptyState() {
        return emptyState;
    }

    public final void publishCartTrades(List<Trade> trades) {
        // Empty or null lists are not published, so no repository call starts without trades.
        if (ListUtils.isNotEmpty(trades)) {
            cartTrades.setValue(trades);
        }
    }

    public final void publishRemovedTrades(List<Trade> trades) {
        if (ListUtils.isNotEmpty(trades)) {
            removedTrades.setValue(trades);
        }
    }

    public final boolean isMovableToCart(Trade trade) {
        if (trade == null) {
            return false;
        }

        // An English auction can go to the cart only if it has a buy-now amount above 0 and is not
        // closed. Any other type can, unless it is a classified contact or closed.
        return (trade.getTradeType() == TradeType.ENGLISH_AUCTION
                && trade.getBuyNowAmount() > 0
                && trade.getTradeStatus() != TradeStatus.CLOSED)
                || (trade.getTradeType() != TradeType.ENGLISH_AUCTION
                && trade.getTradeType() != TradeType.CLASSIFIED_CONTACT
                && trade.getTradeStatus() != TradeStatus.CLOSED
        );
    }

    public final Trade getTradeAt(int position) {
        // Out-of-range positions give null. For example, RecyclerView.NO_POSITION (-1) from a row
        // already gone does.
        return ListUtils.isNotEmpty(displayTrades)
                && position >= 0 && position < displayTrades.size()
                ? displayTrades.get(position) : null;
    }

    @Nullable
    public final DisplayTrade findByTradeId(int tradeId) {
        return new ListFinder<DisplayTrade>()
                .from(displayTrades)
                .find(t -> t.getTradeId() == tradeId);
    }

    public final List<Trade> getCheckedTrades() {
        return StreamSupport
                .stream(displayTrades)
                .filter(Trade::isChecked)
                .collect(Collectors.toList());
    }

    private void trackCartAdd(Trade trade) {
        tradeActions.track(AnalyticsEvents.cartAdded(trade));
    }

    private void trackRemoval(Trade trade) {
        tradeActions.track(AnalyticsEvents.watchlistRemoved(trade));
    }
}
