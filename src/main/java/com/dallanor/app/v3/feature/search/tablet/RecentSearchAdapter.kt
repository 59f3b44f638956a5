/*
 * Shows recent searches in a RecyclerView. setItems copies the list and redraws every row. Each
 * bind sets the label and ties both the row and its delete button to that row's RecentSearch. Both
 * taps go to the one RecentSearchListener.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.RecentSearchSingleLayoutBinding
import com.dallanor.app.v3.model.RecentSearch

/** The recent searches kept on the device: the term (or the seller's alias) and a delete button. */
class RecentSearchAdapter(
        private val context: Context,
        private val listener: RecentSearchListener
) : RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder>() {

    private var recentSearches: List<RecentSearch> = emptyList()

    /** Null empties the list. */
    fun setItems(items: List<RecentSearch>?) {
        // The list is copied, so the caller's later changes do not show here.
        recentSearches = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = recentSearches.size

    /**
     * Rows are inflated with the context given to the constructor, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder =
            RecentSearchViewHolder(RecentSearchSingleLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val recentSearch = recentSearches[position]
        // For a seller search with a null seller, the text becomes null, and the TextView then
        // shows nothing.
        holder.binding.searchTermText.text =
                if (recentSearch.isSellerSearch) recentSearch.seller?.alias else recentSearch.searchTerm
        holder.binding.root.setOnClickListener { listener.onRecentSearchClicked(recentSearch) }
        // The delete button takes its own tap, so deleting a search does not also open it through
        // the row's listener.
        holder.binding.deleteButton.setOnClickListener { listener.onDeleteClicked(recentSearch) }
    }

    class RecentSearchViewHolder(val binding: RecentSearchSingleLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
}
