/*
 * Lists saved searches in a RecyclerView built on BaseListAdapter. Each row shows the search's
 * description, and taps on the row and on its options button go to the listener.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SavedSearchRowBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.SavedSearch

/** The saved searches, a row each: a tap runs the search, its options button opens the options. */
class SavedSearchesAdapter(private val listener: SavedSearchActionListener) :
        BaseListAdapter<SavedSearch, SavedSearchesAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SavedSearchRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val savedSearch = items[position]
        // Views are set directly, not through a binding variable, so no executePendingBindings
        // call follows.
        holder.binding.description.text = savedSearch.description
        holder.binding.root.setOnClickListener { listener.onSavedSearchClicked(savedSearch) }
        // Both listeners are set on every bind, so a recycled row never keeps the previous search.
        holder.binding.optionsButton.setOnClickListener { listener.onSavedSearchOptionsClicked(savedSearch) }
    }

    class Holder(val binding: SavedSearchRowBinding) : RecyclerView.ViewHolder(binding.root)
}
