/*
 * Keeps a copy of the bid rows from setValues and binds each into a data-binding row. Only the
 * bidder name is clickable, and it opens profiles through BuyerNavigator with the context given at
 * construction.
 */
package com.dallanor.app.v3.feature.itempage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ItemBidHistoryRowBinding
import com.dallanor.app.v3.model.BidDisplay
import com.dallanor.app.v3.navigation.BuyerNavigator

/** The bids on an item, newest first as given; a bidder's name opens their profile. */
class BidHistoryAdapter(private val context: Context, private val navigator: BuyerNavigator) :
        RecyclerView.Adapter<BidHistoryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemBidHistoryRowBinding) : RecyclerView.ViewHolder(binding.root)

    private val values = ArrayList<BidDisplay>()

    /**
     * Replaces every row and refreshes the whole list, keeping the given order.
     */
    fun setValues(bids: List<BidDisplay>) {
        values.clear()
        values.addAll(bids)
        notifyDataSetChanged()
    }

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemBidHistoryRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bid = values[position]
        holder.binding.bid = bid
        holder.binding.bidderName.setOnClickListener {
            // The check runs at tap time: if the bid has no buyer or is discreet, the tap does
            // nothing, so a hidden bidder's profile cannot be opened.
            bid.buyer?.let { buyer -> if (!bid.isDiscreet) navigator.openUserProfile(context, buyer.userId) }
        }
        holder.binding.executePendingBindings()
    }
}
