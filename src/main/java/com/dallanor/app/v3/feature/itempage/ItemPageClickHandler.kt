package com.dallanor.app.v3.feature.itempage

/** Carries out an item page action tapped in one of the page's fragments. */
interface ItemPageClickHandler {
    fun handleAction(action: ItemPageAction)
}
