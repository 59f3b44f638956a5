package com.dallanor.app.v3.feature.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.HomeScrollOptionBinding

/**
 * The home shortcut menu. Items that need a login are left out while [loggedIn] is false; a tap
 * on an item tells [listener] its option.
 */
class HomeMenuAdapter(
    private val loggedIn: Boolean,
    private val listener: HomeOptionListener
) : RecyclerView.Adapter<HomeMenuAdapter.Holder>() {

    class Holder(val binding: HomeScrollOptionBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<HomeMenuItem>()

    fun setItems(aItems: List<HomeMenuItem>) {
        items.clear()
        aItems.filterTo(items) { loggedIn || !it.requiresLogin }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(HomeScrollOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.option = item
        holder.binding.root.setOnClickListener { listener.onOptionSelected(item.option) }
        holder.binding.executePendingBindings()
    }
}
