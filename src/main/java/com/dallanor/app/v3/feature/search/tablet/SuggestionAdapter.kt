/*
 * Shows type-ahead suggestions in a RecyclerView. setItems copies the list and redraws every row.
 * Each bind chooses the label from the suggestion's kind and ties a row tap to that suggestion
 * through the SuggestionListener.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.SearchSuggestionSingleLayoutBinding
import com.dallanor.app.v3.model.SearchSuggestion

/**
 * The type-ahead suggestions: a term, with its category when it has one; the seller entry offers
 * to look the term up as a seller alias.
 */
class SuggestionAdapter(
        private val context: Context?,
        private val listener: SuggestionListener
) : RecyclerView.Adapter<SuggestionAdapter.SuggestionViewHolder>() {

    private var suggestions: List<SearchSuggestion> = emptyList()

    /** Null empties the list. */
    fun setItems(items: List<SearchSuggestion>?) {
        // The list is copied, so the caller's later changes do not show here.
        suggestions = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder =
            SuggestionViewHolder(SearchSuggestionSingleLayoutBinding.inflate(
                    LayoutInflater.from(context ?: parent.context), parent, false))

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = suggestions[position]
        val resources = holder.binding.root.resources
        // The seller case is checked first, whatever the category. Otherwise, "lamp" with a null
        // or empty category shows just "lamp", while "lamp" with category "Home" is formatted from
        // both values by the in-category string.
        holder.binding.suggestionText.text = when {
            suggestion.isSellerSearchSuggestion ->
                resources.getString(R.string.search_sellers_suggestion_text, suggestion.suggestion)
            suggestion.categoryName.isNullOrEmpty() -> suggestion.suggestion
            else -> resources.getString(R.string.search_suggestion_in_category_text,
                    suggestion.suggestion, suggestion.categoryName)
        }
        // The listener is set again on every bind, so a recycled row reports its current
        // suggestion.
        holder.binding.root.setOnClickListener { listener.onSuggestionClicked(suggestion) }
    }

    class SuggestionViewHolder(val binding: SearchSuggestionSingleLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)
}
