package com.dallanor.app.v3.feature.common

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over a list that [setItems] replaces. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val items = ArrayList<T>()

    fun setItems(newItems: List<T>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
