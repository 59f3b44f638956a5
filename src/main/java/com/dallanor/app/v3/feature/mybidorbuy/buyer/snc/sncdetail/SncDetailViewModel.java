/*
 * Holds the state of one SNC detail screen and turns two inputs into repository calls. A token set
 * on tokenInput fetches details, and an option id set on optionInput submits that option. Both
 * results reach onChanged. It records the loading flag, then copies trade, meta and user response
 * from a detail success, or the message from a submit success, into the fields the getters return.
 * Getters that go through userResponse need a detail success first.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SncOptionsType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SncDetailResponse;
import com.dallanor.app.v3.model.SncMeta;
import com.dallanor.app.v3.model.SncOption;
import com.dallanor.app.v3.model.SncSubmitResponse;
import com.dallanor.app.v3.model.SncUserResponse;
import com.dallanor.app.v3.model.Trade;

import java.util.List;

import com.dallanor.app.v3.util.ResourceUtils;

public class SncDetailViewModel extends BobeViewModel {

    /**
     * These are the switchMap inputs: each new value starts a fresh repository call and drops the
     * previous source.
     */
    public final MutableLiveData<String> tokenInput = new MutableLiveData<>();
    public final MutableLiveData<Integer> optionInput = new MutableLiveData<>();

    public final LiveData<Resource<SncDetailResponse>> detailResult;
    public final LiveData<Resource<SncSubmitResponse>> submitResult;

    public Trade trade;
    public SncMeta meta;
    public SncUserResponse userResponse;
    /**
     * 0 means no option is chosen, and option ids are compared with it as plain ints.
     */
    public int selectedOptionId = 0;

    public String submitMessage;
    public boolean loading;

    public SncDetailViewModel(final SncRepository repository) {
        super();
        detailResult = Transformations.switchMap(tokenInput, repository::fetchDetail);
        // meta.getToken() is read at submit time, so a submit needs an earlier detail success;
        // before that, meta is null.
        submitResult = Transformations.switchMap(optionInput, value ->
                repository.submitOption(meta.getToken(), value));
        // Passed to observeSource so that results from both sources reach onChanged below.
        observeSource((LiveData) detailResult);
        observeSource((LiveData) submitResult);
    }

    // Receives both detail and submit results
    @Override
    public void onChanged(@Nullable final Resource response) {
        super.onChanged(response);
        // One flag serves both sources, so the latest result from either one sets it.
        loading = ResourceUtils.isLoading(response);
        if (ResourceUtils.isSuccess(response)) {
            // Any success whose payload is not a SncDetailResponse is cast to a submit response.
            if (response.getResponse() instanceof SncDetailResponse) {
                SncDetailResponse detailResponse = (SncDetailResponse) response.getResponse();
                if (detailResponse != null) {
                    trade = detailResponse.getTrade();
                    meta = detailResponse.getSncMeta();
                    userResponse = detailResponse.getSncUserResponse();
                }
            } else {
                SncSubmitResponse submitResponse = (SncSubmitResponse) response.getResponse();
                if (submitResponse != null) {
                    submitMessage = submitResponse.getMessage();
                }
            }
        }
    }

    public void loadDetails(final String token) {
        // A null or empty token is ignored, and any earlier detail result stays in place.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        tokenInput.setValue(token);
    }

    public LiveData<Resource<SncDetailResponse>> getDetailResult() {
        return detailResult;
    }

    public int getOrderId() {
        return userResponse.getOrderId();
    }

    public int getSelectedOptionId() {
        return selectedOptionId;
    }

    public SncMeta getMeta() {
        return meta;
    }

    public Trade getTrade() {
        return trade;
    }

    public SncOptionsType getOptionsType() {
        return SncOptionsType.getValue(userResponse.getOptionsType());
    }

    public List<SncOption> getOptions() {
        return userResponse.getSncOptionList();
    }

    public String getOptionsText() {
        return userResponse.getOptionsText();
    }

    public String getOrderUserAlias() {
        return userResponse.getOrderUserAlias();
    }

    public boolean hasNoDetails() {
        // The activity uses this to decide whether to read the intent extras again after
        // recreation.
        return userResponse == null;
    }

    public LiveData<Resource<SncSubmitResponse>> getSubmitResult() {
        return submitResult;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getSubmitMessage() {
        return submitMessage;
    }

    public void submit() {
        // Setting the same id again still emits a value, so each call starts another submit.
        optionInput.setValue(getSelectedOptionId());
    }

    public void setSelectedOptionId(final int id) {
        selectedOptionId = id;
    }
}
