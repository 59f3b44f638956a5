/*
 * Lists SNC cases in a selectable RecyclerView. Each row's reference and trade details come from
 * the case's sncMeta, and the selected SNC is reported to an optional listener.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.snc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.SncRowItemBinding
import com.dallanor.app.v3.feature.common.SelectableListAdapter
import com.dallanor.app.v3.model.SNC

/** The SNCs, a row each; a tap selects the row (marked) and tells the listener. */
class SncsAdapter(private val listener: SncsListener?) : SelectableListAdapter<SNC, SncsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SncRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val meta = items[position].sncMeta
        val context = holder.itemView.context
        holder.binding.reference.text = meta.reference
        // Trade id, bid id and reference are passed as strings into a single formatted resource.
        holder.binding.tradeMeta.text = context.getString(R.string.snc_meta_auction_bidId_text,
                meta.tradeId.toString(), meta.bidId.toString(), meta.reference)
        // With a null listener the row still goes through bindSelection, but no one is told of the
        // pick.
        bindSelection(holder, position) { listener?.onSncSelected(it) }
    }

    class Holder(val binding: SncRowItemBinding) : RecyclerView.ViewHolder(binding.root)
}
