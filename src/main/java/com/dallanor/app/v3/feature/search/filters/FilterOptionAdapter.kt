/*
 * Lists the sellers a search includes or excludes, showing each one's alias. setItems copies the
 * list and redraws every row. Each bind ties the row's remove button to the seller shown at that
 * position.
 */
package com.dallanor.app.v3.feature.search.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SellerRecentSearchFiltersSingleLayoutBinding
import com.dallanor.app.v3.model.User

/**
 * The sellers a search includes or excludes, by alias; tapping a row's remove button goes to the
 * [UserSelectionListener].
 */
class FilterOptionAdapter(private val listener: UserSelectionListener) :
        RecyclerView.Adapter<FilterOptionAdapter.SellerViewHolder>() {

    private var sellers: List<User> = emptyList()

    /** Null empties the list. */
    fun setItems(items: List<User>?) {
        // The list is copied, so later changes to the caller's list do not show here.
        sellers = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sellers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SellerViewHolder =
            SellerViewHolder(SellerRecentSearchFiltersSingleLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SellerViewHolder, position: Int) {
        val seller = sellers[position]
        holder.binding.aliasText.text = seller.alias
        // The listener is set again on every bind, so a recycled row reports its current seller.
        holder.binding.removeButton.setOnClickListener { listener.onUserSelected(seller) }
    }

    class SellerViewHolder(val binding: SellerRecentSearchFiltersSingleLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
}
