/*
 * Shows orders in a RecyclerView with data-bound rows and sends a row tap and a thumbnail tap to
 * two separate callbacks. The whole list is swapped through setItems or emptied through clear.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.PurchasesSinglePurchaseLayoutBinding
import com.dallanor.app.v3.model.OrderDetailDisplay

/** The purchases, a row each: a tap on the row opens the order, a tap on the thumbnail its item. */
class PurchasesAdapter(private val onOrderClick: (OrderDetailDisplay) -> Unit,
                       private val onThumbnailClick: (OrderDetailDisplay) -> Unit) :
        RecyclerView.Adapter<PurchasesAdapter.Holder>() {

    private val orders = ArrayList<OrderDetailDisplay>()

    fun setItems(items: List<OrderDetailDisplay>) {
        orders.clear()
        orders.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() = setItems(emptyList())

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PurchasesSinglePurchaseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = orders[position]
        holder.binding.order = order
        // The title comes from the order's first item. A null item list, an empty one or a missing
        // trade gives an empty string, which also wipes a recycled row's old title.
        holder.binding.itemTitle.text = order.orderItemsList?.firstOrNull()?.trade?.title ?: ""
        holder.binding.root.setOnClickListener { onOrderClick(order) }
        // The thumbnail has its own listener, so a tap on it goes to onThumbnailClick and not to
        // the row's callback.
        holder.binding.thumbnail.setOnClickListener { onThumbnailClick(order) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: PurchasesSinglePurchaseLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
