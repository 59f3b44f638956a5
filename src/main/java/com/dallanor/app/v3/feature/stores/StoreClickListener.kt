package com.dallanor.app.v3.feature.stores

import com.dallanor.app.v3.model.Store

/** Told when a store of the stores grid is tapped. */
interface StoreClickListener {

    fun onStoreClicked(aStore: Store)
}
