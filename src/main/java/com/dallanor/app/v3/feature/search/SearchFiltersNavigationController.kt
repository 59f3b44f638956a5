package com.dallanor.app.v3.feature.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dallanor.app.R
import com.dallanor.app.v3.enums.FilterType
import com.dallanor.app.v3.feature.search.filters.FiltersAttributesFragment
import com.dallanor.app.v3.feature.search.filters.FiltersCategoryFragment
import com.dallanor.app.v3.feature.search.filters.FiltersConditionFragment
import com.dallanor.app.v3.feature.search.filters.FiltersDeliveryFragment
import com.dallanor.app.v3.feature.search.filters.FiltersFragment
import com.dallanor.app.v3.feature.search.filters.FiltersItemLocationFragment
import com.dallanor.app.v3.feature.search.filters.FiltersListingTypeFragment
import com.dallanor.app.v3.feature.search.filters.FiltersPaymentOptionsFragment
import com.dallanor.app.v3.feature.search.filters.FiltersSellerLocationFragment
import com.dallanor.app.v3.feature.search.filters.FiltersSellerTypeFragment
import com.dallanor.app.v3.feature.search.filters.FiltersWarrantyGuaranteeFragment

/**
 * Moves between the screens of a search's filter drawer: the list of filters (with the product
 * attribute rows below it) and the screen of one filter. The activity's layout holds the two
 * containers, R.id.filterFragmentContainer and R.id.filterAttributesContainer.
 */
class SearchFiltersNavigationController(private val activity: FragmentActivity) {

    fun showInitialScreen() {
        activity.supportFragmentManager.beginTransaction()
                .replace(R.id.filterFragmentContainer, FiltersFragment(), FILTERS_TAG)
                .replace(R.id.filterAttributesContainer, FiltersAttributesFragment(), ATTRIBUTES_TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Shows the screen of [filterType] in place of the list; the price and search-within-results
     * filters are edited in the list itself and have none.
     */
    fun showFilter(filterType: FilterType) {
        val fragment = createFilterFragment(filterType) ?: return
        val transaction = activity.supportFragmentManager.beginTransaction()
                .replace(R.id.filterFragmentContainer, fragment, filterType.name)
        activity.supportFragmentManager.findFragmentByTag(ATTRIBUTES_TAG)?.let { transaction.hide(it) }
        transaction.commitAllowingStateLoss()
    }

    /** Back to the list of filters, which shows the filters as they are now. */
    fun resetFilters() {
        val transaction = activity.supportFragmentManager.beginTransaction()
                .replace(R.id.filterFragmentContainer, FiltersFragment(), FILTERS_TAG)
        activity.supportFragmentManager.findFragmentByTag(ATTRIBUTES_TAG)?.let { transaction.show(it) }
        transaction.commitAllowingStateLoss()
    }

    private fun createFilterFragment(filterType: FilterType): Fragment? = when (filterType) {
        FilterType.LISTING_TYPE -> FiltersListingTypeFragment()
        FilterType.CATEGORY -> FiltersCategoryFragment()
        FilterType.CONDITION -> FiltersConditionFragment()
        FilterType.ITEM_LOCATION -> FiltersItemLocationFragment()
        FilterType.DELIVERY -> FiltersDeliveryFragment()
        FilterType.SELLER_TYPE -> FiltersSellerTypeFragment()
        FilterType.PAYMENT -> FiltersPaymentOptionsFragment()
        FilterType.WARRANTY_GUARANTEE -> FiltersWarrantyGuaranteeFragment()
        FilterType.SELLER_LOCATION -> FiltersSellerLocationFragment()
        FilterType.MIN_PRICE, FilterType.MAX_PRICE, FilterType.SEARCH_WITHIN_RESULTS -> null
    }

    companion object {
        private const val FILTERS_TAG = "com.dallanor.app.v3.feature.search.filters.FiltersFragment"
        private const val ATTRIBUTES_TAG = "com.dallanor.app.v3.feature.search.filters.FiltersAttributesFragment"
    }
}
