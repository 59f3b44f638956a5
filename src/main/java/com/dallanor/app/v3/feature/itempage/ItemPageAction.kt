package com.dallanor.app.v3.feature.itempage

/** What the user tapped on the item page; the actions that need a signed-in user say so. */
enum class ItemPageAction(private val requiresLogin: Boolean) {
    DEFAULT(false),
    BUY_NOW(true),
    BID_NOW(true),
    ADD_TO_CART(false),
    ADD_TO_WATCHLIST(true),
    MAKE_AN_OFFER(true),
    REPORT_A_PROBLEM(true),
    CONTACT_SELLER(true),
    FINANCE_CALCULATOR(false),
    SELLER_CLICKED(false),
    CATEGORY_LINK(false),
    VIEW_BIDS(false),
    VIEW_Q_AND_A(true),
    VIEW_BUYER_PROTECTION(false),
    VIEW_ABOUT_PARGO(false),
    VIEW_PARGO_POINTS(false);

    fun requiresLogin(): Boolean = requiresLogin
}
