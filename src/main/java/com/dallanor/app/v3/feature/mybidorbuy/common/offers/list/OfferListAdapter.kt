package com.dallanor.app.v3.feature.mybidorbuy.common.offers.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.OfferSingleOfferLayoutBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.OfferDetailDisplay

/**
 * The offers, a row each: a tap on the row goes to [onOfferClick] (the order of an accepted offer,
 * else the offer), a tap on "View offer" to [onViewOfferClick].
 */
class OfferListAdapter(private val onViewOfferClick: (OfferDetailDisplay) -> Unit,
                       private val onOfferClick: (OfferDetailDisplay) -> Unit) :
        BaseListAdapter<OfferDetailDisplay, OfferListAdapter.Holder>() {

    fun clear() = setItems(emptyList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OfferSingleOfferLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val offer = items[position]
        holder.binding.offer = offer
        holder.binding.root.setOnClickListener { onOfferClick(offer) }
        holder.binding.viewOfferLink.setOnClickListener { onViewOfferClick(offer) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: OfferSingleOfferLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
