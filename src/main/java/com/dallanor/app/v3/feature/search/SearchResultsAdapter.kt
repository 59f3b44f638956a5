/*
 * Shows found trades in a RecyclerView, either as rows or as grid cells. The current layoutType
 * decides the view type, and that view type picks which binding class onCreateViewHolder inflates.
 * setItems and setLayoutType both redraw the whole list. onBindViewHolder puts the trade into the
 * binding and wires two click paths: the row itself and its watch button.
 */
package com.dallanor.app.v3.feature.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SearchResultTradeItemGridBinding
import com.dallanor.app.databinding.SearchResultTradeItemRowBinding
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.Trade

/**
 * The found trades as rows, or as grid cells when the layout type is GRID. A tap on a trade goes
 * to [tradeClickListener], a tap on its watch button to [tradeSelectListener].
 */
open class SearchResultsAdapter(
        private val context: Context,
        private val tradeClickListener: TradeClickListener,
        private val tradeSelectListener: TradeSelectListener,
        private var layoutType: LayoutType?
) : RecyclerView.Adapter<SearchResultsAdapter.TradeViewHolder>() {

    /**
     * This is the adapter's own copy, so later changes to the caller's list do not show until
     * setItems is called again.
     */
    private var trades: List<Trade> = emptyList()

    /** Shows a copy of [items]; null empties the list. */
    fun setItems(items: List<Trade>?) {
        trades = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    fun getItems(): List<Trade> = trades

    /** The row of [trade] (trades are equal by id), or -1. */
    fun getPosition(trade: Trade): Int = trades.indexOf(trade)

    fun setLayoutType(aLayoutType: LayoutType) {
        layoutType = aLayoutType
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trades.size

    /**
     * Every position gets the same type, and a null layoutType counts as ROW. After setLayoutType,
     * notifyDataSetChanged makes the RecyclerView build holders of the new type.
     */
    override fun getItemViewType(position: Int): Int = if (layoutType == LayoutType.GRID) GRID else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradeViewHolder {
        val inflater = LayoutInflater.from(context)
        // The viewType comes from getItemViewType: GRID inflates the grid cell, and anything else
        // inflates the row.
        return TradeViewHolder(if (viewType == GRID) {
            SearchResultTradeItemGridBinding.inflate(inflater, parent, false)
        } else {
            SearchResultTradeItemRowBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: TradeViewHolder, position: Int) {
        val trade = trades[position]
        // The two binding classes have no shared type that exposes trade and watchButton, so each
        // branch repeats the same two steps.
        when (val binding = holder.binding) {
            is SearchResultTradeItemRowBinding -> {
                binding.trade = trade
                binding.watchButton.setOnClickListener { tradeSelectListener.onTradeSelected(trade) }
            }
            is SearchResultTradeItemGridBinding -> {
                binding.trade = trade
                binding.watchButton.setOnClickListener { tradeSelectListener.onTradeSelected(trade) }
            }
        }
        // The listener is set again on every bind, so a recycled view reports the trade it shows
        // now, not the one it showed before.
        holder.binding.root.setOnClickListener { tradeClickListener.onTradeClick(trade) }
        // Applies the trade to the views at once rather than on the next frame, so the view is
        // filled in before it is laid out.
        holder.binding.executePendingBindings()
    }

    /**
     * The holder keeps the general ViewDataBinding type, and the when in onBindViewHolder recovers
     * the concrete class.
     */
    class TradeViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * These are view-type codes only. Each one is used solely to compare against the viewType
         * passed back into onCreateViewHolder.
         */
        private const val ROW = 0
        private const val GRID = 1
    }
}
