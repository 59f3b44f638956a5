package com.dallanor.app.v3.feature.settings.addresses

import com.dallanor.app.v3.model.Address

/** Told by [AddressListAdapter] when the user taps an address row or its edit button. */
interface AddressSelectionListener {

    fun onAddressSelected(address: Address)

    fun openEditAddress(address: Address)
}
