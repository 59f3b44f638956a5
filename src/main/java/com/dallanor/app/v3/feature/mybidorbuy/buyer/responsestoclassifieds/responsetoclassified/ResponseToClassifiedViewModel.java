/*
 * Loads one response to a classified by bid id. setBidId writes bidIdLiveData, and the switchMap
 * asks the repository for that id. For each successful response, onChanged copies out the seller,
 * a DisplayTrade mapped from the trade, and the bid, which the fragment then reads through the
 * getters. hasNoBidId lets the activity tell whether an id was ever set.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ResponseToClassifiedResponse;
import com.dallanor.app.v3.model.User;

import com.dallanor.app.v3.util.DisplayTradeMapper;

public class ResponseToClassifiedViewModel extends BobeViewModel {
    public final MutableLiveData<Long> bidIdLiveData = new MutableLiveData<>();
    public final LiveData<Resource<ResponseToClassifiedResponse>> result;
    /**
     * These three stay null until a successful response arrives, and keep their last values
     * through later loading or error resources.
     */
    public User seller;
    public DisplayTrade trade;
    public Bid bid;


    public ResponseToClassifiedViewModel(ResponseToClassifiedRepository repository) {
        result = Transformations.switchMap(bidIdLiveData, new Function<Long, LiveData<Resource<ResponseToClassifiedResponse>>>() {
            @Override
            public LiveData<Resource<ResponseToClassifiedResponse>> apply(Long bidId) {
                return repository.getResponseToClassified(bidId);
            }
        });

        observeSource(result);
    }

    @Override
    public void onChanged(@Nullable Resource response) {
        super.onChanged(response);

        if (isSuccessResource(response)) {
            ResponseToClassifiedResponse responseObject = (ResponseToClassifiedResponse) response.getResponse();
            // A success without a response object leaves the previous seller, trade and bid in
            // place.
            if (responseObject != null) {
                seller = responseObject.getSeller();
                trade = DisplayTradeMapper.toDisplayTrade(responseObject.getTrade(), false);
                bid = responseObject.getBid();
            }
        }
    }

    public void setBidId(long bidId) {
        // LiveData.setValue must be called on the main thread; every call, even with the same id,
        // feeds the switchMap again.
        bidIdLiveData.setValue(bidId);
    }

    public LiveData<Resource<ResponseToClassifiedResponse>> getResult() {
        return result;
    }

    public User getSeller() {
        return seller;
    }

    public DisplayTrade getTrade() {
        return trade;
    }

    public Bid getBid() {
        return bid;
    }

    public boolean hasNoBidId() {
        // True until setBidId has been called once.
        return bidIdLiveData.getValue() == null;
    }
}
