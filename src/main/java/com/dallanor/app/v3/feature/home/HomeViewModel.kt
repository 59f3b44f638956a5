/*
 * Backs the home screen: creating the ViewModel starts one fetch of the home payload, which is
 * split into separate LiveData streams that observers read through getters. A stream gets a value
 * only when its section of the payload has content, and a failed fetch changes nothing. Other
 * calls refresh the cart count, load recently viewed trades and toggle a trade's watchlist state.
 * The result of a watchlist change goes through a LiveData together with the list position and
 * adapter. There are also helpers that turn deep-link URIs into search Intents. The featured and
 * suggested promo ids are plain fields that are set during the fetch, just before their lists are
 * posted.
 */
package com.dallanor.app.v3.feature.home

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.model.BannerItem
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.HomeFeatureOfTheDay
import com.dallanor.app.v3.model.HomeFeaturedCategories
import com.dallanor.app.v3.model.SlidingBanner
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.User
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.repository.CartRepository
import com.dallanor.app.v3.util.DisplayTradeMapper
import com.dallanor.app.v3.database.HomeDataDao
import com.dallanor.app.v3.repository.HomeRepository
import com.dallanor.app.v3.repository.SessionManager
import com.dallanor.app.v3.util.UriParameterUtil
import com.dallanor.app.v3.repository.ViewedItemsRepository
import com.dallanor.app.v3.repository.WatchlistRepository
import com.dallanor.app.v3.util.getTradeSearchParametersFromPath

class HomeViewModel(
    aApplication: Application,
    private val cartDao: HomeDataDao,
    private val sessionManager: SessionManager,
    private val homeRepository: HomeRepository,
    private val cartRepository: CartRepository,
    private val watchlistRepository: WatchlistRepository,
    private val viewedItemsRepository: ViewedItemsRepository
) : AndroidViewModel(aApplication) {

    private val watchActionLiveData = MutableLiveData<WatchActionResult>()
    private val cartCountLiveData = MutableLiveData<Int>()
    private val viewedItemsLiveData = MutableLiveData<List<Trade>>()
    private val slideBannerLiveData = MutableLiveData<BannerItem>()
    private val topBannersLiveData = MutableLiveData<List<SlidingBanner>>()
    private val bottomBannersLiveData = MutableLiveData<List<SlidingBanner>>()
    private val featureOfTheDayLiveData = MutableLiveData<HomeFeatureOfTheDay>()
    private val featuredListingsLiveData = MutableLiveData<List<DisplayTrade>>()
    private val suggestedListingsLiveData = MutableLiveData<List<DisplayTrade>>()
    private val featuredCategoriesLiveData = MutableLiveData<HomeFeaturedCategories>()
    private val secondFeaturedCategoriesLiveData = MutableLiveData<HomeFeaturedCategories>()
    /**
     * Both promo ids stay -1 until fetchHomeData finds a non-empty list for that section. They
     * keep their previous value when a later fetch returns an empty section or fails.
     */
    private var featuredPromoId = -1
    private var suggestedPromoId = -1

    /**
     * Loading starts as soon as the ViewModel is created. LiveData keeps the last value, so
     * observers that attach later still get the loaded sections.
     */
    init {
        fetchHomeData()
    }

    val featuredCategories: LiveData<HomeFeaturedCategories>
        get() {
            return featuredCategoriesLiveData
        }

    val secondFeaturedCategories: LiveData<HomeFeaturedCategories>
        get() {
            return secondFeaturedCategoriesLiveData
        }

    val featuredListings: LiveData<List<DisplayTrade>>
        get() {
            return featuredListingsLiveData
        }

    fun getFeaturedPromoId(): Int {
        return featuredPromoId
    }

    fun getWatchActionLiveData(): LiveData<WatchActionResult> {
        return watchActionLiveData
    }

    val suggestedListings: LiveData<List<DisplayTrade>>
        get() {
            return suggestedListingsLiveData
        }

    fun getSuggestedPromoId(): Int {
        return suggestedPromoId
    }

    val topBanners: LiveData<List<SlidingBanner>>
        get() {
            return topBannersLiveData
        }

    val bottomBanners: LiveData<List<SlidingBanner>>
        get() {
            return bottomBannersLiveData
        }

    val featureOfTheDay: LiveData<HomeFeatureOfTheDay>
        get() {
            return featureOfTheDayLiveData
        }

    val viewedItems: LiveData<List<Trade>>
        get() {
            return viewedItemsLiveData
        }

    val cartCount: LiveData<Int>
        get() {
            return cartCountLiveData
        }

    /**
     * viewModelScope runs on the main thread, which setting LiveData.value requires. The count is
     * published each time this is called, so callers trigger it whenever the cart may have
     * changed.
     */
    fun refreshCartCount() {
        viewModelScope.launch {
            cartCountLiveData.value = cartDao.getCartCount()
        }
    }

    fun fetchHomeData() {
        viewModelScope.launch {
            // The Failure branch and the else branch are empty, so a failed refresh leaves every
            // stream with the values it already had.
            when (val result = homeRepository.fetchHome()) {
                is ApiResult.Success -> {
                    val data = result.data
                    // The session token from the response is stored before any section is
                    // published.
                    sessionManager.updateSession(result.sessionToken)
                    val featuredListings = data.getFeaturedListings()
                    // A null or empty trade list skips both the promo id and the list update, so
                    // the previous values stay. The id is set before the list is posted, so an
                    // observer reading getFeaturedPromoId while handling the list sees the
                    // matching id.
                    if (featuredListings?.trades != null && featuredListings.trades!!.isNotEmpty()) {
                        setFeaturedPromoId(featuredListings.promoId)
                        featuredListingsLiveData.value =
                                DisplayTradeMapper.toDisplayTrades(featuredListings.trades!!, true)
                    }
                    val suggestedListings = data.getSuggestedListings()
                    if (suggestedListings?.trades != null && suggestedListings.trades!!.isNotEmpty()) {
                        setSuggestedPromoId(suggestedListings.promoId)
                        suggestedListingsLiveData.value =
                                DisplayTradeMapper.toDisplayTrades(suggestedListings.trades!!, true)
                    }
                    val slidingBanners = data.getSlidingBanners()
                    // Top and bottom banners are checked on their own, so one empty side does not
                    // stop the other from being published.
                    if (slidingBanners?.bannersTop != null && slidingBanners.bannersTop!!.isNotEmpty()) {
                        // personalizeBanners edits the banner objects in place before they are
                        // posted.
                        topBannersLiveData.value = personalizeBanners(data.getSlidingBanners()!!.bannersTop!!, data.getUser())
                    }
                    if (slidingBanners?.bannersBottom != null && slidingBanners.bannersBottom!!.isNotEmpty()) {
                        bottomBannersLiveData.value = personalizeBanners(data.getSlidingBanners()!!.bannersBottom!!, data.getUser())
                    }
                    // The feature of the day is published only when its featureTrades is non-null.
                    // It is not checked for being empty.
                    if (data.getFeatureOfTheDay() != null && data.getFeatureOfTheDay()!!.featureTrades != null) {
                        featureOfTheDayLiveData.value = data.getFeatureOfTheDay()
                    }
                    // Only the first banner item is used. An empty list leaves the slide banner
                    // unchanged.
                    data.getSlideBanner().bannerItems.getOrNull(0)?.let {
                        slideBannerLiveData.value = it
                    }
                    // Index 0 goes to the first featured-category stream and index 1 to the
                    // second. A list with one entry leaves the second stream unset.
                    data.getFeaturedCategories().getOrNull(0)?.let {
                        featuredCategoriesLiveData.value = it
                    }
                    data.getFeaturedCategories().getOrNull(1)?.let {
                        secondFeaturedCategoriesLiveData.value = it
                    }
                }
                is ApiResult.Failure -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * A null or empty result does not overwrite the viewed items that were shown before.
     */
    fun fetchViewedItems() {
        viewModelScope.launch {
            val viewedItems = viewedItemsRepository.fetchViewedItems()
            if (viewedItems != null && viewedItems.isNotEmpty()) {
                viewedItemsLiveData.value = viewedItems
            }
        }
    }

    /**
     * Personalize banner copy by replacing placeholder with user's first name
     */
    private fun personalizeBanners(banners: List<SlidingBanner>, user: User?): List<SlidingBanner> {
        // A null user or null name becomes an empty string, so the placeholder is removed rather
        // than left in the text. For example, "Hi *first_name,* welcome" with the name " Ana "
        // gives "Hi Ana welcome".
        val firstName = user?.firstName?.trim() ?: ""
        // The same list is changed and returned. Calling this again on banners that are already
        // personalized finds no placeholder and changes nothing.
        banners.forEach { banner ->
            banner.copyText2 = banner.copyText2.replace("*first_name,*", firstName)
        }
        return banners
    }

    fun setFeaturedPromoId(id: Int) {
        featuredPromoId = id
    }

    fun setSuggestedPromoId(id: Int) {
        suggestedPromoId = id
    }

    /**
     * The keyword from the path overwrites whatever includedKeywords the parsed parameters held,
     * with underscores turned into spaces, so "red_shoes" becomes "red shoes".
     */
    fun buildSearchIntentFromPath(aUri: Uri, aContext: Context): Intent {
        val params = getTradeSearchParametersFromPath(aUri).apply {
            includedKeywords = UriParameterUtil.getSearchTermFromPath(aUri.path).replace("_", " ")
        }
        return BaseSearchActivity.IntentFactory.createParametersIntent(aContext, params)
    }

    /**
     * This builder and the two after it differ only in how the category id is read from the URI
     * (and in buildNamedCategoryIntent, the name as well). Each one overrides the parsed
     * parameters with that category and forces a CATEGORY_BROWSE search.
     */
    fun buildCategoryBrowseIntent(aUri: String, aContext: Context): Intent {
        val category = Category().also { it.categoryId = UriParameterUtil.getCategoryIdFromUri(aUri) }
        val params = getTradeSearchParametersFromPath(Uri.parse(aUri)).apply {
            categoryId = category.categoryId
            searchType = SearchType.CATEGORY_BROWSE.itemId
            this.category = category
        }
        return BaseSearchActivity.IntentFactory.createParametersIntent(aContext, params)
    }

    /**
     * Both the id and the display name are taken from the URI, so the search screen can receive a
     * named category.
     */
    fun buildNamedCategoryIntent(aUri: String, aContext: Context): Intent {
        val category = Category().also {
            it.categoryId = UriParameterUtil.getCategoryId(aUri)
            it.name = UriParameterUtil.getCategoryName(aUri)
        }
        val params = getTradeSearchParametersFromPath(Uri.parse(aUri)).apply {
            categoryId = category.categoryId
            searchType = SearchType.CATEGORY_BROWSE.itemId
            this.category = category
        }
        return BaseSearchActivity.IntentFactory.createParametersIntent(aContext, params)
    }

    fun buildCategoryIntent(aUri: String, aContext: Context): Intent {
        val category = Category().also { it.categoryId = UriParameterUtil.getCategoryIdFromPath(aUri) }
        val params = getTradeSearchParametersFromPath(Uri.parse(aUri)).apply {
            categoryId = category.categoryId
            searchType = SearchType.CATEGORY_BROWSE.itemId
            this.category = category
        }
        return BaseSearchActivity.IntentFactory.createParametersIntent(aContext, params)
    }

    /**
     * The action is chosen from the trade's current isInWatchList flag, and this method does not
     * change that flag. The posted result carries the position, whether the call failed, the
     * action and the adapter, so the observer can update the affected row.
     */
    fun watchTrade(aTrade: Trade, position: Int, aAdapter: TradeAdapter) {
        viewModelScope.launch {
            if (!aTrade.isInWatchList) {
                val result = watchlistRepository.addToWatchlist(listOf(aTrade))
                watchActionLiveData.value = WatchActionResult(position, result is ApiResult.Failure, WatchAction.ADD_TO_WATCH_LIST, aAdapter)
            } else {
                val result = watchlistRepository.removeFromWatchlist(listOf(aTrade))
                watchActionLiveData.value = WatchActionResult(position, result is ApiResult.Failure, WatchAction.REMOVE_FROM_WATCHLIST, aAdapter)
            }
        }
    }

    /**
     * The featured-category fields are mapped positionally onto the SlidingBanner constructor.
     * copyText2 is passed in two positions, and a fixed 0 and two empty strings fill the remaining
     * slots.
     */
    fun toSlidingBanner(it: HomeFeaturedCategories): SlidingBanner {
        return SlidingBanner(it.backgroundColor,
                0,
                it.tagColor,
                it.slot,
                it.callToActionColor,
                it.title,
                it.copyText2,
                it.url,
                it.copyText1,
                "",
                it.copyText2,
                it.imageUrl,
                "")
    }
}
