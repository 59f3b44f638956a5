/*
 * Hosts the tablet search screen, driving the viewModel it inherits. onCreate binds the layout,
 * adds the suggestions and results fragments, and wires the search box and the filter button. On
 * first creation only, it turns the launching intent into a search. Later searches come back from
 * SuggestedSearchTabletActivity through onActivityResult under REQUEST_SEARCH, and the result code
 * says which kind of pick was made. Trade taps open the trade, and a change of layout type goes
 * both to the viewModel and to the results fragment.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.databinding.SearchTabletActivityBinding
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.util.AnalyticsEvents
import org.parceler.Parcels

/**
 * The search screen of tablets: recent searches and suggestions on the left
 * ([SearchSuggestionsFragment]), the results on the right ([SearchResultsTabletFragment]), the
 * filters in a drawer. The search box opens [SuggestedSearchTabletActivity], which hands back what
 * the user picked.
 */
class SearchTabletActivity : BaseSearchActivity(), TradeClickListener {

    lateinit var binding: SearchTabletActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any use of binding, which is lateinit and would throw if read
        // earlier.
        binding = DataBindingUtil.setContentView(this, R.layout.search_tablet_activity)
        // The search box shows the view model's keywords.
        binding.viewModel = viewModel
        setSupportActionBar(binding.toolbar)
        // The search box takes the title's place.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        addFragmentIfAbsent(R.id.suggestionsContainer, SearchSuggestionsFragment(), SUGGESTIONS_TAG)
        // onLayoutTypeChanged later looks this fragment up by RESULTS_TAG.
        addFragmentIfAbsent(R.id.resultsContainer, SearchResultsTabletFragment(), RESULTS_TAG)

        binding.searchText.setOnClickListener {
            // The current keywords are passed on so the picker can open with the existing search.
            startActivityForResult(SuggestedSearchTabletActivity.createIntent(this, viewModel.keywords.get()),
                    REQUEST_SEARCH)
        }
        binding.filterButton.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.END) }

        // Skipped on recreation, so the launching intent is not applied a second time.
        if (savedInstanceState == null) {
            applyIntent(intent)
        }
    }

    /**
     * The factories of [BaseSearchActivity] put the search in "PARAMS_KEY" (a parameter map) or,
     * for a recent search or a suggestion, in "PARCELS_KEY"; "SearchType" says which.
     */
    private fun applyIntent(aIntent: Intent) {
        // Defaults to 0 when the extra is missing, which matches neither parcel branch below.
        val searchType = aIntent.getIntExtra("SearchType", 0)
        if (aIntent.hasExtra(PARAMS_KEY)) {
            @Suppress("UNCHECKED_CAST")
            val params = aIntent.getSerializableExtra(PARAMS_KEY) as HashMap<String, String>
            // The search type is added to the map as a string before the search is restored, and
            // the map is changed in place.
            params["SearchType"] = searchType.toString()
            viewModel.restoreSearch(params)
        } else if (aIntent.hasExtra(PARCELS_KEY)) {
            val parcel = aIntent.getParcelableExtra<Parcelable>(PARCELS_KEY)
            // Any other search type leaves the parcel unused and starts no search.
            when (searchType) {
                SearchType.RECENT_SEARCH.itemId -> viewModel.onRecentSearchSelected(Parcels.unwrap<RecentSearch>(parcel))
                SearchType.SUGGESTED_SEARCH.itemId -> viewModel.onSuggestionSelected(Parcels.unwrap<SearchSuggestion>(parcel))
            }
        }
    }

    /** What the user picked on [SuggestedSearchTabletActivity] is searched here. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests, or results with no data, are ignored.
        if (requestCode != REQUEST_SEARCH || data == null) {
            return
        }
        when (resultCode) {
            // A missing term is searched as an empty string.
            RESULT_SEARCH_TERM -> viewModel.searchKeywords(data.getStringExtra("SearchTerm") ?: "")
            RESULT_SUGGESTION -> viewModel.onSuggestionSelected(
                    Parcels.unwrap<SearchSuggestion>(data.getParcelableExtra(PARCELS_KEY)))
            RESULT_RECENT_SEARCH -> viewModel.onRecentSearchSelected(
                    Parcels.unwrap<RecentSearch>(data.getParcelableExtra(PARCELS_KEY)))
            // A null user starts no search, and a user's id is searched as text.
            RESULT_USER -> Parcels.unwrap<User>(data.getParcelableExtra(USER_KEY))?.let {
                viewModel.searchByUserId(it.userId.toString())
            }
        }
    }

    override fun onTradeClick(trade: Trade) {
        tracker.track(AnalyticsEvents.tradeClicked(trade, "Search"))
        // The event is tracked before the trade screen opens.
        menuHandler.openTrade(this, trade.tradeId)
    }

    override fun onLayoutTypeChanged(aLayoutType: LayoutType) {
        viewModel.layoutType = aLayoutType
        (findFragment(RESULTS_TAG) as? SearchResultsTabletFragment)?.applyLayoutType(aLayoutType)
    }

    override fun closeFilterDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        // The menu holds only the cart item, and true makes it shown.
        menuInflater.inflate(R.menu.menu_cart_only, aMenu)
        return true
    }

    /** Back closes an open filter drawer first, and only then leaves the screen. */
    override fun onBackPressed() {
        // The drawer is on the END side, the same side the filter button opens.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeFilterDrawer()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val PARAMS_KEY = "PARAMS_KEY"
        private const val PARCELS_KEY = "PARCELS_KEY"
        private const val USER_KEY = "com.dallanor.app.v3.model.USER"
        private const val SUGGESTIONS_TAG = "com.dallanor.app.v3.feature.search.tablet.SearchSuggestionsFragment"
        private const val RESULTS_TAG = "com.dallanor.app.v3.feature.search.tablet.SearchResultsTabletFragment"
        /**
         * Request code for the picker; onActivityResult ignores every other code.
         */
        private const val REQUEST_SEARCH = 20

        // The result codes of SuggestedSearchTabletActivity and SearchSuggestionsFragment.
        private const val RESULT_SEARCH_TERM = 21
        private const val RESULT_SUGGESTION = 22
        private const val RESULT_RECENT_SEARCH = 23
        /**
         * The picker has to set these exact codes, or onActivityResult does nothing.
         */
        private const val RESULT_USER = 235
    }
}
