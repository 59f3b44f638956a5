/*
 * Caches the logged-in user's watched trades in a BehaviorSubject and sends the list, add and
 * remove requests. observeWatchList starts a single load, guarded by the loaded flag. getWatchList
 * replaces the cache with any page that loads successfully. add and remove patch the cache only
 * after their request succeeds. Each request is observed with observeForever, and the observer
 * removes itself once a final value arrives, because there is no lifecycle owner to do that.
 */
package com.dallanor.app.v3.feature.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.dallanor.app.v3.enums.ResourceStatus;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.WatchListResponse;
import com.dallanor.app.v3.network.ApiResponse;
import com.dallanor.app.v3.network.BobeApiService;
import com.dallanor.app.v3.network.NetworkResource;
import com.dallanor.app.v3.repository.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The logged-in user's watch list as seen by the search: the watched trades (loaded once, then
 * kept in step with the adds and removes made here) and the add/remove requests.
 */
public class WatchListRepository {

    private final BobeApiService apiService;
    private final SessionManager session;
    /**
     * Replays its latest list to each new subscriber. Because it starts empty, a subscriber always
     * receives a list straight away.
     */
    private final BehaviorSubject<List<Trade>> watchList =
            BehaviorSubject.createDefault(Collections.<Trade>emptyList());
    /**
     * Set when a load starts or when a page loads successfully. Cleared by a failed load or by
     * resetWatchList.
     */
    private boolean loaded;

    public WatchListRepository(BobeApiService apiService, SessionManager session) {
        this.apiService = apiService;
        this.session = session;
    }

    /**
     * The watched trades, now and after each change. The first call while logged in loads them;
     * it must be made on the main thread. Logged out, the list stays empty.
     */
    public Observable<List<Trade>> observeWatchList() {
        if (!loaded && session.isLoggedIn()) {
            // The flag is set before the reply arrives, so a second call made while the first load
            // is pending starts no second request.
            loaded = true;
            LiveData<ApiResponse<WatchListResponse>> call = apiService.getWatchlistItems(new HashMap<>());
            call.observeForever(new Observer<ApiResponse<WatchListResponse>>() {
                @Override
                public void onChanged(ApiResponse<WatchListResponse> response) {
                    // The observer removes itself on the first reply so the call's LiveData is not
                    // observed forever.
                    call.removeObserver(this);
                    if (response.isSuccessful() && response.getResponse().body() != null
                            && response.getResponse().body().getWatchListItems() != null) {
                        watchList.onNext(new ArrayList<>(response.getResponse().body().getWatchListItems()));
                    } else {
                        // On failure the cache keeps its old list, and the cleared flag lets the
                        // next observeWatchList try again.
                        loaded = false;
                    }
                }
            });
        }
        return watchList;
    }

    /** A page of the watch list (e.g. pageNumber 1); the watched trades it holds are kept. */
    public LiveData<Resource<WatchListResponse>> getWatchList(Map<String, String> params) {
        LiveData<Resource<WatchListResponse>> result =
                NetworkResource.of(apiService.getWatchlistItems(params));
        result.observeForever(new Observer<Resource<WatchListResponse>>() {
            @Override
            public void onChanged(Resource<WatchListResponse> resource) {
                // Null and LOADING values are skipped, and the observer stays attached until a
                // final status arrives.
                if (resource == null || resource.getResourceStatus() == ResourceStatus.LOADING) {
                    return;
                }
                result.removeObserver(this);
                if (resource.getResourceStatus() == ResourceStatus.SUCCESS
                        && resource.getResponse().getWatchListItems() != null) {
                    // A successful page replaces the whole cache. For example, if 30 trades are
                    // cached and page 1 returns 20, subscribers then see only those 20.
                    loaded = true;
                    watchList.onNext(new ArrayList<>(resource.getResponse().getWatchListItems()));
                }
            }
        });
        return result;
    }

    /** Forgets the watched trades; the next observeWatchList loads them again. */
    public void resetWatchList() {
        loaded = false;
        // Subscribers get the empty list at once, without waiting for a new load.
        watchList.onNext(Collections.emptyList());
    }

    public LiveData<Resource<Void>> addToWatchList(List<Trade> trades) {
        return update(apiService.addItemsToWatchlist(tradeIds(trades)), trades, true);
    }

    public LiveData<Resource<Void>> removeFromWatchList(List<Trade> trades) {
        return update(apiService.removeWatchlistItems(tradeIds(trades)), trades, false);
    }

    /**
     * Makes the add or remove request, and only on SUCCESS rewrites the cache, so a failed request
     * leaves it unchanged.
     */
    private LiveData<Resource<Void>> update(@NonNull LiveData<ApiResponse<Void>> call,
                                            List<Trade> trades, boolean add) {
        LiveData<Resource<Void>> result = new NetworkResource<Void>() {
            @NonNull
            @Override
            public LiveData<ApiResponse<Void>> createCall() {
                return call;
            }
        }.getAsLiveData();
        result.observeForever(new Observer<Resource<Void>>() {
            @Override
            public void onChanged(Resource<Void> resource) {
                if (resource == null || resource.getResourceStatus() == ResourceStatus.LOADING) {
                    return;
                }
                result.removeObserver(this);
                if (resource.getResourceStatus() == ResourceStatus.SUCCESS) {
                    // getValue is not null here: the subject starts with an empty list, and RxJava
                    // 2 refuses null items.
                    List<Trade> updated = new ArrayList<>(watchList.getValue());
                    // Removing first stops duplicates when adding. With cache [A, B], adding [B,
                    // C] gives [A, B, C], and removing [B] gives [A]. Matching uses Trade.equals,
                    // and re-added trades move to the end.
                    updated.removeAll(trades);
                    if (add) {
                        updated.addAll(trades);
                    }
                    watchList.onNext(updated);
                }
            }
        });
        return result;
    }

    /**
     * The ids keep the order of trades. An empty list gives an empty id list, which is still sent.
     */
    private static List<Integer> tradeIds(List<Trade> trades) {
        List<Integer> ids = new ArrayList<>();
        for (Trade trade : trades) {
            ids.add(trade.getTradeId());
        }
        return ids;
    }
}
