/*
 * Keeps the buyer's SNC list across paged requests. requestNextPage posts page parameters that
 * switchMap into SncsRepository.fetchSncs. Each Resource reaching onChanged updates the loading
 * flag; a success also appends its page to sncs and emits the list on sncsSubject. lastResponse
 * decides the next page number and whether more pages exist. removeSnc edits the same list and
 * starts again from page 1 once the list is empty.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SNC;
import com.dallanor.app.v3.model.SncsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import java8.util.Optional;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.subjects.BehaviorSubject;

public class SncsViewModel
        extends BobeViewModel
{

    public boolean loading;
    public SncsResponse lastResponse;

    /**
     * Collects every successful page. The same list instance is emitted each time, so subscribers
     * also see later changes to it.
     */
    public final List<SNC> sncs = new ArrayList<>();

    public final MutableLiveData<HashMap<String, String>> pageParams = new MutableLiveData<>();

    public final LiveData<Resource<SncsResponse>> responseLiveData;

    public final BehaviorSubject<List<SNC>> sncsSubject = BehaviorSubject.create();

    public SncsViewModel(final SncsRepository sncsRepository)
    {
        responseLiveData = Transformations.switchMap(pageParams, sncsRepository::fetchSncs);

        observeSource(responseLiveData);
    }

    @Override
    public void onChanged(@Nullable final Resource value)
    {
        super.onChanged(value);
        // loading is true only while the latest Resource is loading, so loadMoreIfAvailable makes
        // no request during a fetch. A success with a null response still emits the current list
        // and clears lastResponse, which makes the next request ask for page 1.
        loading = ResourceUtils.isLoading(value);
        if (ResourceUtils.isSuccess(value)) {
            lastResponse = (SncsResponse) value.getResponse();

            if (lastResponse != null) {
                if (ListUtils.isNotEmpty(lastResponse.getSncsList())) {
                    sncs.addAll(lastResponse.getSncsList());
                }
            }
            sncsSubject.onNext(sncs);
        }
    }

    public void requestNextPage() {
        pageParams.setValue(buildNextPageParams());
    }

    public final HashMap<String, String> buildNextPageParams() {
        HashMap<String, String> params = new HashMap<>();
        // For example, a lastResponse with page number 2 gives pageNumber 3, and no lastResponse
        // gives 1. userType is always Buyer.
        params.put("pageNumber", String.valueOf(lastResponse != null ? lastResponse.getPageNumber() + 1 : 1));
        params.put("userType", "Buyer");
        return params;
    }

    public BehaviorSubject<List<SNC>> getSncsSubject() {
        return sncsSubject;
    }

    public LiveData<Resource<SncsResponse>> getResponseLiveData() {
        return responseLiveData;
    }

    public void loadMoreIfAvailable() {
        // Another page is requested only when no fetch is in progress, at least one success has
        // arrived, and the last response says more results are available.
        if(!loading && lastResponse!=null && lastResponse.areMoreResultsAvailable()) {
            requestNextPage();
        }
    }

    public boolean isListEmpty() {
        return ListUtils.isEmpty(sncs);
    }

    public void removeSnc(final String sncReference) {
        // An empty reference or an empty list changes nothing.
        if (TextUtils.isEmpty(sncReference) || ListUtils.isEmpty(sncs)) {
            return;
        }
        // Only the first SNC with a matching reference is removed, and no match leaves both the
        // list and the subject untouched.
        Optional<SNC> optionalSnc = StreamSupport.stream(sncs)
                .filter(snc -> snc.getSncMeta().getReference().equals(sncReference))
                .findFirst();
        if (optionalSnc.isPresent()) {
            final SNC sncToRemove = optionalSnc.get();
            sncs.remove(sncToRemove);
            sncsSubject.onNext(sncs);

            // Removing the last item clears lastResponse, so requestNextPage asks for page 1
            // again. For example, with one item left after loading page 2, removing it reloads
            // page 1.
            if (ListUtils.isEmpty(sncs)) {
                lastResponse = null;
                requestNextPage();
            }
        }
    }
}
