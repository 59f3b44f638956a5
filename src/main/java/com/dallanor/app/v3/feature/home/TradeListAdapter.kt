package com.dallanor.app.v3.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dallanor.app.databinding.HomeRecyclerHeaderNoBannerBinding
import com.dallanor.app.v3.feature.common.TradeClickListener

/**
 * A home trade feed (featured, suggested, recently viewed): a header with the feed's title and a
 * "See all" link, then the trade cards with their watch buttons. Built by [AdapterBuilder.build].
 */
class TradeListAdapter(
    override val type: FeedType?,
    private val title: String,
    private val seeAllAction: (() -> Unit)?,
    private val showAll: Boolean,
    override val loggedIn: Boolean,
    override val watchHandler: HomeViewModel?,
    tradeListener: TradeClickListener?
) : TradeAdapter(true, { tradeListener?.onTradeClick(it) }) {

    override val headerCount: Int = 1

    override fun createHeader(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding =
            HomeRecyclerHeaderNoBannerBinding.inflate(inflater, parent, false)

    override fun bindHeader(header: ViewDataBinding) {
        val binding = header as HomeRecyclerHeaderNoBannerBinding
        binding.title = title
        val action = seeAllAction
        binding.seeAll.visibility = if (showAll && action != null) View.VISIBLE else View.GONE
        binding.seeAll.setOnClickListener { action?.invoke() }
    }
}
