/*
 * Shows a deal-of-the-week banner with a list of trades. The view model is created in
 * onCreateView, and onViewCreated wires up the banner click and the observers. Trades arriving
 * from DealOfTheWeekViewModelKt fill a TradeAdapter and reveal the root view. Tapping a trade
 * opens its detail and records an analytics event.
 */
package com.dallanor.app.v3.feature.common.dealoftheweek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.DealOfTheWeekBannerFragmentBinding
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.home.TradeAdapter
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.AnalyticsEvents

class DealOfTheWeekFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: DealOfTheWeekViewModelKt

    lateinit var binding: DealOfTheWeekBannerFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.deal_of_the_week_banner_fragment, container, false)
        // The view model is scoped to this fragment, so it and its single load survive recreation
        // of the view.
        viewModel = ViewModelProvider(this, viewModelFactory)[DealOfTheWeekViewModelKt::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disabling nested scrolling lets the enclosing scroll container handle scrolling for the
        // list.
        binding.tradesRecycler.isNestedScrollingEnabled = false
        binding.bannerImage?.setOnClickListener { menuHandler.openDealOfTheWeek(requireContext()) }
        observeViewModel()
    }

    fun observeViewModel() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.banner.observe(viewLifecycleOwner) { binding.title = it }
        viewModel.trades.observe(viewLifecycleOwner) { trades ->
            // The banner stays hidden until there are trades to show
            if (!trades.isNullOrEmpty()) {
                // Each non-empty emission builds a fresh adapter. An empty or null list leaves the
                // root visibility as it was.
                val adapter = TradeAdapter(true) { openTrade(it) }
                binding.tradesRecycler.adapter = adapter
                adapter.setItems(trades)
                binding.root.visibility = View.VISIBLE
            }
        }
    }

    private fun openTrade(trade: Trade) {
        menuHandler.openTradeDetail(requireActivity(), trade.tradeId)
        tracker.track(AnalyticsEvents.tradeClicked(trade, "Deal of The Week"))
    }

    companion object
}
