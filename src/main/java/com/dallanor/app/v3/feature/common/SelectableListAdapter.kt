package com.dallanor.app.v3.feature.common

import androidx.recyclerview.widget.RecyclerView

/** A list whose tapped row stays marked (the row shown in a tablet's detail pane). */
abstract class SelectableListAdapter<T, VH : RecyclerView.ViewHolder> : BaseListAdapter<T, VH>() {

    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Marks [holder]'s row when it is the selected one, and has a tap select it and call [onSelect]. */
    protected fun bindSelection(holder: VH, position: Int, onSelect: (T) -> Unit) {
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.setOnClickListener {
            // Read before the selection redraws the rows, which leaves no position until laid out again.
            val clicked = holder.adapterPosition
            selectedPosition = clicked
            onSelect(items[clicked])
        }
    }
}
