/*
 * Holds the delete screen's state and runs the deletion. The activity fills tradeId, bidId and
 * reasons from intent extras and reasonCode from the selection. submitDelete pushes the bid id
 * into bidIdLive, and switchMap calls DeleteBidRepository.deleteBid with the stored trade id and a
 * params map. Because the trade id and reason are read only when the request starts, they must be
 * set before submitDelete.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.BidDeleteReason;
import com.dallanor.app.v3.model.Resource;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import com.dallanor.app.v3.util.ListUtils;

public class ListingDeleteBidViewModel extends BobeViewModel {
    public final MutableLiveData<Long> bidIdLive = new MutableLiveData<>();
    public final LiveData<Resource<Void>> deleteResult;
    public int tradeId;
    public List<BidDeleteReason> reasons;
    public String reasonCode;
    public long bidId;

    @Inject
    public ListingDeleteBidViewModel(final DeleteBidRepository repository) {
        // Each value set on bidIdLive calls requestDelete again, so every press of delete goes
        // through the repository.
        deleteResult = Transformations.switchMap(bidIdLive, id -> requestDelete(repository, id));
    }

    private LiveData requestDelete(
            final DeleteBidRepository repository,
            final Long id
    ) {
        // The trade id and reason code are read at this moment, not when the view model is built.
        return repository.deleteBid(getTradeId(), id, buildParams());
    }

    public void submitDelete() {
        bidIdLive.setValue(getBidId());
    }

    public List<BidDeleteReason> getReasons() {
        return reasons;
    }

    public long getBidId() {
        return bidId;
    }

    public LiveData<Resource<Void>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * The map carries a single "reason" entry; it holds null if no code was set.
     */
    public final HashMap<String, String> buildParams() {
        HashMap<String, String> tradeCancelParams = new HashMap<>();

        tradeCancelParams.put("reason", getReasonCode());

        return tradeCancelParams;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public final int getTradeId() {
        return tradeId;
    }

    /**
     * True for a null or empty list; the activity uses it to decide whether to read the extras
     * again after re-creation.
     */
    public boolean hasNoReasons() {
        return ListUtils.isEmpty(reasons);
    }

    public void setReasons(List<BidDeleteReason> reasons) {
        this.reasons = reasons;
    }

    public void setBidId(long bidId) {
        this.bidId = bidId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setTradeId(int tradeId) {
        this.tradeId = tradeId;
    }
}
