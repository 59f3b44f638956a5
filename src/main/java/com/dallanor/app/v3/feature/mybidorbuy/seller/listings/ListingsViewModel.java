/*
 * Holds the seller-listings query state (sort order, trade type, status, page) and the accumulated
 * list for the listings screens. Each new map pushed into queryParams makes switchMap call the
 * repository's fetchListings with it. onChanged takes each Resource, replaces or extends the list,
 * and publishes both the list and its empty state on two BehaviorSubjects. Filter and sort setters
 * empty the list in place, publish it and request page 1, while loadNextPage requests the page
 * after the last response.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.listings;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerListing;
import com.dallanor.app.v3.model.SellerListingStatusType;
import com.dallanor.app.v3.model.SellerListingsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;
import io.reactivex.subjects.BehaviorSubject;

public class ListingsViewModel extends BobeViewModel {

    public final LiveData<Resource<SellerListingsResponse>> resultLiveData;

    public final MutableLiveData<HashMap<String, String>> queryParams = new MutableLiveData<>();
    public final BehaviorSubject<List<SellerListing>> listingsSubject = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> emptyStateSubject = BehaviorSubject.create();
    public SellerListingsResponse lastResponse;
    public SortOrderType sortOrder = SortOrderType.MAGIC;
    public TradeType tradeType = TradeType.UNSPECIFIED;
    public SellerListingStatusType statusType = SellerListingStatusType.OPEN;
    public boolean loading;
    public List<SellerListing> listings;
    public boolean loadingMore;

    public ListingsViewModel(ListingsRepository repository) {
        resultLiveData = Transformations.switchMap(queryParams, repository::fetchListings);
        observeSource(resultLiveData);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // True only while the latest resource is loading; loadNextPage checks it so that page
        // requests don't overlap.
        loading = ResourceUtils.isLoading(resource);

        if (ResourceUtils.isSuccess(resource)) {
            loadingMore = false;
            // Replaced on every success; hasNoResponse and loadNextPage both read it.
            lastResponse = (SellerListingsResponse) resource.getResponse();
            if (lastResponse != null) {
                // An empty or null list, or a response for page 1, marks the first page, which
                // replaces the list with the response's own list. Later pages are appended to that
                // same list.
                if (ListUtils.isEmpty(listings) || lastResponse.getPageNumber() == 1) {
                    listings = lastResponse.getSellerListings();
                } else {
                    // For example, page 1 with 20 listings sets the list to those 20. Page 2 with
                    // 20 more appends them, and the same list object, now holding 40, is published
                    // again.
                    listings.addAll(lastResponse.getSellerListings());
                }
                listingsSubject.onNext(listings);
                emptyStateSubject.onNext(ListUtils.isEmpty(listings));
            }
        } else if (ResourceUtils.isError(resource)) {
            // On error the list and lastResponse are kept, so a later scroll can ask for the same
            // next page again.
            loadingMore = false;
        }
    }

    public BehaviorSubject<Boolean> getEmptyStateSubject() {
        return emptyStateSubject;
    }

    public BehaviorSubject<List<SellerListing>> getListingsSubject() {
        return listingsSubject;
    }

    public LiveData<Resource<SellerListingsResponse>> getResultLiveData() {
        return resultLiveData;
    }

    public SortOrderType getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrderType sortOrder) {
        if (sortOrder == null) {
            return;
        }
        this.sortOrder = sortOrder;
        // The list is cleared in place, keeping its reference. When nothing has loaded yet, an
        // empty list is published.
        if (ListUtils.isNotEmpty(listings)) {
            listings.clear();
        }
        listingsSubject.onNext(listings != null ? listings : new ArrayList<>());
        refresh();
    }

    public TradeType getTradeType() {
        return tradeType;
    }

    public void setTradeType(TradeType tradeType) {
        if (tradeType == null) {
            return;
        }

        this.tradeType = tradeType;

        reloadListings();
    }

    public SellerListingStatusType getStatusType() {
        return statusType;
    }

    public void setStatusType(SellerListingStatusType statusType) {
        if (statusType == null) {
            return;
        }

        this.statusType = statusType;
        reloadListings();
    }

    /**
     * Shared by the filter setters, reload and resetFilters. The list is emptied and published
     * before refresh, so views show no old rows while page 1 for the new filters loads.
     */
    public final void reloadListings() {
        if (ListUtils.isNotEmpty(listings)) {
            listings.clear();
        }
        listingsSubject.onNext(listings != null ? listings : new ArrayList<>());
        refresh();
    }

    public void refresh() {
        queryParams.setValue(buildQueryParams());
    }

    public final boolean isLoading() {
        return loading;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Always asks for page 1; loadNextPage overwrites pageNumber. Each value comes from the
     * current enum's getShortName or getCustom1.
     */
    public final HashMap<String, String> buildQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("pageNumber", "1");
        queryParams.put("orderBy", sortOrder.getShortName());
        queryParams.put("mode", statusType.getCustom1());
        queryParams.put("type", tradeType.getShortName());
        return queryParams;
    }

    /**
     * For example, if the last response was page 3 and reports more results, this sets loadingMore
     * and requests page 4 with the current filters. loadingMore stops the fragment from treating
     * that load as a fresh one, and it is cleared on success or error.
     */
    public void loadNextPage() {
        if (isLoading()) {
            return;
        }

        if (lastResponse == null || !lastResponse.areMoreResultsAvailable()) {
            return;
        }
        int pageNumber = lastResponse.getPageNumber();
        loadingMore = true;

        HashMap<String, String> params = buildQueryParams();
        params.put("pageNumber", String.valueOf(pageNumber + 1));
        queryParams.setValue(params);
    }

    public boolean hasNoResponse() {
        return lastResponse == null;
    }

    public void reload() {
        reloadListings();
    }

    /**
     * Sort order is not reset here.
     */
    public void resetFilters() {
        statusType = SellerListingStatusType.OPEN;
        tradeType = TradeType.UNSPECIFIED;
        reloadListings();
    }
}
