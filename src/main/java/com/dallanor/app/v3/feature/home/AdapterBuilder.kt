/*
 * Collects a home feed's settings through chained setters, each returning the builder through
 * apply, then passes them to one of two adapter constructors. Values never set stay null or empty,
 * showAll stays true and loggedIn stays false. Both builds share every field except banner and
 * bannerListener, which only the featured-category build reads.
 */
package com.dallanor.app.v3.feature.home

import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.SlidingBanner

/**
 * Builds the adapter of a home trade feed: [build] gives a [TradeListAdapter],
 * [buildFeaturedCategoryAdapter] a [FeaturedCategoryAdapter] (which needs [setBanner]).
 */
class AdapterBuilder {

    /**
     * Stays null unless setType is called; the built adapter then reports no feed type in its
     * watch results.
     */
    private var type: FeedType? = null
    private var title: String = ""
    private var seeAllAction: (() -> Unit)? = null
    /** Whether the header shows the "See all" link (when a see-all action is set). */
    private var showAll: Boolean = true
    private var loggedIn: Boolean = false
    private var viewModel: HomeViewModel? = null
    private var tradeListener: TradeClickListener? = null
    private var banner: SlidingBanner? = null
    private var bannerListener: ((SlidingBanner) -> Unit)? = null

    fun setType(aType: FeedType) = apply { type = aType }

    fun setTitle(aTitle: String) = apply { title = aTitle }

    fun setSeeAllAction(aAction: () -> Unit) = apply { seeAllAction = aAction }

    fun setShowAll(aShowAll: Boolean) = apply { showAll = aShowAll }

    fun setLoggedIn(aLoggedIn: Boolean) = apply { loggedIn = aLoggedIn }

    fun setViewModel(aViewModel: HomeViewModel) = apply { viewModel = aViewModel }

    fun setTradeListener(aListener: TradeClickListener) = apply { tradeListener = aListener }

    fun setBanner(aBanner: SlidingBanner) = apply { banner = aBanner }

    fun setBannerListener(aListener: (SlidingBanner) -> Unit) = apply { bannerListener = aListener }

    /**
     * Ignores banner and bannerListener even when they were set.
     */
    fun build(): TradeListAdapter =
            TradeListAdapter(type, title, seeAllAction, showAll, loggedIn, viewModel, tradeListener)

    /**
     * Throws IllegalStateException with this message if setBanner was never called; bannerListener
     * may stay null, and a banner tap then does nothing.
     */
    fun buildFeaturedCategoryAdapter(): FeaturedCategoryAdapter =
            FeaturedCategoryAdapter(type, title, seeAllAction, showAll, loggedIn, viewModel, tradeListener,
                    checkNotNull(banner) { "A featured category adapter needs its banner" }, bannerListener)
}
