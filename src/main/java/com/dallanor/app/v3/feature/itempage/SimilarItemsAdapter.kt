/*
 * Stores raw trades through BaseListAdapter, maps each to display form when its card is bound, and
 * sends taps to the given TradeClickListener.
 */
package com.dallanor.app.v3.feature.itempage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ItemSimilarItemLayoutBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.DisplayTradeMapper

/** Other listings shown under the item; a tap opens one. */
class SimilarItemsAdapter(private val listener: TradeClickListener) :
        BaseListAdapter<Trade, SimilarItemsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSimilarItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemSimilarItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trade = items[position]
        /**
         * The trade is mapped with fixedPrice false, unlike the home feeds, and mapped anew on
         * every bind because only the raw trades are kept.
         */
        holder.binding.trade = DisplayTradeMapper.toDisplayTrade(trade, false)
        /**
         * The listener receives the raw Trade, not the mapped display copy.
         */
        holder.binding.root.setOnClickListener { listener.onTradeClick(trade) }
        holder.binding.executePendingBindings()
    }
}
