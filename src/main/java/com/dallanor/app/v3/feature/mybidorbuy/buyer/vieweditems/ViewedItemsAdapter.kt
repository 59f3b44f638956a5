/*
 * Shows viewed trades in a RecyclerView, inflating one layout for both list and grid. Layout type,
 * edit mode and selected position are adapter state copied into each row's binding. Changing the
 * trades, layout type or edit mode redraws every row, and taps, long-presses and watch taps go to
 * the listener.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.TradeItemRowEditModeBinding
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.model.DisplayTrade

/**
 * The viewed trades as rows or grid cards: the check box in edit mode, the watch button, and the
 * selected trade (the one the tablet's pane shows) marked.
 */
class ViewedItemsAdapter(
        private val context: Context,
        private var layoutType: LayoutType,
        private val listener: ViewedItemsAdapterListener
) : RecyclerView.Adapter<ViewedItemsAdapter.Holder>() {

    /** The view model's own list, so a row it removes is gone when the removal is announced. */
    private var trades: List<DisplayTrade> = emptyList()
    private var editMode = false
    /**
     * Starts at 0, so the first row is marked until a tap moves the selection. The host can also
     * set it directly.
     */
    var selectedPosition = 0

    fun setTrades(items: List<DisplayTrade>) {
        trades = items
        notifyDataSetChanged()
    }

    fun setLayoutType(type: LayoutType) {
        layoutType = type
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trades.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TradeItemRowEditModeBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val trade = trades[position]
        holder.binding.trade = trade
        holder.binding.editMode = editMode
        holder.binding.grid = layoutType == LayoutType.GRID
        holder.binding.root.isActivated = position == selectedPosition
        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            // Reads adapterPosition at tap time because the bound position can be stale after the
            // list shifts. Both the old row and the new row are re-bound so the mark moves.
            selectedPosition = holder.adapterPosition
            notifyItemChanged(previous)
            notifyItemChanged(selectedPosition)
            listener.onItemClick(trade)
        }
        holder.binding.root.setOnLongClickListener {
            // Returns true even in edit mode, which consumes the long-press.
            if (!editMode) listener.onItemLongClick(trade)
            true
        }
        holder.binding.watchButton.setOnClickListener { listener.onWatchlistClick(trade) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: TradeItemRowEditModeBinding) : RecyclerView.ViewHolder(binding.root)
}
