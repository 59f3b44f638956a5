/*
 * Shows the cart as one card per seller and rebuilds each card's trade rows from the item's trades
 * on every bind. setItems and setEditMode both redraw the whole list, so switching edit mode
 * re-inflates the rows of every visible card with the new mode. Taps go to the
 * CartAdapterListener. A trade row redraws itself after the listener has handled its tap.
 */
package com.dallanor.app.v3.feature.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.CartGroupedBySellerBinding
import com.dallanor.app.databinding.TradeItemRowBinding
import com.dallanor.app.v3.model.CartItem

/**
 * The cart as one row per seller: the seller, the seller's trades (with check boxes in edit mode),
 * the action button and checkout. Every tap goes to [listener].
 */
class CartAdapter(private val listener: CartAdapterListener) : RecyclerView.Adapter<CartAdapter.Holder>() {

    private var items: List<CartItem> = emptyList()
    private var editMode = false

    fun setItems(items: List<CartItem>?) {
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CartGroupedBySellerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.cartItem = item
        binding.sellerText.setOnClickListener { listener.onUserClicked(item.seller) }
        binding.checkoutButton.setOnClickListener { listener.onCartItemClicked(item) }
        // The position is read when the tap happens, not captured at bind, so it stays right if
        // rows have moved since. It is NO_POSITION (-1) while the row is not laid out.
        binding.actionButton.setOnClickListener { listener.onActionRequested(holder.adapterPosition) }
        // A recycled card still holds the rows of the seller it showed before. Without this, each
        // bind would add rows to the old ones.
        binding.tradesLayout.removeAllViews()
        item.trades.orEmpty().forEach { trade ->
            val row = TradeItemRowBinding.inflate(LayoutInflater.from(binding.root.context), binding.tradesLayout, true)
            row.trade = trade
            row.editMode = editMode
            row.root.setOnClickListener {
                // trade.isChecked != editMode flips the state in edit mode: a checked trade asks
                // for false. Outside edit mode it passes isChecked unchanged.
                listener.onTradeClicked(trade, trade.isChecked != editMode)
                // The listener checks the trade in place: show its new state.
                row.invalidateAll()
                row.executePendingBindings()
            }
            row.root.setOnLongClickListener {
                // Returns true in both modes, so the long press is consumed and never also fires
                // the click listener.
                if (!editMode) listener.onTradeSelectionStarted(trade)
                true
            }
            row.executePendingBindings()
        }
        binding.executePendingBindings()
    }

    class Holder(val binding: CartGroupedBySellerBinding) : RecyclerView.ViewHolder(binding.root)
}
