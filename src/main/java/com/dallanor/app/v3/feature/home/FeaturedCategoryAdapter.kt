/*
 * Extends TradeAdapter with one header row bound to this category's banner. The constructor wraps
 * the optional TradeClickListener in TradeAdapter's click lambda, which does nothing when the
 * listener is null, and passes fixedPrice true.
 */
package com.dallanor.app.v3.feature.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dallanor.app.databinding.HomeRecyclerHeaderBinding
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.SlidingBanner

/**
 * A home featured-category feed: a header with the category's banner, title and "See all" link,
 * then the category's trade cards with their watch buttons. Built by
 * [AdapterBuilder.buildFeaturedCategoryAdapter].
 */
class FeaturedCategoryAdapter(
    override val type: FeedType?,
    private val title: String,
    private val seeAllAction: (() -> Unit)?,
    private val showAll: Boolean,
    override val loggedIn: Boolean,
    override val watchHandler: HomeViewModel?,
    tradeListener: TradeClickListener?,
    private val banner: SlidingBanner,
    private val bannerListener: ((SlidingBanner) -> Unit)?
) : TradeAdapter(true, { tradeListener?.onTradeClick(it) }) {

    // With one header, adapter position 0 is the header, and a watch result for position 3 updates
    // the trade at index 2.
    override val headerCount: Int = 1

    override fun createHeader(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding =
            HomeRecyclerHeaderBinding.inflate(inflater, parent, false)

    override fun bindHeader(header: ViewDataBinding) {
        val binding = header as HomeRecyclerHeaderBinding
        binding.title = title
        binding.banner = banner
        // A blank or unparseable banner colour falls back to light grey instead of throwing.
        binding.bannerCard.setBackgroundColor(parseBannerColor(banner.backgroundColor, Color.LTGRAY))
        binding.bannerCard.setOnClickListener { bannerListener?.invoke(banner) }
        val action = seeAllAction
        // The action is read once into a local, so the visibility test and the click lambda both
        // use the same value.
        binding.seeAll.visibility = if (showAll && action != null) View.VISIBLE else View.GONE
        binding.seeAll.setOnClickListener { action?.invoke() }
    }
}
