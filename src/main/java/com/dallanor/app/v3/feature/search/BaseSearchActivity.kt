package com.dallanor.app.v3.feature.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.FilterType
import com.dallanor.app.v3.enums.MajorLocation
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.enums.SellerType
import com.dallanor.app.v3.enums.ShippingSystem
import com.dallanor.app.v3.enums.TradeCondition
import com.dallanor.app.v3.enums.TradeSearchPaymentOption
import com.dallanor.app.v3.enums.TradeType
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.feature.search.tablet.SearchTabletActivity
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.SavedSearch
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.model.TradeSearchParameters
import com.dallanor.app.v3.util.PreferencesUtils
import org.parceler.Parcels

/**
 * Filter fragments cast their host to FilterSelectedCallback in onAttach, so every subclass serves
 * as that callback.
 */
abstract class BaseSearchActivity : BaseUserActivity(), FilterSelectedCallback {

    var searchPending = false
    open var savedCurrentSearch = false

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Shared ViewModel scoped to this Activity
     */
    lateinit var viewModel: SearchViewModel

    lateinit var sharedPreferencesUtils: PreferencesUtils

    lateinit var searchFiltersNavigationController: SearchFiltersNavigationController

    /**
     * Binding Property for the layout loading indicator
     */
    val loadingState = ObservableBoolean(false)

    /**
     * @param aFilterType FilterType tag for selected filter
     */
    override fun onFilterClicked(aFilterType: FilterType) {
        // The keyboard is hidden before the filter screen is shown over the current view.
        hideKeyboard(this)
        searchFiltersNavigationController.showFilter(aFilterType)
    }

    override fun clearSearchPending() {
        searchPending = false
    }

    /**
     * Exceptions from the refresh are swallowed. The pending flag is cleared either way, so a
     * failed refresh is not retried by a later call.
     */
    override fun runPendingSearch() {
        if (searchPending) {
            try {
                val refreshAction = viewModel.refreshAction
                refreshAction.run()
            } catch (ignored: Exception) {
            }
        }
        searchPending = false
    }

    /**
     * Clears the search filter value
     *
     * @param aFilterType FilterType tag for filter being cleared
     */
    override fun clearFilter(aFilterType: FilterType) {
        // Filter types not listed fall through to the else branch and leave the ViewModel
        // unchanged.
        when (aFilterType) {
            // 0.0 is the value that marks a price bound as cleared.
            FilterType.MIN_PRICE -> viewModel.setFromAmount(0.0)
            FilterType.MAX_PRICE -> viewModel.setToAmount(0.0)
            FilterType.SELLER_TYPE -> viewModel.setSellerType(SellerType.ANY)
            FilterType.LISTING_TYPE -> viewModel.setTradeType(TradeType.UNSPECIFIED)
            FilterType.PAYMENT -> viewModel.setPaymentOption(TradeSearchPaymentOption.UNSPECIFIED)
            FilterType.CONDITION -> viewModel.setCondition(TradeCondition.UNSPECIFIED)
            // -1 is the cleared value for seller location, with no enum used here.
            FilterType.SELLER_LOCATION -> viewModel.setSellerMajorLocation(-1)
            FilterType.DELIVERY -> viewModel.setShippingSystem(ShippingSystem.UNSPECIFIED.itemId)
            // Clearing item location resets it to SOUTH_AFRICA rather than to an unspecified
            // value.
            FilterType.ITEM_LOCATION -> viewModel.setMajorLocation(MajorLocation.SOUTH_AFRICA)
            FilterType.WARRANTY_GUARANTEE -> viewModel.setWarrantyGuarantee(false)
            FilterType.SEARCH_WITHIN_RESULTS -> viewModel.setSearchText("")
            FilterType.CATEGORY -> viewModel.applyDefaultCategory()
            else -> return
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this Activity, so filter fragments that fetch it with
        // requireActivity() get the same instance. viewModelFactory must be assigned before this
        // line, or the lateinit access throws.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchViewModel::class.java)
        searchFiltersNavigationController = SearchFiltersNavigationController(this)

        // if the activity has just been created
        if (savedInstanceState == null) {
            searchFiltersNavigationController.showInitialScreen()
        } else {
            savedCurrentSearch = savedInstanceState.getBoolean(SAVED_CURRENT_SEARCH_KEY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate, so savedCurrentSearch survives configuration
        // changes.
        outState.putBoolean(SAVED_CURRENT_SEARCH_KEY, savedCurrentSearch)
    }

    override fun resetFilters() {
        searchFiltersNavigationController.resetFilters()
    }

    override fun getTrackingPath(): String {
        return "/search"
    }

    /**
     * The login asked for by a pending search was cancelled: the search is dropped and the screen
     * stays.
     */
    override fun closeScreen() {
        clearSearchPending()
    }

    /** The login asked for by a pending search succeeded: the search runs now. */
    override fun resetReportFilters() {
        runPendingSearch()
    }

    companion object IntentFactory {
        private const val SAVED_CURRENT_SEARCH_KEY = "SAVED_CURRENT_SEARCH_KEY"

        /**
         * Creates an Intent for Activity
         *
         * @param aContext Context of the Parent Activity
         * @return Intent
         */
        @JvmStatic
        fun getCallingIntent(aContext: Context): Intent {
            val calleeClass: Class<out BaseSearchActivity>
            // R.bool.is_tablet picks the tablet or phone Activity. CLEAR_TOP reuses an instance
            // already in the task and finishes the activities above it.
            calleeClass = if (aContext.resources.getBoolean(R.bool.is_tablet)) {
                SearchTabletActivity::class.java
            } else {
                SearchActivity::class.java
            }
            return Intent(aContext, calleeClass)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        @JvmStatic
        fun createPromoIntent(aContext: Context, aId: Int): Intent {
            val lParameters = TradeSearchParameters()
            // The search type is stored both in the parameters and as the "SearchType" extra.
            lParameters.searchType = SearchType.PROMO_SEARCH.itemId
            lParameters.promoId = aId
            return setParametersToIntent(lParameters, aContext)
                    .putExtra("SearchType", SearchType.PROMO_SEARCH.itemId)
        }

        /**
         * Create an intent for a search of the given type
         * for the given user id.
         */
        @JvmStatic
        fun createTypedIntent(aContext: Context, aId: Int, aSearchType: SearchType): Intent {
            val lParameters = TradeSearchParameters()
            lParameters.searchType = aSearchType.itemId
            // aId is stored as userId whatever aSearchType is.
            lParameters.userId = aId
            return setParametersToIntent(lParameters, aContext)
                    .putExtra("SearchType", aSearchType.itemId)
        }

        /**
         * Create an intent for Category Browse OR the Landing Screen if null Category
         *
         * @return Intent
         */
        @JvmStatic
        fun createCategoryIntent(aContext: Context, aCategory: Category?): Intent {
            // A null category yields a plain intent with no "SearchType" extra.
            if (aCategory == null) {
                return getCallingIntent(aContext)
            }

            val lParameters = TradeSearchParameters()
            // Only the category is set. The search type travels solely in the CATEGORY_BROWSE
            // extra.
            lParameters.category = aCategory

            return setParametersToIntent(lParameters, aContext)
                    .putExtra("SearchType", SearchType.CATEGORY_BROWSE.itemId)
        }

        /**
         * Create an intent for a Recent Search
         *
         * @return Intent
         */
        @JvmStatic
        fun createRecentSearchIntent(aContext: Context, aRecentSearch: RecentSearch?): Intent {
            var lIntent = getCallingIntent(aContext)
            aRecentSearch?.let {
                // Recent searches travel under "PARCELS_KEY", not the "PARAMS_KEY" map used by
                // parameter-based intents.
                val itemahBundle = Parcels.wrap(aRecentSearch)
                lIntent = lIntent.putExtra("PARCELS_KEY", itemahBundle)
                        .putExtra("SearchType", SearchType.RECENT_SEARCH.itemId)
            }

            return lIntent
        }

        /**
         * Create an intent for a Saved Search
         *
         * @return Intent
         */
        @JvmStatic
        fun createSavedSearchIntent(aContext: Context, aSavedSearch: SavedSearch?): Intent {
            if (aSavedSearch == null) {
                return getCallingIntent(aContext)
            }

            val parameters = TradeSearchParameters()
            parameters.savedSearch = aSavedSearch

            return setParametersToIntent(parameters, aContext)
                    .putExtra("SearchType", SearchType.SAVED_SEARCH.itemId)
        }

        /**
         * @param aContext Context of the Parent Activity
         * @return Intent
         */
        @JvmStatic
        fun createSuggestionIntent(aContext: Context, aSearchSuggestion: SearchSuggestion?): Intent {
            var lIntent = getCallingIntent(aContext)
            aSearchSuggestion?.let {
                aSearchSuggestion.category
                lIntent = lIntent.putExtra("PARCELS_KEY", Parcels.wrap(aSearchSuggestion))
                // putExtra returns the same Intent, so the extra lands on lIntent without
                // reassignment.
                lIntent.putExtra("SearchType", SearchType.SUGGESTED_SEARCH.itemId)
            }
            return lIntent
        }

        /**
         * Creates an Intent for Main Search
         *
         * @param aContext Context of the Parent Activity
         * @param aSearchTerm Keyword being searched
         * @return Intent
         */
        @JvmStatic
        fun createTermIntent(aContext: Context, aSearchTerm: String): Intent {
            // An empty term gives a plain intent with no search parameters.
            if (TextUtils.isEmpty(aSearchTerm)) {
                return getCallingIntent(aContext)
            }

            val lParameters = TradeSearchParameters()

            return getCallingIntent(aContext)
                    .putExtra("PARAMS_KEY", lParameters.getFiltersHashMap(aSearchTerm))
                    .putExtra("SearchType", SearchType.TRADE_SEARCH.itemId)
        }

        /**
         * Creates an Intent from the given search parameters
         *
         * @param aContext   Context of the Parent Activity
         * @param aParameter Parameter object stored in a map
         * @return Intent
         */
        @JvmStatic
        fun createParametersIntent(aContext: Context, aParameter: TradeSearchParameters): Intent {
            return setParametersToIntent(aParameter, aContext)
        }

        /**
         * Creates an Intent for Promo Search
         *
         * @param aContext    Context of the Parent Activity
         * @param aPromoId    Promotion Id
         * @param aParameters Parameter object stored in a map
         * @return Intent
         */
        @JvmStatic
        fun createPromoParametersIntent(aContext: Context, aPromoId: Int, aParameters: TradeSearchParameters): Intent {
            // Mutates the caller's parameters object. Unlike createPromoIntent, no "SearchType"
            // extra is added.
            aParameters.searchType = SearchType.PROMO_SEARCH.itemId
            aParameters.promoId = aPromoId

            return setParametersToIntent(aParameters, aContext)
        }

        /*
         * Helper function to append the Parameters as an Extra on intent.
         */
        fun setParametersToIntent(parameters: TradeSearchParameters, context: Context): Intent {
            // Every parameter-based intent routes through getCallingIntent, so it gets the same
            // device-based target and flags.
            return getCallingIntent(context)
                    .putExtra("PARAMS_KEY", parameters.hashMapParams)
        }
    }
}
