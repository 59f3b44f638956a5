/*
 * Shows the stores in a RecyclerView: setItems swaps in a copy of the list and redraws every cell,
 * and each bind gives a cell its store and sends taps on it to the listener.
 */
package com.dallanor.app.v3.feature.stores

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.StoreSingleLayoutBinding
import com.dallanor.app.v3.model.Store

/** The stores grid: a cell per store; a tap goes to the [StoreClickListener]. */
class StoresAdapter(private val context: Context, private val listener: StoreClickListener) :
        RecyclerView.Adapter<StoresAdapter.StoreViewHolder>() {

    private var stores: List<Store> = emptyList()

    fun setItems(items: List<Store>) {
        // A copy, so changes to the caller's list reach the grid only through another setItems
        // call.
        stores = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            StoreViewHolder(StoreSingleLayoutBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = stores[position]
        holder.binding.store = store
        // Set again on every bind, so a recycled cell reports the store it now shows, not the one
        // it showed before.
        holder.binding.root.setOnClickListener { listener.onStoreClicked(store) }
        holder.binding.executePendingBindings()
    }

    class StoreViewHolder(val binding: StoreSingleLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
