/*
 * Holds one trade and its bid history for the bids screen. Setting a trade pushes its id into
 * tradeIdLive, and switchMap turns each id into a ListingBidsRepository history request. The
 * overridden onChanged splits each successful response into winning and losing lists and pushes
 * them into BehaviorSubjects. After a deletion, removeBid edits those lists, republishes the
 * changed one and emits the no-bids flag.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.TradeBidHistoryResponse;

import java.util.List;

import javax.inject.Inject;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

public class ListingBidsViewModel extends BobeViewModel {
    public final LiveData<Resource<TradeBidHistoryResponse>> bidHistory;
    /**
     * BehaviorSubjects replay the latest value, so a subscriber that arrives late still receives
     * the current lists.
     */
    public final BehaviorSubject<List<Bid>> winningBidsLive = BehaviorSubject.create();
    public final BehaviorSubject<List<Bid>> losingBidsLive = BehaviorSubject.create();
    /**
     * Emits only from removeBid, never when the history loads.
     */
    public final BehaviorSubject<Boolean> noBidsLive = BehaviorSubject.create();
    public final MutableLiveData<Integer> tradeIdLive = new MutableLiveData<>();
    @Nullable
    public Trade trade;
    /**
     * Kept as returned by the response so removeBid can remove entries and republish them.
     */
    public List<Bid> winningBids;
    public List<Bid> losingBids;

    @Inject
    public ListingBidsViewModel(final ListingBidsRepository repository) {
        // Each new trade id starts a fresh loadBidHistory call, and switchMap stops forwarding
        // results from the previous source.
        bidHistory = Transformations.switchMap(tradeIdLive, repository::loadBidHistory);
        observeSource((LiveData) bidHistory);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Loading or failed resources leave the existing lists and subjects unchanged.
        if (ResourceUtils.isSuccess(resource)) {
            TradeBidHistoryResponse response = (TradeBidHistoryResponse) resource.getResponse();

            if (response != null) {
                winningBids = response.getWinningBids();
                losingBids = response.getLosingBids();

                winningBidsLive.onNext(winningBids);
                losingBidsLive.onNext(losingBids);
            }
        }
    }

    /**
     * Searches the winning list first and the losing list only if nothing matched, removing the
     * first match at most. Example: winning [5], losing [] and bidId 5 emit an empty winning list,
     * then a no-bids flag of true. An unknown id changes no list but still emits the flag.
     */
    public void removeBid(final long bidId) {
        Bid bid = findBid(winningBids, bidId);

        if (bid != null) {
            winningBids.remove(bid);
            winningBidsLive.onNext(winningBids);
        } else {
            bid = findBid(losingBids, bidId);

            if (bid != null) {
                losingBids.remove(bid);
                losingBidsLive.onNext(losingBids);
            }
        }

        noBidsLive.onNext(ListUtils.isEmpty(winningBids) && ListUtils.isEmpty(losingBids));
    }

    /**
     * Sets current trade to update bids for
     *
     * @param trade a trade
     */
    public void setTrade(Trade trade) {
        // A null trade is ignored, so the previous trade and its request remain in place.
        if (trade == null) {
            return;
        }
        this.trade = trade;
        tradeIdLive.setValue(trade.getTradeId());
    }

    @Nullable
    public final Bid findBid(List<Bid> bids, long id) {
        if (ListUtils.isEmpty(bids)) {
            return null;
        }

        // Returns the first bid with an equal id; a null or empty list returns null before
        // streaming.
        Optional<Bid> item = StreamSupport.stream(bids).filter(bid -> bid.getBidId() == id).findFirst();

        return item.isPresent() ? item.get() : null;
    }

    public LiveData<Resource<TradeBidHistoryResponse>> getBidHistory() {
        return bidHistory;
    }

    public DisplayTrade getDisplayTrade() {
    	return DisplayTradeMapper.toDisplayTrade(trade, false);
    }

    public BehaviorSubject<List<Bid>> getLosingBidsLive() {
        return losingBidsLive;
    }

    public BehaviorSubject<Boolean> getNoBidsLive() {
        return noBidsLive;
    }

    public BehaviorSubject<List<Bid>> getWinningBidsLive() {
        return winningBidsLive;
    }

    /**
     * Checks if this view model has a trade
     *
     * @return true if trade is missing, false otherwise
     */
    public boolean isTradeMissing() {
        // The activity uses this after re-creation to decide whether it must read the trade from
        // the intent again.
        return trade == null;
    }
}
