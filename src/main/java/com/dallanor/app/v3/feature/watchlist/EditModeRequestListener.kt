package com.dallanor.app.v3.feature.watchlist

import com.dallanor.app.v3.model.Trade

/** Told when a long press on a watched trade asks for edit mode, starting with that trade checked. */
interface EditModeRequestListener {

    fun onEditModeRequested(trade: Trade)
}
