package com.dallanor.app.v3.util

import com.dallanor.app.v3.model.AnalyticsEvent
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderItem
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.User

/** Builds the app's analytics events. */
object AnalyticsEvents {

    @JvmStatic
    fun screenView(path: String) = AnalyticsEvent("screen_view", hashMapOf("path" to path))

    /** A screen view of [path] that names the category it shows, e.g. "/category/Books/" and "12". */
    @JvmStatic
    fun screenViewEvent(path: String, categoryId: String) =
            AnalyticsEvent("screen_view", hashMapOf("path" to path, "category_id" to categoryId))

    @JvmStatic
    fun pageEvent(path: String) = AnalyticsEvent("page_view", hashMapOf("path" to path))

    @JvmStatic
    fun logoutEvent() = AnalyticsEvent("logout", null)

    @JvmStatic
    fun searchEvent(keywords: String?) = AnalyticsEvent("search", hashMapOf("search_term" to (keywords ?: "")))

    /** The trades a list showed, e.g. a page of search results on the "/search/phone" screen. */
    @JvmStatic
    fun impressionsEvent(trades: List<Trade>, screenName: String, category: String) =
            AnalyticsEvent("view_item_list", hashMapOf("item_ids" to trades.map { it.tradeId },
                    "screen_name" to screenName, "item_category" to category))

    /** A login by [method] ("password" or "password-manager"). */
    @JvmStatic
    fun loginEvent(success: Boolean, method: String, user: User?) =
            AnalyticsEvent("login", hashMapOf("success" to success, "method" to method, "user_id" to (user?.userId ?: 0)))

    @JvmStatic
    fun registrationEvent(success: Boolean) = AnalyticsEvent("sign_up", hashMapOf("success" to success))

    @JvmStatic
    fun tradeClicked(trade: Trade, list: String) =
            AnalyticsEvent("select_content", hashMapOf("item_id" to trade.tradeId, "item_list" to list))

    @JvmStatic
    fun itemViewed(trade: Trade, screenName: String, list: String) =
            AnalyticsEvent("view_item", hashMapOf("item_id" to trade.tradeId, "screen_name" to screenName, "item_list" to list))

    @JvmStatic
    fun watchlistAdded(trade: Trade) = AnalyticsEvent("add_to_wishlist", hashMapOf("item_id" to trade.tradeId))

    @JvmStatic
    fun watchlistRemoved(trade: Trade) = AnalyticsEvent("remove_from_wishlist", hashMapOf("item_id" to trade.tradeId))

    @JvmStatic
    fun cartAdded(trade: Trade) = AnalyticsEvent("add_to_cart", hashMapOf("item_id" to trade.tradeId))

    @JvmStatic
    fun cartRemoved(trade: Trade) = AnalyticsEvent("remove_from_cart", hashMapOf("item_id" to trade.tradeId))

    /** A user's action, e.g. "selling_create_listing". */
    @JvmStatic
    fun forAction(action: String) = AnalyticsEvent(action, null)

    /** A trade bought in a placed order. */
    @JvmStatic
    fun tradeEvent(trade: Trade) = AnalyticsEvent("purchase_item", hashMapOf("item_id" to trade.tradeId))

    /** The checkout reached [step] (1 to 4) with [items]. */
    @JvmStatic
    fun checkoutStepEvent(items: List<OrderItem>, step: Int) =
            AnalyticsEvent("checkout_progress", hashMapOf("item_ids" to items.map { it.trade.tradeId }, "checkout_step" to step))

    /** An order placed. */
    @JvmStatic
    fun orderEvent(order: OrderDetail?) =
            AnalyticsEvent("purchase", hashMapOf("order_id" to (order?.orderId ?: 0), "value" to (order?.totalAmount ?: 0.0)))

    /** The items a checkout began with. */
    @JvmStatic
    fun orderItemsEvent(items: List<OrderItem>) =
            AnalyticsEvent("begin_checkout", hashMapOf("item_ids" to items.map { it.trade.tradeId }))

    /** An error message a screen showed. */
    @JvmStatic
    fun error(message: String?) = AnalyticsEvent("error", hashMapOf("message" to (message ?: "")))

    /** A listing the seller created. */
    @JvmStatic
    fun listingCreated(trade: Trade) = AnalyticsEvent("listing_created", hashMapOf("item_id" to trade.tradeId))
}
