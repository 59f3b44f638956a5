package com.dallanor.app.v3.feature.watchlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.TradeItemRowBinding
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.Trade
import java8.util.function.BiConsumer

/**
 * The watched trades as rows; in edit mode each shows its check box. A tap goes to
 * [tradeListener] with the check state the tap asks for (the flipped one in edit mode), a long
 * press outside edit mode to [editModeListener].
 */
class WatchlistAdapter(
        private val context: Context,
        private val tradeListener: BiConsumer<Trade, Boolean>,
        private val editModeListener: EditModeRequestListener
) : RecyclerView.Adapter<WatchlistAdapter.Holder>() {

    /** The view model's own list, so a row it removes is gone when the removal is announced. */
    private var trades: List<DisplayTrade> = emptyList()
    private var editMode = false

    fun setTrades(items: List<DisplayTrade>) {
        trades = items
        notifyDataSetChanged()
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = trades.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TradeItemRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val trade = trades[position]
        holder.binding.trade = trade
        holder.binding.editMode = editMode
        holder.binding.root.setOnClickListener { tradeListener.accept(trade, trade.isChecked != editMode) }
        holder.binding.root.setOnLongClickListener {
            if (!editMode) editModeListener.onEditModeRequested(trade)
            true
        }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: TradeItemRowBinding) : RecyclerView.ViewHolder(binding.root)
}
