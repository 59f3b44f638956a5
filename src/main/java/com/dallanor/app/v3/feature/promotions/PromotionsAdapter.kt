/*
 * Flattens a Promotions object into one row list that mixes header strings and PromotionItems,
 * then renders each row with a header or promotion binding chosen by the row's type.
 * bindPromotions lets a layout supply the promotions and a listener through data binding. It
 * reuses the RecyclerView's adapter when that is already a PromotionsAdapter, so later updates
 * only replace the rows. Each setPromotions call rebuilds the whole list and redraws every row.
 */
package com.dallanor.app.v3.feature.promotions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.AllPromotionsSingleLayoutBinding
import com.dallanor.app.databinding.PromotionHeaderLayoutBinding
import com.dallanor.app.v3.model.Promotions
import com.dallanor.app.v3.model.PromotionItem

/**
 * The promotions in one list: each non-empty group (default, featured, more) in that order, the
 * featured and more groups under a header.
 */
class PromotionsAdapter(private val listener: PromotionItemListener?) :
    RecyclerView.Adapter<PromotionsAdapter.ViewHolder>() {

    /** Header titles (String) and promotions (PromotionItem), in display order. */
    private val rows = mutableListOf<Any>()

    /**
     * Example: default [a], featured empty and more [b, c] give the rows a, the more header, b, c;
     * featured gets no header because it has no items.
     */
    fun setPromotions(context: Context, promotions: Promotions?) {
        rows.clear()
        // A null Promotions leaves the list empty.
        promotions?.run {
            // The default group has no header, and a null group adds nothing.
            rows.addAll(default.orEmpty())
            if (!featured.isNullOrEmpty()) {
                rows.add(context.getString(R.string.promotions_featured))
                rows.addAll(featured)
            }
            if (!more.isNullOrEmpty()) {
                rows.add(context.getString(R.string.promotions_more))
                rows.addAll(more)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Rows are told apart by their type alone; these numbers must match the ones
     * onCreateViewHolder tests.
     */
    override fun getItemViewType(position: Int) = if (rows[position] is String) HEADER else PROMOTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == HEADER) PromotionHeaderLayoutBinding.inflate(inflater, parent, false)
            else AllPromotionsSingleLayoutBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is PromotionHeaderLayoutBinding -> binding.header = rows[position] as String
            is AllPromotionsSingleLayoutBinding -> {
                binding.promotion = rows[position] as PromotionItem
                // Every promotion row's layout gets the same listener, which may be null.
                binding.listener = listener
            }
        }
        // Applies the values now so a recycled row does not show its previous content.
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val HEADER = 0
        private const val PROMOTION = 1
    }
}

/** Shows [promotions] in the list, making its adapter on first use. */
@BindingAdapter("promotions", "promotionListener")
fun bindPromotions(view: RecyclerView, promotions: Promotions?, listener: PromotionItemListener?) {
    // An existing PromotionsAdapter keeps the listener it was made with, so a different listener
    // passed later is not applied.
    val adapter = view.adapter as? PromotionsAdapter
        ?: PromotionsAdapter(listener).also { view.adapter = it }
    adapter.setPromotions(view.context, promotions)
}
