package com.dallanor.app.v3.feature.settings.savedcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SettingsSavedCardSingleCardBinding
import com.dallanor.app.v3.model.SavedCard

/** The saved cards, one row each; the rows' actions go to [listener]. */
class SavedCardsAdapter(private val listener: SavedCardActionListener) :
        RecyclerView.Adapter<SavedCardsAdapter.CardHolder>() {

    private val cards = ArrayList<SavedCard>()

    fun submit(list: List<SavedCard>) {
        cards.clear()
        cards.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(
            SettingsSavedCardSingleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        // the listener is set after the card, so binding a checked default does not ask again
        holder.binding.listener = null
        holder.binding.card = cards[position]
        holder.binding.executePendingBindings()
        holder.binding.listener = listener
        holder.binding.executePendingBindings()
    }

    class CardHolder(val binding: SettingsSavedCardSingleCardBinding) : RecyclerView.ViewHolder(binding.root)
}
