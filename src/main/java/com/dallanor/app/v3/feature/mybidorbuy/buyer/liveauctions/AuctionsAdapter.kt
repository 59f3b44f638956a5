/*
 * Binds the LiveAuctionDisplay rows held by BaseListAdapter to the live-auction row layout, and
 * passes the tapped row's trade id to onItemClick.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.LiveAuctionSingleRowBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.LiveAuctionDisplay

/** The live auctions, a row each; a tap opens the auction's item (by trade id). */
class AuctionsAdapter(private val onItemClick: (Int) -> Unit) :
        BaseListAdapter<LiveAuctionDisplay, AuctionsAdapter.Holder>() {

    /**
     * Empties the list by giving setItems an empty list.
     */
    fun clear() = setItems(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LiveAuctionSingleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val auction = items[position]
        holder.binding.auction = auction
        // statusIconColor is already a resolved colour int, so it goes straight to setTextColor.
        holder.binding.status.setTextColor(auction.statusIconColor)
        holder.binding.root.setOnClickListener { onItemClick(auction.tradeId) }
        // Applies the bound auction now, so a recycled row does not show the previous auction for
        // a frame.
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: LiveAuctionSingleRowBinding) : RecyclerView.ViewHolder(binding.root)
}
