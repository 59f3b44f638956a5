package com.dallanor.app.v3.feature.cart

import com.dallanor.app.v3.model.CartItem
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.User

/** What a tap in the cart asks for: a seller's group, its seller, one of its trades, or its action. */
interface CartAdapterListener {

    /** The checkout button of a seller's group. */
    fun onCartItemClicked(cartItem: CartItem)

    fun onUserClicked(user: User)

    /** A long press on a trade outside edit mode. */
    fun onTradeSelectionStarted(trade: Trade)

    /** A tap on a trade, with the check state it asks for (the flipped one in edit mode). */
    fun onTradeClicked(trade: Trade, isChecked: Boolean)

    /** The action button of the group at [position]. */
    fun onActionRequested(position: Int)
}
