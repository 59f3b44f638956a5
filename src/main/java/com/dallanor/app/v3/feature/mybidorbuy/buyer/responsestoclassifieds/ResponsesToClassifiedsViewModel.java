/*
 * Pages through the buyer's responses to classifieds. Each write of the shared queryParams map
 * into queryParamsLiveData makes the constructor's switchMap ask the repository for that page.
 * onChanged appends the bids of each successful page to one list, republishes it through
 * bidsSubject and sets emptyState from the page just received. resetQuery and setSortOrder restart
 * at page 1, and loadNextPage moves on only when nothing is loading and the last response reports
 * more results. setSortOrder also empties the list and the map, so only pageNumber and orderBy
 * remain in the query.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Bid;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ResponsesToClassifiedsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.subjects.BehaviorSubject;

public class ResponsesToClassifiedsViewModel extends BobeViewModel {

    public final LiveData<Resource<ResponsesToClassifiedsResponse>> results;
    /**
     * The same map instance is changed and pushed again for every request, so keys set earlier,
     * such as orderBy, carry over to later pages until setSortOrder clears the map.
     */
    public final HashMap<String, String> queryParams = new HashMap<>();
    public final MutableLiveData<HashMap<String, String>> queryParamsLiveData = new MutableLiveData<>();
    public final BehaviorSubject<Boolean> emptyState = BehaviorSubject.create();
    public final BehaviorSubject<List<Bid>> bidsSubject = BehaviorSubject.create();
    /**
     * Tracks the status of the most recent resource and stops loadNextPage from starting a second
     * request while one is running.
     */
    public boolean loading;
    /**
     * Last successful page; its page number and more-results flag decide what loadNextPage asks
     * for.
     */
    public ResponsesToClassifiedsResponse response;
    public List<Bid> bids;
    public com.dallanor.app.v3.enums.SortOrderType sortOrder = com.dallanor.app.v3.enums.SortOrderType.MAGIC;

    public ResponsesToClassifiedsViewModel(final ResponsesRepository responsesRepository) {
        results = Transformations.switchMap(queryParamsLiveData,
                new Function<HashMap<String, String>, LiveData<Resource<ResponsesToClassifiedsResponse>>>() {
                    @Override
                    public LiveData<Resource<ResponsesToClassifiedsResponse>> apply(
                            HashMap<String, String> input) {
                        // An empty map is answered with EmptyLiveDataFactory.create() instead of a
                        // repository call.
                        if (input.isEmpty()) {
                            return EmptyLiveDataFactory.create();
                        }
                        return responsesRepository.getResponsesToClassifieds(input);
                    }
                });

        observeSource(results);
    }

    @Override
    public void onChanged(
            @Nullable Resource response) {
        super.onChanged(response);

        // Recomputed for every resource, so a success or an error clears the flag again.
        this.loading = isLoadingResource(response);

        if (isSuccessResource(response)) {
            // A null or empty list is replaced, so the first successful page after a reset starts
            // a new list.
            if (ListUtils.isEmpty(bids)) {
                bids = new ArrayList<>();
            }

            this.response = (ResponsesToClassifiedsResponse) response.getResponse();

            if (this.response != null){
                // Computed from this page's bid list alone, not from the accumulated bids.
                emptyState.onNext(ListUtils.isEmpty(this.response.getBidList()));

                // Reads back the value just pushed. Bids are appended only when the page has some,
                // and the whole list is republished; for example, pages of 10 and 5 bids give
                // subscribers one list of 15.
                if (!emptyState.getValue().booleanValue()) {
                    bids.addAll(this.response.getBidList());
                    bidsSubject.onNext(bids);
                }
            }
        }
    }

    public LiveData<Resource<ResponsesToClassifiedsResponse>> getResults() {
        return results;
    }

    public BehaviorSubject<Boolean> getEmptyState() {
        return emptyState;
    }

    public void resetQuery() {
        // Only pageNumber is overwritten, so an orderBy already in the map keeps the current sort
        // on reload.
        queryParams.put("pageNumber", "1");

        queryParamsLiveData.setValue(queryParams);
    }

    public BehaviorSubject<List<Bid>> getBids() {
        return bidsSubject;
    }

    public SortOrderType getSortOrder() {
        return sortOrder;
    }

    public void loadNextPage() {
        // Example: after page 2 succeeds with more results available, this requests "3". While
        // loading, or before any success, the call does nothing.
        if (!loading && response != null && response.areMoreResultsAvailable()) {
            queryParams.put("pageNumber",
                    String.valueOf(response.getPageNumber() + 1));
            queryParamsLiveData.setValue(queryParams);
        }
    }

    public boolean isBidListEmpty() {
        return ListUtils.isEmpty(bids);
    }

    public void setSortOrder(SortOrderType sortOrder) {
        if (sortOrder == null) {
            return;
        }

        this.sortOrder = sortOrder;

        // Creates bids when no page has succeeded yet, so the sort order may change at any time.
        if (bids == null) {
            bids = new ArrayList<>();
        }
        // Emptying the list before the new query means the first page of the new order is not
        // added to stale bids. Publishing the empty list at the end blanks subscribers at once.
        bids.clear();
        // Drops every other key, leaving just pageNumber 1 and the new orderBy.
        queryParams.clear();
        queryParams.put("pageNumber", "1");
        queryParams.put("orderBy", sortOrder.getShortName());
        queryParamsLiveData.setValue(queryParams);

        bidsSubject.onNext(bids);
    }
}
