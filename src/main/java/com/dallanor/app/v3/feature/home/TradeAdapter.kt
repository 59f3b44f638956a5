package com.dallanor.app.v3.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.TradeItemSingleGridRowBinding
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.DisplayTradeMapper

/**
 * A list of trade cards (title, price and, in the home feeds, a watch button). A tap on a card
 * calls [onTradeClick]. The home feed adapters extend it with a header row and the watch button;
 * used as it is (deal of the week) it shows the cards only.
 *
 * @param fixedPrice passed to [DisplayTradeMapper] for trades that are not mapped yet: the cards
 * show the buy-now price instead of the current bid
 */
open class TradeAdapter(
    private val fixedPrice: Boolean,
    private val onTradeClick: (Trade) -> Unit
) : RecyclerView.Adapter<TradeAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The home feed this adapter shows; null outside the home feeds. */
    open val type: FeedType? = null

    /** Acts on a card's watch button; without one the button is hidden. */
    protected open val watchHandler: HomeViewModel? = null

    /** The watch list needs a logged-in user, so the watch button shows only then. */
    protected open val loggedIn: Boolean = false

    /** Rows above the first card; adapter positions of cards are offset by it. */
    protected open val headerCount: Int = 0

    private val trades = ArrayList<DisplayTrade>()

    fun setItems(items: List<Trade>?) {
        trades.clear()
        items?.mapTo(trades) { it as? DisplayTrade ?: DisplayTradeMapper.toDisplayTrade(it, fixedPrice) }
        notifyDataSetChanged()
    }

    /** Shows the watched state a watch call left, unless the call failed. */
    open fun update(result: WatchActionResult) {
        val trade = trades.getOrNull(result.position - headerCount)
        if (result.failed || trade == null) {
            return
        }
        trade.isInWatchList = result.action == WatchAction.ADD_TO_WATCH_LIST
        notifyItemChanged(result.position)
    }

    /** Inflates the header row; called only when [headerCount] is above 0. */
    protected open fun createHeader(inflater: LayoutInflater, parent: ViewGroup): ViewDataBinding =
            throw UnsupportedOperationException("This adapter has no header")

    protected open fun bindHeader(header: ViewDataBinding) {}

    override fun getItemCount(): Int = headerCount + trades.size

    override fun getItemViewType(position: Int): Int =
            if (position < headerCount) VIEW_TYPE_HEADER else VIEW_TYPE_TRADE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            Holder(createHeader(inflater, parent))
        } else {
            Holder(TradeItemSingleGridRowBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position < headerCount) {
            bindHeader(holder.binding)
            holder.binding.executePendingBindings()
            return
        }
        val card = holder.binding as TradeItemSingleGridRowBinding
        val trade = trades[position - headerCount]
        card.trade = trade
        card.root.setOnClickListener { onTradeClick(trade) }
        val handler = watchHandler
        card.watchButton.visibility = if (handler != null && loggedIn) View.VISIBLE else View.GONE
        card.watchButton.setOnClickListener {
            val cardPosition = holder.bindingAdapterPosition
            if (handler != null && cardPosition != RecyclerView.NO_POSITION) {
                handler.watchTrade(trade, cardPosition, this)
            }
        }
        card.executePendingBindings()
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_TRADE = 1
    }
}
