/*
 * Lists the buyer's bids on classifieds in a selectable RecyclerView. Each row is data-bound to
 * its Bid, and selection handling comes from SelectableListAdapter's bindSelection.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ClassifiedRespondedToTradeSingleRowBinding
import com.dallanor.app.v3.feature.common.SelectableListAdapter
import com.dallanor.app.v3.model.Bid

/** The classifieds responded to, a row each; a tap selects the row (marked) and tells the listener. */
class ResponsesToClassifiedsAdapter(private val listener: BidSelectionListener) :
        SelectableListAdapter<Bid, ResponsesToClassifiedsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ClassifiedRespondedToTradeSingleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // items belongs to SelectableListAdapter; this adapter keeps no list of its own.
        val bid = items[position]
        holder.binding.bid = bid
        // The callback receives this row's Bid, and only its bidId is passed on to the listener.
        bindSelection(holder, position) { listener.onBidSelected(it.bidId) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: ClassifiedRespondedToTradeSingleRowBinding) : RecyclerView.ViewHolder(binding.root)
}
