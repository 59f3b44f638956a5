/*
 * Hands the search screens their API requests and the recent searches stored on the device. Every
 * network method passes the service's LiveData of ApiResponse through request, which turns it into
 * a LiveData of Resource through NetworkResource. Recent searches are read straight from the DAO,
 * while every insert, delete and clear is queued on the disk executor instead of running on the
 * caller's thread. The repository holds no state of its own beyond the three collaborators given
 * to the constructor.
 */
package com.dallanor.app.v3.feature.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.database.RecentSearchDao;
import com.dallanor.app.v3.model.RecentSearch;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SearchSuggestionsResponse;
import com.dallanor.app.v3.model.TradeSearchResultsResponse;
import com.dallanor.app.v3.model.UserAliasCheckResponse;
import com.dallanor.app.v3.model.UserProfileResponse;
import com.dallanor.app.v3.model.UserSearchResponse;
import com.dallanor.app.v3.network.ApiResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

/**
 * The search requests (trades, a promotion's or a saved search's trades, a seller's listings,
 * suggestions, user and alias look-ups, saving a search) and the recent searches kept on the
 * device. Each request is a LiveData of its Resource; the recent searches are written on
 * {@code diskExecutor}.
 */
public class SearchRepository {

    private final BobeApiService apiService;
    private final RecentSearchDao recentSearchDao;
    /**
     * Runs every recent-search write. Reads never go through it, because the DAO already returns a
     * LiveData.
     */
    private final Executor diskExecutor;

    public SearchRepository(BobeApiService apiService, RecentSearchDao recentSearchDao,
                            Executor diskExecutor) {
        this.apiService = apiService;
        this.recentSearchDao = recentSearchDao;
        this.diskExecutor = diskExecutor;
    }

    public LiveData<Resource<TradeSearchResultsResponse>> searchTrades(HashMap<String, String> params) {
        return request(apiService.getSearchResultsForParams(params));
    }

    public LiveData<Resource<TradeSearchResultsResponse>> searchPromo(int promoId, HashMap<String, String> params) {
        return request(apiService.getSearchResultsForPromotionId(promoId, params));
    }

    public LiveData<Resource<TradeSearchResultsResponse>> searchSavedSearch(int savedSearchId,
                                                                            HashMap<String, String> params) {
        return request(apiService.getSearchResultsForSavedSearchId(savedSearchId, params));
    }

    public LiveData<Resource<UserProfileResponse>> searchUserListings(String userId, HashMap<String, String> params) {
        return request(apiService.userProfileSearch(userId, params));
    }

    public LiveData<Resource<SearchSuggestionsResponse>> getSuggestions(String query) {
        return request(apiService.getSearchSuggestions(query));
    }

    public LiveData<Resource<UserAliasCheckResponse>> checkSellerAlias(Map<String, String> params) {
        return request(apiService.doLookupForAlias(params));
    }

    public LiveData<Resource<UserSearchResponse>> searchUsers(Map<String, String> params) {
        return request(apiService.doUserLookup(params));
    }

    /**
     * Saves the search made with these parameters as a saved search of the logged-in user.
     */
    public LiveData<Resource<ResponseBody>> loadSearchDetails(HashMap<String, String> params) {
        // The reply is passed on as a raw ResponseBody, unparsed, so callers only learn from the
        // Resource status whether the save worked.
        return request(apiService.saveTradeSearch(params));
    }

    public LiveData<List<RecentSearch>> getRecentSearches() {
        // Unlike the network methods, this is returned without a Resource wrapper, so it has no
        // loading or error state.
        return recentSearchDao.getRecentSearches();
    }

    public void saveRecentSearch(RecentSearch search) {
        diskExecutor.execute(() -> recentSearchDao.insert(search));
    }

    public void saveRecentUserSearch(RecentSearch search) {
        // Does exactly the same insert as saveRecentSearch. Any difference between a term search
        // and a user search must already be held in the RecentSearch.
        diskExecutor.execute(() -> recentSearchDao.insert(search));
    }

    public void deleteRecentSearch(RecentSearch search) {
        diskExecutor.execute(() -> recentSearchDao.delete(search));
    }

    public void clearRecentSearches() {
        // The method reference is bound to recentSearchDao when clearRecentSearches is called, and
        // the clear itself runs later on the executor.
        diskExecutor.execute(recentSearchDao::clear);
    }

    /**
     * Wraps a call that already exists in an anonymous NetworkResource whose createCall simply
     * returns it, then returns getAsLiveData. Any loading, success or error states come from
     * NetworkResource, not from here.
     */
    private static <T> LiveData<Resource<T>> request(@NonNull LiveData<ApiResponse<T>> call) {
        return new NetworkResource<T>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<T>> createCall() {
                return call;
            }
        }.getAsLiveData();
    }
}
