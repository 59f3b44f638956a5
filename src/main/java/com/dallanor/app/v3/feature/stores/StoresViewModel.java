/*
 * Keeps a paged list of stores. Each new map pushed into requestParamsLive makes the switchMap
 * start a fresh storeRepository.loadStores call. Results come back through onChanged, and each
 * successful page is appended to stores. loadingMore and lastResponse are shared with
 * loadNextPage, which only asks for the page after the last one received and ignores calls while a
 * page is still pending.
 */
package com.dallanor.app.v3.feature.stores;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Store;
import com.dallanor.app.v3.model.StoresResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

public class StoresViewModel extends BobeContextViewModel {

    /**
     * Most recent successful response, kept so loadNextPage can read its page number and whether
     * more results exist.
     */
    public StoresResponse lastResponse;
    /**
     * Accumulates every store from every successful page in arrival order; nothing here clears it.
     */
    public final List<Store> stores = new ArrayList<>();
    /**
     * Reused map that loadNextPage fills with the next pageNumber before pushing it into
     * requestParamsLive.
     */
    public final HashMap<String, String> requestParams = new HashMap<>();
    public final MutableLiveData<HashMap<String, String>> requestParamsLive
            = new MutableLiveData<>();
    public final LiveData<Resource<StoresResponse>> storesResult;
    // Set while a next-page request is in flight, cleared on the next result
    public boolean loadingMore;

    public StoresViewModel(
            Application application,
            StoreRepository storeRepository
    ) {
        super(application);
        // Each value pushed into requestParamsLive is passed to loadStores, and the switchMap then
        // follows only the newest load.
        storesResult = Transformations.switchMap(requestParamsLive, storeRepository::loadStores);
        observeSource(storesResult);
    }

    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        // Every resource delivered here, successful or not, clears the in-flight flag so a later
        // scroll can ask for another page.
        loadingMore = false;
        if (ResourceUtils.isSuccess(resource)) {
            lastResponse = (StoresResponse) resource.getResponse();
            if (lastResponse != null && ListUtils.isNotEmpty(lastResponse.getStoresList())) {
                stores.addAll(lastResponse.getStoresList());
            }
        }
    }

    public void reload() {
        // Pushes a new empty parameter map, so this load carries no pageNumber, and its stores are
        // appended to whatever the list already holds.
        requestParamsLive.setValue(new HashMap<>());
    }

    public List<Store> getStores() {
        return stores;
    }

    public LiveData<Resource<StoresResponse>> getStoresResult() {
        return storesResult;
    }

    public void loadNextPage() {
        if (loadingMore) {
            return;
        }

        // For example, if lastResponse reports page 2 with more results available, pageNumber
        // becomes "3" and that page is requested.
        if (ListUtils.isNotEmpty(stores) && lastResponse.areMoreResultsAvailable()) {
            loadingMore = true;
            requestParams.put("pageNumber", String.valueOf(lastResponse.getPageNumber() + 1));
            requestParamsLive.setValue(requestParams);
        }
    }

    public boolean isStoresEmpty() {
        return ListUtils.isEmpty(getStores());
    }
}
