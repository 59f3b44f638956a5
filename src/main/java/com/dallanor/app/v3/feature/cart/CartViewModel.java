/*
 * Holds the cart screen's state: the cart items loaded from CartRepository and the trades inside
 * them, with a checked flag on each trade. Setting `trades` reloads the cart. Setting
 * `selectedTradeIds` removes those trades through the repository, and setting `tradesLiveData`
 * adds trades to the watch list. Loaded results arrive in onChanged, which replaces cartItems
 * unless isOffline is set, rebuilds the display lists and emits the items on cartItemsState. The
 * checking and query methods all read the same trade objects through collectTrades, so flags set
 * by one method are seen by the others.
 */
package com.dallanor.app.v3.feature.cart;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.CartItem;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.feature.search.WatchListRepository;
import com.dallanor.app.v3.repository.CartRepository;
import com.dallanor.app.v3.repository.SessionManager;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import io.reactivex.subjects.BehaviorSubject;

public class CartViewModel extends BobeViewModel {

    /**
     * The value is never read: any value, such as the 0 from resetTradeCount, makes switchMap call
     * loadCart again.
     */
    public final MutableLiveData<Integer> trades = new MutableLiveData<>();
    public final MutableLiveData<List<Trade>> tradesLiveData = new MutableLiveData<>();
    /**
     * BehaviorSubject replays the latest item list to each new subscriber, so a screen that
     * subscribes late still gets the current cart.
     */
    public final BehaviorSubject<List<CartItem>> cartItemsState = BehaviorSubject.create();
    /**
     * Despite the name, onChanged emits true here when the loaded cart is empty.
     */
    public final BehaviorSubject<Boolean> checkedState = BehaviorSubject.createDefault(Boolean.FALSE);
    public final MutableLiveData<List<Integer>> selectedTradeIds = new MutableLiveData<>();
    public final LiveData<Resource<List<CartItem>>> cartResource;
    /**
     * Set to true by submitSelected when the user is logged out, and from then on onChanged
     * ignores successful cart loads.
     */
    public boolean isOffline;
    public List<CartItem> cartItems = new ArrayList<>();
    public final SessionManager loginChecker;
    public final AnalyticsTracker tradeRepository;
    public boolean isLoading;

    public CartViewModel(final WatchListRepository watchListRepository, final CartRepository cartRepository,
                         final SessionManager loginChecker, final AnalyticsTracker tradeRepository) {
        // switchMap drops the previous loadCart source each time `trades` changes, so only the
        // latest reload feeds cartResource.
        this.cartResource = Transformations.switchMap(trades, input -> cartRepository.loadCart());
        this.loginChecker = loginChecker;
        this.tradeRepository = tradeRepository;
        observeSource(cartResource);
        // Each non-empty id list pushed by setSelectedTradeIds starts a removeTrades request.
        observeSource(Transformations.switchMap(this.selectedTradeIds, selectedTradeIds ->
                cartRepository.removeTrades(selectedTradeIds)));
        observeSource(Transformations.switchMap(this.tradesLiveData,
                watchListRepository::addToWatchList));
    }

    private void sendCloseTradeRequest(final Trade trade) {
        tradeRepository.track(AnalyticsEvents.cartRemoved(trade));
    }

    private void sendTradeAction(final Trade trade) {
        tradeRepository.track(AnalyticsEvents.watchlistAdded(trade));
    }

    /**
     * Runs on each non-empty successful load, so flags from the response are reset while nobody is
     * logged in.
     */
    public final void clearPreviousOrderFlags() {
        if (!loginChecker.isLoggedIn()) {
            // set the previous order flag to false if the user is not logged in
            StreamSupport.stream(collectTrades()).forEach(trade -> trade.setPreviousOrder(false));
        }
    }

    public final void setSelectedTradeIds(final List<Integer> trades) {
        if (ListUtils.isNotEmpty(trades)) {
            selectedTradeIds.setValue(trades);
        }
    }

    public final void setTradeList(final List<Trade> trades) {
        if (ListUtils.isNotEmpty(trades)) {
            tradesLiveData.setValue(trades);
        }
    }

    /**
     * setTradeList runs before the login check, so checked trades go to the watch list even when
     * logged out. The count is read before processCheckedTrades strips the checked trades; taken
     * afterwards it would be 0.
     */
    public int submitSelected() {
        setTradeList(getCheckedTrades());

        if (loginChecker.isLoggedIn()) {
            isOffline = false;

            int checkedCount = getCheckedTrades().size();
            StreamSupport.stream(getCheckedTrades()).forEach(this::sendTradeAction);
            processCheckedTrades();
            return checkedCount;
        } else {
            isOffline = true;
            return 0;
        }
    }

    /**
     * Order matters: the analytics events and the removal ids must be collected while the checked
     * trades are still inside cartItems. Example: items A{t1 checked, t2} and B{t3 checked} leave
     * only A{t2}, and 2 is returned.
     */
    public int processCheckedTrades() {
        int checkedCount = getCheckedTrades().size();
        StreamSupport.stream(getCheckedTrades()).forEach(this::sendCloseTradeRequest);
        setSelectedTradeIds(StreamSupport.stream(getCheckedTrades())
                .map(Trade::getTradeId)
                .collect(Collectors.toList()));

        for (CartItem item : cartItems) {
            List<Trade> newTrades = new ArrayList<>();
            for (Trade trade : item.getTrades()) {
                if (!trade.isChecked()) {
                    newTrades.add(trade);
                }
            }
            item.setTrades(newTrades);
        }

        // Items left with no trades are dropped, so the emitted list holds only items that still
        // have trades.
        cartItems = StreamSupport.stream(cartItems)
                .filter(cartItem -> ListUtils.isNotEmpty(cartItem.getTrades()))
                .collect(Collectors.toList());
        cartItemsState.onNext(cartItems);

        return checkedCount;
    }

    @Override
    public void onChanged(@Nullable final Resource resource) {
        super.onChanged(resource);
        isLoading = ResourceUtils.isLoading(resource);

        // Only a successful response that is an ArrayList replaces the cart, and only while
        // online. Any other response leaves cartItems as it is.
        if (ResourceUtils.isSuccess(resource)
                && resource.getResponse() instanceof ArrayList
                && !this.isOffline) {
            cartItems = (ArrayList<CartItem>) resource.getResponse();

            if (ListUtils.isNotEmpty(cartItems)) {
                clearPreviousOrderFlags();
                refreshDisplayTrades(cartItems);
                StreamSupport.stream(cartItems)
                        .forEach(this::applyActiveOrderDisplay);
            }

            cartItemsState.onNext(cartItems);
            checkedState.onNext(ListUtils.isEmpty(cartItems));
        }
    }

    public BehaviorSubject<Boolean> getCheckedState() {
        return checkedState;
    }

    public BehaviorSubject<List<CartItem>> getCartItemsState() {
        return cartItemsState;
    }

    /**
     * Returns null, not an empty list, for an empty trade list, so items with no trades end up
     * with null display lists.
     */
    public final List<DisplayTrade> buildDisplayTrades(final List<Trade> trades) {
        if (ListUtils.isEmpty(trades)) {
            return null;
        }

        return DisplayTradeMapper.toDisplayTrades(trades, true);
    }

    private void applyTradesDisplay(final CartItem item) {
        item.setDisplayTrades(buildDisplayTrades(item.getTrades()));
    }

    private void applyActiveOrderDisplay(final CartItem item) {
        item.setDisplayActiveOrderTrades(buildDisplayTrades(item.getActiveOrderTrades()));
    }

    public final List<Trade> getCheckedTrades() {
        return StreamSupport.stream(collectTrades())
                .filter(Trade::isChecked)
                .collect(Collectors.toList());
    }

    /**
     * A new flat list, but it holds the same Trade objects, so setChecked on its elements changes
     * the trades inside cartItems.
     */
    public final List<Trade> collectTrades() {
        List<Trade> complete = new ArrayList<>();

        StreamSupport.stream(cartItems)
                .map(CartItem::getTrades)
                .forEach(complete::addAll);

        return complete;
    }

    public boolean getLoadingState() {
        return isLoading;
    }

    /**
     * True when no trade is unchecked, which includes an empty cart.
     */
    public boolean isAllChecked() {
        return !StreamSupport.stream(collectTrades())
                .filter(trade -> !trade.isChecked())
                .findFirst()
                .isPresent();
    }

    public boolean hasCheckedTrades() {
        return getCheckedTrades().size() > 0;
    }

    /**
     * Needs at least one checked trade and none of them CLOSED. Checked [OPEN, CLOSED] gives
     * false, and checked [OPEN] gives true.
     */
    public boolean canProceed() {
        List<Trade> selectedTrades = getCheckedTrades();
        return ListUtils.isNotEmpty(selectedTrades)
                && !StreamSupport.stream(selectedTrades)
                .filter(trade -> trade.getTradeStatus() == TradeStatus.CLOSED)
                .findFirst()
                .isPresent();
    }

    public boolean hasClosedTrade() {
        return StreamSupport.stream(collectTrades())
                .filter(trade -> trade.getTradeStatus() == TradeStatus.CLOSED)
                .findFirst()
                .isPresent();
    }

    public void setAllChecked(final boolean checked) {
        StreamSupport.stream(collectTrades()).forEach(trade -> trade.setChecked(checked));
        refreshDisplayTrades(cartItems);
        cartItemsState.onNext(cartItems);
    }

    /**
     * Checked CLOSED trades take `checked`, while every other trade is unchecked. With checked =
     * true, [CLOSED, OPEN] becomes [checked, unchecked].
     */
    public void setCheckedByStatus(final boolean checked) {
        if (ListUtils.isNotEmpty(cartItems)) {
            List<Trade> allTrades = collectTrades();
            StreamSupport.stream(allTrades)
                    .filter(trade -> trade.getTradeStatus() == TradeStatus.CLOSED)
                    .forEach(trade -> trade.setChecked(checked));

            StreamSupport.stream(allTrades)
                    .filter(trade -> trade.getTradeStatus() != TradeStatus.CLOSED)
                    .forEach(trade -> trade.setChecked(false));

            refreshDisplayTrades(cartItems);
            cartItemsState.onNext(cartItems);
        }
    }

    /**
     * Sets the flag on the first trade with the same id. No display refresh or cartItemsState
     * emission follows.
     */
    public void setTradeChecked(final Trade selectedTrade, final boolean checked) {
        if (selectedTrade == null) {
            return;
        }
        Optional<Trade> trade = StreamSupport.stream(collectTrades())
                .filter(tradeItem -> tradeItem.getTradeId() == selectedTrade.getTradeId())
                .findFirst();
        if (trade.isPresent()) {
            trade.get().setChecked(checked);
        }
    }

    /**
     * Returns null for a null item, otherwise the ids of its OPEN trades only.
     */
    public List<Integer> getOpenTradeIds(@Nullable final CartItem cartItem) {
        if (cartItem == null) {
            return null;
        }

        return StreamSupport.stream(cartItem.getTrades())
                .filter(trade -> trade.getTradeStatus() == TradeStatus.OPEN)
                .map(Trade::getTradeId)
                .collect(Collectors.toList());
    }

    public void resetTradeCount() {
        trades.setValue(0);
    }

    public LiveData<Resource<List<CartItem>>> getCartResource() {
        return cartResource;
    }

    /**
     * Returns early on an empty argument, and otherwise rebuilds the display list of each item in
     * the cartItems field.
     */
    public final void refreshDisplayTrades(final List<CartItem> cartItems) {
        if (ListUtils.isEmpty(cartItems)) {
            return;
        }
        StreamSupport.stream(this.cartItems).forEach(this::applyTradesDisplay);
    }
}
