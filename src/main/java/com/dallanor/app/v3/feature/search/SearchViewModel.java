/*
 * Holds the state behind the trade search screens and turns user choices into repository requests.
 * Filter setters write into the shared searchParameters and call applyFilters, which recomputes
 * the "set" flags, resets to page 1 and pushes the parameter map into searchParamsData or
 * profileParamsData. wireSources switchMaps each trigger LiveData to a repository call and hands
 * it to the inherited observeSource. Resources delivered to onChanged are routed by response type
 * in onSearchResponse, which updates trades, suggestions, sellers or watch flags. The watch list
 * arrives through an RxJava subscription delivered on the main thread and marks the displayed
 * trades that are in it.
 */
package com.dallanor.app.v3.feature.search;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.LayoutType;
import com.dallanor.app.v3.enums.MajorLocation;
import com.dallanor.app.v3.enums.SearchType;
import com.dallanor.app.v3.enums.SellerType;
import com.dallanor.app.v3.enums.ShippingSystem;
import com.dallanor.app.v3.enums.SortOrderType;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeSearchPaymentOption;
import com.dallanor.app.v3.enums.TradeType;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.feature.search.filters.FiltersFragment;
import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.Category;
import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.RecentSearch;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SearchFilter;
import com.dallanor.app.v3.model.SearchOption;
import com.dallanor.app.v3.model.SearchSuggestion;
import com.dallanor.app.v3.model.SearchSuggestionsResponse;
import com.dallanor.app.v3.model.Store;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.TradeSearchParameters;
import com.dallanor.app.v3.model.TradeSearchResultsResponse;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.model.UserAliasCheckResponse;
import com.dallanor.app.v3.model.UserProfileResponse;
import com.dallanor.app.v3.model.UserSearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java8.util.Optional;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.network.NetworkConnectivity;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.AnalyticsEvents;
import com.dallanor.app.v3.util.AnalyticsTracker;
import com.dallanor.app.v3.util.DisplayTradeMapper;
import com.dallanor.app.v3.util.EmptyLiveDataFactory;
import com.dallanor.app.v3.util.ListFinder;
import com.dallanor.app.v3.util.ListUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.ResponseBody;

/**
 * View model shared by the search screens; every request it starts goes out through one of the
 * MutableLiveData triggers below, and state such as searchParameters, displayTrades and
 * tradeSearchResponse is replaced rather than copied as searches change.
 */
public class SearchViewModel extends BobeContextViewModel {
    public final SearchRepository searchRepository;
    /**
     * Set true when a resolved seller is already in the included or excluded map, or when
     * onSearchError matches the no-such-alias message; searchSellerAlias resets it to false before
     * each new check.
     */
    public final ObservableBoolean aliasNotFound = new ObservableBoolean(false);
    /**
     * Recomputed by updateResultsFound only when a first page arrives, not when a later page is
     * appended.
     */
    public final ObservableBoolean resultsFound = new ObservableBoolean(false);

    public final AnalyticsTracker trackingService;

    /**
     * Takes the request's included keywords when a request starts while searchText is empty, so
     * the title can show keywords that did not come from typing.
     */
    public final ObservableField<String> keywords = new ObservableField<>("");
    public final ObservableField<String> searchText = new ObservableField<>("");
    /**
     * Raw user input for the lower price bound; applyPriceRange parses it and writes it back
     * formatted, and setFromAmount clears it.
     */
    public final ObservableField<String> fromAmountText = new ObservableField<>("");
    public final ObservableField<String> toAmountText = new ObservableField<>("");

    /**
     * Emits true when applyPriceRange finds a lower bound above the upper bound; it is reset to
     * false at the start of every applyPriceRange call.
     */
    public final BehaviorSubject<Boolean> priceError = BehaviorSubject.createDefault(false);
    /**
     * Emits searchParameters.areFilterApplied() after each trade result, so observers see the
     * filter state of the request that produced the results.
     */
    public final BehaviorSubject<Boolean> filtersApplied = BehaviorSubject.createDefault(false);

    public final MutableLiveData<List<User>> userSearchList = new MutableLiveData<>();

    /**
     * Current suggestion list; an empty list means the suggestion view should be hidden.
     */
    public final BehaviorSubject<List<SearchSuggestion>> suggestionsData = BehaviorSubject.create();
    /**
     * Current included or excluded sellers; clearSearch and resetSearch send an empty list.
     */
    public final BehaviorSubject<List<User>> sellersData = BehaviorSubject.create();
    /**
     * Emits true when a trade result reports zero total results; it is set back to false when a
     * new result starts, when the query text changes away from the keywords, and on clearSearch.
     */
    public final BehaviorSubject<Boolean> noResultsFlag = BehaviorSubject.createDefault(false);

    public LiveData<Resource<UserSearchResponse>> userSearchLiveData;

    /**
     * Receives Resource.loading() when a trade or profile request starts and the original success
     * Resource once its trade result has been applied.
     */
    public final BehaviorSubject<Resource> resourceData = BehaviorSubject.create();
    /**
     * True from the start of a request until onSearchResponse or onSearchError; onQueryChanged
     * requests no suggestions while it is true.
     */
    public boolean searching;

    /**
     * Category chosen from a suggestion, recent search or category browse; applyFilters compares
     * it with the request category, and resetSearch and applyDefaultCategory reuse it.
     */
    public Category selectedCategory;

    public final ObservableField<String> resultCountText = new ObservableField<>("");
    public final ObservableField<String> seeResultsText = new ObservableField<>("");

    public final ObservableField<Boolean> promoVisible = new ObservableField<>(true);
    public final ObservableField<Boolean> tradeTypeSet = new ObservableField<>(false);
    public final ObservableField<Boolean> warrantySet = new ObservableField<>(false);
    public final ObservableField<Boolean> searchTextSet = new ObservableField<>(false);
    public final ObservableField<Boolean> sellerTypeSet = new ObservableField<>(false);
    public final ObservableField<Boolean> paymentSet = new ObservableField<>(false);

    public final ObservableField<Boolean> fromAmountSet = new ObservableField<>(false);
    public final ObservableField<Boolean> categoryChanged = new ObservableField<>(false);
    public final ObservableField<Boolean> shippingSet = new ObservableField<>(false);
    public final ObservableField<Boolean> locationSet = new ObservableField<>(false);
    public final ObservableField<Boolean> conditionSet = new ObservableField<>(false);
    public final ObservableField<Boolean> toAmountSet = new ObservableField<>(false);
    public final ObservableField<Boolean> sellerLocationSet = new ObservableField<>(false);

    /**
     * Last trade result; null means no search has completed since the last clearSearch, and
     * findOptions, paging and counts all read from it.
     */
    public TradeSearchResultsResponse tradeSearchResponse;

    /**
     * Suggestions shown to the user; when non-empty its last entry is the seller-search entry
     * added in onSearchResponse.
     */
    public List<SearchSuggestion> searchSuggestions;
    /**
     * Trigger for trade, promo and saved searches; each new value starts a request through the
     * switchMap in wireSources.
     */
    public final MutableLiveData<HashMap<String, String>> searchParamsData = new MutableLiveData<>();
    /**
     * Trigger for user-profile listing searches; applyFilters, loadNextPage and searchByUserId use
     * it instead of searchParamsData when the search type is USER_PROFILE.
     */
    public final MutableLiveData<HashMap<String, String>> profileParamsData = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> detailParamsData = new MutableLiveData<>();
    public LiveData<Resource<ResponseBody>> detailLiveData;

    public final WatchListRepository watchListRepository;
    /**
     * Holds the single-trade list of a watch toggle; each new value adds or removes that trade
     * through loadTradeStatus.
     */
    public final MutableLiveData<List<Trade>> trackedTradesData = new MutableLiveData<>();

    public final NetworkConnectivity connectivity;
    /**
     * Latest watch list from observeWatchList; membership is tested with contains, so it depends
     * on the equals of the trade types.
     */
    public List<Trade> watchListTrades;
    /**
     * The trade whose watch toggle is in flight; while it is non-null, toggleWatch does not flip
     * the flag again, and the body-less response that completes the toggle clears it.
     */
    public DisplayTrade selectedTrade;

    /**
     * Text of the query whose suggestions are wanted; the last seller-search entry is built from
     * its current value.
     */
    public final MutableLiveData<String> suggestionQuery = new MutableLiveData<>();

    public final MutableLiveData<Map<String, String>> aliasParamsData = new MutableLiveData<>();
    public LiveData<Resource<UserAliasCheckResponse>> aliasCheckResult;
    public final MutableLiveData<Map<String, String>> userNameParamsData = new MutableLiveData<>();
    public final BehaviorSubject<DisplayTrade> watchedTradeData = BehaviorSubject.create();

    public LayoutType layoutType;

    /**
     * Sellers resolved through alias checks; stays null until the first alias resolves, and
     * clearSearch and resetSearch set it back to null.
     */
    public List<User> includedExcludedSellers;
    public String includedExcludedError = "";

    /**
     * Raw trades of all loaded pages, used for 1-based result positions and impression tracking;
     * displayTrades holds the mapped copies shown on screen.
     */
    public List<Trade> trades;
    /**
     * Replaced as a whole by clearSearch, resetSearch and restoreSearch, so code must read it
     * through this field each time and never keep a reference.
     */
    public TradeSearchParameters searchParameters = new TradeSearchParameters();
    public Disposable watchListSubscription;
    public boolean hasBuyerProtection;
    public String location;
    public List<DisplayTrade> displayTrades = new ArrayList<>();
    /**
     * True only while a next-page request is pending; onSearchResponse appends instead of
     * replacing while it is set, and loadNextPage refuses a second page while it is set.
     */
    public boolean loadingMore = false;
    /**
     * Created lazily by getPaymentLiveData; read it through that getter, never directly, because
     * it may still be null.
     */
    public MutableLiveData<TradeSearchPaymentOption> paymentOptionData;
    public SortOrderType sortOrder = SortOrderType.MAGIC;

    @Nullable
    public User user;

    @Nullable
    public Store store;

    /**
     * The repositories and connectivity are stored before wireSources and subscribeWatchList run,
     * because both read them during construction.
     */
    public SearchViewModel(NetworkConnectivity connectivity,
                           WatchListRepository watchListRepository,
                           SearchRepository searchRepository,
                           Application application,
                           AnalyticsTracker trackingService) {
        super(application);
        this.connectivity = connectivity;
        this.watchListRepository = watchListRepository;
        this.searchRepository = searchRepository;
        this.trackingService = trackingService;

        // Assigns aliasCheckResult, detailLiveData and userSearchLiveData, so their getters return
        // null only if this call is skipped.
        wireSources(searchRepository, watchListRepository);
        subscribeWatchList();
    }

    /**
     * Used by the ListFinder in onSearchResponse to find the displayed trade with the same id as
     * the pending toggle; selectedTrade must be non-null when it runs.
     */
    private boolean isSelectedTrade(DisplayTrade trade) {
        return trade.getTradeId() == selectedTrade.getTradeId();
    }

    /**
     * Sets the flag from contains, so a trade counts as watched only when an element of
     * watchListTrades is equal to it.
     */
    private void updateWatchFlag(DisplayTrade trade) {
        trade.setInWatchList(watchListTrades.contains(trade));
    }

    /**
     * Picks the endpoint in a fixed order: a promo id above 0 wins, then a saved-search id above
     * 0, else a plain trade search; for example promoId 12 and savedSearchId 3 go to searchPromo.
     * It also marks the search as running and emits the loading state before the request exists.
     */
    private LiveData createSearchLiveData(SearchRepository searchRepository, HashMap params) {
        searching = true;
        resourceData.onNext(Resource.loading());
        if (TextUtils.isEmpty(searchText.get())) {
            keywords.set(searchParameters.getIncludedKeywords());
            trackingService.track(AnalyticsEvents.searchEvent(searchParameters.getIncludedKeywords()));
        }

        LiveData searchLiveData;
        if (searchParameters.getPromoId() > 0) {
            searchLiveData = searchRepository.searchPromo(searchParameters.getPromoId(),
                    params);
        } else if (searchParameters.getSavedSearchId() > 0) {
            searchLiveData = searchRepository.searchSavedSearch(searchParameters.getSavedSearchId(), params);
        } else {
            searchLiveData = searchRepository.searchTrades(params);
        }
        return searchLiveData;

    }

    /**
     * Same start-up steps as createSearchLiveData, but the request always goes to the user's
     * listings, with the numeric user id turned into a string.
     */
    private LiveData createProfileLiveData(SearchRepository searchRepository, HashMap params) {
        searching = true;
        resourceData.onNext(Resource.loading());
        if (TextUtils.isEmpty(searchText.get())) {
            keywords.set(searchParameters.getIncludedKeywords());
            trackingService.track(AnalyticsEvents.searchEvent(searchParameters.getIncludedKeywords()));
        }

        LiveData searchLiveData;
        searchLiveData = searchRepository.searchUserListings(
                String.valueOf(searchParameters.getUserId()), params);
        return searchLiveData;
    }

    /**
     * An empty or null query returns the empty LiveData from EmptyLiveDataFactory, so switching
     * suggestionQuery to "" cancels the previous suggestion source without sending a request.
     */
    private LiveData loadSuggestions(String query) {
        return TextUtils.isEmpty(query) ? EmptyLiveDataFactory.create()
                : searchRepository.getSuggestions(query);
    }

    /**
     * Decides add or remove from the first trade only, which is the only trade toggleWatch sends:
     * remove when the known watch list contains it, otherwise add, including when the watch list
     * is still null or empty.
     */
    private LiveData loadTradeStatus(WatchListRepository watchListRepository, List tradesList) {
        return ListUtils.isNotEmpty(watchListTrades) && watchListTrades.contains(tradesList.get(0))
                ? watchListRepository.removeFromWatchList(tradesList)
                : watchListRepository.addToWatchList(tradesList);
    }

    /**
     * Positions are 1-based: the first trade in trades gets 1, the tenth gets 10; indexOf uses
     * equals, so equal trades share the first matching position.
     */
    private void setResultPosition(Trade trade) {
        trade.setPositionInResults(trades.indexOf(trade) + 1);
    }

    /**
     * Runs on the main thread through the subscription in subscribeWatchList; flags are refreshed
     * only when both lists are non-empty, so an empty watch list leaves the displayed flags as
     * they were.
     */
    private void onWatchListLoaded(List watchListTrades) throws Exception {
        this.watchListTrades = watchListTrades;
        if (ListUtils.isNotEmpty(displayTrades) && ListUtils.isNotEmpty(this.watchListTrades)) {
            StreamSupport.stream(displayTrades)
                    .forEach(this::updateWatchFlag);
        }
    }

    public List<SearchOption> getMajorLocationOptions() {
        return findOptions("MajorLocation");
    }

    /**
     * Dispatches on the response's runtime type: trade results, suggestions, alias checks and user
     * searches each update their own state, and a null response either completes a pending watch
     * toggle or refreshes the seller entry of the suggestions.
     */
    public final void onSearchResponse(Object response, Resource originalResource) {
        // Cleared before any branch so that the next query change may request suggestions again,
        // whichever kind of response arrived.
        searching = false;
        if (response != null) {
            if (response instanceof TradeSearchResultsResponse) {
                noResultsFlag.onNext(false);
                tradeSearchResponse = (TradeSearchResultsResponse) response;
                // A pending next page appends its mapped trades to the list already shown; a first
                // page replaces the list and recomputes resultsFound.
                if (isLoadingMore()) {
                    // The mapper's boolean is true only when the request filtered on the
                    // FIXED_PRICE trade type; null or empty mapped pages are not appended.
                    List<DisplayTrade> mappedTrades = DisplayTradeMapper.toDisplayTrades(
                            tradeSearchResponse.getTrades(),
                            searchParameters.getTradeType() == TradeType.FIXED_PRICE);
                    if (ListUtils.isNotEmpty(mappedTrades)) {
                        displayTrades.addAll(mappedTrades);
                    }
                } else {
                    displayTrades = DisplayTradeMapper.toDisplayTrades(tradeSearchResponse.getTrades(),
                            searchParameters.getTradeType() == TradeType.FIXED_PRICE);
                    updateResultsFound();
                }

                // noResultsFlag was set false at the top of this branch, so it ends true only for
                // a result whose total is 0.
                if (tradeSearchResponse.getTotalResults() == 0) {
                    noResultsFlag.onNext(true);
                }

                // For a total of 42 the count reads "(42)" and the button text reads "SEE 42
                // RESULTS"; the total covers all pages, not just the trades loaded so far.
                resultCountText.set("(" + tradeSearchResponse.getTotalResults() + ")");
                seeResultsText.set("SEE " + tradeSearchResponse.getTotalResults() + " RESULTS");
                filtersApplied.onNext(searchParameters.areFilterApplied());

                // addTrades reads loadingMore to decide between replacing and appending, so it
                // must run before loadingMore is cleared on the next line.
                addTrades(tradeSearchResponse.getTrades());
                loadingMore = false;

                // Subscribing again disposes the old subscription and gets a fresh emission, so
                // the newly mapped displayTrades receive watch flags.
                subscribeWatchList();

                // Only a response that is also a UserProfileResponse fills user, store, buyer
                // protection and location; buyer protection counts as present when its amount is
                // above 0.
                if (response instanceof UserProfileResponse) {
                    UserProfileResponse userProfileResponse = (UserProfileResponse) response;
                    user = userProfileResponse.getUser();
                    store = userProfileResponse.getStore();

                    if (user != null) {
                        hasBuyerProtection = userProfileResponse.getBuyerProtectionAmount() > 0;
                        location = userProfileResponse.getLocation();

                        resultCountText.set("(" + tradeSearchResponse.getTotalResults() + ")");
                        seeResultsText.set("SEE " + tradeSearchResponse.getTotalResults()
                                + " RESULTS");
                    }
                }

                // Emitted last, so observers of resourceData read counts, trades and profile
                // fields that already match this result.
                resourceData.onNext(originalResource);
            } else if (response instanceof SearchSuggestionsResponse) {
                SearchSuggestionsResponse searchSuggestionsResponse =
                        (SearchSuggestionsResponse) response;
                // Keeps at most five suggestions: a list of 8 becomes its first 5, and with the
                // seller entry added below the user sees 6; the subList is backed by the response
                // list.
                searchSuggestions = searchSuggestionsResponse.getSearchSuggestionList().size() > 5
                        ? searchSuggestionsResponse.getSearchSuggestionList().subList(0, 5)
                        : searchSuggestionsResponse.getSearchSuggestionList();

                // The last entry offers a seller search for the typed query
                if (ListUtils.isNotEmpty(searchSuggestions)) {
                    searchSuggestions.add(createSuggestion(suggestionQuery.getValue()));
                }

                suggestionsData.onNext(searchSuggestions);
            } else if (response instanceof UserAliasCheckResponse) {
                UserAliasCheckResponse aliasCheckResponse = (UserAliasCheckResponse) response;

                // Created on the first alias result so later add and contains calls never see
                // null.
                if (includedExcludedSellers == null) {
                    includedExcludedSellers = new ArrayList<>();
                }
                // Only the first matching user is used; if its id is already a key in the
                // request's seller map, the error text is set and the method returns before the
                // filters are applied.
                if (ListUtils.isNotEmpty(aliasCheckResponse.getUsers())) {
                    final User user = aliasCheckResponse.getUsers().get(0);
                    if (searchParameters.getIncludedExcludedSellers().containsKey(user.getUserId())) {
                        aliasNotFound.set(true);
                        includedExcludedError = getApplication()
                                .getResources()
                                .getString(R.string.filters_included_excluded_seller_already_selected_error);
                        return;
                    }
                    // A user already in the list is not added or published again, but the filters
                    // are still reapplied.
                    if (!includedExcludedSellers.contains(user)) {
                        includedExcludedSellers.add(user);
                        sellersData.onNext(includedExcludedSellers);
                        updateIncludedExcludedSellers();
                    }
                    applyFilters();
                }
            } else if (response instanceof UserSearchResponse) {
                UserSearchResponse userSearchResponse = (UserSearchResponse) response;
                // More than five users keeps the first six: a list of 8 users is cut to six
                // entries; five or fewer are kept whole.
                userSearchResults = userSearchResponse.getUsersList().size() > 5
                        ? userSearchResponse.getUsersList().subList(0, 6)
                        : userSearchResponse.getUsersList();

                userSearchList.setValue(userSearchResults);


            }
        } else if (selectedTrade != null && ListUtils.isNotEmpty(displayTrades)) {
            // A response without body completes a watch list toggle
            Trade trade = (Trade) new ListFinder<DisplayTrade>()
                    .from(displayTrades)
                    .find(this::isSelectedTrade);

            // The trade found in displayTrades takes the watch flag chosen in toggleWatch, so the
            // shown list matches the toggle result.
            if (trade != null) {
                trade.setInWatchList(selectedTrade.isInWatchList());
            }

            // The toggled trade is emitted before selectedTrade is cleared, so the next
            // toggleWatch call flips its trade's flag again.
            watchedTradeData.onNext(selectedTrade);
            selectedTrade = null;

        } else if (ListUtils.isNotEmpty(searchSuggestions)) {
            // Replaces the trailing seller-search entry with one for the current query: a list of
            // two suggestions plus a seller entry for the old query ends with a seller entry for
            // the new query.
            searchSuggestions.remove(searchSuggestions.size() - 1);
            searchSuggestions.add(createSuggestion(suggestionQuery.getValue()));

            suggestionsData.onNext(searchSuggestions);
        }
    }

    public List<User> userSearchResults;

    /**
     * Method references kept as fields so bindings can reuse one Action instance; refresh pushes
     * the current parameters to the detail trigger and reset runs resetSearch.
     */
    public final Action refreshAction = this::publishSearchParams;
    public final Action resetAction = this::resetSearch;

    /**
     * INCLUDE stores "IncludedUserIds"; any other mode, null included, stores "ExcludedUserIds".
     */
    public void setSellerListMode(FiltersFragment.FilterMode mode) {
        searchParameters.setIncludedExcludedSellersMode(
                mode == FiltersFragment.FilterMode.INCLUDE
                        ? "IncludedUserIds"
                        : "ExcludedUserIds");
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    /**
     * True for SELLER_STORE and USER_PROFILE searches only; getSearchType maps the stored numeric
     * search type to the enum.
     */
    public boolean isStoreSearch() {
        return getSearchType() == SearchType.SELLER_STORE
                || getSearchType() == SearchType.USER_PROFILE;
    }

    public void setLayoutType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public int getMajorLocation() {
        return searchParameters.getMajorLocation();
    }

    public boolean isAllowOffers() {
        return searchParameters.isAllowOffers();
    }

    /**
     * Filter setters follow one pattern: write into searchParameters, then applyFilters, which
     * clears the shown trades and starts a new first-page request.
     */
    public void setMajorLocation(MajorLocation majorLocation) {
        searchParameters.setMajorLocation(majorLocation.getItemId());
        applyFilters();
    }

    public ObservableField<String> getToAmountText() {
        return toAmountText;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Clears the text field before storing the number; this path stores the bound directly,
     * without the from-above-to check that applyPriceRange makes.
     */
    public void setToAmount(double toAmount) {
        toAmountText.set("");
        searchParameters.setToAmount(toAmount);
        applyFilters();
    }

    public ObservableField<String> getFromAmountText() {
        return fromAmountText;
    }

    public boolean isWarrantyGuarantee() {
        return searchParameters.isWarrantyGuarantee();
    }

    public void setFromAmount(double fromAmount) {
        fromAmountText.set("");
        searchParameters.setFromAmount(fromAmount);
        applyFilters();
    }

    public BehaviorSubject<Boolean> getNoResults() {
        return noResultsFlag;
    }

    /**
     * The payment LiveData is updated before the parameters so its observers see the new option as
     * soon as the request starts.
     */
    public void setPaymentOption(TradeSearchPaymentOption paymentOption) {

        getPaymentLiveData().setValue(paymentOption);
        searchParameters.setPaymentMethod(paymentOption);
        applyFilters();
    }

    public TradeSearchPaymentOption getPaymentOption() {
        return searchParameters.getPaymentMethod();
    }

    public void setProductAttribute(SearchFilter filter, SearchOption option) {
        searchParameters.setProductAttribute(filter, option);
        applyFilters();
    }

    public String getPaymentDisplayName() {
        return getPaymentOption().getDisplayName();
    }

    public void setSellerMajorLocation(int majorLocation) {
        searchParameters.setSellerMajorLocation(majorLocation);
        applyFilters();
    }

    /**
     * Filters whose names start with "pa_" are product attributes; an empty list is returned when
     * the last result has none or when there is no result yet.
     */
    public List<SearchFilter> getProductFilters() {
        if (hasProductAttributeFilters()) {
            return StreamSupport.stream(tradeSearchResponse.getFilters())
                    .filter(filter -> filter.getName().startsWith("pa_"))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * A null seller type is ignored and starts no request.
     */
    public void setSellerType(SellerType type) {
        if (type == null) {
            return;
        }
        searchParameters.setSellerType(type);
        applyFilters();
    }

    public LiveData<List<RecentSearch>> getRecentSearches() {
        return searchRepository.getRecentSearches();
    }

    public void setShippingSystem(int shippingSystem) {
        searchParameters.setShippingSystem(shippingSystem);
        applyFilters();
    }

    public Action getResetAction() {
        return resetAction;
    }

    /**
     * A null sort order is ignored; otherwise the enum is kept for display and its getCustom1
     * value is written as the request's order-by.
     */
    public void setSortOrder(SortOrderType sortOrder) {
        if (sortOrder == null) {
            return;
        }
        this.sortOrder = sortOrder;
        searchParameters.setOrderBy(sortOrder.getCustom1());
        applyFilters();
    }

    public BehaviorSubject<Resource> getResourceData() {
        return resourceData;
    }

    public void setCondition(TradeCondition condition) {
        searchParameters.setCondition(condition);
        applyFilters();
    }

    public ObservableField<String> getResultCountText() {
        return resultCountText;
    }

    /**
     * A null trade type leaves the parameters unchanged and starts no request.
     */
    public void setTradeType(@Nullable TradeType tradeType) {
        if (tradeType != null) {
            searchParameters.setTradeType(tradeType);
            applyFilters();
        }
    }

    public ObservableField<String> getSeeResultsText() {
        return seeResultsText;
    }

    public void setWarrantyGuarantee(boolean warrantyGuarantee) {
        searchParameters.setWarrantyGuarantee(warrantyGuarantee);
        applyFilters();
    }

    public Action getRefreshAction() {
        return refreshAction;
    }
    
    /**
     * Each trigger is switchMapped to a repository call, so a new trigger value replaces the
     * previous request's source and only the latest result reaches onChanged.
     */
    public final void wireSources(SearchRepository searchRepository, WatchListRepository watchListRepository) {
        observeSource(Transformations.switchMap(searchParamsData,
                searchParams -> createSearchLiveData(searchRepository, searchParams)));

        observeSource(Transformations.switchMap(profileParamsData,
                profileParams -> createProfileLiveData(searchRepository, profileParams)));

        aliasCheckResult = Transformations.switchMap(aliasParamsData, searchRepository::checkSellerAlias);
        observeSource(aliasCheckResult);

        // detailLiveData is not passed to observeSource; its results reach only the callers of
        // getDetailLiveData.
        detailLiveData = Transformations.switchMap(detailParamsData, searchRepository::loadSearchDetails);

        userSearchLiveData = Transformations.switchMap(userNameParamsData,
                searchRepository::searchUsers);
        observeSource(userSearchLiveData);

        observeSource(Transformations.switchMap(suggestionQuery, query -> loadSuggestions(query)));

        // Each watch toggle becomes an add or remove request; its body-less success is what
        // completes the toggle in onSearchResponse.
        observeSource(Transformations.switchMap(trackedTradesData, tradesList -> {
            return loadTradeStatus(watchListRepository, tradesList);
        }));
    }

    public LiveData<Resource<ResponseBody>> getDetailLiveData() {
        return detailLiveData;
    }

    public ObservableField<Boolean> getCategoryChanged() {
        return categoryChanged;
    }

    /**
     * Returns the options of the first filter in the last result whose name equals filterName; it
     * returns null, not an empty list, when there is no result, no filters or no match, as for
     * "ShippingSystem" before any search.
     */
    public final List<SearchOption> findOptions(String filterName) {
        List<SearchFilter> filters = new ArrayList<>();

        if (tradeSearchResponse != null
                && ListUtils.isNotEmpty(tradeSearchResponse.getFilters())) {
            filters = StreamSupport
                    .stream(tradeSearchResponse.getFilters())
                    .filter(filter -> filter.getName().equals(filterName))
                    .collect(Collectors.toList());
        }

        SearchFilter majorLocationFilter = filters.size() > 0
                ? filters.get(0)
                : null;

        return (majorLocationFilter != null)
                ? majorLocationFilter.getOptions()
                : null;

    }

    public ObservableField<Boolean> getConditionSet() {
        return conditionSet;
    }

    public List<DisplayTrade> getDisplayTrades() {
        return displayTrades;
    }

    public ObservableField<Boolean> getShippingSet() {
        return shippingSet;
    }

    public BehaviorSubject<List<SearchSuggestion>> getSuggestionsLiveData() {
        return suggestionsData;
    }

    public ObservableField<Boolean> getLocationSet() {
        return locationSet;
    }

    public SearchType getSearchType() {
        return SearchType.getValue(searchParameters.getSearchType());
    }

    public ObservableField<Boolean> getTradeTypeSet() {
        return tradeTypeSet;
    }

    public ObservableField<String> getSearchText() {
        return searchText;
    }

    public ObservableField<Boolean> getToAmountSet() {
        return toAmountSet;
    }

    /**
     * Never returns null: an empty SearchOption stands for a product attribute with no stored
     * choice.
     */
    public SearchOption getProductAttribute(SearchFilter filter) {
        SearchOption option = new SearchOption();
        return searchParameters.getProductAttributes().get(filter.getName()) != null
                ? searchParameters.getProductAttributes().get(filter.getName())
                : option;
    }

    public ObservableField<Boolean> getFromAmountSet() {
        return fromAmountSet;
    }

    /**
     * Resolves the stored shipping system to its display name, or to the "any" title when options
     * are missing or none match.
     */
    public String getShippingLabel() {
        return labelFor(getShippingOptions(), getShippingSystem());
    }

    public ObservableField<Boolean> getPaymentSet() {
        return paymentSet;
    }

    public String getMajorLocationLabel() {
        return labelFor(getMajorLocationOptions(), getMajorLocation());
    }

    public ObservableField<Boolean> getSellerLocationSet() {
        return sellerLocationSet;
    }

    /**
     * Creates the LiveData on first use and returns the same instance afterwards, so every caller
     * shares one payment stream.
     */
    public MutableLiveData<TradeSearchPaymentOption> getPaymentLiveData() {
        return paymentOptionData == null
                ? paymentOptionData = new MutableLiveData<>()
                : paymentOptionData;
    }

    public ObservableField<Boolean> getSellerTypeSet() {
        return sellerTypeSet;
    }

    public String getSellerLocationLabel() {
        return labelFor(getSellerLocationOptions(), getSellerMajorLocation());
    }

    public ObservableField<Boolean> getWarrantySet() {
        return warrantySet;
    }

    @Nullable
    public User getUser() {
        return user;
    }

    /**
     * Unknown or unset search types count as TRADE_SEARCH, which is not in the list, so they
     * return false.
     */
    public boolean isSellerOrProfileSearch() {
        SearchType searchType = SearchType.getValueOrDefault(searchParameters
                .getSearchType(), SearchType.TRADE_SEARCH);
        return searchType == SearchType.SELLER_LISTINGS_SEARCH
                || searchType == SearchType.CATEGORY_BROWSE
                || searchType == SearchType.SELLER_SEARCH
                || searchType == SearchType.PROMO_SEARCH
                || searchType == SearchType.USER_PROFILE;
    }

    public List<SearchOption> getSellerLocationOptions() {
        return findOptions("SellerMajorLocation");
    }

    /**
     * Every filter change comes through here: it drops the displayed trades, recomputes each "set"
     * flag from searchParameters, restarts at page 1 and sends the parameters to the matching
     * trigger.
     */
    public final void applyFilters() {
        resetTrades();
        loadingMore = false;

        if (searchParameters != null) {
            // Each flag is true when its parameter differs from its unset value, for example a
            // seller major location of -1 or an amount of 0 counts as unset.
            tradeTypeSet.set(searchParameters.getTradeType() != TradeType.UNSPECIFIED);

            sellerLocationSet.set(searchParameters.getSellerMajorLocation() != -1);
            toAmountSet.set(searchParameters.getToAmount() > 0);
            fromAmountSet.set(searchParameters.getFromAmount() > 0);
            shippingSet.set(searchParameters.getShippingSystem() != ShippingSystem.UNSPECIFIED.getItemId());
            warrantySet.set(searchParameters.isWarrantyGuarantee());
            conditionSet.set(searchParameters.getCondition() != TradeCondition.UNSPECIFIED);
            // The location counts as set whenever it differs from the MajorLocation.SOUTH_AFRICA
            // item id.
            locationSet.set(searchParameters.getMajorLocation() != MajorLocation.SOUTH_AFRICA.getItemId());
            paymentSet.set(searchParameters.getPaymentMethod() != TradeSearchPaymentOption.UNSPECIFIED);
            sellerTypeSet.set(searchParameters.getSellerType() != SellerType.ANY);
            searchTextSet.set(!TextUtils.isEmpty(searchText.get()));

            // Category id 1 is the root category
            if (selectedCategory != null) {
                categoryChanged.set(selectedCategory.getCategoryId() != searchParameters.getCategoryId());
            } else {
                categoryChanged.set(1 != searchParameters.getCategoryId());
            }

            // A filter change always restarts paging, so a later loadNextPage builds on page 1 of
            // the new result.
            searchParameters.setPageNumber(1);

            // USER_PROFILE searches need the profile endpoint, so they use profileParamsData;
            // every other type uses searchParamsData.
            if (searchParameters.getSearchType() == SearchType.USER_PROFILE.getItemId()) {
                profileParamsData.setValue(searchParameters.getHashMapParams());
            } else {
                searchParamsData.setValue(searchParameters.getHashMapParams());
            }

            // The promo banner is hidden only for a promo search whose title is one of the two
            // fixed titles matched by isPromoSearchActive.
            if (searchParameters.getSearchType() == SearchType.PROMO_SEARCH.getItemId() && isPromoSearchActive()) {
                promoVisible.set(false);
            } else {
                promoVisible.set(true);
            }
        }
    }

    public int getSellerMajorLocation() {
        return searchParameters.getSellerMajorLocation();
    }

    /**
     * Null or empty pages change nothing; otherwise a first page replaces trades with the response
     * list and a next page appends to it.
     */
    public final void addTrades(List<Trade> tradeList) {
        if (ListUtils.isEmpty(tradeList)) {
            return;
        }
        // Ensures a non-null list so the append branch below can call addAll.
        if (ListUtils.isEmpty(trades)) {
            this.trades = new ArrayList<>();
        }

        if (!loadingMore) {
            trades = tradeList;
        } else {
            trades.addAll(tradeList);
        }

        if (ListUtils.isNotEmpty(trades)) {
            StreamSupport.stream(trades).forEach(this::setResultPosition);

            // Category browses report the screen "Category"; other searches report "/search/" plus
            // the keywords, for example "/search/lamp".
            String screenName = searchParameters.getSearchType() == SearchType.CATEGORY_BROWSE.getItemId()
                    ? "Category"
                    : "/search/" + searchParameters.getIncludedKeywords();

            String category = searchParameters.getSearchType() != SearchType.CATEGORY_BROWSE.getItemId()
                    ? "Search Results"
                    : "Category";

            // Only trades not reported before count as new impressions
            List<Trade> impressionTrades = StreamSupport.<Trade>stream(trades)
                    .filter(item -> !item.isTracked())
                    .collect(Collectors.toList());

            trackingService.track(AnalyticsEvents.impressionsEvent(impressionTrades, screenName,
                    category));

            // Marking every trade after the event means a later page reports only its own trades:
            // with 20 tracked trades from page 1 and 20 new ones, the next event lists the 20 new
            // ones.
            StreamSupport.stream(trades).forEach(t -> t.setTracked(true));
        }
    }

    public String getLocation() {
        return location;
    }

    /**
     * Does nothing before the first result, while a page is pending, when nothing is shown, or
     * when the result says no more results are available.
     */
    public void loadNextPage() {
        if (tradeSearchResponse == null || loadingMore || !ListUtils.isNotEmpty(displayTrades)
                || !tradeSearchResponse.areMoreResultsAvailable()) {
            return;
        }

        // The next page comes from the last response, not from the parameters: a response for page
        // 3 requests page 4.
        int currentPage = tradeSearchResponse.getPageNumber();
        int nextPage = currentPage + 1;

        searchParameters.setPageNumber(nextPage);

        // Set before the trigger fires so that the response takes the append path and repeated
        // scroll calls return early.
        loadingMore = true;
        HashMap<String, String> params = searchParameters.getHashMapParams();
        if (searchParameters.getSearchType() == SearchType.USER_PROFILE.getItemId()) {
            profileParamsData.setValue(params);
        } else {
            searchParamsData.setValue(params);
        }
    }

    /**
     * Rebuilds the request's seller map from the list as user id to alias; the contains check in
     * onSearchResponse keeps equal users from being added twice.
     */
    public final void updateIncludedExcludedSellers() {
        searchParameters.setIncludedExcludedSellers(StreamSupport
                .stream(includedExcludedSellers)
                .collect(Collectors.toMap(User::getUserId, User::getAlias)));
    }

    /**
     * Builds the entry that turns a typed query into a seller search when it is picked.
     */
    public final SearchSuggestion createSuggestion(String suggestion) {
        SearchSuggestion suggestion1 = new SearchSuggestion();
        suggestion1.setSuggestion(suggestion);
        suggestion1.setSellerSearchSuggestion(true);
        return suggestion1;
    }

    public boolean isNoSearchYet() {
        return tradeSearchResponse == null;
    }

    /**
     * The flag is flipped optimistically and snapshotted into selectedTrade only when no toggle is
     * pending; every non-null call still sends a one-trade request.
     */
    public void toggleWatch(Trade trade) {
        if (trade != null) {
            if (selectedTrade == null) {
                trade.setInWatchList(!trade.isInWatchList());
                selectedTrade = DisplayTradeMapper.toDisplayTrade(trade, false);
            }
            List<Trade> tradeList = new ArrayList<>();
            tradeList.add(trade);
            trackedTradesData.setValue(tradeList);
        }
    }

    public SellerType getSellerType() {
        return searchParameters.getSellerType();
    }

    /**
     * Unparseable text is cleared and counts as 0, which means no bound; a lower bound of 500 with
     * an upper bound of 100 sets priceError and applies nothing.
     */
    public void applyPriceRange() {
        priceError.onNext(false);

        double fromAmount = 0.0;
        if (!TextUtils.isEmpty(fromAmountText.get())) {
            try {
                fromAmount = Double.parseDouble(fromAmountText.get());
            } catch (Exception ex) {
                fromAmountText.set("");
            }
        }

        double toAmount = 0.0;
        if (!TextUtils.isEmpty(toAmountText.get())) {
            try {
                toAmount = Double.parseDouble(toAmountText.get());
            } catch (Exception ex) {
                toAmountText.set("");
            }
        }
        if (fromAmount > 0 && toAmount > 0 && fromAmount > toAmount) {
            priceError.onNext(true);
            return;
        }

        // Valid bounds are written back formatted, and 0 bounds become empty fields.
        fromAmountText.set(fromAmount > 0 ? AmountFormatter.format(fromAmount) : "");
        toAmountText.set(toAmount > 0 ? AmountFormatter.format(toAmount) : "");

        searchParameters.setFromAmount(fromAmount);
        searchParameters.setToAmount(toAmount);
        applyFilters();
    }

    /**
     * Offline, only the repository's watch list is reset and any existing subscription stays;
     * online, the old subscription is disposed first so only one delivers, and results are posted
     * to the main looper.
     */
    public final void subscribeWatchList() {
        if (!connectivity.isConnected()) {
            watchListRepository.resetWatchList();
        } else {
            if (watchListSubscription != null) {
                watchListSubscription.dispose();
            }
            watchListSubscription = watchListRepository.observeWatchList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                    .subscribe((List<Trade> mWatchList) -> onWatchListLoaded(mWatchList));
        }
    }

    public String getSellerTypeName() {
        return searchParameters.getSellerType().getDisplayName();
    }

    /**
     * Starts from a clean search with the recent term and, when its id is above 0, its category;
     * seller searches hand off to searchByUserId, which clears again and keeps only the seller's
     * user id, while others push the parameters without applyFilters.
     */
    public void onRecentSearchSelected(RecentSearch search) {
        if (search == null) {
            return;
        }
        clearSearch();

        searchParameters.setIncludedKeywords(search.getSearchTerm());
        if (search.getCategory() != null && search.getCategory().getCategoryId() > 0) {
            this.selectedCategory = search.getCategory();
            searchParameters.setCategory(search.getCategory());
        }

        searchParameters.setSearchType(SearchType.RECENT_SEARCH.getItemId());
        if (search.isSellerSearch()) {
            searchByUserId(String.valueOf(search.getSeller().getUserId()));
        } else {
            searchParamsData.setValue(searchParameters.getHashMapParams());
        }
    }

    /**
     * Marks a search as running for every Resource; only SUCCESS and ERROR clear it again, so
     * other statuses keep suggestions suppressed.
     */
    @Override
    public void onChanged(@Nullable Resource resource) {
        super.onChanged(resource);
        if (resource != null) {
            searching = true;

            switch (resource.getResourceStatus()) {
                case SUCCESS:
                    onSearchResponse(resource.getResponse(), resource);
                    break;
                case ERROR:
                    onSearchError(resource);
                    break;
            }
        }
    }

    public LiveData<Resource<UserSearchResponse>> getUserSearchLiveData() {
        return userSearchLiveData;
    }

    /**
     * Seller entries start a user search by name and leave the current parameters as they are
     * apart from the search type; other suggestions clear the search, keep a category only if its
     * id is above 0, then search the suggestion text and save it as recent.
     */
    public void onSuggestionSelected(SearchSuggestion suggestion) {
        if (suggestion == null) {
            return;
        }

        if (suggestion.isSellerSearchSuggestion()) {
            searchParameters.setSearchType(SearchType.SELLER_SEARCH.getItemId());
            saveSellerSearch(suggestion.getSuggestion());
        } else {
            if (suggestion.getCategory() != null && suggestion.getCategory().getCategoryId() > 0) {
                clearSearch();
                this.selectedCategory = suggestion.getCategory();
                searchParameters.setCategory(suggestion.getCategory());
                searchParameters.setSearchType(SearchType.SEARCH_FROM_SUGGESTION_IN_CATEGORY.getItemId());
            } else {
                clearSearch();
                searchParameters.setSearchType(SearchType.TRADE_SEARCH.getItemId());
            }
        }

        if (searchParameters.getSearchType() == SearchType.TRADE_SEARCH.getItemId()
                || searchParameters.getSearchType() == SearchType.SEARCH_FROM_SUGGESTION_IN_CATEGORY.getItemId()) {
            searchParameters.setIncludedKeywords(suggestion.getSuggestion());
            searchParamsData.setValue(searchParameters.getHashMapParams());
            saveRecentSuggestion(suggestion);
        }
    }

    /**
     * True only for a result above 0 with non-empty keywords that is neither a saved search nor a
     * user profile: 12 results for "lamp" in a trade search gives true, the same in a saved search
     * gives false.
     */
    public final void updateResultsFound() {
        SearchType searchType = SearchType.getValue(searchParameters.getSearchType());
        boolean hasResults = tradeSearchResponse.getTotalResults() > 0
                && searchParameters != null
                && !TextUtils.isEmpty(searchParameters.getIncludedKeywords())
                && searchType != SearchType.SAVED_SEARCH
                && searchType != SearchType.USER_PROFILE;
        resultsFound.set(hasResults);
    }

    public MutableLiveData<List<User>> getUserListLiveData() {
        return userSearchList;
    }

    /**
     * Empty or null keywords are ignored; otherwise the search starts clean, is saved as recent
     * and runs through applyFilters.
     */
    public void searchKeywords(String keywords) {
        if (!TextUtils.isEmpty(keywords)) {
            clearSearch();
            searchParameters.setIncludedKeywords(keywords);
            saveRecentSuggestion(new SearchSuggestion(keywords));
            applyFilters();
        }
    }

    /**
     * Assigns a new list instead of clearing, so a list obtained earlier from getDisplayTrades
     * keeps its old contents.
     */
    public final void resetTrades() {
        displayTrades = new ArrayList<>();
    }

    public int getShippingSystem() {
        return searchParameters.getShippingSystem();
    }

    /**
     * Rebuilds the parameters from the stored map; a category browse also restores
     * selectedCategory, and stored keywords are saved again as a recent search before the request
     * runs.
     */
    public void restoreSearch(@Nullable HashMap<String, String> filters) {
        if (filters != null) {
            searchParameters = new TradeSearchParameters(filters);

            SearchType type = SearchType.getValueOrDefault(searchParameters.getSearchType(), SearchType.TRADE_SEARCH);
            if (type == SearchType.CATEGORY_BROWSE) {
                this.selectedCategory = searchParameters.getCategory();
            }

            if (filters.containsKey("IncludedKeywords")) {
                saveRecentSuggestion(new SearchSuggestion(filters.get("IncludedKeywords")));
            }
            applyFilters();
        }
    }

    /**
     * Sending an empty list on sellersData tells observers to clear the seller chips. An empty
     * suggestionQuery sends no request.
     */
    public void clearSearch() {
        this.selectedCategory = null;
        searchParameters = new TradeSearchParameters();
        resetTrades();
        loadingMore = false;
        // A null result makes isNoSearchYet true and makes findOptions and the other response
        // getters return their empty defaults.
        tradeSearchResponse = null;
        noResultsFlag.onNext(false);
        searchText.set("");
        keywords.set("");
        suggestionQuery.setValue("");
        toAmountText.set("");
        fromAmountText.set("");
        includedExcludedSellers = null;
        sellersData.onNext(Collections.emptyList());
    }

    public List<SearchOption> getShippingOptions() {
        return findOptions("ShippingSystem");
    }

    /**
     * Null is ignored but an empty string is stored and searched, which clears the keywords of the
     * request.
     */
    public void setSearchText(String text) {
        if (text != null) {
            searchParameters.setIncludedKeywords(text);
            searchText.set(text);
            applyFilters();
        }
    }

    public void clearRecentSearches() {
        searchRepository.clearRecentSearches();
    }

    public ObservableField<Boolean> getPromoVisible() {
        return promoVisible;
    }

    /**
     * Empty or null aliases send nothing; each new check first resets aliasNotFound so an old
     * error does not stay visible.
     */
    public void searchSellerAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        aliasNotFound.set(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("sellerAlias", alias);

        aliasParamsData.setValue(params);
    }

    public void deleteRecentSearch(RecentSearch recentSearch) {
        if (recentSearch == null) {
            return;
        }
        searchRepository.deleteRecentSearch(recentSearch);
    }

    public ObservableField<Boolean> getSearchTextSet() {
        return searchTextSet;
    }

    /**
     * Changing the query away from the searched keywords hides the no-results state straight away.
     */
    public void onQueryChanged(String query) {
        if (!searchParameters.getIncludedKeywords().equals(query)) {
            noResultsFlag.onNext(false);
        }
        // Suggestions are requested only when the trimmed query reaches the minimum length and no
        // search is in flight. Otherwise the list is hidden with an empty list.
        if (TextUtils.getTrimmedLength(query) >= TradeSearchParameters.SEARCH_SUGGESTION_MIN_LENGTH
                && !searching) {
            // The value is set only when it changes, because every new value switches the
            // suggestion source and sends another request.
            if (suggestionQuery.getValue() != null) {
                if (!suggestionQuery.getValue().equals(query)) {
                    suggestionQuery.setValue(query);
                }
            } else {
                suggestionQuery.setValue(query);
            }
        } else {
            suggestionsData.onNext(Collections.emptyList());
        }
    }

    /**
     * True when the last result has any filter whose name starts with "pa_"; false before any
     * result.
     */
    public boolean hasProductAttributeFilters() {
        return tradeSearchResponse != null
                && ListUtils.isNotEmpty(tradeSearchResponse.getFilters())
                && StreamSupport.stream(tradeSearchResponse.getFilters())
                .anyMatch(item -> item.getName().startsWith("pa_"));
    }

    public SortOrderType getSortOrder() {
        return sortOrder;
    }

    /**
     * Empty ids are ignored; otherwise userId must be a decimal integer string, as
     * Integer.parseInt throws NumberFormatException for anything else.
     */
    public void searchByUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        clearSearch();
        searchParameters.setUserId(Integer.parseInt(userId));
        searchParameters.setSearchType(SearchType.USER_PROFILE.getItemId());
        profileParamsData.setValue(searchParameters.getHashMapParams());
    }

    public ObservableBoolean getHasResults() {
        return resultsFound;
    }

    @Nullable
    public Store getStore() {
        return store;
    }

    public void removeProductAttribute(SearchFilter filter) {
        searchParameters.removeProductAttribute(filter);
        applyFilters();
    }

    /**
     * Disposes the watch-list subscription before the base class clears its own state, so no
     * emission reaches this cleared view model.
     */
    @Override
    public void onCleared() {
        if (watchListSubscription != null) {
            watchListSubscription.dispose();
        }
        super.onCleared();
    }

    public Categories getCategories() {
        return tradeSearchResponse == null ? null : tradeSearchResponse.getCategories();
    }

    public int getTotalResults() {
        return tradeSearchResponse == null ? 0 : tradeSearchResponse.getTotalResults();
    }

    /**
     * Ignored for a null user or an empty list; otherwise the user is removed, the list
     * republished, the request's seller map rebuilt and the search rerun.
     */
    public void removeIncludedUser(User user) {
        if (user != null && ListUtils.isNotEmpty(includedExcludedSellers)) {
            includedExcludedSellers.remove(user);
            sellersData.onNext(includedExcludedSellers);
            updateIncludedExcludedSellers();
            applyFilters();
        }
    }

    public final Category getCategory() {
        return searchParameters.getCategory();
    }

    public TradeCondition getCondition() {
        return searchParameters.getCondition();
    }

    /**
     * Without a selected category the search falls back to category id 1 named "marketplace",
     * which getCategoryName shows as the all-categories title.
     */
    public void applyDefaultCategory() {
        if (selectedCategory != null) {
            searchParameters.setCategory(selectedCategory);
        } else {
            Category defaultCategory = new Category();
            defaultCategory.setCategoryId(1);
            defaultCategory.setName("marketplace");
            searchParameters.setCategory(defaultCategory);
        }
        applyFilters();
    }

    public int getPageNumber() {
        return searchParameters.getPageNumber();
    }

    public String getConditionName() {
        return getCondition().getDisplayName();
    }

    /**
     * Keeps the search's identity and sort order and drops every other filter: a promo search
     * keeps its id and title, a profile search its user id, others their keywords, and each keeps
     * its category.
     */
    public final void resetSearch() {
        SearchType searchType = SearchType.getValueOrDefault(searchParameters.getSearchType(),
                SearchType.TRADE_SEARCH);
        String sortOrder = searchParameters.getOrderBy();

        Category category = null;

        if (selectedCategory != null) {
            category = selectedCategory;
        } else if (searchType == SearchType.CATEGORY_BROWSE) {
            category = searchParameters.getCategory();
        }

        String keywords = "";
        String title = "";
        int id = -1;
        int userId = -1;

        if (searchType == SearchType.PROMO_SEARCH) {
            id = searchParameters.getPromoId();
            title = searchParameters.getPromoTitle();
        } else if (searchType == SearchType.USER_PROFILE) {
            userId = searchParameters.getUserId();
        } else {
            keywords = searchParameters.getIncludedKeywords();
        }

        searchParameters = new TradeSearchParameters();
        searchParameters.setOrderBy(sortOrder);
        searchParameters.setIncludedKeywords(keywords);
        searchParameters.setSearchType(searchType.getItemId());
        searchParameters.setPromoTitle(title);
        searchParameters.setPromoId(id);
        searchParameters.setCategory(category);
        searchParameters.setUserId(userId);

        toAmountText.set("");
        fromAmountText.set("");
        searchText.set("");

        includedExcludedSellers = null;
        sellersData.onNext(Collections.emptyList());
        applyFilters();
    }

    public ObservableField<String> getKeywords() {
        return keywords;
    }

    public List<SearchOption> getConditionOptions() {
        return findOptions("Condition");
    }

    /**
     * Sends the current parameters to the detail trigger, which loads search details through
     * getDetailLiveData.
     */
    public final void publishSearchParams() {
        detailParamsData.setValue(searchParameters.getHashMapParams());
    }

    /**
     * Option values are parsed as integers and compared with the selection; with values "1" and
     * "2" and selection 2 the second option's name is returned, and with no match the "any" title
     * is; a non-numeric value throws NumberFormatException.
     */
    public final String labelFor(List<SearchOption> options, int itemSelected) {
        String result = getApplication().getString(R.string.filter_options_any_title);
        if (ListUtils.isNotEmpty(options)) {
            Optional<SearchOption> optionOptional = StreamSupport
                    .stream(options)
                    .filter(item -> Integer.parseInt(item.getValue()) == itemSelected)
                    .findFirst();

            if (optionOptional.isPresent()) {
                result = optionOptional.get().getDisplayName();
            }
        }
        return result;
    }

    public List<SearchOption> getPaymentOptions() {
        return findOptions("PaymentOption");
    }

    /**
     * The shown user results are cleared, and when the user has an alias the cleared list is
     * republished and the user is saved as a recent seller search.
     */
    public void addRecentUser(User userItem) {
        if (userItem == null) {
            return;
        }

        if (ListUtils.isNotEmpty(userSearchResults)) {
            userSearchResults.clear();
        }

        RecentSearch search = new RecentSearch(userItem);
        if (search.getSeller() != null
                && !TextUtils.isEmpty(search.getSeller().getAlias())) {
            userSearchList.setValue(userSearchResults);
            searchRepository.saveRecentUserSearch(new RecentSearch(userItem));
        }
    }

    public BehaviorSubject<Boolean> getPriceError() {
        return priceError;
    }

    public TradeType getTradeType() {
        return searchParameters.getTradeType();
    }

    /**
     * Suggestions whose search term is empty or null are not saved.
     */
    public final void saveRecentSuggestion(SearchSuggestion suggestion) {
        RecentSearch search = new RecentSearch(suggestion);

        if (TextUtils.isEmpty(search.getSearchTerm())) {
            return;
        }

        searchRepository.saveRecentSearch(search);
    }

    /**
     * A missing category, a missing name or the root name "marketplace" all show the
     * all-categories title.
     */
    public String getCategoryName() {
        String allCategories = getApplication().getResources().getString(R.string.filter_options_all_title);
        return (getCategory() == null
                || getCategory().getName() == null
                || getCategory().getName().equals("marketplace"))
                ? allCategories
                : getCategory().getName();
    }

    public List<SearchOption> getTradeTypeOptions() {
        return findOptions("TradeType");
    }

    /**
     * Empty or null names are ignored; the name is trimmed, so "  anna " is sent as "anna".
     */
    public final void saveSellerSearch(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userName", userName.trim());

            userNameParamsData.setValue(params);
        }
    }

    public List<SearchFilter> getFilters() {
        return tradeSearchResponse == null ? null : tradeSearchResponse.getFilters();
    }

    public BehaviorSubject<DisplayTrade> getWatchedTradeLiveData() {
        return watchedTradeData;
    }

    /**
     * Matches the promo title exactly against two fixed titles; any other title, including one
     * that differs only in case, gives false.
     */
    public final boolean isPromoSearchActive() {
        return searchParameters.getPromoTitle().equals("Crazy Wednesday")
                || searchParameters.getPromoTitle().equals("Snap Fridays");
    }

    public String getIncludedExcludedError() {
        return includedExcludedError;
    }

    public String getWarrantyLabel() {
        return getApplication().getString(searchParameters.isWarrantyGuarantee()
                ? R.string.filter_options_warranty_or_guarantee
                : R.string.filter_options_any_title);
    }

    public boolean hasBuyerProtection() {
        return hasBuyerProtection;
    }

    public ObservableBoolean getAliasNotFound() {
        return aliasNotFound;
    }

    public DisplayTrade getSelectedTrade() {
        return selectedTrade;
    }

    /**
     * Clears both running flags so searching and paging can continue; only an error whose message
     * equals the localized no-such-alias text marks the alias as not found.
     */
    public final void onSearchError(Resource resource) {
        searching = false;
        loadingMore = false;
        if (resource.getErrors() != null) {
            com.dallanor.app.v3.model.Error error = resource.getErrors().getFirstError();
            if (error != null && error.getMessage()
                    .equals(getApplication()
                            .getString(R.string.search_filters_no_sellers_known_by_this_alias_text))) {
                aliasNotFound.set(true);
                includedExcludedError = error.getMessage();
            }
        }
    }

    /**
     * A null category is ignored; a leaf category is stored without a request, so its search
     * starts only when something else triggers applyFilters.
     */
    public void setCategory(Category category) {
        if (category != null) {
            searchParameters.setCategory(category);
            if (!category.getIsLeaf()) {
                applyFilters();
            }
        }
    }

    /**
     * Stores the allow-offers choice and reruns the search from page 1 through applyFilters.
     */
    public void setAllowOffers(boolean allowOffers) {
        searchParameters.setAllowOffers(allowOffers);
        applyFilters();
    }

    public BehaviorSubject<List<User>> getSellersLiveData() {
        return sellersData;
    }

}
