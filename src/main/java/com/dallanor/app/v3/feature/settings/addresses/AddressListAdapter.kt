/*
 * Shows the address book as rows, one address each, in a RecyclerView. Each bind sets the address
 * on the binding, applies it at once, and ties both the row tap and the edit button to that
 * address through the AddressSelectionListener.
 */
package com.dallanor.app.v3.feature.settings.addresses

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.ShippingAddressBinding
import com.dallanor.app.v3.model.Address

/** The address book's rows: tapping a row selects the address, its edit button edits it. */
class AddressListAdapter(
        private val activity: Activity,
        private val addresses: List<Address>,
        private val listener: AddressSelectionListener
) : RecyclerView.Adapter<AddressListAdapter.Row>() {

    class Row(val binding: ShippingAddressBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(ShippingAddressBinding.inflate(activity.layoutInflater, parent, false))

    override fun onBindViewHolder(row: Row, position: Int) {
        val address = addresses[position]
        row.binding.address = address
        /**
         * Applies the address to the views at once rather than on the next frame.
         */
        row.binding.executePendingBindings()
        row.binding.root.setOnClickListener { listener.onAddressSelected(address) }
        row.binding.editButton.setOnClickListener { listener.openEditAddress(address) }
    }

    /**
     * The list given at construction is counted directly and not copied, so a caller that changes
     * it must also notify the adapter.
     */
    override fun getItemCount() = addresses.size
}
