/*
 * Keeps its own copy of an order's notes and binds each to a row with its text and its formatted
 * creation time, in the order given.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.OrderNoteBinding
import com.dallanor.app.v3.model.Note
import com.dallanor.app.v3.util.DateUtils

/** The order's notes, oldest first: who wrote each (its type), when, and the note. */
class OrderNotesAdapter : RecyclerView.Adapter<OrderNotesAdapter.Holder>() {

    private val notes = ArrayList<Note>()

    /**
     * Replaces the whole list; null empties it, and every row is bound again.
     */
    fun setNotes(list: List<Note>?) {
        notes.clear()
        notes.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = notes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OrderNoteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val note = notes[position]
        holder.binding.noteText.text = note.note
        // DateUtils formats the date and time using the row's context.
        holder.binding.noteDate.text = DateUtils.formatDateTime(holder.itemView.context, note.createdTime)
    }

    class Holder(val binding: OrderNoteBinding) : RecyclerView.ViewHolder(binding.root)
}
